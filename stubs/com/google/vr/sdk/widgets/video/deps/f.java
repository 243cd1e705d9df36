// Stand-in for the video player's playback exception, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public class f extends Exception {
    public final int rendererIndex;

    private f(Exception cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    /** A renderer's failure. */
    public static f a(Exception cause, int rendererIndex) {
        return new f(cause, rendererIndex);
    }
}
