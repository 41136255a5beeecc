/*
 * Produces a trimmed elementary stream from raw frames pushed in through writeFrame, either by
 * passing the raw stream through or by decoding and re-encoding its start. Frames land in a locked
 * queue, and a looper thread (ProcessEsThread) inspects the first one. If it is a sync frame at or
 * near the trim start, the source is marked for direct export; otherwise it starts DecoderThread
 * and the encoder and feeds queued frames to the decoder. For video, DecoderThread draws each kept
 * decoded frame through OpenGL onto the encoder's input surface. When the encoder's SPS matches
 * the source's, decoding ends at a later sync frame and dequeFrame switches from encoder output to
 * the raw queue, with timestamps shifted so the trim start becomes zero.
 */
package com.vivo.videoeditorsdk.mixexport;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.vivo.videoeditorsdk.deprecated.DebugLog;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.CodecSource;
import com.vivo.videoeditorsdk.videoeditor.MediaCodecSource;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.MediaSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReencodeSource implements CodecSource {
    static String TAG = "ReencodeSource";
    int nWidth;
    int nHeight;
    MediaFormat mDemuxFormat;
    MediaFormat mMuxerFormat;
    MediaSource.Callback mCallBack;
    ProcessEsThread mProcessEsThread;
    /**
     * Tolerance in microseconds (50 ms) within which a frame just before the trim start is treated
     * as the start itself.
     */
    final int PRECISE_THRESHOLD = 50000;
    /**
     * Trim start in microseconds from setTrimTime; judgeDirectMuxer and dequeFrame may move it to
     * a real frame's timestamp.
     */
    long mStartTime;
    long mEndTime;

    /**
     * Set by DecoderThread once its codec has started; the CodecStart step polls it before feeding
     * input.
     */
    boolean bDecoderPrepared = false;
    DecoderThread mDecoderThread;
    MediaCodecSource mEncoderSource;
    /**
     * Once true, dequeFrame reads the raw queue instead of the encoder and releaseFrame returns
     * nothing to the encoder.
     */
    boolean bDirectExportEs = false;
    MediaCodec mediaDecoder;
    /**
     * Frames from writeFrame and signalEOS, guarded by mEsBufferLock; mEsBufferCondition wakes
     * readRawEs when one is added.
     */
    Vector<MediaFrame> mRawEsQueue;
    Lock mEsBufferLock;
    Condition mEsBufferCondition;
    /**
     * Only set in the encoder's onCodecDone; gates both stopping the decoder and switching output
     * back to the raw stream.
     */
    boolean bSpsEqual = false;
    boolean isVideo = false;
    boolean bRawEsQueEos = false;
    StringBuffer SpsInfoOrg = null;
    StringBuffer SpsInfoEncoder = null;
    SpsInfo spsInfo;
    /**
     * Marks that an end-of-stream frame is already queued, so signalEOS does not add a second one.
     */
    boolean bMeetEosFlag = false;
    int nRotation = 0;

    /**
     * Video gets an encoder of the source's size and a decoder that draws onto the encoder's input
     * surface; audio gets an encoder at the source sample rate and a decoder with no surface.
     * Neither thread nor codec starts here; that waits for the CodecPrepare step.
     */
    ReencodeSource(MediaFormat format) {
        mDemuxFormat = format;
        mMuxerFormat = format;
        isVideo = format.getString(MediaFormat.KEY_MIME).startsWith("video");
        mRawEsQueue = new Vector<MediaFrame>();
        mEsBufferLock = new ReentrantLock();
        mEsBufferCondition = mEsBufferLock.newCondition();
        mProcessEsThread = new ProcessEsThread();
        if (isVideo) {
            spsInfo = new SpsInfo();
            SpsInfoOrg = spsInfo.getSpsInfo(mDemuxFormat);
            nWidth = mDemuxFormat.getInteger(MediaFormat.KEY_WIDTH);
            nHeight = mDemuxFormat.getInteger(MediaFormat.KEY_HEIGHT);
            if (mDemuxFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                nRotation = mDemuxFormat.getInteger(MediaFormat.KEY_ROTATION);
            }
            DebugLog.appendAndLog(new StringBuilder("video width ").append(nWidth).append(" height ").append(nHeight)
                    .append(" nRotation "), nRotation, TAG);
            mEncoderSource = MediaCodecSource.createVideoSource(nWidth, nHeight, 4194304);
            Logger.d(TAG, "new video DecoderThread");
            mDecoderThread = new DecoderThread(mDemuxFormat, mEncoderSource.getInputSurface());
        } else {
            mEncoderSource = MediaCodecSource.createAudioSource(mDemuxFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), 2);
            mDecoderThread = new DecoderThread(mDemuxFormat, null);
        }
        mEncoderSource.setCallback(new MediaSource.Callback() {
            @Override
            public void onCodecDone(MediaSource source, MediaFormat format) {
                mMuxerFormat = format;
                if (isVideo) {
                    SpsInfoEncoder = spsInfo.getSpsInfo(format);
                    bSpsEqual = checkSpsInfo();
                    Logger.v(TAG, "bSpsEqual " + bSpsEqual);
                }
                if (mCallBack != null) {
                    mCallBack.onCodecDone(ReencodeSource.this, mDemuxFormat);
                }
            }

            @Override
            public void onCodecError(MediaSource source, int error) {
                if (mCallBack != null) {
                    // The error is forwarded with the encoder, not this object, as the source.
                    mCallBack.onCodecError(source, error);
                }
            }
        });
    }

    /**
     * Compares the string forms, so any difference in the extracted SPS text counts as a mismatch;
     * only called after SpsInfoEncoder is set.
     */
    private boolean checkSpsInfo() {
        if (SpsInfoOrg.toString().equals(SpsInfoEncoder.toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        // Only the ES thread starts here; decoder and encoder start later, and only if direct
        // export is rejected.
        mProcessEsThread.start();
    }

    // The raw stream can be exported as is when it starts with a sync frame at (or close to) the trim start
    private boolean judgeDirectMuxer() {
        // Busy-waits in 5 ms steps for the first frame, then inspects it without removing it.
        boolean bRet = false;
        try {
            while (mRawEsQueue.size() == 0) {
                Thread.sleep(5);
            }
            mEsBufferLock.lock();
            MediaFrame frame = mRawEsQueue.get(0);
            // Flags must equal the sync flag exactly, so a sync frame carrying other flags as well
            // is rejected.
            if (frame.flags == MediaCodec.BUFFER_FLAG_SYNC_FRAME
                    && (frame.presentationTimeUs >= mStartTime || (mStartTime - frame.presentationTimeUs) < PRECISE_THRESHOLD)) {
                bRet = true;
                // This also holds for any frame at or after the start, since the difference is
                // then negative: start 1,000,000 µs and a sync frame at 1,500,000 make mStartTime
                // 1,500,000.
                if ((mStartTime - frame.presentationTimeUs) < PRECISE_THRESHOLD) {
                    mStartTime = frame.presentationTimeUs;
                }
                Logger.d(TAG, "judgeDirectMuxer " + bRet + ", direct export");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mEsBufferLock.unlock();
        }
        if (!bRet) {
            Logger.d(TAG, "judgeDirectMuxer " + bRet + ", start decoder and encoder");
        }
        return bRet;
    }

    // Decoding can stop at the next sync frame once the encoder's SPS matches the source's
    private boolean judgeNeedStopDecoder() {
        // With a mismatched SPS this returns at once without touching the queue, so decoding
        // continues to end of stream.
        if (!bSpsEqual) {
            return false;
        }
        boolean bRet = false;
        try {
            while (mRawEsQueue.size() == 0) {
                Thread.sleep(5);
            }
            mEsBufferLock.lock();
            MediaFrame frame = mRawEsQueue.get(0);
            Logger.d(TAG, "judgeNeedStopDecoder es isVideo " + isVideo + " flag " + frame.flags + " pts " + frame.presentationTimeUs);
            // Needs a sync frame more than 120,000 µs past the start: with start 2,000,000, a sync
            // frame at 2,100,000 keeps decoding, one at 2,200,000 stops it.
            if (frame.flags == MediaCodec.BUFFER_FLAG_SYNC_FRAME
                    && (frame.presentationTimeUs - mStartTime) > 120000L) {
                // Waits until the encoder has reported its SPS.
                while (isVideo && SpsInfoEncoder == null) {
                    Thread.sleep(5);
                }
                if (bSpsEqual) {
                    bRet = true;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mEsBufferLock.unlock();
        }
        return bRet;
    }

    /**
     * Sends an empty end-of-stream input so the decoder drains, after which DecoderThread signals
     * end of stream to the encoder. Blocks until an input buffer is free.
     */
    private void queEosToDecoder() {
        Logger.d(TAG, "queEosToDecoder isVideo " + isVideo);
        mediaDecoder.getInputBuffers();
        int nIndex = mediaDecoder.dequeueInputBuffer(-1);
        if (nIndex >= 0) {
            Logger.d(TAG, "InputBuffer BUFFER_FLAG_END_OF_STREAM");
            mediaDecoder.queueInputBuffer(nIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    /**
     * Blocks with no timeout for a free input buffer, then queues frame.size bytes with the
     * frame's own timestamp and flags. The EOS frame from signalEOS has a null buffer and size 0,
     * so only its flag reaches the decoder.
     */
    private void queEsToDecoder(MediaFrame frame) {
        Logger.d(TAG, "queEsToDecoder isVideo " + isVideo + " flag " + frame.flags + " pts " + frame.presentationTimeUs);
        ByteBuffer[] buffers = mediaDecoder.getInputBuffers();
        int nIndex = mediaDecoder.dequeueInputBuffer(-1);
        if (nIndex >= 0) {
            ByteBuffer buffer = buffers[nIndex];
            buffer.clear();
            if (frame.mediaBuffer != null) {
                buffer.put((ByteBuffer) frame.mediaBuffer);
            }
            mediaDecoder.queueInputBuffer(nIndex, 0, frame.size, frame.presentationTimeUs, frame.flags);
        }
    }

    /**
     * Waits at most once, for timeoutMs, when the queue is empty (30 ms becomes 30,000,000 ns),
     * then removes and returns the head. Returns null on timeout or interruption.
     */
    private MediaFrame readRawEs(int timeoutMs) {
        MediaFrame frame;
        try {
            mEsBufferLock.lock();
            if (mRawEsQueue.size() == 0) {
                mEsBufferCondition.awaitNanos((long)timeoutMs * 1000000);
            }
            if (mRawEsQueue.size() > 0) {
                frame = mRawEsQueue.get(0);
                Logger.d(TAG, "readRawEs isVideo " + isVideo + " flag " + frame.flags + " pts " + frame.presentationTimeUs);
                mRawEsQueue.remove(0);
                return frame;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mEsBufferLock.unlock();
        }
        return null;
    }

    @Override
    public MediaFormat getFormat() {
        // The demuxed format until the encoder reports its own output format.
        return mMuxerFormat;
    }

    @Override
    public void setCallback(MediaSource.Callback callback) {
        mCallBack = callback;
    }

    @Override
    public void flush() {
    }

    @Override
    public MediaFrame dequeFrame(int timeoutMs) {
        MediaFrame frame = null;
        if (bDirectExportEs) {
            // Direct mode waits a fixed 30 ms and ignores timeoutMs.
            frame = readRawEs(30);
        } else {
            frame = mEncoderSource.dequeFrame(timeoutMs);
            // With matching SPS the encoder's end of stream switches output to the raw stream
            if (frame != null && bSpsEqual && ((frame.flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM)) == (MediaCodec.BUFFER_FLAG_END_OF_STREAM))) {
                // The encoder's EOS frame is swallowed: the caller gets null this time and raw
                // frames on later calls.
                frame = null;
                bDirectExportEs = true;
            }
        }
        if (frame != null) {
            Logger.d(TAG, "dequeFrame isVideo " + isVideo + " flag " + frame.flags + " pts " + frame.presentationTimeUs + " size " + frame.size);
            // With start 1,000,000 µs, a frame at 1,250,000 leaves as 250,000.
            if (frame.presentationTimeUs >= mStartTime) {
                frame.presentationTimeUs -= mStartTime;
            } else if ((mStartTime - frame.presentationTimeUs) < PRECISE_THRESHOLD) {
                mStartTime = frame.presentationTimeUs;
                frame.presentationTimeUs = 0;
            }
        }
        return frame;
    }

    @Override
    public void releaseFrame(MediaFrame frame, boolean render) {
        // Raw-queue frames never came from the encoder, so only encoder frames are handed back.
        if (!bDirectExportEs) {
            mEncoderSource.releaseFrame(frame, render);
        }
    }

    @Override
    public void stop() {
        Logger.v(TAG, "stop");
        if (mProcessEsThread != null) {
            mProcessEsThread.quit();
            mProcessEsThread = null;
        }
        mDecoderThread = null;
        mEncoderSource = null;
    }

    public void setTrimTime(int startMs, int endMs) {
        // Converts milliseconds to microseconds in long arithmetic, e.g. 1,500 ms becomes
        // 1,500,000 µs, so large values do not overflow int.
        mStartTime = startMs * 1000L;
        mEndTime = endMs * 1000L;
        Logger.d(TAG, "mStartTime " + mStartTime + " mEndTime " + mEndTime);
    }

    @Override
    public int writeFrame(MediaFrame frame) {
        int ret = 0;
        ByteBuffer buffer = ByteBuffer.allocate(frame.size);
        System.arraycopy(((ByteBuffer) frame.mediaBuffer).array(), 0,
                buffer.array(), 0, frame.size);
        MediaFrame readFrame = new MediaFrame(buffer, MediaFrame.FrameType.ESPacket);
        readFrame.set(frame.offset, frame.size, frame.presentationTimeUs, frame.flags);
        if (((frame.flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM)) == (MediaCodec.BUFFER_FLAG_END_OF_STREAM))) {
            bMeetEosFlag = true;
        }
        try {
            mEsBufferLock.lock();
            mRawEsQueue.add(readFrame);
            mEsBufferCondition.signal();
        } finally {
            mEsBufferLock.unlock();
        }
        return ret;
    }

    @Override
    public void signalEOS() {
        Logger.v(TAG, "signalEOS");
        if (!bMeetEosFlag) {
            MediaFrame readFrame = new MediaFrame(null, MediaFrame.FrameType.ESPacket);
            readFrame.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            try {
                mEsBufferLock.lock();
                Logger.v(TAG, "queue eof buffer");
                mRawEsQueue.add(readFrame);
                mEsBufferCondition.signal();
            } finally {
                mEsBufferLock.unlock();
            }
            bMeetEosFlag = true;
        }
        bRawEsQueEos = true;
    }

    /**
     * Decodes frames fed by the ES thread; for video each kept output is latched from a
     * SurfaceTexture and drawn with OpenGL onto the encoder's input surface until the decoder
     * reports end of stream.
     */
    class DecoderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
        MediaFormat mFormat;
        boolean bEos = false;
        LayerRender mLayerRender;
        RenderData mRenderdata;
        EGLHolder mEGLHolder;
        Surface mRenderSurface;
        Surface mSurface;
        boolean bUseOpenGL = true;
        SurfaceTexture mSurfaceTexture;
        int nTextureId = 0;
        /**
         * Refreshed from the SurfaceTexture on each frame, then rotated before drawing.
         */
        float[] mTextureMatrix = new float[16];
        Lock mSurfaceLock;
        Condition mFrameCondition;
        /**
         * Multiplied in once per 90 degrees of source rotation.
         */
        float[] mtxRot90 = new float[]{
                0.0f, 1.0f, 0.0f, 0.0f,
                -1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                1.0f, 0.0f, 0.0f, 1.0f
        };

        DecoderThread(MediaFormat format, Surface renderSurface) {
            mFormat = format;
            mRenderSurface = renderSurface;
        }

        void initDecoder() {
            try {
                mediaDecoder = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With OpenGL the decoder outputs to mSurface, which only initTexture creates, so for
            // audio it is null; otherwise it writes straight into the render surface.
            if (bUseOpenGL) {
                mediaDecoder.configure(mFormat, mSurface, null, 0);
            } else {
                mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2141391876);
                mediaDecoder.configure(mFormat, mRenderSurface, null, 0);
            }
        }

        /**
         * Drains every output buffer already available without waiting, since the timeout is 0,
         * and returns when none is ready.
         */
        void decoderData() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufIndex = mediaDecoder.dequeueOutputBuffer(bufferInfo, 0);
            while (outputBufIndex >= 0) {
                Logger.v(TAG, "decoder output isVideo " + isVideo + " flag " + bufferInfo.flags + " size " + bufferInfo.size + " pts " + bufferInfo.presentationTimeUs);
                try {
                    mSurfaceLock.lock();
                    // Frames well before the trim start are dropped without rendering
                    if (!((mStartTime - bufferInfo.presentationTimeUs) >= PRECISE_THRESHOLD && bufferInfo.presentationTimeUs < mStartTime)) {
                        mediaDecoder.releaseOutputBuffer(outputBufIndex, true);
                        if (isVideo && bUseOpenGL) {
                            // await releases mSurfaceLock so onFrameAvailable can take it and
                            // signal; the frame must arrive before updateTexImage can latch it.
                            mFrameCondition.await();
                            mSurfaceTexture.updateTexImage();
                            mSurfaceTexture.getTransformMatrix(mTextureMatrix);
                            // Rotation 270 gives three multiplications; rotation 0 leaves the
                            // matrix as the SurfaceTexture gave it.
                            for (int i = 0; i < nRotation/90; i++) {
                                Matrix.multiplyMM(mTextureMatrix, 0, mtxRot90, 0, mTextureMatrix, 0);
                            }
                            renderFrame(bufferInfo.presentationTimeUs);
                        }
                    } else {
                        mediaDecoder.releaseOutputBuffer(outputBufIndex, false);
                    }
                    outputBufIndex = mediaDecoder.dequeueOutputBuffer(bufferInfo, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mSurfaceLock.unlock();
                }
            }
            // When the last dequeued output carried end of stream, the run loop ends and the
            // encoder is told to finish.
            if (((bufferInfo.flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM)) == (MediaCodec.BUFFER_FLAG_END_OF_STREAM))) {
                Logger.d(TAG, "Decoder BUFFER_FLAG_END_OF_STREAM");
                bEos = true;
                mEncoderSource.signalEOS();
            }
        }

        /**
         * Resets before stopping and releasing, and clears the shared field afterwards.
         */
        void releaseDecoder() {
            if (mediaDecoder != null) {
                mediaDecoder.reset();
                mediaDecoder.stop();
                mediaDecoder.release();
                mediaDecoder = null;
            }
        }

        /**
         * Order matters: the lock exists before frames can be signalled, EGL is current before the
         * OES texture is created, mSurface exists before the decoder is configured, and
         * bDecoderPrepared is set only after the codec starts.
         */
        public void run() {
            Thread.currentThread().setName("DecoderThread");
            mSurfaceLock = new ReentrantLock();
            mFrameCondition = mSurfaceLock.newCondition();
            if (isVideo && bUseOpenGL) {
                setupEGL();
                initTexture();
                initLayerRender();
            }
            initDecoder();
            mediaDecoder.start();
            bDecoderPrepared = true;
            Logger.d(TAG, "start decoder thread isVideo " + isVideo);
            while (!bEos) {
                decoderData();
            }
            releaseDecoder();
            if (isVideo && bUseOpenGL) {
                releaseResource();
            }
            Logger.d(TAG, "decoder thread end isVideo " + isVideo);
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            try {
                mSurfaceLock.lock();
                Logger.v(TAG, "onFrameAvailable pts " + surfaceTexture.getTimestamp());
                mFrameCondition.signal();
            } finally {
                mSurfaceLock.unlock();
            }
        }

        /**
         * Draws the external OES texture into a viewport of the source's width and height.
         */
        void initLayerRender() {
            mLayerRender = new LayerRender();
            mLayerRender.setViewPortSize(nWidth, nHeight);
            mLayerRender.startRenderThread();
            mRenderdata = new RenderData();
            mRenderdata.setTextureTransifoMatrix(mTextureMatrix);
            mRenderdata.nTextureId = nTextureId;
            mRenderdata.eTextureType = TextureType.ExternalImage;
        }

        /**
         * Presentation time goes from microseconds to nanoseconds; swapping the buffer hands the
         * frame to the encoder's input surface.
         */
        void renderFrame(long pts) {
            mLayerRender.renderFrameBegain();
            GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
            mLayerRender.drawRectangle(mRenderdata);
            mLayerRender.renderFrameDone();
            Logger.d(TAG, "renderFrameDone");
            mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), pts * 1000);
            mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
        }

        /**
         * Creates the texture, the SurfaceTexture listening on this thread object and the Surface
         * that initDecoder hands to the codec.
         */
        void initTexture() {
            nTextureId = GlUtil.createOESTexture();
            mSurfaceTexture = new SurfaceTexture(nTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            mSurface = new Surface(mSurfaceTexture);
        }

        /**
         * Releases any earlier holder, then builds a window surface on the encoder's input surface
         * and makes it current on this thread.
         */
        void setupEGL() {
            stopRender();
            mEGLHolder = EGLHolder.createEGLHolder();
            mEGLHolder.createDisplaySurface(mRenderSurface);
            mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
        }

        void stopRender() {
            if (mEGLHolder != null) {
                mEGLHolder.release();
                mEGLHolder = null;
            }
        }

        void releaseResource() {
            GlUtil.removeTexutre(nTextureId);
            mEGLHolder.release();
        }
    }

    /**
     * A Looper-driven state machine: each handled message posts the next step to its own queue, so
     * the whole feed runs in order on this thread.
     */
    class ProcessEsThread extends Thread {
        Looper mLooper;
        EventHandler mEventHandler;

        static final int Init = 0;
        static final int CodecPrepare = 1;
        static final int CodecStart = 2;
        static final int QueEsToDecoder = 3;
        static final int DirectExport = 4;

        /**
         * Ends the loop and blocks until run returns.
         */
        void quit() {
            mLooper.quit();
            try {
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void run() {
            Logger.i(TAG, "processEsThread run isVideo " + isVideo);
            setName("processEsThread");
            Looper.prepare();
            mLooper = Looper.myLooper();
            mEventHandler = new EventHandler(mLooper);
            // Init is always the first step handled.
            mEventHandler.sendEmptyMessage(Init);
            Looper.loop();
            Logger.i(TAG, "processEsThread end");
        }

        class EventHandler extends Handler {
            public EventHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case Init:
                        // Direct export reports completion at once because no encoder format is
                        // awaited.
                        if (judgeDirectMuxer()) {
                            mEventHandler.sendEmptyMessage(DirectExport);
                            bDirectExportEs = true;
                            if (mCallBack != null) {
                                mCallBack.onCodecDone(ReencodeSource.this, mDemuxFormat);
                            }
                        } else {
                            mEventHandler.sendEmptyMessage(CodecPrepare);
                        }
                        break;
                    case CodecPrepare:
                        // Both codecs start here, after direct export was rejected.
                        mDecoderThread.start();
                        mEncoderSource.start();
                        mEventHandler.sendEmptyMessage(CodecStart);
                        break;
                    case CodecStart:
                        // Re-posts itself every 10 ms until DecoderThread has started its codec.
                        if (bDecoderPrepared) {
                            mEventHandler.sendEmptyMessage(QueEsToDecoder);
                        } else {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mEventHandler.sendEmptyMessage(CodecStart);
                        }
                        break;
                    case QueEsToDecoder:
                        // Each pass handles at most one frame and re-posts itself, so the queue is
                        // checked for a stop point before every frame.
                        if (judgeNeedStopDecoder()) {
                            queEosToDecoder();
                            mEventHandler.sendEmptyMessage(DirectExport);
                        } else {
                            boolean bSendProcessMsg = true;
                            MediaFrame frame = readRawEs(30);
                            if (frame != null) {
                                queEsToDecoder(frame);
                                // Once the EOS frame reaches the decoder, feeding stops.
                                if (((frame.flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM)) == (MediaCodec.BUFFER_FLAG_END_OF_STREAM))) {
                                    bSendProcessMsg = false;
                                    mEventHandler.sendEmptyMessage(DirectExport);
                                }
                            }
                            if (bSendProcessMsg) {
                                mEventHandler.sendEmptyMessage(QueEsToDecoder);
                            }
                        }
                        break;
                    // Terminal step: nothing further is posted, and the looper idles until quit is
                    // called.
                    case DirectExport:
                        Logger.d(TAG, "End of process thread isVideo " + isVideo);
                        break;
                }
            }
        }
    }
}
