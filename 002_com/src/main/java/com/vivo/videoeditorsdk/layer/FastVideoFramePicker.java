/*
 * Decodes still frames from a video file at a list of requested timestamps and returns them as
 * Bitmaps of a chosen output size. setDataSource probes the first usable video track, then
 * getFrame starts a private looper thread, waits for its Handler and posts a seek for index 0.
 * Each position is decoded in one of two ways: a MediaCodec that renders into a SurfaceTexture, or
 * an FFDecoder that returns RGBA bytes which are uploaded to a texture. Either way the frame is
 * drawn through GL into an offscreen pbuffer and read back. Each result is stored in mFrameList
 * and reported to mOnFrameCallback, and the thread then seeks the next index or tears itself down.
 * The extractor, track format and the flags mFlushing, bCancel and mReleased are shared between
 * the caller's thread and the decode thread.
 */
package com.vivo.videoeditorsdk.layer;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import com.vivo.videoeditorsdk.element.AVDecoder;
import com.vivo.videoeditorsdk.media.HDRMetaData;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.DolbyVisionVideoRender;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.HDRVideoRender;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.FFDecoder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * The picker drives one decode thread at a time: getFrame does nothing while mThread is non-null,
 * and release clears mThread.
 */
@TargetApi(23)
public class FastVideoFramePicker extends VideoFramePicker {
    /**
     * Owns the Looper on which the codec callbacks and every message run. It also holds the EGL
     * context made current in setupEGL, so all GL work (texture creation, updateTexImage,
     * readback) must happen on this thread.
     */
    class VideoFrameDecodeThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Message codes for mEventHandler. The handler switches on the matching literal values, so
         * a change to one of these constants must also be made in the switch.
         */
        static final int DecodeWatchDogTimeOut = 7;
        static final int DecoderError = 5;
        /**
         * Posted 500 ms after the first sample of a position is queued. It is removed by the first
         * output buffer, so a decoder that produces nothing stops the thread.
         */
        static final int FirstFrameWatchDog = 6;
        static final int GenerateStart = 2;
        static final int Release = 4;
        static final int RenderFrameDone = 3;
        static final int SeekPosition = 1;
        /**
         * Requested presentation times in microseconds. The list is indexed by mSeekPositionId,
         * and that index is also the key used in mFrameList.
         */
        ArrayList<Long> mTimeList;
        MediaCodec mDecoder;
        EGLHolder mEGLHolder;
        Handler mEventHandler;
        FFDecoder mFFDecoder;
        /**
         * Set only on the software path, when FFDecoder reports a rotation different from
         * mRotateDegree. It stays null for unrotated sources.
         */
        float[] mExtraRotateMatrix;
        /**
         * Timestamp the current position aims for, used both to choose among decoded buffers and
         * as the FFDecoder thumbnail time.
         */
        long mTargetFramePtsUs;
        /**
         * Index of a decoded output buffer that is held back, not yet released, as the best
         * candidate so far. A value of -1 means nothing is held. It is reset by each seek.
         */
        int mLastFrameIndex;
        /**
         * BufferInfo of the held buffer, needed to compare its pts against the next buffer's pts.
         */
        MediaCodec.BufferInfo mLastFrameInfo;
        Looper mLooper;
        CountDownLatch mLatch;
        /**
         * Reallocated with packetLength (4,000,000) bytes on every seek. It is used for the probe
         * read in seekPosition and for each sample copied into a codec input buffer.
         */
        ByteBuffer mReadBuffer;
        Surface mSurface;
        SurfaceTexture mSurfaceTexture;
        /**
         * Starts as identity. On the hardware path onFrameAvailable overwrites it with the
         * SurfaceTexture transform. On the software path it stays identity.
         */
        float[] mTextureMatrix;
        /**
         * GL texture that receives the decoded image. It is GL_TEXTURE_EXTERNAL_OES (36197) on the
         * hardware path and GL_TEXTURE_2D (3553) on the software path. Zero means none.
         */
        int nTextureId;
        boolean bDecodeError;
        /**
         * Once true, both codec callbacks ignore further buffers until the next seekPosition
         * clears it. It is set when a buffer has been chosen for rendering or the thread stops.
         */
        boolean mDecodeDone;
        boolean mInEos;
        /**
         * In non-precise mode this is set after the first sample, so the next free input buffer
         * carries end-of-stream and the decoder drains just that sync frame.
         */
        boolean mInputDataFinish;
        boolean mInputFirstFrame;
        /**
         * Set when output passes the track duration or the decode watchdog fires. RenderFrameDone
         * then finishes instead of seeking the next index.
         */
        boolean mOutEos;
        /**
         * Guards flush() in seekPosition, which is skipped for the first position because start()
         * has not yet run.
         */
        boolean mDecoderStarted;
        int packetLength;
        int mSeekPositionId;
        int mRotateDegree;
        /**
         * Transfer mode handed to AVDecoder for Dolby Vision decoders. getFrameBitmap treats the
         * value 2 specially, choosing DolbyVisionVideoRender.
         */
        int mDolbyDecoderTransfer;

        /**
         * Asynchronous MediaCodec callback. It runs on mEventHandler's looper because setCallback
         * is given that handler.
         */
        class ThumbnailDecoderCallback extends MediaCodec.Callback {
            ThumbnailDecoderCallback() {
            }

            /**
             * Sets bDecodeError so the buffer callbacks stop, then posts DecoderError with the
             * codec error code in arg1. The handler ignores arg1 and just stops the thread.
             */
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                Logger.e(FastVideoFramePicker.this.TAG, "onError e = " + e);
                VideoFrameDecodeThread.this.bDecodeError = true;
                VideoFrameDecodeThread.this.mEventHandler.sendMessage(VideoFrameDecodeThread.this.mEventHandler.obtainMessage(5, e.getErrorCode(), 0));
            }

            /**
             * Feeds at most one extractor sample per input buffer. It does nothing while a frame
             * is already chosen, a flush is pending, an error occurred, the picker is cancelled or
             * end-of-stream was already queued.
             */
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                Logger.d(FastVideoFramePicker.this.TAG, "onInputBufferAvailable index " + index);
                if (!VideoFrameDecodeThread.this.mDecodeDone && !FastVideoFramePicker.this.mFlushing && !VideoFrameDecodeThread.this.bDecodeError && !VideoFrameDecodeThread.this.isCancelled() && !VideoFrameDecodeThread.this.mInEos) {
                    // Flag 4 is MediaCodec's end-of-stream flag. An empty EOS buffer makes the
                    // codec flush out what it holds, which reaches onOutputBufferAvailable as an
                    // EOS buffer.
                    if (VideoFrameDecodeThread.this.mInputDataFinish) {
                        VideoFrameDecodeThread.this.mDecoder.queueInputBuffer(index, 0, 0, 0, 4);
                        VideoFrameDecodeThread.this.mInEos = true;
                        return;
                    }
                    try {
                        // readSampleData does not move the extractor. advance below moves it, so
                        // the sample probed in seekPosition is the first one queued here.
                        int count = FastVideoFramePicker.this.mMediaExtractor.readSampleData(VideoFrameDecodeThread.this.mReadBuffer, 0);
                        long presentationTimeUs = FastVideoFramePicker.this.mMediaExtractor.getSampleTime();
                        int flags = FastVideoFramePicker.this.mMediaExtractor.getSampleFlags();
                        Logger.d(FastVideoFramePicker.this.TAG, "read count " + count + " pts " + presentationTimeUs + " flags " + flags);
                        if (count > 0) {
                            ByteBuffer inputBuffer = VideoFrameDecodeThread.this.mDecoder.getInputBuffer(index);
                            inputBuffer.put(VideoFrameDecodeThread.this.mReadBuffer);
                            VideoFrameDecodeThread.this.mDecoder.queueInputBuffer(index, 0, count, presentationTimeUs, flags);
                            // seekTo in seekPosition lands on a sync sample, so in non-precise
                            // mode only that one keyframe is decoded. The result is a frame at or
                            // before the target rather than the exact one.
                            if (!FastVideoFramePicker.this.bPrecise) {
                                VideoFrameDecodeThread.this.mInputDataFinish = true;
                            }
                            // Only the first queued sample of each position arms the first-frame
                            // watchdog. Later samples leave it in place until an output buffer
                            // cancels it.
                            if (VideoFrameDecodeThread.this.mInputFirstFrame) {
                                VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessageDelayed(6, 500);
                                VideoFrameDecodeThread.this.mInputFirstFrame = false;
                            }
                        } else {
                            VideoFrameDecodeThread.this.mDecoder.queueInputBuffer(index, 0, 0, 0, 4);
                            VideoFrameDecodeThread.this.mInEos = true;
                        }
                        FastVideoFramePicker.this.mMediaExtractor.advance();
                    } catch (Exception e) {
                        Logger.e(FastVideoFramePicker.this.TAG, "queueInputBuffer error e = " + e);
                        VideoFrameDecodeThread.this.bDecodeError = true;
                        VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(5);
                    }
                }
            }

            /**
             * Picks exactly one decoded buffer per position to render to the Surface. Rendering it
             * triggers onFrameAvailable and then RenderFrameDone. Every other buffer is released
             * without rendering, and at most one candidate is held back between calls.
             */
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                Logger.v(FastVideoFramePicker.this.TAG, "onOutputBufferAvailable pts " + info.presentationTimeUs + " flags " + info.flags + " size " + info.size);
                // Each output buffer, even an ignored one, cancels the first-frame watchdog and
                // restarts the 1000 ms decode watchdog. The watchdog therefore only fires when
                // output stalls.
                VideoFrameDecodeThread.this.mEventHandler.removeMessages(6);
                VideoFrameDecodeThread.this.mEventHandler.removeMessages(7);
                VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessageDelayed(7, 1000);
                if (!VideoFrameDecodeThread.this.mDecodeDone && !FastVideoFramePicker.this.mFlushing && !VideoFrameDecodeThread.this.bDecodeError && !VideoFrameDecodeThread.this.isCancelled()) {
                    try {
                        // An empty buffer matters only when it carries EOS. If a candidate is
                        // held, that candidate is rendered. If none is held, there is no frame to
                        // show, so DecoderError is posted.
                        if (info.size <= 0) {
                            if ((info.flags & 4) != 0) {
                                if (VideoFrameDecodeThread.this.mLastFrameIndex != -1) {
                                    codec.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, true);
                                    VideoFrameDecodeThread.this.mDecodeDone = true;
                                } else {
                                    VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(5);
                                }
                                // A final pts beyond the track duration marks output EOS, which
                                // ends the position list after this frame.
                                if (info.presentationTimeUs > FastVideoFramePicker.this.nVideoDuration) {
                                    VideoFrameDecodeThread.this.mOutEos = true;
                                }
                            }
                            codec.releaseOutputBuffer(index, false);
                        } else if (!FastVideoFramePicker.this.bPrecise || info.presentationTimeUs < VideoFrameDecodeThread.this.mTargetFramePtsUs) {
                            if (VideoFrameDecodeThread.this.mLastFrameIndex != -1) {
                                codec.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, false);
                            }
                            VideoFrameDecodeThread.this.mLastFrameIndex = index;
                            VideoFrameDecodeThread.this.mLastFrameInfo = info;
                            // A candidate that also carries EOS is the last frame available, so it
                            // is rendered at once instead of being held.
                            if ((info.flags & 4) != 0) {
                                codec.releaseOutputBuffer(index, true);
                                VideoFrameDecodeThread.this.mDecodeDone = true;
                                if (info.presentationTimeUs > FastVideoFramePicker.this.nVideoDuration) {
                                    VideoFrameDecodeThread.this.mOutEos = true;
                                }
                            }
                        } else if (VideoFrameDecodeThread.this.mLastFrameIndex == -1) {
                            codec.releaseOutputBuffer(index, true);
                            VideoFrameDecodeThread.this.mDecodeDone = true;
                        } else {
                            if (Math.abs(VideoFrameDecodeThread.this.mLastFrameInfo.presentationTimeUs - VideoFrameDecodeThread.this.mTargetFramePtsUs) < Math.abs(info.presentationTimeUs - VideoFrameDecodeThread.this.mTargetFramePtsUs)) {
                                if (FastVideoFramePicker.this.mClosestFrame) {
                                    codec.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, true);
                                    codec.releaseOutputBuffer(index, false);
                                } else {
                                    codec.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, false);
                                    codec.releaseOutputBuffer(index, true);
                                }
                            } else {
                                codec.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, false);
                                codec.releaseOutputBuffer(index, true);
                            }
                            VideoFrameDecodeThread.this.mDecodeDone = true;
                        }
                    } catch (Exception e) {
                        Logger.e(FastVideoFramePicker.this.TAG, "onOutputBufferAvailable " + e);
                        VideoFrameDecodeThread.this.bDecodeError = true;
                        VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(5);
                    }
                }
            }

            /**
             * Reads HDR10+ dynamic metadata from the new output format only when the HDR type
             * supports HDR-to-SDR conversion. It keeps the metadata on the picker for
             * getFrameBitmap.
             */
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                if (HevcUtils.isSupportHDR2SDR(FastVideoFramePicker.this.nHDRType) && format.containsKey("hdr10-plus-info")) {
                    ByteBuffer byteBuffer = format.getByteBuffer("hdr10-plus-info");
                    Logger.d(FastVideoFramePicker.this.TAG, "hdr10-plus-info " + Arrays.toString(byteBuffer.array()));
                    FastVideoFramePicker.this.mUseHDRMetaData = new HDRMetaData(byteBuffer);
                    Logger.d(FastVideoFramePicker.this.TAG, "onOutputFormatChanged " + FastVideoFramePicker.this.mUseHDRMetaData.toString());
                }
            }
        }

        /**
         * Keeps the caller's list and latch as given. The latch is counted down once, in
         * stopThread, so a caller can await the end of the whole run.
         */
        VideoFrameDecodeThread(ArrayList<Long> timeList, CountDownLatch latch) {
            this.nTextureId = 0;
            this.packetLength = 4000000;
            this.mDecodeDone = false;
            this.bDecodeError = false;
            this.mInEos = false;
            this.mInputDataFinish = false;
            this.mOutEos = false;
            this.mInputFirstFrame = true;
            this.mExtraRotateMatrix = null;
            this.mTextureMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            this.mLastFrameIndex = -1;
            this.mLastFrameInfo = null;
            this.mSeekPositionId = 0;
            this.mRotateDegree = 0;
            this.mDolbyDecoderTransfer = 0;
            this.mTimeList = timeList;
            this.mLatch = latch;
            Logger.v(FastVideoFramePicker.this.TAG, "VideoFrameDecodeThread array count:" + this.mTimeList.size());
        }

        /**
         * Creates the looper and handler inside synchronized(this) and calls notify(), waking
         * getFrame, which waits on this thread's monitor. EGL setup and decoder creation then run
         * here so the GL context and SurfaceTexture belong to this thread. Any setup failure posts
         * DecoderError, and Looper.loop blocks until stopThread quits the looper.
         */
        public void run() {
            Looper.prepare();
            setName("VideoFrameDecode");
            Logger.d(FastVideoFramePicker.this.TAG, "get frame start");
            synchronized (this) {
                this.mLooper = Looper.myLooper();
                this.mEventHandler = new Handler(this.mLooper) {
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // SeekPosition: arg1 is the index into mTimeList. It is 0 from
                            // getFrame and then incremented by RenderFrameDone.
                            case 1:
                                VideoFrameDecodeThread.this.mSeekPositionId = msg.arg1;
                                long nSeekPositionPts = ((Long) VideoFrameDecodeThread.this.mTimeList.get(VideoFrameDecodeThread.this.mSeekPositionId)).longValue();
                                Logger.d(FastVideoFramePicker.this.TAG, "seek id:" + VideoFrameDecodeThread.this.mSeekPositionId + " pts:" + nSeekPositionPts);
                                VideoFrameDecodeThread.this.seekPosition(nSeekPositionPts);
                                return;
                            // GenerateStart: clears mFlushing so the codec callbacks accept
                            // buffers again. In asynchronous mode a codec must be started again
                            // after flush(), so start() runs for every position, not only the
                            // first.
                            case 2:
                                FastVideoFramePicker.this.mFlushing = false;
                                if (VideoFrameDecodeThread.this.mDecoder != null) {
                                    try {
                                        VideoFrameDecodeThread.this.mDecoder.start();
                                        VideoFrameDecodeThread.this.mDecoderStarted = true;
                                        return;
                                    } catch (Exception e) {
                                        Logger.e(FastVideoFramePicker.this.TAG, "decoder start exception " + e);
                                        VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(5);
                                        if (FastVideoFramePicker.this.mOnFrameCallback != null) {
                                            FastVideoFramePicker.this.mOnFrameCallback.onError(-1);
                                            return;
                                        }
                                        return;
                                    }
                                } else if (VideoFrameDecodeThread.this.mFFDecoder != null) {
                                    try {
                                        byte[] frameBuffer = VideoFrameDecodeThread.this.mFFDecoder.getByteThumbnail(VideoFrameDecodeThread.this.mTargetFramePtsUs);
                                        if (frameBuffer != null) {
                                            int widthTemp = VideoFrameDecodeThread.this.mFFDecoder.getWidth();
                                            int heightTemp = VideoFrameDecodeThread.this.mFFDecoder.getHeight();
                                            int rotate = VideoFrameDecodeThread.this.mFFDecoder.getRotate();
                                            // The rotation matrix is rebuilt only when the
                                            // reported rotation changes. (360 - rotate) % 360
                                            // turns 90 into 270 and 0 into 0.
                                            if (rotate != VideoFrameDecodeThread.this.mRotateDegree) {
                                                VideoFrameDecodeThread.this.mExtraRotateMatrix = MatrixUtils.getTextureRotateMatrix((360 - rotate) % 360);
                                                VideoFrameDecodeThread.this.mRotateDegree = rotate;
                                            }
                                            ByteBuffer buff = ByteBuffer.wrap(frameBuffer);
                                            GLES20.glBindTexture(3553, VideoFrameDecodeThread.this.nTextureId);
                                            // Uploads as GL_RGBA (6408) with GL_UNSIGNED_BYTE
                                            // (5121), so the buffer is read as width × height × 4
                                            // bytes.
                                            GLES20.glTexImage2D(3553, 0, 6408, widthTemp, heightTemp, 0, 6408, 5121, buff);
                                            VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(3);
                                            return;
                                        }
                                        // No bytes for this time is treated as a decode error and
                                        // stops the thread.
                                        VideoFrameDecodeThread.this.mEventHandler.sendMessage(VideoFrameDecodeThread.this.mEventHandler.obtainMessage(5));
                                        return;
                                    } catch (OutOfMemoryError e2) {
                                        Logger.e(FastVideoFramePicker.this.TAG, "decoder getByteThumbnail OOM  " + e2);
                                        VideoFrameDecodeThread.this.mEventHandler.sendEmptyMessage(5);
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            // RenderFrameDone reads the current texture back and stores the result
                            // under the position index, even when the bitmap is null because
                            // readback failed. With more than one timestamp the whole array is
                            // reported each time; with one, the single bitmap and its time.
                            case 3:
                                Bitmap bitmapNew = VideoFrameDecodeThread.this.getFrameBitmap();
                                long nSeekPositionPts2 = ((Long) VideoFrameDecodeThread.this.mTimeList.get(VideoFrameDecodeThread.this.mSeekPositionId)).longValue();
                                VideoFrameDecodeThread.this.getPicker().mFrameList.append(VideoFrameDecodeThread.this.mSeekPositionId, new TrackFrameBean(bitmapNew, ((Long) VideoFrameDecodeThread.this.mTimeList.get(VideoFrameDecodeThread.this.mSeekPositionId)).longValue()));
                                Logger.d(FastVideoFramePicker.this.TAG, "RenderFrameDone: " + nSeekPositionPts2);
                                if (VideoFrameDecodeThread.this.getPicker().mOnFrameCallback != null) {
                                    if (VideoFrameDecodeThread.this.mTimeList.size() > 1) {
                                        FastVideoFramePicker.this.mOnFrameCallback.onVideoTrackFramesUpdated(FastVideoFramePicker.this.mFrameList);
                                    } else {
                                        FastVideoFramePicker.this.mOnFrameCallback.onFrameDone(bitmapNew, nSeekPositionPts2);
                                    }
                                }
                                // Moves on to the next index unless this was the last, output
                                // passed the end of the track, or the picker was cancelled.
                                // onFinish runs before the queued Release is handled, so the latch
                                // is counted down after onFinish returns.
                                if (VideoFrameDecodeThread.this.mSeekPositionId + 1 < VideoFrameDecodeThread.this.mTimeList.size() && !VideoFrameDecodeThread.this.mOutEos && !VideoFrameDecodeThread.this.getPicker().bCancel) {
                                    Message message = VideoFrameDecodeThread.this.mEventHandler.obtainMessage();
                                    message.what = 1;
                                    message.arg1 = VideoFrameDecodeThread.this.mSeekPositionId + 1;
                                    VideoFrameDecodeThread.this.mEventHandler.sendMessage(message);
                                    return;
                                } else {
                                    VideoFrameDecodeThread.this.mEventHandler.sendMessage(VideoFrameDecodeThread.this.mEventHandler.obtainMessage(4));
                                    if (FastVideoFramePicker.this.mOnFrameCallback != null) {
                                        FastVideoFramePicker.this.mOnFrameCallback.onFinish();
                                        return;
                                    }
                                    return;
                                }
                            // Release, DecoderError and FirstFrameWatchDog all end the run the
                            // same way, by releasing everything and quitting the looper.
                            case 4:
                            case 5:
                            case 6:
                                VideoFrameDecodeThread.this.stopThread();
                                return;
                            // The decode watchdog fires 1000 ms after the last output buffer. With
                            // no candidate held, the run ends. Otherwise the held frame is
                            // rendered as the best available and output EOS is set, so
                            // RenderFrameDone finishes after it.
                            case 7:
                                if (VideoFrameDecodeThread.this.mLastFrameIndex == -1) {
                                    if (VideoFrameDecodeThread.this.mEventHandler != null) {
                                        VideoFrameDecodeThread.this.mEventHandler.sendMessage(VideoFrameDecodeThread.this.mEventHandler.obtainMessage(4));
                                        return;
                                    }
                                    return;
                                } else if (VideoFrameDecodeThread.this.mDecoder != null) {
                                    try {
                                        VideoFrameDecodeThread.this.mDecoder.releaseOutputBuffer(VideoFrameDecodeThread.this.mLastFrameIndex, true);
                                    } catch (Exception e22) {
                                        Logger.e(FastVideoFramePicker.this.TAG, "DecodeWatchDogTimeOut " + e22);
                                    }
                                    VideoFrameDecodeThread.this.mOutEos = true;
                                    return;
                                } else {
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                };
                notify();
            }
            try {
                setupEGL();
                if (!initDecoder()) {
                    this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(5));
                }
            } catch (Exception e) {
                Logger.e(FastVideoFramePicker.this.TAG, "get frame start Error=" + e);
                if (this.mEventHandler != null) {
                    this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(5));
                }
            }
            Looper.loop();
        }

        /**
         * Polled from the codec callbacks. While cancelled, every call posts another Release.
         * stopThread nulls each resource it frees, and the looper it quits accepts no further
         * messages.
         */
        boolean isCancelled() {
            if (FastVideoFramePicker.this.bCancel) {
                Logger.d(FastVideoFramePicker.this.TAG, "isCancelled decode ");
                this.mEventHandler.sendEmptyMessage(4);
            }
            return FastVideoFramePicker.this.bCancel;
        }

        /**
         * Returns false on any setup failure, which run turns into DecoderError. The software path
         * opens FFDecoder on the path, or on the descriptor if no path is set. The hardware path
         * builds an external texture, SurfaceTexture and Surface and configures an asynchronous
         * MediaCodec on them.
         */
        boolean initDecoder() {
            if (FastVideoFramePicker.this.isCreateSoftDecoder()) {
                this.mFFDecoder = new FFDecoder();
                if (FastVideoFramePicker.this.mFilePath != null) {
                    if (this.mFFDecoder.setDataSource(FastVideoFramePicker.this.mFilePath) != 0) {
                        Logger.e(FastVideoFramePicker.this.TAG, "set soft decoder data source fail");
                        return false;
                    }
                } else if (FastVideoFramePicker.this.mFileDescriptor != null) {
                    if (this.mFFDecoder.setDataSource(FastVideoFramePicker.this.mFileDescriptor) != 0) {
                        Logger.e(FastVideoFramePicker.this.TAG, "set soft decoder data source by fd fail");
                        return false;
                    }
                } else {
                    Logger.e(FastVideoFramePicker.this.TAG, "setDataSource null");
                    return false;
                }
                this.nTextureId = createTexture(3553);
            } else {
                int videoCodecProfile;
                this.nTextureId = createTexture(36197);
                this.mSurfaceTexture = new SurfaceTexture(this.nTextureId);
                this.mSurfaceTexture.setOnFrameAvailableListener(this);
                try {
                    // Dolby Vision is decoded through a named decoder chosen by AVDecoder. The
                    // codec used for the base layer comes from the track profile, and only when
                    // the track also gives a level.
                    if ("video/dolby-vision".equals(FastVideoFramePicker.this.mVideoMime)) {
                        videoCodecProfile = -1;
                        if (FastVideoFramePicker.this.mVideoTrackFromat.containsKey("profile")) {
                            videoCodecProfile = FastVideoFramePicker.this.mVideoTrackFromat.getInteger("profile");
                        }
                        int videoCodecLevel = -1;
                        if (FastVideoFramePicker.this.mVideoTrackFromat.containsKey("level")) {
                            videoCodecLevel = FastVideoFramePicker.this.mVideoTrackFromat.getInteger("level");
                        }
                        if (videoCodecLevel > -1) {
                            switch (videoCodecProfile) {
                                // Profiles 16, 32 and 256 map to an HEVC base layer and 512 to
                                // AVC. For any other profile, or when the level is missing,
                                // mSecondVideoMime keeps its previous value.
                                case 16:
                                case 32:
                                case 256:
                                    FastVideoFramePicker.this.mSecondVideoMime = "video/hevc";
                                    break;
                                case 512:
                                    FastVideoFramePicker.this.mSecondVideoMime = "video/avc";
                                    break;
                            }
                        }
                        String mDolbyDecoderName = AVDecoder.getDolbyDecoderName(FastVideoFramePicker.this.mSecondVideoMime);
                        if (TextUtils.isEmpty(mDolbyDecoderName)) {
                            Logger.e(FastVideoFramePicker.this.TAG, "can't find a codec for dolby-vision." + FastVideoFramePicker.this.mSecondVideoMime);
                            return false;
                        }
                        Logger.i(FastVideoFramePicker.this.TAG, "createByCodecName " + mDolbyDecoderName);
                        this.mDecoder = MediaCodec.createByCodecName(mDolbyDecoderName);
                        // Profile 256 gets transfer mode 0 for a multi-frame list and 2 for a
                        // single frame. Mode 2 is the case getFrameBitmap renders through
                        // DolbyVisionVideoRender. The other listed profiles get 3 in both cases.
                        if (this.mTimeList.size() > 1) {
                            switch (videoCodecProfile) {
                                case 16:
                                case 32:
                                case 512:
                                    this.mDolbyDecoderTransfer = 3;
                                    break;
                                case 256:
                                    this.mDolbyDecoderTransfer = 0;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (videoCodecProfile) {
                                case 16:
                                case 32:
                                case 512:
                                    this.mDolbyDecoderTransfer = 3;
                                    break;
                                case 256:
                                    this.mDolbyDecoderTransfer = 2;
                                    break;
                            }
                        }
                        this.mDecoder = AVDecoder.setDolbyDecoderTransfer(this.mDecoder, this.mDolbyDecoderTransfer);
                    } else {
                        this.mDecoder = MediaCodec.createDecoderByType(FastVideoFramePicker.this.mVideoMime);
                    }
                    Logger.i(FastVideoFramePicker.this.TAG, "createDecoderByType decoder " + this.mDecoder.getName() + " for " + FastVideoFramePicker.this.mVideoMime);
                } catch (IOException e) {
                    Logger.e(FastVideoFramePicker.this.TAG, "createDecoderByType e = " + e);
                    return false;
                }
                this.mSurface = new Surface(this.mSurfaceTexture);
                // These keys are written into the picker's shared track format before configure.
                // They disable super-resolution, set a vendor thumbnail mode, set operating rate
                // 240 and set priority 1, which MediaFormat defines as non-realtime.
                FastVideoFramePicker.this.mVideoTrackFromat.setString("is-super-resolution-open", "no");
                FastVideoFramePicker.this.mVideoTrackFromat.setInteger("vivo.vdec.thumbnail.mode.value", 1);
                FastVideoFramePicker.this.mVideoTrackFromat.setInteger("operating-rate", 240);
                FastVideoFramePicker.this.mVideoTrackFromat.setInteger("priority", 1);
                // MediaCodec requires setCallback before configure for asynchronous mode. Passing
                // mEventHandler keeps all callbacks on this thread.
                this.mDecoder.setCallback(new ThumbnailDecoderCallback(), this.mEventHandler);
                try {
                    this.mDecoder.configure(FastVideoFramePicker.this.mVideoTrackFromat, this.mSurface, null, 0);
                } catch (Exception e2) {
                    Logger.e(FastVideoFramePicker.this.TAG, "configure e = " + e2);
                    return false;
                }
            }
            return true;
        }

        /**
         * The pbuffer uses the output image size. Making it current here is required before
         * createTexture or any other GL call on this thread.
         */
        void setupEGL() {
            this.mEGLHolder = EGLHolder.createEGLHolder();
            this.mEGLHolder.createPBufferSurface(FastVideoFramePicker.this.nOutputImageWidth, FastVideoFramePicker.this.nOutputImageHeight);
            this.mEGLHolder.makeCurrent(this.mEGLHolder.getPBufferSurface());
        }

        /**
         * Tears down in a fixed order: codec first while its Surface still exists, then the GL
         * objects and EGL context, the SurfaceTexture and Surface, and the picker's extractor. It
         * then signals the latch, quits the looper (ending run) and sets mReleased so release()
         * does not post again.
         */
        void stopThread() {
            Logger.d(FastVideoFramePicker.this.TAG, "releaseResource<--");
            synchronized (this) {
                this.mDecodeDone = true;
                if (this.mDecoder != null) {
                    try {
                        this.mDecoder.release();
                    } catch (Exception e) {
                        Logger.d(FastVideoFramePicker.this.TAG, "release decoder failed " + e);
                    }
                    this.mDecoder = null;
                }
                if (this.mFFDecoder != null) {
                    this.mFFDecoder.close();
                    this.mFFDecoder = null;
                }
                if (this.nTextureId != 0) {
                    GlUtil.removeTexutre(this.nTextureId);
                    this.nTextureId = 0;
                }
                if (this.mEGLHolder != null) {
                    this.mEGLHolder.release();
                    this.mEGLHolder = null;
                }
                if (this.mSurfaceTexture != null) {
                    this.mSurfaceTexture.release();
                    this.mSurfaceTexture = null;
                }
                if (this.mSurface != null) {
                    this.mSurface.release();
                    this.mSurface = null;
                }
                if (FastVideoFramePicker.this.mMediaExtractor != null) {
                    try {
                        FastVideoFramePicker.this.mMediaExtractor.release();
                        FastVideoFramePicker.this.mMediaExtractor = null;
                    } catch (Exception e2) {
                        Logger.e(FastVideoFramePicker.this.TAG, "stopThread release extractor " + e2);
                    }
                }
                if (this.mLatch != null) {
                    this.mLatch.countDown();
                    this.mLatch = null;
                }
                if (this.mLooper != null) {
                    this.mLooper.quit();
                    this.mLooper = null;
                }
                FastVideoFramePicker.this.mReleased = true;
            }
            Logger.d(FastVideoFramePicker.this.TAG, "releaseResource-->");
        }

        /**
         * Creates one texture on the given target with GL_LINEAR (9729) min and mag filters and
         * GL_CLAMP_TO_EDGE (33071) wrapping on both axes.
         */
        int createTexture(int target) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(target, textures[0]);
            GLES20.glTexParameterf(target, 10241, 9729.0f);
            GLES20.glTexParameterf(target, 10240, 9729.0f);
            GLES20.glTexParameteri(target, 10242, 33071);
            GLES20.glTexParameteri(target, 10243, 33071);
            return textures[0];
        }

        /**
         * Latches the newest decoded image into nTextureId, which needs the EGL context current on
         * this thread. It copies the SurfaceTexture transform into mTextureMatrix for
         * getFrameBitmap and then posts RenderFrameDone.
         */
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(this.mTextureMatrix);
            this.mEventHandler.sendEmptyMessage(3);
            Logger.d(FastVideoFramePicker.this.TAG, "onFrameAvailable pts " + surfaceTexture.getTimestamp());
        }

        /**
         * Resets all per-position decode state, positions the extractor, flushes a started codec
         * and posts GenerateStart. The software path has neither extractor nor codec and goes
         * straight to GenerateStart.
         */
        void seekPosition(long nTargetFramePtsUs) {
            this.mTargetFramePtsUs = nTargetFramePtsUs;
            this.mInputFirstFrame = true;
            this.mInEos = false;
            this.mOutEos = false;
            this.mInputDataFinish = false;
            this.mDecodeDone = false;
            this.mLastFrameIndex = -1;
            this.mLastFrameInfo = null;
            if (FastVideoFramePicker.this.mMediaExtractor != null && this.mDecoder != null) {
                int count = 0;
                this.mReadBuffer = ByteBuffer.allocate(this.packetLength);
                long seekUs = nTargetFramePtsUs;
                // Up to three attempts to land on a sync sample at or before the target
                while (count < 3) {
                    try {
                        if (seekUs < 0) {
                            seekUs = 0;
                        }
                        FastVideoFramePicker.this.mMediaExtractor.seekTo(seekUs, 0);
                        int readSize = FastVideoFramePicker.this.mMediaExtractor.readSampleData(this.mReadBuffer, 0);
                        long presentationTime = FastVideoFramePicker.this.mMediaExtractor.getSampleTime();
                        Logger.d(FastVideoFramePicker.this.TAG, "seekUs = " + seekUs + " presentationTimeUs = " + presentationTime + " nTargetFramePtsUs = " + this.mTargetFramePtsUs + " count = " + readSize);
                        // The probe read only checks where the extractor landed. Clearing resets
                        // the buffer for the sample copies in onInputBufferAvailable.
                        this.mReadBuffer.clear();
                        if (readSize < 0) {
                            seekUs = 0;
                        } else if (presentationTime <= this.mTargetFramePtsUs || seekUs <= 0) {
                            break;
                        } else {
                            seekUs -= presentationTime - this.mTargetFramePtsUs;
                        }
                        count++;
                    } catch (Exception e) {
                        Logger.e(FastVideoFramePicker.this.TAG, "seekPosition exception " + e);
                        if (FastVideoFramePicker.this.mOnFrameCallback != null) {
                            FastVideoFramePicker.this.mOnFrameCallback.onError(-1);
                        }
                        this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(5));
                        return;
                    }
                }
                // Flushing returns any input and output buffers the codec still owns, including a
                // held candidate. mFlushing then blocks the callbacks until GenerateStart restarts
                // the codec.
                if (this.mDecoder != null) {
                    try {
                        if (this.mDecoderStarted) {
                            this.mDecoder.flush();
                        }
                    } catch (Exception e2) {
                        if (FastVideoFramePicker.this.mOnFrameCallback != null) {
                            FastVideoFramePicker.this.mOnFrameCallback.onError(-1);
                        }
                    }
                    FastVideoFramePicker.this.mFlushing = true;
                }
            }
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(2));
        }

        /**
         * Draws nTextureId through the combined transform into a GL_TEXTURE_2D and reads it back
         * as a Bitmap of the output size. It returns null if anything throws or memory runs out.
         * The draw happens at the output size, or at full source size when the source is ten or
         * more times larger in either dimension.
         */
        Bitmap getFrameBitmap() {
            Bitmap bitmap = null;
            try {
                int[] texturedFrameBuffers = new int[1];
                int bitmap_width = FastVideoFramePicker.this.nOutputImageWidth;
                int bitmap_height = FastVideoFramePicker.this.nOutputImageHeight;
                // Integer division: a 3840×2160 source with 320×180 output gives 12, so the frame
                // is drawn at 3840×2160 and downscaled below. A 1920×1080 source with the default
                // 640×480 gives 3 and 2, so it is drawn at 640×480 directly.
                if (FastVideoFramePicker.this.nVideoWidth / bitmap_width >= 10 || FastVideoFramePicker.this.nVideoHeight / bitmap_height >= 10) {
                    bitmap_width = FastVideoFramePicker.this.nVideoWidth;
                    bitmap_height = FastVideoFramePicker.this.nVideoHeight;
                }
                GlUtil.initTexture(bitmap_width, bitmap_height, texturedFrameBuffers, 3553);
                int[] renderTextures;
                // Cloned so that the matrix products never modify mTextureMatrix, which
                // onFrameAvailable overwrites.
                float[] matrix = (float[]) this.mTextureMatrix.clone();
                // Software frames only need their stream rotation. Hardware frames get a vertical
                // flip on top of the SurfaceTexture transform.
                if (FastVideoFramePicker.this.isCreateSoftDecoder()) {
                    if (this.mExtraRotateMatrix != null) {
                        matrix = multiplyMatrix(matrix, this.mExtraRotateMatrix);
                    }
                } else {
                    matrix = multiplyMatrix(matrix, MatrixUtils.MatrixFlipV);
                }
                // Rotation requested through setOutputImageSize is applied after the
                // decoder-specific transform on both paths.
                if (FastVideoFramePicker.this.mExtraVideoRotateMatrix != null) {
                    matrix = multiplyMatrix(matrix, FastVideoFramePicker.this.mExtraVideoRotateMatrix);
                }
                // The HDR-to-SDR render is used for supported HDR types unless the codec is a
                // Dolby Vision decoder. Its first argument selects an external-texture source on
                // the hardware path.
                if (HevcUtils.isSupportHDR2SDR(FastVideoFramePicker.this.nHDRType) && (this.mDecoder == null || !AVDecoder.isDolbyVisionCodec(this.mDecoder.getName()))) {
                    if (FastVideoFramePicker.this.mUseHDRMetaData != null) {
                        FastVideoFramePicker.this.mUseHDRMetaData.isValid();
                    }
                    HDRVideoRender render = new HDRVideoRender(!FastVideoFramePicker.this.isCreateSoftDecoder(), FastVideoFramePicker.this.nColorTransfor);
                    renderTextures = new int[1];
                    // A temporary framebuffer (GL_FRAMEBUFFER 36160) attaches the target texture
                    // as GL_COLOR_ATTACHMENT0 (36064) for the render. It is detached, deleted and
                    // unbound afterwards, so only the texture remains.
                    GLES20.glGenFramebuffers(1, renderTextures, 0);
                    GLES20.glBindFramebuffer(36160, renderTextures[0]);
                    GLES20.glFramebufferTexture2D(36160, 36064, 3553, texturedFrameBuffers[0], 0);
                    render.onRender(this.nTextureId, matrix, bitmap_width, bitmap_height);
                    render.release();
                    GLES20.glFramebufferTexture2D(36160, 36064, 3553, 0, 0);
                    GLES20.glDeleteFramebuffers(1, renderTextures, 0);
                    GLES20.glBindFramebuffer(36160, 0);
                } else if (this.mDecoder != null && AVDecoder.isDolbyVisionCodec(this.mDecoder.getName()) && this.mDolbyDecoderTransfer == 2) {
                    renderTextures = new int[1];
                    GLES20.glGenFramebuffers(1, renderTextures, 0);
                    GLES20.glBindFramebuffer(36160, renderTextures[0]);
                    GLES20.glFramebufferTexture2D(36160, 36064, 3553, texturedFrameBuffers[0], 0);
                    DolbyVisionVideoRender render = new DolbyVisionVideoRender(null);
                    render.onRender(this.nTextureId, matrix, bitmap_width, bitmap_height, 0);
                    render.release();
                    GLES20.glFramebufferTexture2D(36160, 36064, 3553, 0, 0);
                    GLES20.glDeleteFramebuffers(1, renderTextures, 0);
                    GLES20.glBindFramebuffer(36160, 0);
                } else {
                    // The plain blend draws straight into the target texture without an explicit
                    // framebuffer.
                    BlendRender render = new BlendRender(!FastVideoFramePicker.this.isCreateSoftDecoder());
                    render.drawTexture(this.nTextureId, matrix, 0, texturedFrameBuffers[0], bitmap_width, bitmap_height);
                    render.release();
                }
                int resultFrameBuffer = texturedFrameBuffers[0];
                // Source much larger than the output: downscale through a mipmapped texture
                if (FastVideoFramePicker.this.nVideoWidth / FastVideoFramePicker.this.nOutputImageWidth >= 10 || FastVideoFramePicker.this.nVideoHeight / FastVideoFramePicker.this.nOutputImageHeight >= 10) {
                    GLES20.glBindTexture(3553, resultFrameBuffer);
                    int[] result = new int[1];
                    GLES20.glGetTexParameteriv(3553, 10241, result, 0);
                    Logger.v(FastVideoFramePicker.this.TAG, "glGetTexParameteriv result[0] = " + result[0]);
                    // Mipmaps are generated only when the current min filter is GL_NEAREST (9728)
                    // or GL_LINEAR (9729). The min filter is then switched to
                    // GL_LINEAR_MIPMAP_LINEAR (9987) with a linear mag filter.
                    switch (result[0]) {
                        case 9728:
                        case 9729:
                            GLES20.glTexParameterf(3553, 10240, 9729.0f);
                            GLES20.glTexParameteri(3553, 10241, 9987);
                            GLES20.glGenerateMipmap(3553);
                            break;
                    }
                    GLES20.glBindTexture(3553, 0);
                    int[] mipResultFrameBuffer = new int[1];
                    GlUtil.initTexture(FastVideoFramePicker.this.nOutputImageWidth, FastVideoFramePicker.this.nOutputImageHeight, mipResultFrameBuffer, 3553);
                    BlendRender render = new BlendRender(false);
                    render.drawTexture(resultFrameBuffer, MatrixUtils.MatrixIdentify, 0, mipResultFrameBuffer[0], FastVideoFramePicker.this.nOutputImageWidth, FastVideoFramePicker.this.nOutputImageHeight);
                    render.release();
                    // The full-size texture is no longer needed once drawn into the output-size
                    // one, which takes its place for readback.
                    GlUtil.removeTexutre(resultFrameBuffer);
                    resultFrameBuffer = mipResultFrameBuffer[0];
                }
                // Readback always uses the output size, and the last intermediate texture is
                // deleted right after.
                bitmap = GlUtil.textureToBitmap(resultFrameBuffer, FastVideoFramePicker.this.nOutputImageWidth, FastVideoFramePicker.this.nOutputImageHeight, false);
                GlUtil.removeTexutre(resultFrameBuffer);
            } catch (Exception e) {
                Logger.e(FastVideoFramePicker.this.TAG, "getFrameBitmap error = " + e);
            } catch (OutOfMemoryError e2) {
                Logger.e(FastVideoFramePicker.this.TAG, "getFrameBitmap outOfMemoryError = " + e2);
            }
            return bitmap;
        }

        final FastVideoFramePicker getPicker() {
            return FastVideoFramePicker.this;
        }

        /**
         * Returns lhs × rhs as a new column-major 4×4 array and leaves both inputs unchanged. With
         * Matrix.multiplyMM, rhs is the transform applied to texture coordinates first.
         */
        private float[] multiplyMatrix(float[] lhs, float[] rhs) {
            float[] result = new float[16];
            Matrix.multiplyMM(result, 0, lhs, 0, rhs, 0);
            return result;
        }
    }

    String TAG;
    /**
     * Track duration in microseconds from the format. It stays 0 when the key is absent, and it
     * decides whether a last pts marks output EOS.
     */
    long nVideoDuration;
    /**
     * Width and height are swapped for 90 and 270 degree tracks, so they describe the displayed
     * orientation. getFrameBitmap compares them against the output size.
     */
    int nVideoHeight;
    int nVideoWidth;
    VideoFrameDecodeThread mThread;
    FileDescriptor mFileDescriptor;
    String mFilePath;
    /**
     * Opened by setDataSource and used by the decode thread's seeks and input callbacks. It is
     * released by stopThread, by release() when no thread exists, or immediately for software
     * decoding.
     */
    MediaExtractor mMediaExtractor;
    /**
     * Track format chosen in setDataSource. initDecoder adds decoder keys to this same object
     * before configure.
     */
    MediaFormat mVideoTrackFromat;
    int nVideoTrackIndex;
    String mSecondVideoMime;
    String mVideoMime;
    int nOutputImageHeight;
    int nOutputImageWidth;
    float[] mExtraVideoRotateMatrix;
    /**
     * Results keyed by position index, holding the bitmap and its requested time. It is filled on
     * the decode thread and returned to callers as is.
     */
    SparseArray<TrackFrameBean> mFrameList;
    /**
     * Precise mode decodes forward to the requested time. Otherwise only the nearest earlier sync
     * frame is decoded. Paths ending in "ts" force it on.
     */
    boolean bPrecise;
    /**
     * Volatile because cancelDecode writes it from the caller while the decode thread polls it.
     */
    volatile boolean bCancel;
    int nVideoRotation;
    int nHDRType;
    HDRMetaData mUseHDRMetaData;
    boolean mReleased;
    /**
     * When the frames before and after the target both exist, this decides whether the closer
     * earlier frame may win.
     */
    boolean mClosestFrame;
    /**
     * True from seekPosition's flush until GenerateStart, during which both codec callbacks drop
     * every buffer.
     */
    boolean mFlushing;
    int nColorTransfor;
    boolean mSoftDecoder;

    /**
     * The frame nearest the target is allowed by default.
     */
    public FastVideoFramePicker(boolean accurate, boolean softDecoder) {
        this(accurate, softDecoder, true);
    }

    /**
     * The output defaults to 640×480 with no extra rotation. The accurate flag may still be forced
     * on by setDataSource for "ts" paths.
     */
    public FastVideoFramePicker(boolean accurate, boolean softDecoder, boolean closestFrame) {
        this.TAG = "FastVideoFramePicker";
        this.nVideoTrackIndex = -1;
        this.mVideoMime = "";
        this.mSecondVideoMime = "";
        this.nOutputImageWidth = 640;
        this.nOutputImageHeight = 480;
        this.mExtraVideoRotateMatrix = null;
        this.mFrameList = new SparseArray<>();
        this.bCancel = false;
        this.nVideoRotation = 0;
        this.nHDRType = 0;
        this.mUseHDRMetaData = null;
        this.mReleased = false;
        this.mFlushing = false;
        this.nColorTransfor = 0;
        this.bPrecise = accurate;
        this.mSoftDecoder = softDecoder;
        this.mClosestFrame = closestFrame;
    }

    public void setOutputImageSize(int width, int height) {
        setOutputImageSize(width, height, 0);
    }

    /**
     * For rotation 90 or 270 the width and height are swapped. For example, (100, 200, 90) gives
     * 200×100 output with a 270-degree texture matrix. Any other rotation value leaves an earlier
     * matrix in place.
     */
    public void setOutputImageSize(int width, int height, int rotation) {
        Logger.d(this.TAG, "output width x height: " + width + " x " + height + " rotate " + rotation);
        this.nOutputImageWidth = (rotation == 90 || rotation == 270) ? height : width;
        this.nOutputImageHeight = (rotation == 90 || rotation == 270) ? width : height;
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            this.mExtraVideoRotateMatrix = MatrixUtils.getTextureRotateMatrix((360 - rotation) % 360);
        }
    }

    /**
     * Single-timestamp form. A one-element list makes RenderFrameDone report through onFrameDone
     * instead of onVideoTrackFramesUpdated.
     */
    public void getFrame(long timeUs, CountDownLatch latch) {
        ArrayList<Long> timeList = new ArrayList<>(1);
        timeList.add(Long.valueOf(timeUs));
        getFrame(timeList, latch);
    }

    /**
     * Starts the thread and waits up to 2000 ms on its monitor. wait releases the monitor, so run
     * can enter its synchronized block and notify. If no handler exists by then, no seek is posted
     * and the thread sits idle. The latch is counted down only by stopThread.
     */
    public void getFrame(ArrayList<Long> timeList, CountDownLatch latch) {
        if (this.mThread == null) {
            this.mThread = new VideoFrameDecodeThread(timeList, latch);
            this.mThread.start();
            synchronized (this.mThread) {
                if (this.mThread.mEventHandler == null) {
                    try {
                        this.mThread.wait(2000);
                    } catch (InterruptedException e) {
                        Logger.e(this.TAG, "getFrame exception:" + e);
                    }
                }
            }
            if (this.mThread.mEventHandler != null) {
                Message m = this.mThread.mEventHandler.obtainMessage();
                m.what = 1;
                m.arg1 = 0;
                this.mThread.mEventHandler.sendMessage(m);
            }
        }
    }

    /**
     * Only raises the flag. The decode thread notices it in its callbacks or after the current
     * frame, then releases itself.
     */
    public void cancelDecode() {
        this.bCancel = true;
        Logger.d(this.TAG, " cancelDecode");
    }

    public long getDuration() {
        return this.nVideoDuration;
    }

    public int getVideoWidth() {
        return this.nVideoWidth;
    }

    public int getVideoHeight() {
        return this.nVideoHeight;
    }

    /**
     * Picks the first track whose mime starts with "video/", skipping Dolby Vision when the device
     * has no Dolby decoder. It returns -1 if there is none or anything throws, and 0 otherwise.
     * For software decoding the extractor is released here, because FFDecoder opens the source
     * itself.
     */
    public int setDataSource(FileDescriptor fd) {
        Logger.i(this.TAG, "setDataSource fileDescriptor = " + fd);
        this.mFileDescriptor = fd;
        try {
            int index;
            String mime;
            this.mMediaExtractor = new MediaExtractor();
            this.mMediaExtractor.setDataSource(fd);
            int trackCount = this.mMediaExtractor.getTrackCount();
            Logger.d(this.TAG, "setDataSource fileDescriptor track number " + trackCount);
            for (index = 0; index < trackCount; index++) {
                MediaFormat format = this.mMediaExtractor.getTrackFormat(index);
                mime = format.getString("mime");
                Logger.d(this.TAG, "setDataSource fileDescriptor track format " + mime);
                if (!(TextUtils.isEmpty(mime) || !mime.startsWith("video/") || ("video/dolby-vision".equals(mime) && !HevcUtils.isSupportDolbyDecoder()))) {
                    this.nVideoTrackIndex = index;
                    this.mVideoTrackFromat = format;
                    this.mVideoMime = mime;
                    break;
                }
            }
            if (this.nVideoTrackIndex == -1 || this.mVideoTrackFromat == null) {
                return -1;
            }
            this.mVideoTrackFromat.setInteger("operating-rate", 240);
            if (this.mVideoTrackFromat.containsKey("durationUs")) {
                this.nVideoDuration = this.mVideoTrackFromat.getLong("durationUs");
            } else {
                Logger.w(this.TAG, "setDataSource fileDescriptor not contains KEY_DURATION");
            }
            if (this.mVideoTrackFromat.containsKey("width")) {
                this.nVideoWidth = this.mVideoTrackFromat.getInteger("width");
            } else {
                Logger.w(this.TAG, "setDataSource fileDescriptor not contains KEY_WIDTH");
            }
            if (this.mVideoTrackFromat.containsKey("height")) {
                this.nVideoHeight = this.mVideoTrackFromat.getInteger("height");
            } else {
                Logger.w(this.TAG, "setDataSource fileDescriptor not contains KEY_HEIGHT");
            }
            if (this.mVideoTrackFromat.containsKey("mime")) {
                this.mVideoMime = this.mVideoTrackFromat.getString("mime");
            } else {
                Logger.w(this.TAG, "setDataSource fileDescriptor not contains KEY_MIME");
            }
            this.nHDRType = HevcUtils.getHdrType(this.mVideoTrackFromat);
            if (this.mVideoTrackFromat.containsKey("color-transfer")) {
                this.nColorTransfor = this.mVideoTrackFromat.getInteger("color-transfer");
            }
            if (this.mVideoTrackFromat.containsKey("rotation-degrees")) {
                this.nVideoRotation = this.mVideoTrackFromat.getInteger("rotation-degrees");
                // 90 and 270 degree rotations swap width and height so that the ratio test in
                // getFrameBitmap compares displayed dimensions.
                if (this.nVideoRotation == 90 || this.nVideoRotation == 270) {
                    index = this.nVideoWidth;
                    this.nVideoWidth = this.nVideoHeight;
                    this.nVideoHeight = index;
                }
            } else {
                Logger.w(this.TAG, "setDataSource fileDescriptor not contains KEY_ROTATION");
            }
            // The hardware path keeps the extractor with only the video track selected, ready for
            // seekPosition.
            if (isCreateSoftDecoder()) {
                this.mMediaExtractor.release();
                this.mMediaExtractor = null;
            } else {
                this.mMediaExtractor.selectTrack(this.nVideoTrackIndex);
            }
            return 0;
        } catch (Exception e) {
            Logger.e(this.TAG, "setDataSource fileDescriptor=" + fd + " e = " + e);
            try {
                this.mMediaExtractor.release();
            } catch (Exception e2) {
                Logger.e(this.TAG, "setDataSource release exception " + e2);
            }
        }
        return -1;
    }

    /**
     * Same probe as the descriptor form, plus one rule: a lowercase path ending in "ts" turns
     * precise mode on. Since "m2ts" also ends in "ts", the second test adds no case.
     */
    public int setDataSource(String url) {
        Logger.i(this.TAG, "setDataSource " + url);
        this.mFilePath = url;
        try {
            int index;
            String mime;
            this.mMediaExtractor = new MediaExtractor();
            this.mMediaExtractor.setDataSource(this.mFilePath);
            int trackCount = this.mMediaExtractor.getTrackCount();
            for (index = 0; index < trackCount; index++) {
                MediaFormat format = this.mMediaExtractor.getTrackFormat(index);
                mime = format.getString("mime");
                Logger.d(this.TAG, "track format " + mime);
                if (!(TextUtils.isEmpty(mime) || !mime.startsWith("video/") || ("video/dolby-vision".equals(mime) && !HevcUtils.isSupportDolbyDecoder()))) {
                    this.nVideoTrackIndex = index;
                    this.mVideoTrackFromat = format;
                    this.mVideoMime = mime;
                    break;
                }
            }
            // The mime variable is reused here to hold the lowercased path.
            mime = this.mFilePath.toLowerCase();
            if (mime.endsWith("ts") || mime.endsWith("m2ts")) {
                this.bPrecise = true;
            }
            if (this.nVideoTrackIndex == -1 || this.mVideoTrackFromat == null) {
                return -1;
            }
            this.mVideoTrackFromat.setInteger("operating-rate", 240);
            if (this.mVideoTrackFromat.containsKey("durationUs")) {
                this.nVideoDuration = this.mVideoTrackFromat.getLong("durationUs");
            } else {
                Logger.w(this.TAG, "not contains KEY_DURATION");
            }
            if (this.mVideoTrackFromat.containsKey("width")) {
                this.nVideoWidth = this.mVideoTrackFromat.getInteger("width");
            } else {
                Logger.w(this.TAG, "not contains KEY_WIDTH");
            }
            if (this.mVideoTrackFromat.containsKey("height")) {
                this.nVideoHeight = this.mVideoTrackFromat.getInteger("height");
            } else {
                Logger.w(this.TAG, "not contains KEY_HEIGHT");
            }
            if (this.mVideoTrackFromat.containsKey("mime")) {
                this.mVideoMime = this.mVideoTrackFromat.getString("mime");
            } else {
                Logger.w(this.TAG, "not contains KEY_MIME");
            }
            this.nHDRType = HevcUtils.getHdrType(this.mVideoTrackFromat);
            if (this.mVideoTrackFromat.containsKey("color-transfer")) {
                this.nColorTransfor = this.mVideoTrackFromat.getInteger("color-transfer");
            }
            if (this.mVideoTrackFromat.containsKey("rotation-degrees")) {
                this.nVideoRotation = this.mVideoTrackFromat.getInteger("rotation-degrees");
                if (this.nVideoRotation == 90 || this.nVideoRotation == 270) {
                    index = this.nVideoWidth;
                    this.nVideoWidth = this.nVideoHeight;
                    this.nVideoHeight = index;
                }
            } else {
                Logger.w(this.TAG, "not contains KEY_ROTATION");
            }
            if (isCreateSoftDecoder()) {
                this.mMediaExtractor.release();
                this.mMediaExtractor = null;
            } else {
                this.mMediaExtractor.selectTrack(this.nVideoTrackIndex);
            }
            return 0;
        } catch (Exception e) {
            Logger.e(this.TAG, "setDataSource filePath=" + this.mFilePath + " e = " + e);
            try {
                this.mMediaExtractor.release();
            } catch (Exception e2) {
                Logger.e(this.TAG, "setDataSource release exception " + e2);
            }
        }
        return -1;
    }

    /**
     * Dolby Vision always uses the hardware path, even when software decoding was requested. The
     * mime is empty until setDataSource finds a track.
     */
    boolean isCreateSoftDecoder() {
        return this.mSoftDecoder && !"video/dolby-vision".equals(this.mVideoMime);
    }

    /**
     * With a running thread this only posts Release and clears mThread, so teardown happens later
     * on the decode thread. It checks mReleased under the same monitor stopThread holds. Without a
     * thread it releases the extractor directly.
     */
    public void release() {
        Logger.i(this.TAG, "release");
        if (this.mThread != null) {
            synchronized (this.mThread) {
                if (!this.mReleased) {
                    this.mThread.mEventHandler.sendEmptyMessage(4);
                }
            }
            this.mThread = null;
        } else if (this.mMediaExtractor != null) {
            try {
                this.mMediaExtractor.release();
                this.mMediaExtractor = null;
            } catch (Exception e) {
                Logger.e(this.TAG, "release exception " + e);
            }
        }
        Logger.i(this.TAG, "release done");
    }

    /**
     * Returns the bitmap stored under key 0, the first requested timestamp. It returns null when
     * no frame has been stored yet.
     */
    public Bitmap getOutputBitmap() {
        return this.mFrameList.size() > 0 ? ((TrackFrameBean) this.mFrameList.get(0)).bitmap : null;
    }

    /**
     * Returns the live array that the decode thread keeps appending to, not a copy.
     */
    public SparseArray<TrackFrameBean> getOutputBitmapList() {
        Logger.d(this.TAG, "getOutputBitmapList mFrameList:" + this.mFrameList);
        return this.mFrameList;
    }
}
