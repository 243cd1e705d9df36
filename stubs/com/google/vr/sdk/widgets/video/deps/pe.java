// Stand-in for the video player's byte reader, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public class pe {
    private final byte[] data;
    public final int limit;
    private int position;

    public pe(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Reads a little-endian int. */
    public final int q() {
        int value = (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }
}
