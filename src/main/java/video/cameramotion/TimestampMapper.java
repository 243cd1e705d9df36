/*
 * Maps system times to presentation times shifted by the stream offset, keeping them in a
 * time-ordered map that each lookup prunes.
 */
package video.cameramotion;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class TimestampMapper {

    public final NavigableMap<Long, Long> mappings = new TreeMap<Long, Long>();
    public long offset = 0;

    // Keyed by system time, valued by offset-adjusted presentation time
    public synchronized void addMapping(long presentationTimeUs, long systemTimeUs) {
        mappings.put(systemTimeUs, presentationTimeUs + offset);
    }

    public synchronized void setOffset(long offset) {
        this.offset = offset;
    }

    public synchronized long getNearestTime(long systemTimeUs) {
        Map.Entry<Long, Long> floorEntry = mappings.floorEntry(systemTimeUs);
        Map.Entry<Long, Long> ceilingEntry = mappings.ceilingEntry(systemTimeUs);
        // With no mappings at all, the offset alone is returned.
        if (floorEntry == null && ceilingEntry == null)
            return offset;
        else if (floorEntry == null)
            return ceilingEntry.getValue();
        else if (ceilingEntry == null)
            return floorEntry.getValue();

        // Ties go to the ceiling: at 150, between keys 100 and 200, both distances are 50, so 200
        // is picked. An exact match is both floor and ceiling.
        Map.Entry<Long, Long> nearestEntry =
                (systemTimeUs - floorEntry.getKey() < ceilingEntry.getKey() - systemTimeUs) ?
                floorEntry : ceilingEntry;

        // Entries before the chosen key are cleared, so a later lookup for an earlier time lands
        // on this entry.
        mappings.headMap(nearestEntry.getKey()).clear();
        return nearestEntry.getValue();
    }
}
