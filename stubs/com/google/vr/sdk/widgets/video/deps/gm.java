// Stand-in for the video player's codec selector, under its obfuscated name; a is the default.
package com.google.vr.sdk.widgets.video.deps;

public class gm {
    public static final gm a = new gm();
}
