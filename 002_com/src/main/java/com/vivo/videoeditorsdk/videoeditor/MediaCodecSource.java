/*
 * Wraps an Android MediaCodec encoder behind CodecSource: static factories build an audio format
 * or a surface-fed video format, the constructor configures the encoder (shrinking the video size
 * when configuring fails), and start() launches a CodecThread whose Looper receives the codec's
 * asynchronous callbacks. Audio data enters through writeFrame into an input queue that
 * onInputBufferAvailable drains into codec buffers, while encoded packets from
 * onOutputBufferAvailable land in an output queue that dequeFrame hands out and releaseFrame gives
 * back. mLock guards the input queue and state flags, mBufferLock with mBufferCondition guards the
 * output queue, and mCodecLock orders codec start-up between caller and thread. The expected order
 * is construct, setCallback, optionally getInputSurface, start, write or render frames, signalEOS,
 * drain until dequeFrame returns null, then stop.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import androidx.appcompat.widget.m1_2;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.constraintlayout.motion.widget.a_2;
import androidx.core.graphics.a0_2;
import androidx.preference.e_2;

import logging.LogHelper;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.videoeditorsdk.element.AVEncoder;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaCodecSource implements CodecSource {
    /**
     * Default frame rate for the createVideoSource overloads that take none.
     */
    static int nFrameRate = 25;

    static String mAudioMime = "audio/mp4a-latm";

    static String TAG = "MediaCodecSource";

    /**
     * Back-pressure threshold: once more input frames than this are queued, writeFrame sleeps
     * before returning.
     */
    private static final int MAX_AUDIO_INPUT_QUEUE_SIZE = 500;

    /**
     * Created in tryCreateEncoder, started and released on the CodecThread, and set to null after
     * any release so later code can test for it.
     */
    MediaCodec mCodec;

    /**
     * Owns the Looper on which every codec callback runs; startCodec and stopCodec are called from
     * the outside, run executes on the new thread.
     */
    class CodecThread extends Thread {
        Handler mHanlder;
        /**
         * Stays null until run reaches Looper.prepare.
         */
        Looper mLooper = null;
        long nEncoderOutputPtsUs = -1;
        /**
         * Signalled by run once start-up has finished or failed, which releases the caller blocked
         * in startCodec.
         */
        Condition mStartCondition = mCodecLock.newCondition();

        /**
         * Called on the codec thread after the looper has stopped; a release exception is only
         * logged and the field is cleared either way.
         */
        void releaseCodec() {
            if (mCodec != null) {
                Logger.i(TAG, "releaseCodec");
                try {
                    mCodec.release();
                } catch (Exception e) {
                    a0_2.d("codec release exception ", TAG, e);
                }
                mCodec = null;
            }
        }

        /**
         * Starts the codec under mCodecLock, signals the waiting caller, then loops on callbacks
         * until stopCodec quits the looper, and finally releases the codec on this same thread.
         */
        public void run() {
            androidx.constraintlayout.core.motion.utils.a_2.b(new StringBuilder("EncoderThreadWrapper "),
                    mMimeType, TAG);
            try {
                mCodecLock.lock();
                // mCodec is null when encoder creation failed or the codec was released; the
                // signal still fires so startCodec does not wait forever.
                if (mCodec == null) {
                    Logger.e(TAG, "codec already released!");
                    mStartCondition.signal();
                    return;
                }
                // Preparing a Looper here makes the Handler, and therefore every codec callback,
                // run on this thread.
                Looper.prepare();
                this.setName("EncoderThreadWrapper");
                mLooper = Looper.myLooper();
                mHanlder = new Handler(mLooper);
                mCodec.setCallback(new CodecCallBack(), mHanlder);
                mCodec.start();
            } catch (Exception e) {
                Logger.e(TAG, "CodecThread run " + e);
                if (mCallBack != null) {
                    mCallBack.onCodecError(MediaCodecSource.this, ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue());
                }
            } finally {
                // Signalling in finally wakes the caller on success and on failure alike.
                mStartCondition.signal();
                mCodecLock.unlock();
            }

            // Blocks delivering callbacks; returns only after stopCodec calls quit.
            Looper.loop();
            releaseCodec();
            Logger.v(TAG, "EncoderThreadWrapper end loop");
        }

        /**
         * Holding mCodecLock across start() and await means run cannot signal before the caller
         * waits, because run needs the same lock and await is what releases it; an interrupt is
         * logged and the call returns.
         */
        void startCodec() {
            try {
                mCodecLock.lock();
                start();
                mStartCondition.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "startCodec exception " + e);
            } finally {
                mCodecLock.unlock();
            }
        }

        /**
         * Quitting makes Looper.loop in run return, after which run releases the codec; this call
         * does not wait for that release.
         */
        void stopCodec() {
            try {
                mCodecLock.lock();
                mLooper.quit();
            } finally {
                mCodecLock.unlock();
            }

        }
    }

    class CodecCallBack extends MediaCodec.Callback {
        /**
         * Once set, both buffer callbacks stop work; the catch paths check it so they report
         * onCodecError only for the first failure.
         */
        boolean bCodecError = false;

        /**
         * Fills this input buffer from the head of mInputQueue, or queues end of stream once the
         * queue is empty and bInputEos is set, otherwise polls every 5 ms; since it runs on the
         * looper thread, no other callback, output ones included, is delivered while it polls.
         */
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            Logger.v(TAG, "onInputBufferAvailable isVideo " + isVideo + " index " + index);

            while (true) {
                if (bStopCodec || bCodecError) {
                    Logger.v(TAG, "onInputBufferAvailable done");
                    return;
                }

                int frameFlags = 0;
                int size = 0;
                boolean queued = false;
                try {
                    mLock.lock();

                    MediaFrame frame;

                    // A frame larger than the codec buffer is copied in pieces: with a 4096-byte
                    // limit a 10000-byte frame goes out as 4096, 4096 and 1808 bytes over three
                    // callbacks, its offset and size tracking the rest.
                    if (mInputQueue.size() > 0) {
                        frame = mInputQueue.get(0);
                        int offset = 0;
                        frameFlags = frame.flags;
                        if (frame.size > 0) {
                            ByteBuffer inputBuffer = codec.getInputBuffer(index);
                            size = Math.min(frame.size,inputBuffer.limit());
                            // array() needs the frame's buffer to be array-backed; frame.offset
                            // indexes into that array, and the data lands at the input buffer's
                            // start, hence queue offset 0.
                            inputBuffer.put(((ByteBuffer)frame.mediaBuffer).array(), frame.offset, size);
                            ((Buffer)inputBuffer).position(0);
                            frame.offset += size;
                            frame.size -= size;
                            offset = 0;

                            // the frame's flags only go with its last chunk
                            if (frame.size != 0) {
                                frameFlags = 0;
                            }
                        }

                        // The timestamp comes from samples written so far, not from the frame's
                        // own pts, so chunks stay contiguous; e.g. 48000 samples at 48000 Hz give
                        // 1,000,000 µs. It is taken before the count grows, so it marks this
                        // chunk's start.
                        mWriteTimeUs = 1000000L * mWriteSampleCount / mSampleRate;
                        Logger.v(TAG, "queue audio buffer pts " + frame.presentationTimeUs
                                + " mWriteTimeUs " + mWriteTimeUs
                                + " size " + size + " flags " + frameFlags);

                        // A frame with no data still queues a zero-size buffer that carries its
                        // flags.
                        codec.queueInputBuffer(index, offset, size, mWriteTimeUs, frameFlags);
                        // Every 2 bytes per channel count as one sample, which matches 16-bit PCM.
                        // For example, a 4096-byte stereo chunk advances the count by 1024.
                        mWriteSampleCount += size / (2 * mChannelCount);

                        // The frame leaves the queue only once all its bytes have been queued.
                        if (frame.size == 0) {
                            mInputQueue.remove(0);

                        }
                        queued = true;
                    } else {
                        // End of stream is queued only after the input queue is drained, so
                        // buffered audio is encoded first.
                        if (bInputEos) {
                            Logger.v(TAG, "queue eos flag");
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            queued = true;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onInputBufferAvailable onError " + e);
                    if(!bCodecError) {
                        bCodecError = true;
                        if (mCallBack != null) {
                            mCallBack.onCodecError(MediaCodecSource.this, ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue());
                        }
                    }
                } finally {
                    mLock.unlock();
                }
                if (queued) {
                    Logger.v(TAG, "onInputBufferAvailable done");
                    return;
                }

                // no input yet, wait and retry
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Logger.e(TAG, "onInputBufferAvailable exception " + e);
                }
            }
        }

        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            Logger.e(TAG, "isVideo " + isVideo + " onError " + e);
            bCodecError = true;
            if (mCallBack != null) {
                mCallBack.onCodecError(MediaCodecSource.this, ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue());
            }
        }

        /**
         * Turns each encoded output buffer into a MediaFrame on mOutputQueue, tracks end of
         * stream, and wakes a waiting dequeFrame.
         */
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            androidx.constraintlayout.core.state.e_2.a(new StringBuilder("onOutputBufferAvailable isVideo ")
                    .append(isVideo).append(" index ").append(index).append(" pts ")
                    .append(info.presentationTimeUs).append(" size ").append(info.size).append(" flags "), info.flags,
                    TAG);
            try {
                mLock.lock();
                if (bStopCodec || bCodecError) {
                    Logger.w(TAG, "onOutputBufferAvailable decoder stopped!");
                    return;
                }

                // A non-empty end-of-stream buffer with pts 0 is logged as invalid and its size
                // zeroed, so the consumer sees an empty final frame.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    bOutputEos = true;
                    if(info.presentationTimeUs == 0 && info.size > 0) {
                        Logger.w(TAG, "invalid frame info");
                        info.size = 0 ;
                    }
                } else if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(index, false);
                    return;
                }

                // If signalEOS(ptsUs) recorded the last input pts, a data frame with that pts is
                // marked end of stream even without the codec's flag; e.g. with nEOSFramePtsUs
                // 5,000,000 the frame at 5,000,000 gets the flag and dequeFrame returns null once
                // the queue is empty.
                if (info.size > 0) {
                    if (nEOSFramePtsUs != -1) {
                        if (nEOSFramePtsUs == info.presentationTimeUs) {
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                                Logger.i(TAG, "Got lastframe force set eos " + nEOSFramePtsUs);
                                info.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                bOutputEos = true;
                            }
                        }
                    }
                }
                ByteBuffer outBuffer = codec.getOutputBuffer(index);
                // The buffer stays with the codec until releaseFrame returns it by the stored
                // index.
                MediaFrame frame = MediaFrame.createESPacketFrame(outBuffer, info);
                frame.index = index;

                // Lock order is mLock then mBufferLock; dequeFrame takes only mBufferLock, so a
                // consumer never waits on mLock.
                try {
                    mBufferLock.lock();
                    mOutputQueue.add(frame);
                    mBufferCondition.signal();
                } finally {
                    mBufferLock.unlock();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onOutputBufferAvailable onError " + e);
                if(!bCodecError) {
                    bCodecError = true;
                    if (mCallBack != null) {
                        mCallBack.onCodecError(MediaCodecSource.this, ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue());
                    }
                }
            } finally {
                mLock.unlock();
            }
            Logger.v(TAG, "onOutputBufferAvailable done");
        }

        /**
         * Runs on the codec thread: replaces the configured format with the codec's output format,
         * sets the 64-bit offset key again for large files, then hands it to onCodecDone.
         */
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            mMediaFormat = format;
            if (isLargeFile) {
                mMediaFormat.setInteger("param-use-64bit-offset", 1);
            }
            if (mCallBack != null) {
                mCallBack.onCodecDone(MediaCodecSource.this, mMediaFormat);
            }
        }
    }

    /**
     * Null until setCallback runs; every report checks for null first.
     */
    MediaSource.Callback mCallBack;
    /**
     * Guards mInputQueue, the stop and end-of-stream flags, the sample counters and the codec
     * calls in signalEOS.
     */
    Lock mLock;
    boolean isVideo = false;
    CodecThread mCodecThread;
    /**
     * bInputEos is set by signalEOS; bOutputEos by the output callback, after which an empty
     * dequeFrame returns at once.
     */
    boolean bInputEos = false;
    boolean bOutputEos = false;

    /**
     * mInputQueue holds raw frames from writeFrame; mOutputQueue holds encoded frames awaiting
     * dequeFrame.
     */
    List<MediaFrame> mInputQueue;
    List<MediaFrame> mOutputQueue;
    /**
     * mBufferLock with mBufferCondition guards mOutputQueue; mCodecLock serialises codec start and
     * looper quit.
     */
    Lock mBufferLock, mCodecLock;
    Condition mBufferCondition;

    String mMimeType;
    MediaFormat mMediaFormat;
    /**
     * Set by getInputSurface; makes signalEOS end input through signalEndOfInputStream instead of
     * an end-of-stream input buffer.
     */
    boolean bSurfaceEncoder = false;
    boolean bInitSuccess = false;
    /**
     * Set by stop and never cleared, so a stopped source cannot be started again and its callbacks
     * return early.
     */
    boolean bStopCodec = false;
    /**
     * When set, writeFrame copies each input frame's data to it; stop clears it.
     */
    DataDump mDumper = null;


    /**
     * Audio samples queued so far and the timestamp derived from them; stop resets both.
     */
    long mWriteSampleCount = 0;
    long mWriteTimeUs = 0;
    int mSampleRate = VideoEditorConfig.getAudioSampleRate();
    int mChannelCount = 2;
    /**
     * -1 means no final input pts was given.
     */
    long nEOSFramePtsUs = -1;

    /**
     * Decides whether the 64-bit offset key is put back into the output format.
     */
    boolean isLargeFile;


    /**
     * Sample rate and channel count go into the format before the codec is configured; the fields
     * are set afterwards because the constructor reads only the format. Returns null if the
     * encoder cannot be created.
     */
    public static MediaCodecSource createAudioSource(int sampleRate, int channelCount) {
        LogHelper.logValues(sampleRate, channelCount, "addAudioTrack sampleRate ", " channelCount ", TAG);
        MediaFormat format = MediaFormat.createAudioFormat(mAudioMime, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, VideoEditorConfig.getAudioEncodeBitrate());
        MediaCodecSource source = new MediaCodecSource(null, mAudioMime, format, false);
        source.mSampleRate = sampleRate;
        source.mChannelCount = channelCount;

        if (source.isInitSuccess() == false) {
            Logger.e(TAG, "create audio encoder source failed!");
            return null;
        }
        return source;
    }

    /**
     * An encoder for re-encoding a video as it is: no rotation, the size of the video.
     */
    public static MediaCodecSource createVideoSource(int videoWidth, int videoHeight, int bitrate) {
        // tryCreateEncoder writes the configured encode size back into this param.
        VideoFactory.ExportParam param = new VideoFactory.ExportParam(null, videoWidth, videoHeight, bitrate, 0, 0, 0);
        return createVideoSource(param, videoWidth, videoHeight, bitrate);
    }

    public static MediaCodecSource createVideoSource(VideoFactory.ExportParam param, int videoWidth, int videoHeight, int bitrate) {
        // Uses 25 fps and H.264 ("video/avc").
        return createVideoSource(param, videoWidth, videoHeight, bitrate, nFrameRate, "video/avc");
    }

    public static MediaCodecSource createVideoSource(VideoFactory.ExportParam param , int videoWidth, int videoHeight, int bitrate, int frameRate, String mimeType) {
        return createVideoSource(param, videoWidth, videoHeight, bitrate, frameRate, mimeType, false);
    }

    public static MediaCodecSource createVideoSource(VideoFactory.ExportParam param, int videoWidth, int videoHeight, int bitrate, int frameRate, String mimeType, boolean isFastEncodeMode) {
        // This overload turns isLargeFile on and HDR off.
        return createVideoSource(param, videoWidth, videoHeight, bitrate, frameRate, mimeType, isFastEncodeMode, true, false);
    }


    /**
     * Builds a surface-input video format, adds vendor and colour keys, and returns null when no
     * encoder accepts it even after shrinking.
     */
    public static MediaCodecSource createVideoSource(VideoFactory.ExportParam param, int videoWidth, int videoHeight, int bitrate, int frameRate, String mimeType, boolean isFastEncodeMode, boolean isLargeFile, boolean isHdr10) {
        StringBuilder builder = androidx.collection.e_2.a(videoWidth, videoHeight, "createVideoSource videoWidth ",
                " videoHeight ", " bitrate ");
        a_2.c(builder, bitrate, " frameRate ", frameRate, " isFastEncodeMode ");
        c_2.a(builder.append(isFastEncodeMode).append(" param.iRotate "), param.iRotate, TAG);
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // The surface colour format means frames arrive through getInputSurface, not writeFrame;
        // an I-frame interval of 1 asks for one key frame per second.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        if(isFastEncodeMode) {
            format.setInteger(MediaFormat.KEY_OPERATING_RATE, 240);
        }
        // On hardware whose name starts with "mt", the movie-portrait setting replaces any
        // operating rate with 60, overriding the fast-mode value.
        if (Build.HARDWARE.toLowerCase().startsWith("mt")) {
            if(VideoEditorConfig.isEnableMoviePortrait()) {
                format.setInteger(MediaFormat.KEY_OPERATING_RATE, 60);
            } else if(VideoEditorConfig.isEnableBrokenDecoderOnly()) {

            }
        }
        if (isLargeFile) {
            format.setInteger("param-use-64bit-offset", 1);
        }

        format.setInteger("vendor.qti-ext-enc-content-adaptive-mode.value", 0);

        // Dolby Vision gets its own profile, level and colour keys; other types get limited range
        // plus BT.2020/HLG when isHdr10 is set, BT.709/SDR otherwise.
        if (mimeType.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
            configureDolbyFormat(videoWidth, videoHeight, frameRate, format);
        } else {
            Logger.d(TAG, "createVideoSource: " + isHdr10);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
            if (isHdr10) {
                format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT2020);
                format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_HLG);
            } else {
                format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
                format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
            }
        }

        MediaCodecSource source = new MediaCodecSource(param, mimeType, format, isLargeFile);

        if (source.isInitSuccess() == false) {
            Logger.e(TAG, "create video encoder source failed!");
            return null;
        }
        return source;
    }

    // picks the Dolby Vision level from the longest side and the pixel rate
    static private void configureDolbyFormat(int width,int height,int frameRate,MediaFormat format) {

        // Example: 1920x1080 at 30 fps gives 62,208,000; the long side 1920 fails the level-4 rate
        // check but fits 1920 ≤ 2560 and 62,208,000 ≤ 62,208,000, so the level is 8.
        long pixelRate = width * height * frameRate;
        int videoMaxSize = Math.max(width,height);
        // Level 1 covers a long side up to 1280 with a rate up to 22,118,400, and also anything
        // past the last row of the table.
        int dolbyVisionLevel = 1;
        if ((videoMaxSize > 1280) || (pixelRate > 22118400)) {
            if ((videoMaxSize <= 1280) && (pixelRate <= 27648000))
                dolbyVisionLevel = 2;
            else if ((videoMaxSize <= 1920) && (pixelRate <= 49766400))
                dolbyVisionLevel = 4;
            else if ((videoMaxSize <= 2560) && (pixelRate <= 62208000))
                dolbyVisionLevel = 8;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 124416000))
                dolbyVisionLevel = 16;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 199065600))
                dolbyVisionLevel = 32;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 248832000))
                dolbyVisionLevel = 64;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 398131200))
                dolbyVisionLevel = 128;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 497664000))
                dolbyVisionLevel = 256;
            else if ((videoMaxSize <= 3840) && (pixelRate <= 995328000))
                dolbyVisionLevel = 512;
            else if ((videoMaxSize <= 7680) && (pixelRate <= 995328000))
                dolbyVisionLevel = 1024;
            else if ((videoMaxSize <= 7680) && (pixelRate <= 1990656000))
                dolbyVisionLevel = 2048;
            else
                dolbyVisionLevel = 1;
        }

        Logger.d(TAG, "pixelRate " + pixelRate + " (" + width + " * " + height + " /"+ frameRate + "fps)"  + " dolbyVisionLevel " + dolbyVisionLevel);
        format.setInteger(MediaFormat.KEY_PROFILE, 256);
        // The level chosen above; the colour keys match those of the HDR10 path.
        format.setInteger(MediaFormat.KEY_LEVEL,dolbyVisionLevel);
        format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
        format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT2020);
        format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_HLG);

    }

    /**
     * On any failure the object is left with bInitSuccess false, which the factories turn into a
     * null result.
     */
    public MediaCodecSource(VideoFactory.ExportParam param, String mimeType, MediaFormat format, boolean isLargeFile) {
        mMimeType = mimeType;
        mMediaFormat = format;
        // With a null format the locks and queues are never created, so only isInitSuccess is
        // meaningful afterwards.
        if (mMediaFormat == null) {
            Logger.e(TAG, "format is null.");
            return;
        }

        mLock = new ReentrantLock();
        // isVideo, from the mime prefix, decides whether size fallbacks are tried.
        isVideo = mMimeType.startsWith("video");
        mInputQueue = new LinkedList<>();
        mOutputQueue = new LinkedList<>();
        mBufferLock = new ReentrantLock();
        mBufferCondition = mBufferLock.newCondition();
        mCodecLock = new ReentrantLock();
        this.isLargeFile = isLargeFile;

        if(tryCreateEncoder(param, mimeType) == false) {
            Logger.e(TAG, "tryCreateEncoder failed");
            return;
        }

        bInitSuccess = true;
    }


    // retries with a relaxed format until the encoder configures or no fallback is left
    private boolean tryCreateEncoder(VideoFactory.ExportParam param,String mimeType) {
        // Runs from the constructor, before setCallback can be called, so mCallBack is still null
        // here and failure surfaces only through the return value. Each pass configures
        // mMediaFormat, which may have been shrunk by an earlier pass.
        while (true) {
            try {
                if(mimeType.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
                    // If no Dolby encoder name is found, mCodec stays null and configure throws,
                    // which ends in the Dolby failure branch below.
                    String encoderName = AVEncoder.getDolbyEecoderName();
                    if(encoderName != null && encoderName.length() != 0) {
                        mCodec = MediaCodec.createByCodecName(encoderName);
                    }
                } else {
                    mCodec = MediaCodec.createEncoderByType(mMimeType);
                }

                mCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // Copies the size that actually configured into param, so callers learn about any
                // reduction.
                if(isVideo && param != null) {
                    int outputWidth = mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                    int outputHeight = mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    param.iEncodeWidth = outputWidth;
                    param.iEncodeHeight = outputHeight;
                }
                Logger.i(TAG, "encoder configure format:" + mMediaFormat);
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "encoder configure" + mMediaFormat + " exception " + e);
                // Releasing and clearing the codec lets the next pass create a fresh one.
                CodecUtils.releaseCodec(mCodec);
                mCodec = null;

                reportError(param,String.valueOf(e));
                 // Audio has no fallback: the first failure ends creation.
                 if(!isVideo) {
                     if (mCallBack != null) {
                         mCallBack.onCodecError(this, 150);
                     }
                     return false;
                 }

                if (mimeType.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)){
                    if (mCallBack != null) {
                        mCallBack.onCodecError(this, 46);
                    }
                    return false;
                }
                // With an operating rate present, the format is passed to m1_2.c and the loop
                // retries at the same size; only when that call throws is the size reduced.
                if (mMediaFormat.containsKey(MediaFormat.KEY_OPERATING_RATE)) {
                    try {
                        m1_2.c(mMediaFormat);
                    } catch (Exception ignored) {
                        if(!tryToReEnocde())
                            return false;
                    }
                } else {
                    if(!tryToReEnocde())
                        return false;
                }
            }
        }
    }

    // scales the format down to the next smaller 16:9 size, false if none is left
    private boolean tryToReEnocde() {
        // Example: 3840x2160 skips 7680 and 3840 (not smaller than 3840) and becomes 1920x1080;
        // the next failure would give 1280x720.
        int videoWidth = mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        int videoHeight = mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int[] screenSizes = new int[]{7680, 3840, 1920, 1280, 960};
        int maxVideoSize = Math.max(videoWidth, videoHeight);
        int minVideoSize = Math.min(videoWidth, videoHeight);
        boolean retry = false;

        // Takes the first list size strictly below the current long side.
        for (int j = 0; j < screenSizes.length; j++) {
            if (maxVideoSize <= screenSizes[j]) {
                continue;
            }
            int[] scaledSizes = new int[2];

            // 0.5625 is 9/16: 1920 gives 1080, 1280 gives 720, 960 gives 540.
            int shortSide = (int) ((float) screenSizes[j] * 0.5625f);

            // Square sizes fall into the portrait branch, e.g. 2000x2000 becomes 1080x1920.
            if (videoWidth > videoHeight) {
                scaledSizes[0] = screenSizes[j];
                scaledSizes[1] = shortSide;
            } else {
                scaledSizes[1] = screenSizes[j];
                scaledSizes[0] = shortSide;
            }
            mMediaFormat.setInteger(MediaFormat.KEY_WIDTH, scaledSizes[0]);
            mMediaFormat.setInteger(MediaFormat.KEY_HEIGHT, scaledSizes[1]);
            Logger.i(TAG, "retry to encoder for " + mMediaFormat);
            retry = true;
            break;
        }

        // When the long side is already 960 or less there is nothing smaller, so creation fails.
        if (!retry) {
            if (mCallBack != null) {
                mCallBack.onCodecError(this, 46);
                reportError(videoWidth, videoHeight);
            }
            return false;
        }
        return true;
    }

    /**
     * Records the last input pts so the output callback can mark the matching frame as end of
     * stream; in buffer mode the input callback queues end of stream once the queue drains.
     */
    void signalEOS(long ptsUs) {
        try {
            mLock.lock();
            bInputEos = true;
            nEOSFramePtsUs = ptsUs;
            if (bSurfaceEncoder) {
                Logger.i(TAG, "signalEOS");
                mCodec.signalEndOfInputStream();
            }
        } catch (Exception e) {
            Logger.e(TAG, "signalEOS " + e);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Waits at most once; returns null on timeout, on interrupt, or at once when the queue is
     * empty after end of stream, so callers must poll until bOutputEos makes null final.
     */
    public MediaFrame dequeFrame(int timeoutMs) {
        try {
            mBufferLock.lock();
            if (mOutputQueue.size() == 0) {
                if (bOutputEos) {
                    return null;
                }
                // Converts milliseconds to nanoseconds in long arithmetic, e.g. 10 ms becomes
                // 10,000,000 ns.
                long uSec = timeoutMs * 1000000L;
                mBufferCondition.awaitNanos(uSec);
            }

            // Checked again because the wait may end by timeout as well as by signal.
            if (mOutputQueue.size() > 0) {
                MediaFrame frame = mOutputQueue.get(0);
                mOutputQueue.remove(0);
                return frame;
            }
        } catch (InterruptedException e) {
            Logger.e(TAG, "dequeFrame exception " + e);
            return null;
        } finally {
            mBufferLock.unlock();
        }

        return null;
    }

    /**
     * Each frame from dequeFrame must come back here so its codec buffer is freed; failures such
     * as a released codec are only logged.
     */
    public void releaseFrame(MediaFrame frame, boolean bRender) {
        try {
            mCodec.releaseOutputBuffer(frame.index, bRender);
        } catch (Exception e) {
            a0_2.d("releaseOutputBuffer exception ",TAG,e);
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();

        if (mCodec != null) {
            RuntimeException e = new RuntimeException("mediacodec resource not release");
        }
    }

    public MediaFormat getFormat() {
        return mMediaFormat;
    }

    long getMaxEncoderBlocks() {
        return 0;
    }

    /**
     * MediaCodec allows createInputSurface only after configure and before start, so call this
     * before start(); bSurfaceEncoder is set even if creation fails.
     */
    public Surface getInputSurface() {
        Logger.v(TAG, "getInputSurface");

        bSurfaceEncoder = true;
        try {
            return mCodec.createInputSurface();
        } catch (Exception e) {
            a0_2.d("getInputSurface exception ",TAG,e);
        }
        return null;
    }


    /**
     * True only when the constructor configured an encoder.
     */
    public boolean isInitSuccess() {
        return bInitSuccess;
    }

    public void setCallback(MediaSource.Callback callback) {
        mCallBack = callback;
    }

    /**
     * Same as signalEOS(ptsUs) but records no final pts, leaving nEOSFramePtsUs unchanged.
     */
    public void signalEOS() {
        try {
            mLock.lock();
            bInputEos = true;
            if (bSurfaceEncoder) {
                Logger.i(TAG, "signalEOS");
                mCodec.signalEndOfInputStream();
            }
        } catch (Exception e) {
            Logger.e(TAG, "signalEOS " + e);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Does nothing after stop or when already started; otherwise blocks until the codec thread has
     * started the codec or failed.
     */
    public void start() {
        try {
            mLock.lock();
            if (bStopCodec) {
                return;
            }
            if (mCodecThread == null) {
                mCodecThread = new CodecThread();
                mCodecThread.startCodec();
            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * The flag is set first so callbacks already running return early; the codec is released later
     * on its own thread, and a stopped source cannot be restarted.
     */
    public void stop() {
        try {
            mLock.lock();
            bStopCodec = true;
            if (mCodecThread != null) {
                mCodecThread.stopCodec();
                mCodecThread = null;
            }
            mDumper = null;
            mWriteSampleCount = 0;
            mWriteTimeUs = 0;
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void flush() {

    }

    /**
     * The frame itself is queued and later has its offset and size changed by the input callback,
     * so callers must not reuse it.
     */
    public int writeFrame(MediaFrame frame) {
        androidx.constraintlayout.core.state.e_2.a(new StringBuilder("writeAudioFrame pts ")
                .append(frame.presentationTimeUs).append(" size ").append(frame.size).append(" flags "), frame.flags, TAG);

        mLock.lock();
        if (mDumper != null) {
            mDumper.writeData((ByteBuffer) frame.mediaBuffer,frame.size);
        }
        mInputQueue.add(frame);
        int inputQueueSize = mInputQueue.size();
        mLock.unlock();
        // Back-pressure happens outside the lock so the input callback can keep draining; e.g. 600
        // queued frames cost a 60 ms sleep.
        if(inputQueueSize > MAX_AUDIO_INPUT_QUEUE_SIZE) {
            SystemClock.sleep(inputQueueSize/10);
        }
        return 0;
    }


    /**
     * Only with vcode enabled: sends event 10014 with the mime type and, given a param, its encode
     * size, then event 10015 for the error text.
     */
    private void reportError(VideoFactory.ExportParam param, String errorCode) {
        if (VideoEditorConfig.isEnableVCode()) {
            HashMap<String, String> params = new HashMap<>();
            d_2.a(new StringBuilder("vcodetest_不支持的媒体类型: "), mMimeType, TAG);
            params.put("mime_type", mMimeType);
            if (param != null) {
                params.put("target_width", String.valueOf(param.iEncodeWidth));
                params.put("target_height", String.valueOf(param.iEncodeHeight));
            }
            SingleEvent event = new EventTracker().createSingleEvent(10014, params);
            Tracker.onSingleEvent(event);
            params = new HashMap<>();
            event = new EventTracker().createSingleEvent(10015, params);
            params.put("error_code", errorCode);
            Tracker.onSingleEvent(event);
        }
    }

    /**
     * Reports the size that could not be reduced any further, with the same enable check.
     */
    private void reportError(int width, int height) {
        if (VideoEditorConfig.isEnableVCode()) {
            HashMap<String, String> params = new HashMap<>();
            SingleEvent event = new EventTracker().createSingleEvent(10014, params);
            e_2.b(46, params, "unsupported_resolution", width, "target_width");
            params.put("target_height", String.valueOf(height));
            Tracker.onSingleEvent(event);
        }
    }
}
