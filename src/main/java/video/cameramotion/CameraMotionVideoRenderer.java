/*
 * Video renderer that records, for each frame it releases, a pair of presentation time and system
 * time in microseconds in a TimestampMapper, so a clock moment can be traced back to a frame's
 * media time. A stream change sets the mapper's offset before the superclass handles it, and the
 * offset is added to mappings recorded after that. Format changes are stored and passed to the
 * projection listener.
 */
package video.cameramotion;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.vr.sdk.widgets.video.VrVideoPlayer;
import com.google.vr.sdk.widgets.video.deps.cd;
import com.google.vr.sdk.widgets.video.deps.ch;
import com.google.vr.sdk.widgets.video.deps.f;
import com.google.vr.sdk.widgets.video.deps.gm;
import com.google.vr.sdk.widgets.video.deps.l;
import com.google.vr.sdk.widgets.video.deps.pz;
import com.google.vr.sdk.widgets.video.deps.qd;

public class CameraMotionVideoRenderer extends pz {

    public l inputFormat;
    public ProjectionListener projectionListener;
    public final TimestampMapper timestampMapper;

    public CameraMotionVideoRenderer(Context context, Handler eventHandler,
                                     cd<ch> drmSessionManager,
                                     qd listener,
                                     long allowedJoiningTimeMs) {
        super(context, gm.a, allowedJoiningTimeMs, drmSessionManager, false, eventHandler, listener, 1);
        this.timestampMapper = new TimestampMapper();
    }

    @Override
    public void onInputFormatChanged(l format) throws f {
        super.onInputFormatChanged(format);
        // projectionListener must be set to an object that implements
        // VrVideoPlayer.ProjectionDataListener before the first format change, or the cast or the
        // call below fails.
        this.inputFormat = format;
        ((VrVideoPlayer.ProjectionDataListener) projectionListener).onProjectionDataChanged(format.q, format.r);
    }

    @Override
    public void onStreamChanged(l[] formats, long offsetUs) {
        timestampMapper.setOffset(offsetUs);
        super.onStreamChanged(formats, offsetUs);
    }

    @Override
    public void renderOutputBuffer(MediaCodec codec, int bufferIndex, long presentationTimeUs) {
        // The moment of this call, converted from nanoseconds to microseconds, serves as the
        // frame's system time.
        long systemTimeUs = System.nanoTime() / 1000;
        timestampMapper.addMapping(presentationTimeUs, systemTimeUs);
        super.renderOutputBuffer(codec, bufferIndex, presentationTimeUs);
    }

    @Override
    public void renderOutputBufferV21(MediaCodec codec, int bufferIndex, long bufferInfoPresentationTimeUs, long unadjustedFrameReleaseTimeNs) {
        // This path uses the given release time, divided by 1000 to get microseconds, rather than
        // the time of the call.
        timestampMapper.addMapping(bufferInfoPresentationTimeUs, unadjustedFrameReleaseTimeNs/1000);
        super.renderOutputBufferV21(codec, bufferIndex, bufferInfoPresentationTimeUs, unadjustedFrameReleaseTimeNs);
    }
}
