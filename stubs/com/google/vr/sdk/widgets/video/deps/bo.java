// Stand-in for the video player's decoder input buffer, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

import java.nio.ByteBuffer;

public class bo {
    public final int bufferReplacementMode;
    /** The sample's data. */
    public ByteBuffer b;
    /** The sample's time, in microseconds. */
    public long c;
    boolean endOfStream;

    public bo(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Clears the buffer for the next sample. */
    public final void a() {
        if (b != null) {
            b.clear();
        }
        endOfStream = false;
    }

    /** Whether the buffer marks the end of the stream. */
    public final boolean c() {
        return endOfStream;
    }
}
