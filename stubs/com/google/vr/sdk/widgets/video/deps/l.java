// Stand-in for the video player's media format, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public class l {
    /** The sample MIME type. */
    public final String g;
    /** The projection data, or null. */
    public final byte[] q;
    /** The stereo mode. */
    public final int r;

    public l(String sampleMimeType, byte[] projectionData, int stereoMode) {
        this.g = sampleMimeType;
        this.q = projectionData;
        this.r = stereoMode;
    }
}
