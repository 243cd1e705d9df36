/*
 * Chooses which two rotation-vector axes OrientationTracker negates.
 */
package video.cameramotion;

public enum FlipMode {
    FLIP_XY,
    FLIP_YZ
}
