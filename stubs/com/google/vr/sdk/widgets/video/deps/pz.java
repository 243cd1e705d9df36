// Stand-in for the video player's codec video renderer base, under its obfuscated name. The player
// is not rebuilt: this keeps what its subclasses pass up.
package com.google.vr.sdk.widgets.video.deps;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

public class pz extends a_2 {
    /** The current input format. */
    public l format;
    /** The offset of the current stream, in microseconds. */
    public long streamOffsetUs;
    /** How many output buffers were released to render. */
    public int renderedOutputBufferCount;

    public pz(Context context, gm codecSelector, long allowedJoiningTimeMs, cd<ch> drmSessionManager,
              boolean playClearSamplesWithoutKeys, Handler eventHandler, qd eventListener, int maxDroppedFrames) {
        super(2);
    }

    public void onInputFormatChanged(l format) throws f {
        this.format = format;
    }

    public void onStreamChanged(l[] formats, long offsetUs) {
        this.streamOffsetUs = offsetUs;
    }

    /**
     * This only counts; the player's renderer also releases the buffer to the codec for display.
     */
    public void renderOutputBuffer(MediaCodec codec, int bufferIndex, long presentationTimeUs) {
        renderedOutputBufferCount++;
    }

    public void renderOutputBufferV21(MediaCodec codec, int bufferIndex, long presentationTimeUs, long releaseTimeNs) {
        renderedOutputBufferCount++;
    }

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
        return format.g != null && format.g.startsWith("video/") ? 4 : 0;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }
}
