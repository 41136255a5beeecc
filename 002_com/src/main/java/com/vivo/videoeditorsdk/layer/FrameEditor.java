/*
 * Cuts a portrait mask out of each input frame and blends it with a frame read from a background
 * Clip into a texture the caller names. Each input is shrunk to the segmentation model's size, the
 * native PortaitSeg engine computes the mask, and the blend uses an earlier input frame held in a
 * small cache. The engine and its model bytes are static and shared by every instance under one
 * lock: configure loads the model and starts the engine, and unInitPortaitSeg releases it.
 * Per-instance GL state (renders, a resize texture, the frame cache) is cleared by seekTo and
 * freed by stop, and all GL calls need the caller's current context.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.portaitseg.PortaitSeg;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.FrameEditorBlendRender;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.VideoCutParamsForTraceEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FrameEditor {
    static String TAG = "FrameEditor";

    /**
     * Model and native library locations; configure replaces them and forces the engine to
     * re-initialise when either changes.
     */
    protected static String mLibPath = "assets:/models/";
    protected static String mModelPath = "assets:/models/AlbumPortraitCgBg.dlc";
    /**
     * Model bytes loaded by configure; initPortaitSeg reuses them when re-initialising after
     * unInitPortaitSeg.
     */
    protected static byte[] mModelData = null;
    /**
     * True while the engine must be started before segmenting; read and written only under
     * mNeedInitLock.
     */
    protected static boolean needInit = true;
    protected BlendRender mExternalImageRender = null;
    protected BlendRender mBitmapRender = null;
    protected LinkedList<CachedRenderData> mCachedRendDataList;
    /**
     * Size of the texture given to the segmenter: every input frame is resized to 512 x 512
     * whatever its own size, and the mask has the same size.
     */
    protected int nModelWidth = 512;
    protected int nModelHeight = 512;

    /**
     * Number of past frames held before blending starts; with 1, the first call after start or
     * seek only fills the cache and returns -2.
     */
    protected int nCachedNumber = 1;
    /**
     * Reused model-size texture that receives the resized input; created on first use and freed in
     * stop.
     */
    protected int[] mResizeSrcTextureId;

    Clip mClip;
    /**
     * Reentrant, so configure can call unInitPortaitSeg while it already holds the lock.
     */
    static Lock mNeedInitLock = new ReentrantLock();

    public FrameEditor() {
    }

    /**
     * Copies only the background clip, cloned; renders, textures and cached frames are created by
     * the copy on its own first use.
     */
    public FrameEditor(FrameEditor fd) {
        mClip = fd.mClip != null ? fd.mClip.cloneClip() : null;
    }

    /**
     * The background clip may be null, in which case editTexture finds no background frame and
     * returns 1.
     */
    public FrameEditor(String filePath) {
        mClip = Clip.getSupportedClip(filePath);
    }

    @Override
    public FrameEditor clone() {
        return new FrameEditor(this);
    }

    /**
     * Returns the engine's init result, or -1 when nothing needed re-initialising or loading
     * failed first. Example: two calls with the same paths init only once, so the second returns
     * -1.
     */
    public static int configure(String modelPath, String libPath) {
        int initRes = -1;
        mNeedInitLock.lock();
        try {
            if (!TextUtils.isEmpty(modelPath) && !modelPath.equals(mModelPath)) {
                mModelPath = modelPath;
                needInit = true;
            }

            if (!TextUtils.isEmpty(libPath) && !libPath.equals(mLibPath)) {
                mLibPath = libPath;
                needInit = true;
            }
            if (needInit) {
                // Releases the current engine first; this sets needInit, which is cleared only
                // after initEngine returns.
                unInitPortaitSeg();
                // Asset paths have their scheme prefix stripped and are read from the app assets;
                // other paths are read as files.
                if (FileUtil.isAssetPath(mModelPath)) {
                    String prefix = FileUtil.getAssetPathPrefix(mModelPath);
                    mModelData = FileUtil.loadBufferFromAssets(mModelPath.substring(prefix.length()));
                } else {
                    mModelData = FileUtil.loadBufferFromFile(mModelPath);
                }
                Logger.i(TAG, "configure start PortaitSeg.init, mModelData.length = " + mModelData.length + ", libPath = " + mLibPath);
                initRes = PortaitSeg.initEngine(mLibPath, mModelData.length, mModelData);
                Logger.i(TAG, "configure PortaitSeg.init initRes=" + initRes);
                needInit = false;
            }
        } catch (Throwable e) {
            // any failure is swallowed; the result keeps its last value
        }
        mNeedInitLock.unlock();

        return initRes;
    }

    /**
     * Starts the engine with the last loaded model bytes and paths when needed; it is called
     * before every segmentation and does nothing while needInit is false.
     */
    public static void initPortaitSeg() {
        mNeedInitLock.lock();
        try {
            if (needInit) {
                Logger.i(TAG, "initPortaitSeg start PortaitSeg.init, mModelData.length = " + mModelData.length + ", libPath = " + mLibPath);
                int initRes = PortaitSeg.initEngine(mLibPath, mModelData.length, mModelData);
                Logger.i(TAG, "initPortaitSeg PortaitSeg.init initRes=" + initRes);
                needInit = false;
            }
        } finally {
            mNeedInitLock.unlock();
        }
    }

    public void release() {
        Logger.i(TAG, "release");
        stop();
    }

    public void start() {
        Logger.d(TAG, "start");
        if (mClip != null)
            mClip.start();
    }

    /**
     * Frees every GL object this instance owns and stops the clip, so it needs the same GL context
     * that created the textures; afterwards editTexture rebuilds the renders, resize texture and
     * cache from scratch.
     */
    public void stop() {
        Logger.d(TAG, "stop");
        if (mResizeSrcTextureId != null) {
            GLES20.glDeleteTextures(1, mResizeSrcTextureId, 0);
            mResizeSrcTextureId = null;
        }
        if (mExternalImageRender != null) {
            mExternalImageRender.release();
            mExternalImageRender = null;
        }
        if (mBitmapRender != null) {
            mBitmapRender.release();
            mBitmapRender = null;
        }

        if (mCachedRendDataList != null) {
            Iterator<CachedRenderData> iter = mCachedRendDataList.iterator();
            while (iter.hasNext()) {
                CachedRenderData rd = iter.next();
                if (rd.nTextureId != null) {
                    GLES20.glDeleteTextures(1, rd.nTextureId, 0);
                    rd.nTextureId = null;
                }
            }
            mCachedRendDataList.clear();
            mCachedRendDataList = null;
        }
        if (mClip != null)
            mClip.stop();
    }

    /**
     * Dropping cached frames makes the first editTexture after a seek refill the cache and return
     * -2 instead of blending a frame from before the seek. Always returns 0.
     */
    public int seekTo(int timestamp) {
        Logger.d(TAG, "seekToAsync and ptsMs " + timestamp);
        if (mCachedRendDataList != null) {
            for (CachedRenderData crd : mCachedRendDataList) {
                if (crd.nTextureId != null) {
                    GLES20.glDeleteTextures(1, crd.nTextureId, 0);
                    crd.nTextureId = null;
                }
            }
            mCachedRendDataList.clear();
        }
        if (mClip != null) {
            mClip.seekTo(timestamp);
            Logger.d(TAG, "clip seek done!");
        }
        return 0;
    }

    /**
     * Return codes: 1 when no background frame is available, -2 while the cache is still filling
     * (target untouched), 0 after drawing into targetIdx. With nCachedNumber 1, call one caches
     * frame 1 and returns -2; call two blends cached frame 1 with the mask computed from frame 2
     * over the background, then caches frame 2.
     */
    int editTexture(RenderData renderData, int width, int height, int targetIdx, boolean isExternalTexture, int ptsMs, int durationMs) {
        if (mCachedRendDataList == null) {
            mCachedRendDataList = new LinkedList<CachedRenderData>();
        }

        RenderData rd = null;
        if (mClip != null) {
            mClip.start();
            rd = mClip.getRenderData(null, ptsMs, durationMs);
        }
        if (rd == null) {
            Logger.d(TAG, "prepare the background video renderdata timeout");
            return 1;
        }

        if (mResizeSrcTextureId == null) {
            mResizeSrcTextureId = new int[1];
            GlUtil.initTexture(nModelWidth, nModelHeight, mResizeSrcTextureId, GLES20.GL_TEXTURE_2D);
        }

        float[] matrix = renderData.getTextureTransformMatrix();
        BlendRender br = getTextureRender(renderData.eTextureType == TextureType.ExternalImage ? true : false);
        // Resizes the input to model size while applying its transform matrix, so the segmenter
        // always gets 512 x 512 input.
        br.drawTexture(renderData.nTextureId, matrix, 0, mResizeSrcTextureId[0], nModelWidth, nModelHeight);
        int[] maskTexId = new int[1];
        // On hardware matching this prefix a model-size mask texture is allocated here; elsewhere
        // the array still holds 0 when passed to the segmenter.
        if (Build.HARDWARE.startsWith("exynos")) {
            GlUtil.initTexture(nModelWidth, nModelHeight, maskTexId, GLES20.GL_TEXTURE_2D);
        }
        initPortaitSeg();
        // Static trace counters: every frame counts toward the total, and any result other than 0
        // or 1001 counts as a failure and records its code.
        VideoCutParamsForTraceEvent.videoCutTotalFrameNum += 1;
        long start = System.currentTimeMillis();
        int res = PortaitSeg.segmentPortrait(mResizeSrcTextureId[0], nModelWidth, nModelHeight, maskTexId);
        long end = System.currentTimeMillis();
        Logger.e(TAG,
                "editTexture========" + "res=" + res + ",cost time=" + (end - start) + ",src width=" + width + ",height=" + height + " " + this.hashCode());
        if (res != 0 && res != 1001) {
            VideoCutParamsForTraceEvent.videoCutFailFrameNum += 1;
            VideoCutParamsForTraceEvent.videoCutResCode = res;
        }
        // until the cache is full, frames are only cached and not blended
        if (mCachedRendDataList.size() < nCachedNumber) {
            // The current input is copied at full output size, not model size, so it can be
            // blended on a later call.
            CachedRenderData crd = new CachedRenderData(width, height);
            br.drawTexture(renderData.nTextureId, matrix, 0, crd.nTextureId[0], width, height);
            mCachedRendDataList.addLast(crd);
            // The mask is not used on this path, so it is deleted at once.
            GLES20.glDeleteTextures(1, maskTexId, 0);
            maskTexId[0] = 0;
            return -2;
        }

        // The background frame is redrawn into a temporary width x height 2D texture, converting
        // from an external image when needed.
        br = getTextureRender(rd.eTextureType == TextureType.ExternalImage ? true : false);
        int[] nTextureId = new int[1];
        GlUtil.initTexture(width, height, nTextureId, GLES20.GL_TEXTURE_2D);
        matrix = rd.getTextureTransformMatrix().clone();
        br.drawTexture(rd.nTextureId, matrix, 0, nTextureId[0], width, height);

        // The oldest cached frame is taken out; its texture and the temporary textures are deleted
        // after the blend, and the current input is cached in its place, so the list stays at
        // nCachedNumber entries.
        CachedRenderData crd = mCachedRendDataList.pop();
        FrameEditorBlendRender fbr = new FrameEditorBlendRender(false);
        fbr.drawTexture(crd.nTextureId[0], null, maskTexId[0], nTextureId[0], targetIdx, width, height);

        if (crd.nTextureId != null) {
            GLES20.glDeleteTextures(1, crd.nTextureId, 0);
            crd.nTextureId = null;
        }
        GLES20.glDeleteTextures(1, nTextureId, 0);
        GLES20.glDeleteTextures(1, maskTexId, 0);
        maskTexId[0] = 0;

        crd = new CachedRenderData(width, height);
        br = getTextureRender(renderData.eTextureType == TextureType.ExternalImage ? true : false);
        br.drawTexture(renderData.nTextureId, renderData.getTextureTransformMatrix(), 0, crd.nTextureId[0], width, height);
        mCachedRendDataList.addLast(crd);
        return 0;
    }

    /**
     * One render per input kind, created on first need and kept until stop; the flag selects
     * external-image sampling.
     */
    protected BlendRender getTextureRender(boolean isExternalTexture) {
        BlendRender br;
        if (isExternalTexture) {
            if (mExternalImageRender == null)
                mExternalImageRender = new BlendRender(true);
            br = mExternalImageRender;
        } else {
            if (mBitmapRender == null)
                mBitmapRender = new BlendRender(false);
            br = mBitmapRender;
        }
        return br;
    }

    /**
     * Short form without timing: the background frame is requested at 0 ms with duration 0.
     */
    public int processFrame(RenderData renderData, int targetIdx, int width, int height, int orientationHint) {
        return processFrame(renderData, targetIdx, width, height, orientationHint, 0, 0);
    }

    public int processFrame(RenderData renderData, int targetIdx, int width, int height, int orientationHint, int ptsMs, int durationMs) {
        Logger.i(TAG, "processFrame width " + width + " height " + height + ", RenderData texture ID " + renderData.nTextureId + ", targetTexture " + targetIdx);
        return editTexture(renderData, width, height, targetIdx, renderData.eTextureType == TextureType.ExternalImage ? true : false, ptsMs, durationMs);
    }

    /**
     * Output-size 2D texture holding one past input frame; nTextureId is set to null once deleted
     * so the cleanup loops skip it.
     */
    class CachedRenderData {
        int nWidth, nHeight;
        int[] nTextureId;

        public CachedRenderData(int width, int height) {
            nWidth = width;
            nHeight = height;
            nTextureId = new int[1];
            GlUtil.initTexture(nWidth, nHeight, nTextureId, GLES20.GL_TEXTURE_2D);
            Logger.e(TAG, "cachedRenderData texture ID " + nTextureId[0]);
        }
    }

    /**
     * Reads width x height RGBA pixels, 4 bytes each, so 1280 x 720 needs 3,686,400 bytes, and
     * saves them as a PNG. A textureId of -1 reads the framebuffer that is currently bound instead
     * of attaching the texture.
     */
    public void textureToBitmap(int textureId, int width, int height, String fileName) {
        Logger.d(TAG, "textureToBitmap: textureId=" + textureId + ";fileName = " + fileName);
        ByteBuffer buf = ByteBuffer.allocate(width * height * 4);

        int[] frameBuf = new int[1];
        if (textureId != -1) {
            GLES20.glGenFramebuffers(1, frameBuf, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuf[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    textureId, 0);
        }

        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        if (textureId != -1) {
            // Detaches the texture and restores the default framebuffer before deleting the
            // temporary one.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    0, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, frameBuf, 0);
        }

        GLES20.glFinish();

        Bitmap mBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        mBitmap.copyPixelsFromBuffer(buf);
        saveBitmapToSDCard(fileName, mBitmap);
    }

    /**
     * Returns the output path even when creating, flushing or closing the file failed and was only
     * logged; only a compress that throws yields the marker string.
     */
    public static String saveBitmapToSDCard(String fileName, Bitmap bitmap) {
        String filepath = "/sdcard/VideoEditor/thumbnail/" + fileName + ".png";
        File f = new File(filepath);
        try {
            f.createNewFile();
        } catch (IOException e) {
            Logger.i(TAG, "Error=" + e);
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "saveBitmapToSDCard first exception " + e);
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
            return "create_bitmap_error";
        }
        if (fOut != null) {
            try {
                fOut.flush();
            } catch (IOException e) {
                Logger.e(TAG, "saveBitmapToSDCard second exception " + e);
            }
        }
        if (fOut != null) {
            try {
                fOut.close();
            } catch (IOException e) {
                Logger.e(TAG, "saveBitmapToSDCard third exception " + e);
            }
        }
        return "/sdcard/VideoEditor/thumbnail/" + (fileName + ".png");
    }

    /**
     * Releases the native engine and marks it for re-init, so the next initPortaitSeg or configure
     * call starts it again.
     */
    public static void unInitPortaitSeg() {
        mNeedInitLock.lock();
        try {
            Logger.i(TAG, "PortaitSeg uninit!");
            PortaitSeg.release();
            needInit = true;
        } finally {
            mNeedInitLock.unlock();
        }
    }
}
