// Stand-in for the 360° video player's renderer base, under its obfuscated name. The player is not
// rebuilt: its host queues samples here, and readSource hands them out in order.
package com.google.vr.sdk.widgets.video.deps;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public abstract class a_2 {
    public final int trackType;
    /** Index of this renderer in the player. */
    public int index;
    /** True once readSource has handed out the end of the stream. */
    public boolean readEndOfStream;

    private final ArrayDeque<Object[]> queued = new ArrayDeque<>();
    private boolean streamEnded;

    public a_2(int trackType) {
        this.trackType = trackType;
    }

    /** The host's part: a sample of the stream. */
    public final void queueSample(long timeUs, byte[] data) {
        queued.add(new Object[] {timeUs, data});
    }

    /** The host's part: no sample follows those queued. */
    public final void endStream() {
        streamEnded = true;
    }

    /**
     * Fills the buffer with the next queued sample and gives -4; at the end of the stream marks the
     * buffer and gives -4; with nothing queued gives -3.
     */
    public final int readSource(m formatHolder, bo buffer, boolean formatRequired) {
        Object[] sample = queued.poll();
        if (sample == null) {
            if (!streamEnded) {
                return -3;
            }
            buffer.endOfStream = true;
            readEndOfStream = true;
            return -4;
        }
        byte[] data = (byte[]) sample[1];
        if (buffer.b == null || buffer.b.capacity() < data.length) {
            buffer.b = ByteBuffer.allocate(data.length);
        }
        buffer.b.put(data);
        buffer.c = (Long) sample[0];
        return -4;
    }

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract int supportsFormat(l format) throws f;

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws f;

    public void onDisabled() {
    }
}
