/*
 * Decodes one media track with MediaCodec on its own thread and, for video, shows each decoded
 * frame on a caller-supplied Surface through OpenGL. The constructor reads size and rotation from
 * the format, creates the decoder, starts the thread and blocks until run() has either started the
 * decoder or given up. run() then sets up EGL, an external texture and a LayerRender, and calls
 * decodeFrame() until end of stream or a stop request. For each video frame, decodeFrame() waits
 * for onFrameAvailable() under a shared lock, latches the image into the texture and draws it.
 * Callers learn of end of stream and output format changes through StatusChangeCallback.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.constraintlayout.core.state.e_2;
import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DecoderToTextureThread extends Thread implements SurfaceTexture.OnFrameAvailableListener{
    private String TAG = "DecoderToSurfaceThread";

    MediaFormat mFormat;
    MediaCodec mMediaDecoder;

    Surface mRenderSurface;

    boolean bEos = false;
    boolean bUseOpenGL = true;

    int nDisplayWidth;
    int nDisplayHeight;
    int nWidth;
    int nHeight;

    int nTextureId = 0;
    /**
     * Set by onFrameAvailable and cleared by decodeFrame once the image is consumed; both sides
     * touch it only while holding mSurfaceLock.
     */
    boolean bFrameReady = false;
    /**
     * Handshake between the constructor and run(): the constructor waits on this condition until
     * the decoder thread signals that start-up finished or failed.
     */
    Lock mInitLock = new ReentrantLock();
    Condition mInitCondition = mInitLock.newCondition();

    SurfaceTexture mSurfaceTexture;
    Surface mTextureSurface;
    float[] mTextureMatrix = new float[16];
    /**
     * Created at the top of run() before either signal to the constructor, so it exists by the
     * time the constructor returns.
     */
    Lock mSurfaceLock;
    Condition mFrameCondition;
    EGLHolder mEGLHolder;
    LayerRender mLayerRender;
    RenderData mRenderdata;

    StatusChangeCallback mStatusChangeCallback;

    boolean isVideo = false;
    boolean bDecoderPrepared = false;

    int nRotation = 0;
    /**
     * Volatile because stopAsync/stopSync write it from other threads while the decode loop and
     * frame wait read it.
     */
    volatile boolean bForceStop = false;
    /**
     * 100000 microseconds is 100 ms, which bounds how long one decodeFrame call blocks and so how
     * quickly a stop request is noticed.
     */
    final int CodecTimeoutUs = 100000;

    public interface StatusChangeCallback {
        void onComplete();
        void onOutputFormatChanged(MediaFormat mediaFormat);
    }

    public DecoderToTextureThread(MediaFormat format, Surface surface, int width, int height) {
        mRenderSurface = surface;
        nDisplayWidth = width;
        nDisplayHeight = height;
        mFormat = format;
        // Only video tracks take the OpenGL path; anything else is decoded without a texture.
        isVideo = mFormat.getString(MediaFormat.KEY_MIME).startsWith("video");

        nWidth = mFormat.getInteger(MediaFormat.KEY_WIDTH);
        nHeight = mFormat.getInteger(MediaFormat.KEY_HEIGHT);

        //获取原始视频角度信息
        if (mFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            nRotation = mFormat.getInteger(MediaFormat.KEY_ROTATION);
        }

        mFormat.setInteger(MediaFormat.KEY_PRIORITY,1);

        // A quarter-turn swaps the output size; for example a 1920x1080 track with rotation 90 is
        // recorded as 1080x1920.
        if (nRotation == 90 || nRotation == 270) {
            int width2 = nWidth;
            nWidth = nHeight;
            nHeight = width2;
        }

        // If creation fails, mMediaDecoder stays null; initDecoder in run() then throws, and run's
        // failure path still wakes this constructor.
        try {
            mMediaDecoder = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
        } catch (Exception e) {
            a0_2.d("createDecoderByType exception ", TAG, e);
        }
        e_2.a(new StringBuilder("video width ").append(nWidth).append(" height ").append(nHeight)
                .append(" nRotation "), nRotation, TAG);

        try {
            // The lock is held before start() so the thread cannot signal before await() runs;
            // await() releases the lock, which lets run() acquire it and signal.
            mInitLock.lock();
            start();
            mInitCondition.await();
        } catch (InterruptedException e) {
            Logger.e(TAG, "DecoderToTextureThread constructor exception " + e);
        } finally {
            mInitLock.unlock();
        }
    }

    void decodeFrame() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Negative results other than a format change, such as a timeout, are ignored here; the
        // run loop simply calls again.
        int outIndex = mMediaDecoder.dequeueOutputBuffer(info, CodecTimeoutUs);
        if(outIndex >= 0) {
            Logger.v(TAG, "decoder output isVideo " + isVideo + " flag " + info.flags + " size " + info.size + " pts " + info.presentationTimeUs);
            try {
                mSurfaceLock.lock();
                // The buffer is rendered to the output surface only when it carries data; empty
                // buffers such as a bare end-of-stream marker are just returned.
                mMediaDecoder.releaseOutputBuffer(outIndex, info.size > 0);

                if (isVideo && bUseOpenGL && info.size > 0) {
                    // Waits in 50 microsecond slices so a stop request ends the wait even if no
                    // frame ever arrives; awaitNanos releases mSurfaceLock so onFrameAvailable can
                    // take it.
                    while (!bForceStop && !bFrameReady) {
                        mFrameCondition.awaitNanos(50000L);
                    }

                    if (bFrameReady) {
                        mSurfaceTexture.updateTexImage();
                        mSurfaceTexture.getTransformMatrix(mTextureMatrix);
                        // Combines the SurfaceTexture's transform with a vertical flip; the result
                        // is the texture matrix used for drawing.
                        Matrix.multiplyMM(mTextureMatrix, 0, mTextureMatrix, 0, MatrixUtils.MatrixFlipV, 0);

                        if (!bForceStop) {
                            try {
                                renderFrame(info.presentationTimeUs);
                            } catch (Exception e) {
                                Logger.e(TAG, "renderFrame failed! " + e);
                            }
                        }

                        // Cleared so the next output buffer waits for its own frame instead of
                        // reusing this one.
                        bFrameReady = false;
                    }
                }

                // onComplete is called while mSurfaceLock is still held, before bEos is set.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Logger.v(TAG, "decodeFrame complete");
                    if (mStatusChangeCallback != null) {
                        mStatusChangeCallback.onComplete();
                    }
                }
            } catch (InterruptedException e) {
                Logger.e(TAG, "decodeFrame exception " + e);
            } finally {
                mSurfaceLock.unlock();
            }

            // Setting bEos makes the run loop exit after this call.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Logger.d(TAG, "Decoder BUFFER_FLAG_END_OF_STREAM");
                bEos = true;
            }
        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // The new output format replaces mFormat, and the callback receives it.
            mFormat = mMediaDecoder.getOutputFormat();
            if (mStatusChangeCallback != null) {
                mStatusChangeCallback.onOutputFormatChanged(mFormat);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mMediaDecoder != null) {
            new RuntimeException("mediacodec resource not release");
        }
    }

    public MediaCodec getMediaCodec() {
        return mMediaDecoder;
    }

    void initDecoder() {
        if (bUseOpenGL) {
            // With OpenGL, decoded frames go to the texture's Surface; otherwise a fixed color
            // format is set and frames are decoded straight onto the render surface.
            mMediaDecoder.configure(mFormat, mTextureSurface, null, 0);
        } else {
            mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2141391876);
            mMediaDecoder.configure(mFormat, mRenderSurface, null, 0);
        }
    }

    void initLayerRender() {
        mLayerRender = new LayerRender();
        mLayerRender.setViewPortSize(nDisplayWidth, nDisplayHeight);
        mLayerRender.startRenderThread();

        mRenderdata = new RenderData();
        mRenderdata.setTextureTransifoMatrix(mTextureMatrix);
        // The texture id is copied here, so initTexture must run before this method.
        mRenderdata.nTextureId = nTextureId;
        mRenderdata.eTextureType = TextureType.ExternalImage;
    }

    void initTexture() {
        nTextureId = GlUtil.createOESTexture();
        mSurfaceTexture = new SurfaceTexture(nTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);

        mTextureSurface = new Surface(mSurfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            Logger.v(TAG, "onFrameAvailable pts " + surfaceTexture.getTimestamp());
            // Takes the same lock decodeFrame waits under, so setting the flag and signalling
            // cannot fall between its check and its wait.
            mSurfaceLock.lock();
            bFrameReady = true;
            mFrameCondition.signal();
        } finally {
            mSurfaceLock.unlock();
        }
    }

    void releaseDecoder() {
        if (mMediaDecoder != null) {
            // Order is reset, stop, release; the field is then nulled so a second call does
            // nothing.
            mMediaDecoder.reset();
            mMediaDecoder.stop();
            mMediaDecoder.release();
            mMediaDecoder = null;
        }
    }

    void releaseResource() {
        if (mLayerRender != null) {
            mLayerRender.release();
            mLayerRender = null;
        }
        if (mTextureSurface != null) {
            mTextureSurface.release();
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        GlUtil.removeTexutre(nTextureId);
        mEGLHolder.release();
    }

    void renderFrame(long presentationTimeUs) {
        mLayerRender.renderFrameBegain();
        mLayerRender.drawRectangle(mRenderdata);
        mLayerRender.renderFrameDone();

        // Presentation time goes from microseconds to nanoseconds; for example 33366 us becomes
        // 33366000 ns.
        mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), presentationTimeUs * 1000);
        mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
    }

    @Override
    public void run() {
        Thread.currentThread().setName("DecoderToTextureThread");

        mSurfaceLock = new ReentrantLock();
        mFrameCondition = mSurfaceLock.newCondition();

        // Order matters: EGL must be current before the texture is created, the texture id must
        // exist before the render data copies it, and the texture Surface must exist before
        // initDecoder configures the codec with it.
        if (isVideo && bUseOpenGL) {
            Logger.v(TAG, "use opengl render");
            setupEGL();
            initTexture();
            initLayerRender();
        }

        try {
            initDecoder();
            mMediaDecoder.start();
            // Stays false on the failure path below.
            bDecoderPrepared = true;
        } catch (Exception e) {
            Logger.e(TAG, "create Decoder failed:" + e.getMessage() + ", decoder thread not running");
            // wake the constructor so it does not wait forever
            try {
                mInitLock.lock();
                mInitCondition.signal();
            } finally {
                mInitLock.unlock();
            }
            // mMediaDecoder may be null here when the constructor could not create it.
            CodecUtils.releaseCodec(mMediaDecoder);
            if (isVideo && bUseOpenGL) {
                releaseResource();
            }
            return;
        }

        //初始化完成
        Logger.d(TAG, "start decoder thread isVideo " + isVideo);

        try {
            mInitLock.lock();
            mInitCondition.signal();
        } finally {
            mInitLock.unlock();
        }

        // Each pass blocks at most about one dequeue timeout plus the frame wait, so a stop
        // request takes effect soon after it is made.
        while (!bEos && !bForceStop) {
            decodeFrame();
        }

        // The decoder is released on this thread once the loop ends, before the GL resources it
        // rendered into.
        releaseDecoder();

        if (isVideo && bUseOpenGL) {
            releaseResource();
        }

        Logger.d(TAG, "decoder thread end isVideo " + isVideo);
    }

    public void setStatusChangeCallback(StatusChangeCallback listener) {
        mStatusChangeCallback = listener;
    }

    void setupEGL() {
        // Releases any holder left from an earlier setup before creating a new one; the new
        // display surface wraps mRenderSurface and is made current on this thread.
        stopRender();

        mEGLHolder = EGLHolder.createEGLHolder();

        mEGLHolder.createDisplaySurface(mRenderSurface);
        mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
    }

    public void stopAsync() {
        // Returns at once; the thread finishes its current decodeFrame, releases everything and
        // exits on its own.
        bForceStop = true;
    }

    void stopRender() {
        if (mEGLHolder != null) {
            mEGLHolder.release();
            mEGLHolder = null;
        }
    }

    public void stopSync() {
        bForceStop = true;
        try {
            // Unlike stopAsync, waits until run() has released the decoder and GL resources.
            join();
        } catch (InterruptedException e) {
            Logger.e(TAG, "stopSync exception " + e);
        }
    }
}
