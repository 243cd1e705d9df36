/*
 * Unit checks for the camera-motion math: how TimestampMapper picks and prunes mappings, how
 * OrientationTracker turns rotation samples into 4x4 matrices relative to its first sample, how a
 * flip mode alters a rotation vector, and how a mesh primitive gathers vertices by index.
 */
package video.cameramotion;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraMotionMathTest {

    @Test
    public void timestampMapperPicksNearestAndAppliesOffsetWhenAdded() {
        TimestampMapper mapper = new TimestampMapper();
        // With no mapping stored, the expected 1000 equals the current offset.
        mapper.setOffset(1000);
        assertEquals(1000, mapper.getNearestTime(5));
        // The offset in force when a mapping is added is baked into it: 10 is stored as 1010 while
        // the offset is 1000, and setting the offset back to 0 leaves that entry unchanged.
        mapper.addMapping(10, 100);
        mapper.setOffset(0);
        mapper.addMapping(20, 200);
        mapper.addMapping(30, 300);
        assertEquals(1010, mapper.getNearestTime(50));
        assertEquals(1010, mapper.getNearestTime(140));
        // 150 lies 50 from both 100 and 200; the tie goes to the later entry, 200, giving 20.
        assertEquals(20, mapper.getNearestTime(150));
        // The entry at 100 was dropped once 200 was chosen.
        assertEquals(20, mapper.getNearestTime(50));
        // A time past the last entry maps to that last entry.
        assertEquals(30, mapper.getNearestTime(999));
    }

    @Test
    public void orientationTrackerTakesBaseFromFirstSample() {
        OrientationTracker tracker = new OrientationTracker(FlipMode.FLIP_XY);
        // Cloned because the tracker can hand back the same array on later calls, which would
        // change this copy.
        float[] identity = tracker.getMatrixAt(0).clone();
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}, identity, 0f);

        float half = (float) (Math.PI / 2);
        // FLIP_XY negates x and y: a turn of -90 degrees about Y becomes +90 degrees.
        tracker.addSample(100, new float[] {0, -half, 0});
        tracker.addSample(200, new float[] {0, 0, half});
        // The base undoes the first sample's turn about Y, so its own matrix is the identity.
        float[] first = tracker.getMatrixAt(150);
        assertArrayEquals(identity, first, 1e-5f);
        float[] second = tracker.getMatrixAt(250);
        // Base rotation (-90 about Y) times 90 degrees about Z.
        assertEquals(0f, second[0], 1e-5f);
        assertEquals(1f, second[1], 1e-5f);
        assertEquals(0f, second[2], 1e-5f);
        assertEquals(0f, second[4], 1e-5f);
        assertEquals(0f, second[5], 1e-5f);
        assertEquals(-1f, second[6], 1e-5f);
        assertEquals(-1f, second[8], 1e-5f);
        // Before any sample left, the last result stays.
        assertSame(second, tracker.getMatrixAt(10));
        // The held result keeps the second sample's values, not the identity.
        assertEquals(1f, tracker.getMatrixAt(10)[1], 1e-5f);
    }

    @Test
    public void flipYzNegatesYAndZ() {
        OrientationTracker tracker = new OrientationTracker(FlipMode.FLIP_YZ);
        java.util.Vector<Float> vector = new java.util.Vector<>();
        tracker.appendRotationVector(new float[] {1, 2, 3}, vector);
        // FLIP_YZ keeps x and negates y and z, appending the three floats to the vector.
        assertEquals(java.util.Arrays.asList(1f, -2f, -3f), vector);
    }

    @Test
    public void gatherByIndicesCopiesEachIndexedVertex() {
        // The index array picks vertices 2, 0 and 2; with a stride of 3 each index copies three
        // floats starting at index times 3, so vertex 2 gives 6, 7, 8.
        MeshData.Primitive primitive = new MeshData.Primitive(null, null, new int[] {2, 0, 2}, 3);
        float[] input = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        assertArrayEquals(new float[] {6, 7, 8, 0, 1, 2, 6, 7, 8}, primitive.gatherByIndices(input, 3), 0f);
        // With a stride of 1 each index copies a single value, giving 2, 0, 2.
        assertArrayEquals(new float[] {2, 0, 2}, primitive.gatherByIndices(input, 1), 0f);
    }
}
