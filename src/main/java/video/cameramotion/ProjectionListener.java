/*
 * Empty type; CameraMotionVideoRenderer casts its instance to a projection data listener before
 * calling it.
 */
package video.cameramotion;

public interface ProjectionListener {}
