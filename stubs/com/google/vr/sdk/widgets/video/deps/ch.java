// Stand-in for the video player's media crypto type, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public class ch {
}
