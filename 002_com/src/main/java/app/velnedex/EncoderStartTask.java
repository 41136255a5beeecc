/*
 * Starts the fragment's video encoder at the given frame size. It writes into the fragment's
 * shared byte stream using the fragment's fps, bitrate and quality settings.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.record.VideoEncoder;

import java.io.ByteArrayOutputStream;

import com.vivo.space.lib.utils.LogUtils;

final class EncoderStartTask implements Runnable {

    final FaceCheckFragment owner;
    final int width;
    final int height;

    EncoderStartTask(FaceCheckFragment owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        FaceCheckFragment fragment = owner;
        // When c() reports the encoder is already running, it is stopped with f() and the stream
        // is emptied first. This keeps output from an earlier run out of the new one.
        if (fragment.videoEncoder.c()) {
            LogUtils.info("b", "encoder already start,stop and reset");
            fragment.videoEncoder.f();
            fragment.encodeStream.reset();
        }
        VideoEncoder encoder = fragment.videoEncoder;
        ByteArrayOutputStream stream = fragment.encodeStream;
        encoder.e(width, height, stream, fragment.encodeFps, fragment.encodeBitrate, fragment.encodeQuality);
    }
}
