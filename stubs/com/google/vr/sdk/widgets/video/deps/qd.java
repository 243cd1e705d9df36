// Stand-in for the video player's video event listener type, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public interface qd {
}
