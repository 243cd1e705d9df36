// Stand-in for the video player's format holder, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public class m {
}
