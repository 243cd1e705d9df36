/*
 * Reads camera-motion samples from the stream and feeds each rotation vector, with its timestamp,
 * into an OrientationTracker held in a volatile field that other code can read. Each render call
 * creates the tracker if it is missing. It then reads samples until end of stream, until a read
 * does not return -4 with c() false, or until a sample lies more than 100000 µs past the playback
 * position. Disabling drops the tracker, so the next render starts a fresh one that takes its base
 * rotation from its own first sample.
 */
package video.cameramotion;

import com.google.vr.sdk.widgets.video.deps.a_2;
import com.google.vr.sdk.widgets.video.deps.bo;
import com.google.vr.sdk.widgets.video.deps.f;
import com.google.vr.sdk.widgets.video.deps.l;
import com.google.vr.sdk.widgets.video.deps.m;
import com.google.vr.sdk.widgets.video.deps.pe;

import java.io.IOException;
import java.nio.Buffer;

public class CameraMotionRenderer extends a_2 {

    public final bo inputBuffer;
    public final FlipMode flipMode;
    public volatile OrientationTracker orientationTracker;

    public CameraMotionRenderer(FlipMode flipMode) {
        super(4);
        this.inputBuffer = new bo(1);
        this.flipMode = flipMode;
    }

    public final m formatHolder = new m();

    @Override
    public boolean isEnded() {
        return readEndOfStream;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int supportsFormat(l format) {
        // Equals is called on the literal, so any other value of g, including null, gives 0.
        return "application/x-camera-motion".equals(format.g) ? 4 : 0;
    }

    @Override
    public void onDisabled() {
        orientationTracker = null;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws f {
        if (orientationTracker == null)
            orientationTracker = new OrientationTracker(flipMode);

        while (!readEndOfStream) {
            inputBuffer.a();
            if (readSource(formatHolder, inputBuffer, false) == -4 && !inputBuffer.c()) {
                try {
                    ((Buffer) inputBuffer.b).flip();
                    float[] rotation = parseSensorSample(inputBuffer);
                    if (rotation != null) {
                        long timeUs = inputBuffer.c;
                        orientationTracker.addSample(timeUs, rotation);
                    }
                } catch (IOException e) {
                    throw f.a(e, index);
                }
                // At position 2000000 a sample at 2100001 ends this call, after it has already
                // been added to the tracker; the rest are read on a later call.
                if (inputBuffer.c > positionUs + 100000)
                    break;
            } else {
                break;
            }
        }
    }

    private float[] parseSensorSample(bo inputBuffer) throws IOException {
        // Version 0 samples carry a rotation vector of three floats
        pe reader = new pe(inputBuffer.b.array(), inputBuffer.b.limit());
        // Any version other than 0 yields null, and the caller then skips the sample.
        int version = reader.q();
        if (version != 0)
            return null;
        float x = Float.intBitsToFloat(reader.q());
        float y = Float.intBitsToFloat(reader.q());
        float z = Float.intBitsToFloat(reader.q());
        return new float[] {x, y, z};
    }
}
