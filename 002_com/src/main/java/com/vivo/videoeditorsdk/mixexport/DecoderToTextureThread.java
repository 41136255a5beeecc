/*
 * Runs one MediaCodec decoder on its own thread and drains its output; input buffers are not fed
 * here, so the caller fills them through getMediaCodec(). The constructor starts the thread and
 * waits until run() has configured and started the codec. For a video track with bUseOpenGL set,
 * the codec writes into a SurfaceTexture-backed OES texture, and a LayerRender draws each frame
 * onto an EGL window surface over the caller's Surface, stamped with its timestamp. decodeFrame
 * and onFrameAvailable hand frames over through mSurfaceLock and bFrameReady, and the loop ends on
 * end-of-stream or a stop request.
 */
package com.vivo.videoeditorsdk.mixexport;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.vivo.videoeditorsdk.deprecated.DebugLog;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DecoderToTextureThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
    private String TAG = "DecoderToSurfaceThread";

    Condition mInitCondition;
    Lock      mInitLock;

    EGLHolder mEGLHolder;

    MediaCodec mMediaDecoder;
    MediaFormat mFormat;
    /**
     * Set only when an output buffer carries the end-of-stream flag, and that ends the loop in
     * run().
     */
    boolean bEos = false;
    boolean bUseOpenGL = true;
    Surface mTextureSurface;
    int nDisplayWidth;
    int nDisplayHeight;
    int nTextureId = 0;

    /**
     * Guards bFrameReady, which the frame-available callback sets and decodeFrame clears, and the
     * handoff on mFrameCondition.
     */
    Lock  mSurfaceLock;
    Condition mFrameCondition;
    boolean bFrameReady = false;

    SurfaceTexture mSurfaceTexture;
    float[]        mTextureMatrix = new float[16];

    LayerRender	mLayerRender;
    RenderData   mRenderdata;
    boolean isVideo = false;

    /**
     * Dequeue timeout in microseconds: 100 * 1000 = 100000 us, so each decodeFrame call waits at
     * most 100 ms for output.
     */
    final int CodecTimeoutUs = 100 * 1000;

    boolean bDecoderPrepared = false;
    Surface         mRenderSurface;
    int nWidth, nHeight;
    int nRotation = 0;

    /**
     * Width, height and mime are read unconditionally, so the format must carry them. The
     * constructor returns only after run() has configured and started the decoder, or at once,
     * with no thread started, when no decoder can be created for the mime type.
     */
    public DecoderToTextureThread(MediaFormat format, Surface surface, int width, int height) {
        mRenderSurface = surface;

        nDisplayWidth = width;
        nDisplayHeight = height;

        mFormat = format;
        String mime = mFormat.getString(MediaFormat.KEY_MIME);
        isVideo = mime.startsWith("video");
        nWidth = mFormat.getInteger(MediaFormat.KEY_WIDTH);
        nHeight = mFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (mFormat.containsKey("rotation-degrees")) {
            nRotation = mFormat.getInteger("rotation-degrees");
        }
        //旋转90/270度时交换宽高
        if (nRotation == 90 || nRotation == 270) {
            int temp = nWidth;
            nWidth = nHeight;
            nHeight = temp;
        }
        try {
            mMediaDecoder = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
        } catch (IOException e) {
            e.printStackTrace();
        }

        DebugLog.log(new StringBuilder("video width ").append(nWidth).append(" height ").append(nHeight)
                .append(" nRotation "), nRotation, TAG);
        mInitLock = new ReentrantLock();
        mInitCondition = mInitLock.newCondition();

        try {
            // The lock is taken before start(), so run() cannot signal until await() has released
            // it, which keeps the signal from being lost.
            mInitLock.lock();
            if (mMediaDecoder != null) {
                start();
                mInitCondition.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mInitLock.unlock();
        }
    }

    /**
     * Needs a current EGL context, so run() calls it after setupEGL(); mTextureSurface is later
     * given to the codec as its output.
     */
    void initTexture() {
        nTextureId = GlUtil.createOESTexture();
        mSurfaceTexture = new SurfaceTexture(nTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        mTextureSurface = new Surface(mSurfaceTexture);
    }

    void initDecoder() {
        if (bUseOpenGL) {
            // For an audio track initTexture() is not called, so mTextureSurface is null and the
            // codec is configured without an output surface.
            mMediaDecoder.configure(mFormat, mTextureSurface, null, 0);
        } else {
            mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2141391876);
            mMediaDecoder.configure(mFormat, mRenderSurface, null, 0);
        }
    }

    /**
     * Sets the viewport to the display size and describes the OES texture to the renderer through
     * mRenderdata, with mTextureMatrix as its transform, which decodeFrame refills for each frame.
     */
    void initLayerRender() {
        mLayerRender = new LayerRender();
        mLayerRender.setViewPortSize(nDisplayWidth, nDisplayHeight);
        mLayerRender.startRenderThread();

        mRenderdata = new RenderData();
        mRenderdata.setTextureTransifoMatrix(mTextureMatrix);
        mRenderdata.nTextureId = nTextureId;
        mRenderdata.eTextureType = TextureType.ExternalImage;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("DecoderToTextureThread");

        // Created here, before the codec starts, because onFrameAvailable locks it as soon as the
        // first frame arrives.
        mSurfaceLock = new ReentrantLock();
        mFrameCondition = mSurfaceLock.newCondition();

        // Order matters: the EGL context must be current before the texture is made, and the
        // texture surface must exist before initDecoder configures the codec with it.
        if (isVideo && bUseOpenGL) {
            Logger.v(TAG, "use opengl render");
            setupEGL();
            initTexture();
            initLayerRender();
        }

        initDecoder();
        mMediaDecoder.start();
        bDecoderPrepared = true;
        Logger.d(TAG, "start decoder thread isVideo " + isVideo);
        try {
            mInitLock.lock();
            mInitCondition.signal();
        } finally {
            mInitLock.unlock();
        }

        while (!bEos && !bForceStop) {
            decodeFrame();
        }
        releaseDecoder();
        if (isVideo && bUseOpenGL) {
            releaseResource();
        }

        Logger.d(TAG, "decoder thread end isVideo " + isVideo);
    }

    public interface StatusChangeCallback {
        void onOutputFormatChanged(MediaFormat format);
        void onComplete();
    }

    StatusChangeCallback mStatusChangeCallback;

    public void setStatusChangeCallback(StatusChangeCallback callback) {
        mStatusChangeCallback = callback;
    }

    void releaseResource() {
        if (mLayerRender != null) {
            mLayerRender.release();
            mLayerRender = null;
        }
        if (mTextureSurface != null) {
            mTextureSurface.release();
            mTextureSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        GlUtil.removeTexutre(nTextureId);
        mEGLHolder.release();
    }

    void setupEGL() {
        stopRender();
        mEGLHolder = EGLHolder.createEGLHolder();
        mEGLHolder.createDisplaySurface(mRenderSurface);
        mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
    }

    void releaseDecoder() {
        if (mMediaDecoder != null) {
            mMediaDecoder.reset();
            mMediaDecoder.stop();
            mMediaDecoder.release();
            mMediaDecoder = null;
        }
    }

    void decodeFrame() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Any other negative index, such as a timeout, just returns, and run() calls again.
        int nOutIndex = mMediaDecoder.dequeueOutputBuffer(bufferInfo, CodecTimeoutUs);
        if (nOutIndex >= 0) {
            Logger.v(TAG, "decoder output isVideo " + isVideo + " flag " + bufferInfo.flags + " size " + bufferInfo.size + " pts " + bufferInfo.presentationTimeUs);
            try {
                mSurfaceLock.lock();
                // Only buffers with data are rendered to the surface; an empty buffer, such as a
                // bare end-of-stream one, is released without rendering.
                mMediaDecoder.releaseOutputBuffer(nOutIndex, bufferInfo.size > 0);
                if (isVideo && bUseOpenGL && bufferInfo.size > 0) {
                    // awaitNanos releases the lock so onFrameAvailable can set the flag; waiting
                    // in 50000 ns slices lets a stop request end the wait even if no frame
                    // callback comes.
                    while (!bForceStop && !bFrameReady) {
                        mFrameCondition.awaitNanos(50000);
                    }
                    if (bFrameReady) {
                        // Runs on this thread, which holds the EGL context that owns the texture.
                        mSurfaceTexture.updateTexImage();
                        mSurfaceTexture.getTransformMatrix(mTextureMatrix);

                        try {
                            if (!bForceStop) {
                                renderFrame(bufferInfo.presentationTimeUs);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, "renderFrame failed!");
                            e.printStackTrace();
                        }
                        // Cleared so the next buffer waits for its own frame callback.
                        bFrameReady = false;
                    }
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Logger.v(TAG, "decodeFrame complete");
                    if (mStatusChangeCallback != null) {
                        mStatusChangeCallback.onComplete();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mSurfaceLock.unlock();
            }

            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Logger.d(TAG, "Decoder BUFFER_FLAG_END_OF_STREAM");
                bEos = true;
            }
        } else if (nOutIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mFormat = mMediaDecoder.getOutputFormat();
            if (mStatusChangeCallback != null) {
                mStatusChangeCallback.onOutputFormatChanged(mFormat);
            }
        }
    }

    void stopRender() {
        if (mEGLHolder != null) {
            mEGLHolder.release();
            mEGLHolder = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            Logger.v(TAG, "onFrameAvailable pts " + surfaceTexture.getTimestamp());
            mSurfaceLock.lock();
            bFrameReady = true;
            mFrameCondition.signal();
        } finally {
            mSurfaceLock.unlock();
        }
    }

    /**
     * Draws the external texture through LayerRender, then stamps and swaps the EGL surface; for
     * example, a pts of 33366 us becomes 33366000 ns.
     */
    void renderFrame(long pts) {
        mLayerRender.renderFrameBegain();
        mLayerRender.drawRectangle(mRenderdata);
        mLayerRender.renderFrameDone();
        //pts单位us，换算成ns单位
        mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), pts * 1000);
        mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
    }

    /**
     * Only sets the flag; the thread stops after its current decodeFrame pass and then releases
     * the codec and GL objects itself.
     */
    public void stopAsync() {
        bForceStop = true;
    }

    /**
     * volatile so the decoder thread sees a stop request made from another thread.
     */
    volatile boolean bForceStop = false;
    /**
     * Blocks until run() has returned and released the codec and GL resources; calling it from the
     * decoder thread itself would wait forever on join().
     */
    public void stopSync() {
        bForceStop = true;

        try {
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public MediaCodec getMediaCodec() {
        return mMediaDecoder;
    }
}
