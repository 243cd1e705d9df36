// Stand-in for the video player's DRM session manager type, under its obfuscated name.
package com.google.vr.sdk.widgets.video.deps;

public interface cd<T extends ch> {
}
