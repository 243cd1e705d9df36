/*
 * Tests the camera-motion renderers. CameraMotionRenderer reads queued 16-byte orientation samples
 * into its OrientationTracker as playback advances. CameraMotionVideoRenderer records each
 * released frame's time in its TimestampMapper and forwards projection data from a new input
 * format to its listener.
 */
package video.cameramotion;

import static org.junit.Assert.*;

import com.google.vr.sdk.widgets.video.VrVideoPlayer;
import com.google.vr.sdk.widgets.video.deps.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class CameraMotionRenderersTest {

    /**
     * Builds a 16-byte little-endian sample: an int version followed by the three rotation floats.
     */
    private static byte[] sample(int version, float x, float y, float z) {
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(version).putFloat(x).putFloat(y).putFloat(z).array();
    }

    @Test
    public void samplesUpToTenthOfSecondAheadReachTracker() throws Exception {
        CameraMotionRenderer renderer = new CameraMotionRenderer(FlipMode.FLIP_YZ);
        float half = (float) (Math.PI / 2);
        // Timestamps are in microseconds: 0, 50, 120 and 130 ms.
        renderer.queueSample(0, sample(0, 0, 0, 0));
        renderer.queueSample(50_000, sample(1, half, 0, 0));
        renderer.queueSample(120_000, sample(0, half, 0, 0));
        renderer.queueSample(130_000, sample(0, 0, half, 0));
        renderer.render(0, 0);
        OrientationTracker tracker = renderer.orientationTracker;
        // After rendering at position 0 the tracker holds two vectors, the samples at 0 and 120
        // ms; the one at 130 ms is added only by the later render at 200 ms.
        assertEquals(2, tracker.timestampedVectors.size());
        // The version-1 sample at 50 ms was skipped: the rotation of the sample at 0 still holds.
        assertEquals(1f, tracker.getMatrixAt(60_000)[5], 1e-5f);
        // 90 degrees about X.
        float[] matrix = tracker.getMatrixAt(120_000);
        assertEquals(0f, matrix[5], 1e-5f);
        assertEquals(1f, matrix[6], 1e-5f);
        assertFalse(renderer.isEnded());

        // Once the stream is ended, rendering past the last sample delivers it and marks the
        // renderer ended.
        renderer.endStream();
        renderer.render(200_000, 0);
        assertTrue(renderer.isEnded());
        assertTrue(tracker.timestampedVectors.containsKey(130_000L));
        renderer.onDisabled();
        // Disabling releases the tracker.
        assertNull(renderer.orientationTracker);

        // The camera-motion MIME type is reported as 4 and a video type as 0.
        assertEquals(4, renderer.supportsFormat(new l("application/x-camera-motion", null, 0)));
        assertEquals(0, renderer.supportsFormat(new l("video/avc", null, 0)));
    }

    /**
     * Joins both listener interfaces so one lambda can be assigned to projectionListener.
     */
    interface Projection extends ProjectionListener, VrVideoPlayer.ProjectionDataListener {
    }

    @Test
    public void releasedFramesMapToOffsetPresentationTimes() throws Exception {
        CameraMotionVideoRenderer renderer = new CameraMotionVideoRenderer(RuntimeEnvironment.getApplication(), null, null, null, 0);
        renderer.onStreamChanged(new l[0], 1_000);
        // The release time 2_000_000_000 ns becomes key 2_000_000 µs, and presentation time 500
        // plus the stream offset 1_000 gives 1_500.
        renderer.renderOutputBufferV21(null, 0, 500, 2_000_000_000L);
        // This overload takes no release time, so its key is expected between these two clock
        // readings in µs, with value 700 + 1_000 = 1_700.
        long before = System.nanoTime() / 1000;
        renderer.renderOutputBuffer(null, 1, 700);
        long after = System.nanoTime() / 1000;
        assertEquals(1_500, renderer.timestampMapper.getNearestTime(2_000_000));
        Long released = renderer.timestampMapper.mappings.floorKey(after);
        assertTrue(released >= before);
        assertEquals(1_700, (long) renderer.timestampMapper.mappings.get(released));
        // Both release paths count as rendered output buffers.
        assertEquals(2, renderer.renderedOutputBufferCount);

        Object[] told = new Object[2];
        renderer.projectionListener = (Projection) (data, stereoMode) -> {
            told[0] = data;
            told[1] = stereoMode;
        };
        byte[] projection = {9, 8};
        l format = new l("video/avc", projection, 2);
        // The listener gets the same projection array and the stereo mode 2 that the format was
        // built with, and the renderer keeps the format as its input format.
        renderer.onInputFormatChanged(format);
        assertSame(projection, told[0]);
        assertEquals(2, told[1]);
        assertSame(format, renderer.inputFormat);
    }
}
