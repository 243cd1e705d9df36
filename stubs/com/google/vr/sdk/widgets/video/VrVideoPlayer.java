// Stand-in for the 360° video player's public type, with the listener of projection data.
package com.google.vr.sdk.widgets.video;

public class VrVideoPlayer {
    /** Told of a video's projection data when its format changes. */
    public interface ProjectionDataListener {
        void onProjectionDataChanged(byte[] projectionData, int stereoMode);
    }
}
