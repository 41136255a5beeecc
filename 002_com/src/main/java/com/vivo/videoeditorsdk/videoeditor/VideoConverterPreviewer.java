/*
 * Previews a video as it would look after conversion. The source is demuxed and decoded onto the
 * input surface of an encoder set to the target size and bitrate. The encoder's output is fed
 * straight into a second decoder that renders to the preview surface, while audio is decoded and
 * played alongside it. start and stop only post messages; the EventHandler builds the codecs and
 * worker threads, and later tears them down, on its looper thread. The workers share the volatile
 * bForceStop flag to know when to exit, and they share bVideoPrepared and nVideoTimeUs to keep
 * audio within one second of video.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.vivo.videoeditorsdk.media.AudioEditor;
import com.vivo.videoeditorsdk.render.AudioPlayer;
import com.vivo.videoeditorsdk.render.DecoderToTextureThread;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.ReturnCode;
import com.vivo.videoeditorsdk.utils.SystemTimeSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoConverterPreviewer {
    MediaCodec mAudioDecoder;
    /**
     * Decodes the re-encoded stream onto mPreviewSurface. It is created in setupCodecsAndThreads,
     * but EncodeThread configures and starts it only once the encoder reports its output format.
     */
    MediaCodec mConvertDecoder;
    MediaFormat mConvertedFormat, mAudioFormat;
    MediaDemuxer mDemuxer;
    /**
     * Is given the encoder's input surface and the target size, and hands out the source decoder
     * through getMediaCodec.
     */
    DecoderToTextureThread mDecodeThread;
    EncodeThread mEncodeThread;
    ConvertDecodeThread mConvertDecodeThread;
    VideoInputThread mVideoInputThread;
    AudioInputThread mAudioInputThread;
    AudioOutputThread mAudioOutputThread;

    MediaCodec mConvertEncoder;

    /**
     * Comes from mDecodeThread, and VideoInputThread feeds it demuxed packets; releaseResource
     * only drops this reference.
     */
    MediaCodec mSourceDecoder;
    MediaFormat mSourceVideoFormat;
    String mSourceVideoMime;
    int nSourceWidth, nSourceHeight;
    String mVideoFilePath;
    /**
     * Bitrate and frame rate go into the encoder format. nVideoFrameRate stays 30, because no
     * setter here changes it.
     */
    int nTargetWidth, nTargetHeight, nVideoBitrate, nVideoFrameRate = 30;
    String mConvertedVideoMime = "video/avc";

    /**
     * mEncodeSurface is created by the encoder, and the source decoder's frames are drawn on it.
     * mPreviewSurface is read only when EncodeThread configures the convert decoder.
     */
    Surface mPreviewSurface, mEncodeSurface;
    AudioPlayer mAudioPlayer;

    String TAG = "VideoConverterPreviewer";
    // set outupt time out
    final int nCodecTimeOutUS = 100000;
    /**
     * ConvertDecodeThread sets this when it shows the first frame, and startPreview clears it.
     * Until it is set, AudioOutputThread holds back output once the audio player exists.
     */
    boolean bVideoPrepared = false;
    /**
     * nVideoDurationUs comes from the source track format. nVideoTimeUs is the pts of the last
     * frame shown, which both audio threads compare against.
     */
    long nVideoDurationUs = 0, nVideoTimeUs = 0;

    Lock mStopLock = new ReentrantLock();
    /**
     * Only stopPreview sets this, and startPreview clears it. Every worker loop polls it
     * to exit.
     */
    volatile boolean bForceStop = false;

    /**
     * These are the what codes for EventHandler messages; NotifyError carries the error code in
     * arg1.
     */
    final int StartPreview = 1;
    final int StopPreview = 2;
    final int NotifyError = 3;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object. So
     * startPreview, stopPreview and every onError callback run on that thread, and that thread
     * needs a Looper.
     */
    EventHandler mEventHandler = new EventHandler();
    PreviewStatusCallback mPreviewStatusCallback;

    /**
     * Returns 0, or UNSUPPORT_VIDEO_CODEC's value when there is no video track. It fills in the
     * source mime, size, duration and mAudioFormat. setupCodecsAndThreads null-checks
     * mAudioFormat, so audio is treated as optional.
     */
    private int setupDemuxer() {
        mDemuxer = MediaDemuxer.createDemuxer(mVideoFilePath);
        if (!mDemuxer.hasVideo()) {
            Logger.e(TAG, "get video track failed!");
            return ErrorCode.UNSUPPORT_VIDEO_CODEC.getValue();
        }
        mSourceVideoFormat = mDemuxer.getVideoFormat();
        mSourceVideoMime = mSourceVideoFormat.getString(MediaFormat.KEY_MIME);
        nSourceWidth = mSourceVideoFormat.getInteger(MediaFormat.KEY_WIDTH);
        nSourceHeight =  mSourceVideoFormat.getInteger(MediaFormat.KEY_HEIGHT);
        nVideoDurationUs = mSourceVideoFormat.getLong(MediaFormat.KEY_DURATION);
        Logger.v(TAG, "setupDemuxer video size " + nSourceWidth + "x" + nSourceHeight);

        mAudioFormat = mDemuxer.getAudioFormat();
        return 0;
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mConvertDecoder != null) {
            new RuntimeException("mediacodec resource not release");
        }
    }
    /**
     * Integer division truncates, so 12,345,678 µs gives 12345 ms. The value reads 0 until a start
     * has run setupDemuxer.
     */
    public long getDurationMs() {
        return nVideoDurationUs / 1000;
    }
    /**
     * Stops the demuxer first so no more packets are read, then releases the encoder, its input
     * surface, the convert decoder and the audio decoder. Each field is nulled, so a second call
     * finds nothing to release. The audio player is only flushed and stopped before its reference
     * is dropped.
     */
    void releaseResource() {
        Logger.i(TAG, "releaseResource");
        if (mDemuxer != null) {
            mDemuxer.stop();
            mDemuxer.release();
            mDemuxer = null;
        }

        mSourceDecoder = null;

        if (mConvertEncoder != null) {
            mConvertEncoder.reset();
            mConvertEncoder.release();
            mConvertEncoder = null;
        }
        if (mEncodeSurface != null) {
            mEncodeSurface.release();
            mEncodeSurface = null;
        }

        if (mConvertDecoder != null) {
            mConvertDecoder.reset();
            mConvertDecoder.release();
            mConvertDecoder = null;
        }
        if (mAudioDecoder != null) {
            mAudioDecoder.reset();
            mAudioDecoder.release();
            mAudioDecoder = null;
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.flush();
            mAudioPlayer.stop();
            mAudioPlayer = null;
        }
    }
    /**
     * Uses "video/avc" as the target mime. The same mime selects both the encoder and the convert
     * decoder.
     */
    public void setConvertParam(int w, int h, int bitrate) {
        setConvertParam(w, h, bitrate, "video/avc");
    }
    public void  setPreviewStatusCallback(PreviewStatusCallback cb){
        mPreviewStatusCallback = cb;
    }
    /**
     * The surface is only stored. Because it is read when EncodeThread configures the convert
     * decoder, a surface set after that point does not reach the running preview.
     */
    public void setSurface(Surface surface) {
        mPreviewSurface = surface;
    }

    public void setVideoPath(String path) {
        mVideoFilePath = path;
    }

    /**
     * Returns 0 or an error code. An encoder failure gives UNSUPPORT_VIDEO_CODEC's value and an
     * audio decoder failure gives UNSUPPORT_AUDIO_CODEC's. It returns -2 when the decode thread
     * yields no codec and -3 when the convert decoder cannot be created.
     */
    int setupCodecsAndThreads() {
        // set conver video encode codec target size
        MediaFormat encodeFormat = MediaFormat.createVideoFormat(
                mConvertedVideoMime,
                nTargetWidth, nTargetHeight);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, nVideoBitrate);
        encodeFormat.setInteger(MediaFormat.KEY_FRAME_RATE, nVideoFrameRate);
        // The surface color format is what lets the encoder take its input from createInputSurface
        // rather than from byte buffers.
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // One key frame per second, which is every 30 frames at the default rate.
        encodeFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            mConvertEncoder = MediaCodec.createEncoderByType(mConvertedVideoMime);
            mConvertEncoder.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec allows createInputSurface only between configure and start, which is why
            // these calls come in this order.
            mEncodeSurface = mConvertEncoder.createInputSurface();
            mConvertEncoder.start();
        } catch (Exception e) {
            Logger.e(TAG, "createEncoderByType exception " + e);
            // On any failure here the encoder is released and the call returns before any thread
            // is created.
            CodecUtils.releaseCodec(mConvertEncoder);
            mConvertEncoder = null;
            return ErrorCode.UNSUPPORT_VIDEO_CODEC.getValue();
        }

        try {
            String decoder = null;

            if (mAudioFormat != null) {
                MediaCodecList codeList = new MediaCodecList(MediaCodecList.ALL_CODECS);
                decoder = codeList.findDecoderForFormat(mAudioFormat);
            }
            // When no decoder matches, or there is no audio track, audio is skipped without an
            // error. mAudioDecoder stays null, the demuxer's audio stays disabled and no audio
            // threads start.
            if (decoder != null) {
                mAudioDecoder = MediaCodec.createByCodecName(decoder);
                // Call configure
                mAudioDecoder.configure(mAudioFormat, null, null, 0);
                // Call start
                mAudioDecoder.start();
            }
        } catch (Exception e) {
            Logger.e(TAG, "createByCodecName exception " + e);
            CodecUtils.releaseCodec(mAudioDecoder);
            mAudioDecoder = null;
            return ErrorCode.UNSUPPORT_AUDIO_CODEC.getValue();
        }
        // decoder is core of decode thread
        mDecodeThread = new DecoderToTextureThread(
                mSourceVideoFormat,
                mEncodeSurface,
                nTargetWidth,
                nTargetHeight);
        // The decode thread writes decoded frames onto mEncodeSurface, so they become encoder
        // input without passing through this class.
        mSourceDecoder = mDecodeThread.getMediaCodec();
        // set change callback
        mDecodeThread.setStatusChangeCallback(new DecoderToTextureThread.StatusChangeCallback() {
            /**
             * callback when video decode complete
             */
            @Override
            public void onComplete() {
                // video decode complete, signal end of stream, so start or continue drain output
                mConvertEncoder.signalEndOfInputStream();
            }
            @Override
            public void onOutputFormatChanged(MediaFormat outputFormat) {
            }
        });
        // Reached after the callback is set. A null codec here means video input cannot be fed, so
        // setup stops.
        if (mSourceDecoder == null) {
            return -2;
        }
        try {
            // The convert decoder is only created here. It cannot be configured yet, because its
            // input format is the encoder's output format.
            mConvertDecoder = MediaCodec.createDecoderByType(mConvertedVideoMime);
        } catch (Exception e) {
            Logger.e(TAG, "createDecoderByType exception " + e);
            return -3;
        }
        // Audio packets are read from the demuxer only when a decoder exists for them.
        mDemuxer.setVideoAudioEnable(true, mAudioDecoder != null);
        mDemuxer.start();
        // start encode thread
        mEncodeThread = new EncodeThread();
        // ConvertDecodeThread is only constructed after this. EncodeThread starts it once the
        // convert decoder is running.
        mEncodeThread.start();
        // convert decode thread is started once the encoder output format is known
        mConvertDecodeThread = new ConvertDecodeThread();
        // start video input thread
        mVideoInputThread = new VideoInputThread();
        mVideoInputThread.start();

        // Both audio threads exist only together with mAudioDecoder, since each of them uses it
        // directly.
        if (mAudioDecoder != null) {
            mAudioInputThread = new AudioInputThread();
            mAudioInputThread.start();

            mAudioOutputThread = new AudioOutputThread();
            mAudioOutputThread.start();
        }
        return 0;
    }

    // start video transcoder
    public int start() {
        Logger.i(TAG, "start");
        // An unsupported file is reported asynchronously, as onError on the handler's thread.
        if (VideoConverter.isSupportConvert(mVideoFilePath)) {
            mEventHandler.sendEmptyMessage(StartPreview);
        } else {
            int errorCode = ErrorCode.UNSUPPORT_FORMAT.getValue();
            mEventHandler.sendMessage(mEventHandler.obtainMessage(NotifyError, errorCode, 0));
        }
        // Returns 0 even when the file is unsupported or setup later fails. Errors reach the
        // caller only through PreviewStatusCallback.onError.
        return 0;
    }
    // stop video preview
    public void stop() {
        Logger.i(TAG, "stop");
        // Teardown runs on the handler's thread and joins the workers there, so that thread blocks
        // until they exit.
        mEventHandler.sendEmptyMessage(StopPreview);
    }
    public void setConvertParam(int w, int h, int bitrate, String mime) {
        nTargetWidth = w;
        nTargetHeight = h;
        nVideoBitrate = bitrate;
        mConvertedVideoMime = mime;
    }

    /**
     * Setup and teardown both run as messages on one looper thread. So a stop posted after a start
     * is handled only after that setup has returned.
     */
    class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case StartPreview:
                    int ret = startPreview();
                    if (ret != 0) {
                        Logger.e(TAG, "startPreview failed");
                        // Setup failures reach the caller only here, since start() has already
                        // returned 0.
                        if (mPreviewStatusCallback != null) {
                            mPreviewStatusCallback.onError(ret);
                        }
                    }
                    break;
                case StopPreview:
                    stopPreview();
                    break;
                case NotifyError:
                    if (mPreviewStatusCallback != null) {
                        mPreviewStatusCallback.onError(msg.arg1);
                    }
                    break;
            }
        }

        /**
         * Clears the flags left by a previous run so a stopped previewer can start again. It
         * builds the demuxer before the codecs, because setupCodecsAndThreads reads the source and
         * audio formats that setupDemuxer fills in.
         */
        int startPreview() {
            Logger.v(TAG, "start file path " + mVideoFilePath + " encode size " + nTargetWidth + " x " + nTargetHeight
                    + " bitrate " + nVideoBitrate);

            bForceStop = false;
            bVideoPrepared = false;
            int ret = setupDemuxer();
            if (ret != 0) {
                Logger.e(TAG, "setup demuxer failed retrun " + ret);
                return ret;
            }
            ret = setupCodecsAndThreads();
            if (ret != 0) {
                Logger.e(TAG, "setup video codec failed retrun " + ret);
                return ret;
            }
            return 0;
        }

        /**
         * Sets the stop flag, waits for the workers one by one, and releases the codecs only after
         * that. An InterruptedException skips the remaining joins, but releaseResource runs either
         * way.
         */
        void stopPreview() {
            Logger.v(TAG, "stop");
            // Every worker loop polls this flag, and its volatile field makes the write visible to
            // them.
            bForceStop = true;
            try {
                if (mVideoInputThread != null) {
                    mVideoInputThread.join();
                    mVideoInputThread = null;
                }
                if (mAudioInputThread != null) {
                    mAudioInputThread.join();
                    mAudioInputThread = null;
                }
                if (mAudioOutputThread != null) {
                    mAudioOutputThread.join();
                    mAudioOutputThread = null;
                }
                // The decode thread is stopped with stopAsync, not joined like the other workers.
                if (mDecodeThread != null) {
                    mDecodeThread.stopAsync();
                    mDecodeThread = null;
                }
                if (mEncodeThread != null) {
                    mEncodeThread.join();
                    mEncodeThread = null;
                }
                if (mConvertDecodeThread != null) {
                    // If the encoder never reported its output format, this thread was never
                    // started; join on an unstarted thread returns at once.
                    mConvertDecodeThread.join();
                    mConvertDecodeThread = null;
                }
            } catch (InterruptedException e) {
                Logger.e(TAG, "stopPreview exception " + e);
            }
            // Runs after the joins, so the joined workers can no longer touch the codecs released
            // here.
            releaseResource();
        }
    }

    /**
     * drains encoder output into the convert decoder
     */
    class EncodeThread extends Thread {
        /**
         * Moves each encoded buffer from the encoder's output into a free input buffer of the
         * convert decoder. It also configures and starts that decoder on the first output format
         * change.
         */
        @Override
        public void run() {
            setName("PreviewEncoder");
            boolean bInputEOS = false;
            MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
            // Holds either an encoder output index still waiting to be forwarded or a negative
            // INFO code. Starting at INFO_TRY_AGAIN_LATER makes the first pass dequeue.
            int encoderStatus = MediaCodec.INFO_TRY_AGAIN_LATER;
            while (!bForceStop) {
                // Get encoder frame
                if (encoderStatus < 0) {
                    // A new buffer is requested only when no index is held. A held index is kept
                    // until the convert decoder has room for it.
                    encoderStatus = mConvertEncoder.dequeueOutputBuffer(encodeInfo, nCodecTimeOutUS);
                    if (encoderStatus >= 0) {
                        int reason = encodeInfo.flags;
                        // Marks that the end-of-stream buffer was seen. The buffer is still
                        // forwarded below before the loop may end.
                        if ((reason & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            bInputEOS = true;
                            Logger.v(TAG, "PreviewEncoder eos");
                        }
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The encoder's output format describes the stream the convert decoder
                        // will receive, so the decoder can be configured only at this point.
                        mConvertedFormat = mConvertEncoder.getOutputFormat();
                        try {
                            mConvertDecoder.configure(mConvertedFormat, mPreviewSurface, null, 0);
                            mConvertDecoder.start();
                        } catch (IllegalArgumentException e) {
                            // The loop ends here; the failure is reported unless stopping has
                            // begun.
                            Logger.e(TAG, "configure decoder failed, preview surface may be destoryed " + e);
                            CodecUtils.releaseCodec(mConvertDecoder);
                            mConvertDecoder = null;
                            if (!bForceStop) {
                                mEventHandler.sendMessage(mEventHandler.obtainMessage(NotifyError, ErrorCode.INVALID_STATE.getValue(), 0));
                            }
                            break;
                        }
                        // Started only after the decoder's start() succeeds, so
                        // ConvertDecodeThread never dequeues from a codec that is not running.
                        mConvertDecodeThread.start(); // decoder is configured, start decode thread
                    }
                }
                if (encoderStatus >= 0) {
                    int index;
                    try {
                        // Any failure here ends the thread. The error is posted unless a stop is
                        // in progress, so a normal stop does not show up as an error.
                        index = mConvertDecoder.dequeueInputBuffer(nCodecTimeOutUS);
                    } catch (Exception e) {
                        Logger.e(TAG, "EncodeThread run exception " + e);
                        if (!bForceStop) {
                            mEventHandler.sendMessage(mEventHandler.obtainMessage(NotifyError, ErrorCode.INVALID_STATE.getValue(), 0));
                        }
                        break;
                    }
                    if (index >= 0) {
                        // A zero-size buffer, such as a bare end-of-stream marker, is queued
                        // without copying any data.
                        if (encodeInfo.size > 0) {
                            ByteBuffer out = mConvertEncoder.getOutputBuffer(encoderStatus);
                            ByteBuffer in = mConvertDecoder.getInputBuffer(index);
                            in.put(out);
                        }
                        // Pts and flags pass through unchanged, so codec-config and end-of-stream
                        // markers reach the convert decoder.
                        mConvertDecoder.queueInputBuffer(index, 0, encodeInfo.size,
                                encodeInfo.presentationTimeUs, encodeInfo.flags);
                        // release encode output buffer
                        mConvertEncoder.releaseOutputBuffer(encoderStatus, false);
                        // Resetting the status makes the next pass dequeue again. If no input
                        // index was free, the continue below keeps the held buffer for a retry.
                        encoderStatus = MediaCodec.INFO_TRY_AGAIN_LATER;
                    }
                    // While a buffer is held, the end-of-stream check is skipped, so the EOS
                    // buffer is always forwarded first.
                    continue;
                }
                // After the EOS buffer is forwarded the status is reset, so one more dequeue runs;
                // when that yields no buffer, this check ends the loop.
                if (bInputEOS) {
                    Logger.i(TAG, "PreviewEncoder finished");
                    break;
                }
            }
            Logger.v(TAG, "PreviewEncoder thread end");
        }
    }

    class ConvertDecodeThread extends Thread {
        /**
         * The clock the video is paced against, chosen at the first non-empty frame.
         */
        TimeSource mTimeSource;
        Lock mRenderLock = new ReentrantLock();
        @Override
        public void run() {
            setName("PreviewConvertDecoder");
            boolean bOutputEOS = false;
            MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();

            int decoderStatus = MediaCodec.INFO_TRY_AGAIN_LATER;
            // Ends on the end-of-stream output buffer or on bForceStop; if no end of stream
            // arrives, only stopPreview ends it.
            while (!bOutputEOS) {
                if (bForceStop) {
                    break;
                }
                // Get decoder output frame
                if (decoderStatus < 0) {
                    // A dequeue failure ends the thread. The error is posted unless stopping has
                    // begun.
                    try {
                        decoderStatus = mConvertDecoder.dequeueOutputBuffer(decodeInfo, nCodecTimeOutUS);
                        if (decoderStatus >= 0) {
                            Logger.v(TAG, "decode converted video frame index "
                                    + decoderStatus + " pts " + decodeInfo.presentationTimeUs + " flags " + decodeInfo.flags);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "ConvertDecodeThread run first exception " + e);
                        if (!bForceStop) {
                            mEventHandler.sendMessage(mEventHandler.obtainMessage(NotifyError, ErrorCode.INVALID_STATE.getValue(), 0));
                        }
                        break;
                    }
                }
                // Render the data from decoder output to the Surface
                if (decoderStatus >= 0) {
                    // Only buffers with data are paced, rendered and reported. Empty buffers are
                    // released without rendering.
                    if (decodeInfo.size > 0) {
                        // first frame, init the timeSource, if has audio, use audio clock
                        if (!bVideoPrepared) {
                            // The audio player's clock is used if AudioOutputThread has already
                            // created the player; otherwise the system clock is used for the rest
                            // of the run. The first frame is rendered without waiting, and setting
                            // bVideoPrepared releases AudioOutputThread's wait.
                            mTimeSource = mAudioPlayer == null ? new SystemTimeSource() : mAudioPlayer;
                            bVideoPrepared = true;
                        } else {
                            // time diff between the frame pts and the current clock
                            long diff = decodeInfo.presentationTimeUs / 1000 - mTimeSource.getCurrentTimeMs();
                            // For a pts of 2,000,000 µs (2000 ms) and a clock at 1975 ms, diff is
                            // 25, so the thread sleeps 10 ms and retries the same buffer. Once the
                            // clock passes 1990 ms the frame is rendered. Late frames, with a
                            // negative diff, are rendered at once and not dropped.
                            if (diff > 10) {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    Logger.e(TAG, "ConvertDecodeThread run second exception " + e);
                                }
                                continue;
                            }
                        }
                        // Checked again after any waiting, so no frame is rendered once stopping
                        // has begun.
                        if (bForceStop) {
                            break;
                        }
                        try {
                            // Rendering to a destroyed surface throws IllegalStateException. It is
                            // only logged, so the loop can still reach end of stream.
                            mConvertDecoder.releaseOutputBuffer(decoderStatus, true);
                        } catch (IllegalStateException e) {
                            Logger.e(TAG, "render frame failed, surface may destroyed " + e);
                        }
                        // A pts of 0 is not reported. A pts of 1,533,000 µs is reported as 1533
                        // ms, and the callback runs on this thread.
                        if (mPreviewStatusCallback != null && decodeInfo.presentationTimeUs > 0) {
                            mPreviewStatusCallback.onPreviewTimeChange((int) (decodeInfo.presentationTimeUs / 1000));
                        }
                        // Both audio threads read this to keep audio no more than one second ahead
                        // of the video shown.
                        nVideoTimeUs = decodeInfo.presentationTimeUs;
                    } else {
                        // maybe last empty frame
                        mConvertDecoder.releaseOutputBuffer(decoderStatus, false);
                    }
                    // All decoded frames have been rendered, we can stop playing now
                    if ((decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // onPrevewComplete is called from this decode thread, not from the
                        // handler's thread.
                        bOutputEOS = true;
                        Logger.i(TAG, "video preview finish");
                        if (mPreviewStatusCallback != null) {
                            mPreviewStatusCallback.onPrevewComplete();
                        }
                    }
                    // Resetting the status makes the next pass dequeue a new buffer. Only the
                    // pacing continue above keeps the same buffer.
                    decoderStatus = MediaCodec.INFO_TRY_AGAIN_LATER;
                }
            }
            Logger.v(TAG, "PreviewConvertDecoder thread end");
        }
    }
    // video demuxer -> video decoder -> video convert decoder
    class VideoInputThread extends  Thread {
        /**
         * Pairs a free source-decoder input index with a demuxed frame. Each is held across passes
         * until both are ready, so neither is lost when the other is late.
         */
        @Override
        public void run() {
            setName("VideoInput");
            boolean bInputEOS = false;
            int decodeIndex = -1;
            MediaFrame vframe = null;

            while (!bForceStop) {
                if (bInputEOS) {
                    break;
                }
                if (decodeIndex < 0) {
                    decodeIndex = mSourceDecoder.dequeueInputBuffer(nCodecTimeOutUS);
                }
                if (vframe == null) {
                    ReturnCode ret = new ReturnCode();
                    vframe = mDemuxer.getVideoFrame(50, ret);
                    // A null frame with ret value 1 ends the input. Any other null result leaves
                    // vframe null, so the next pass reads again.
                    if (vframe == null && ret.get() == 1) {
                        // reach input stream EOF, create empty frame for queue
                        vframe = new MediaFrame(null, MediaFrame.FrameType.VideoES);
                        vframe.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
                if (decodeIndex >= 0 && (vframe != null || bInputEOS)) { // has video frame
                    Logger.v(TAG, "read count " + vframe.size + " pts " + vframe.presentationTimeUs +
                            " flags " + vframe.flags);
                    ByteBuffer inputBuffer = mSourceDecoder.getInputBuffer(decodeIndex);
                    if (vframe.size > 0) {
                        inputBuffer.put((ByteBuffer) vframe.mediaBuffer);
                        mSourceDecoder.queueInputBuffer(decodeIndex, 0, vframe.size, vframe.presentationTimeUs, vframe.flags);
                    } else {
                        // End of stream is queued as an empty buffer. The continue reaches the
                        // bInputEOS check, which ends the loop.
                        mSourceDecoder.queueInputBuffer(decodeIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        bInputEOS = true;
                        continue;
                    }
                    // Both values are cleared only after a data frame is queued, so the next pass
                    // fetches a fresh index and frame.
                    decodeIndex = -1;
                    vframe = null;
                }
            }
            Logger.v(TAG, "PreviewExtractor thread end");
        }
    }

    /**
     * Feeds demuxed audio packets to the audio decoder the same way VideoInputThread feeds video,
     * but it holds back when audio runs ahead.
     */
    class AudioInputThread extends Thread {
        /**
         * The pts of the last audio packet queued. The end-of-stream packet leaves it unchanged.
         */
        long nAudioInputTimeUs = 0;
        @Override
        public void run() {
            setName("AudioInput");
            boolean bInputEOS = false;
            int audioInputIndex = -1;
            MediaFrame aframe = null;
            while (!bForceStop) {
                if (bInputEOS) {
                    break;
                }
                // With audio at 2,600,000 µs and video at 1,500,000 µs the gap is 1,100,000 µs,
                // above one second, so the thread sleeps 20 ms. Before the first frame is shown,
                // nVideoTimeUs stays 0, so about one second of audio can be queued.
                if (nAudioInputTimeUs - nVideoTimeUs > 1000000) {
                    Logger.v(TAG, "audio wait video nAudioInputTimeUs " + nAudioInputTimeUs + " nVideoTimeUs " + nVideoTimeUs);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        Logger.e(TAG, "AudioInputThread run exception " + e);
                    }
                    continue;
                }
                if (audioInputIndex < 0) {
                    audioInputIndex = mAudioDecoder.dequeueInputBuffer(nCodecTimeOutUS);
                }
                if (aframe == null) {
                    ReturnCode ret = new ReturnCode();
                    aframe = mDemuxer.getAudioFrame(50, ret);
                    // As for video, ret value 1 marks end of input, and a size-0 frame stands for
                    // end of stream.
                    if (aframe == null && ret.get() == 1) {
                        // reach input stream EOF, create empty frame for queue
                        aframe = new MediaFrame(null, MediaFrame.FrameType.AudioES);
                        aframe.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
                if (audioInputIndex >= 0 && aframe != null) {
                    Logger.v(TAG, "read audio packet size " + aframe.size + " pts " + aframe.presentationTimeUs +
                            " flags " + aframe.flags);

                    ByteBuffer inputBuffer = mAudioDecoder.getInputBuffer(audioInputIndex);
                    if (aframe.size > 0) {
                        inputBuffer.put((ByteBuffer) aframe.mediaBuffer);
                        mAudioDecoder.queueInputBuffer(audioInputIndex, 0, aframe.size, aframe.presentationTimeUs, aframe.flags);
                        // Recorded only after a data packet is queued, because the throttle above
                        // compares against it.
                        nAudioInputTimeUs = aframe.presentationTimeUs;
                    } else {
                        mAudioDecoder.queueInputBuffer(audioInputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        bInputEOS = true;
                        continue;
                    }
                    audioInputIndex = -1;
                    aframe = null;
                }
            }
            Logger.v(TAG, "AudioInput thread end");
        }
    }

    // audio mediacodec -> audioplayer
    class AudioOutputThread extends  Thread {
        /**
         * Reused for every dequeue, so its fields describe only the most recent output buffer.
         */
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int channelCount, sampleRate;
        /**
         * Defaults to 16 bits. A "v-bits-per-sample" key in the decoder's output format overrides
         * it.
         */
        int bitsPerSample;
        AudioEditor mAudioEditor;

        /**
         * Set once the current player has been started. It is cleared when the player is replaced,
         * so the new one starts on the next buffer.
         */
        boolean bStartAudioPlayer = false;

        /**
         * The pts of the last decoded audio buffer written, compared against nVideoTimeUs to limit
         * the lead.
         */
        long nAudioDecodeTimeUs = 0;
        AudioOutputThread() {
            bitsPerSample = 16;
        }

        @Override
        public void run() {
            while (!bForceStop) {
                // wait while video has not started or audio runs too far ahead
                if (mAudioPlayer != null && (!bVideoPrepared ||
                        nAudioDecodeTimeUs - nVideoTimeUs > 1000000)) {
                    // The wait applies only once the player exists, which happens at the decoder's
                    // first format change, so that change is never blocked. After that, output
                    // waits for the first video frame and sleeps 5 ms whenever the decoded audio
                    // is more than one second ahead.
                    try {
                        Logger.v(TAG, "audio wait for video start");
                        Thread.sleep(5);
                        continue;
                    } catch (InterruptedException e) {
                        Logger.e(TAG, "AudioOutputThread run exception " + e);
                    }
                }

                int outIndex = mAudioDecoder.dequeueOutputBuffer(bufferInfo, nCodecTimeOutUS);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Overwrites the demuxer's audio format with the decoder's output format;
                    // setupDemuxer sets it again on the next start.
                    mAudioFormat = mAudioDecoder.getOutputFormat();
                    channelCount = mAudioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = mAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    if (mAudioFormat.containsKey("v-bits-per-sample")) {
                        bitsPerSample = mAudioFormat.getInteger("v-bits-per-sample");
                        Logger.v(TAG, "bits per sample " + bitsPerSample);
                    }
                    // Output that is not 16-bit, for example 24-bit, goes through an AudioEditor.
                    // The editor converts it to 16 bits and keeps the sample rate and channel
                    // count.
                    if (bitsPerSample != 16) {
                        mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
                        mAudioEditor.configInputParam(sampleRate, channelCount, bitsPerSample);
                        mAudioEditor.configOutputParam(sampleRate, channelCount, 16);
                    }
                    // Each format change replaces the player. The old one is flushed and stopped,
                    // so audio of the old format is not played with the new settings.
                    if (mAudioPlayer != null) {
                        mAudioPlayer.flush();
                        mAudioPlayer.stop();
                        bStartAudioPlayer = false;
                    }
                    mAudioPlayer = new AudioPlayer();
                    mAudioPlayer.configure(channelCount, sampleRate);
                    continue;
                }

                if (outIndex >= 0) {
                    // The player is started on the first output buffer after it was created.
                    if (!bStartAudioPlayer) {
                        Logger.i(TAG, "start audio output");
                        mAudioPlayer.start();
                        bStartAudioPlayer = true;
                    }
                    if (bufferInfo.size > 0) {
                        ByteBuffer outputBuffer = mAudioDecoder.getOutputBuffer(outIndex);
                        MediaFrame aframe = new MediaFrame(outputBuffer, MediaFrame.FrameType.AudioPCM);
                        aframe.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
                        aframe.setAudioInfo(sampleRate, channelCount, bitsPerSample);

                        // With an editor, only the converted PCM is written. When processFrame
                        // returns null, nothing is written for that buffer.
                        if (mAudioEditor != null) {
                            Buffer convertedData = mAudioEditor.processFrame(outputBuffer,
                                    bufferInfo.size, aframe.getSampleRate(), aframe.getSampleCount());
                            if (convertedData != null) {
                                MediaFrame convertedFrame = new MediaFrame(convertedData, MediaFrame.FrameType.AudioPCM);
                                convertedFrame.set(0, convertedData.remaining(),
                                        bufferInfo.presentationTimeUs, bufferInfo.flags);
                                convertedFrame.setAudioInfo(mAudioEditor.getOutputSampleRate(),
                                        mAudioEditor.getnOutputChannelCount(), mAudioEditor.getnOutputBitsPerSampe());
                                mAudioPlayer.writeFrame(convertedFrame);
                            }
                        } else {
                            mAudioPlayer.writeFrame(aframe);
                        }
                        nAudioDecodeTimeUs = bufferInfo.presentationTimeUs;
                        Logger.v(TAG, "write audio size " + aframe.size + " pts " + aframe.presentationTimeUs);
                    }
                    // The player is signalled, but the loop keeps polling, so this thread ends
                    // only when bForceStop is set.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.i(TAG, "AO end");
                        mAudioPlayer.signalEOS();
                    }
                    // Released only after writing, because aframe wraps the codec's own output
                    // buffer.
                    mAudioDecoder.releaseOutputBuffer(outIndex, false);
                }
            }
        }
    }

    /**
     * The callbacks arrive on different threads. onError comes on the handler's looper thread,
     * while onPrevewComplete and onPreviewTimeChange come on the convert decode thread.
     */
    public interface PreviewStatusCallback {
        /**
         * callback when receive error
         * @param errorCode error code
         */
        void onError(int errorCode);

        /**
         * callback when preview complete
         */
        void onPrevewComplete();
        /**
         * callback when preview time change
         */
        void onPreviewTimeChange(int timeMs);
    }
}
