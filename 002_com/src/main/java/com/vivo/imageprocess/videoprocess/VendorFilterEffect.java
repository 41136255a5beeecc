/*
 * Renders one video texture through an offscreen engine, using either a LUT filter or a custom
 * effect read from a config folder, with one processFrame overload for each. Both overloads share
 * the same engine and the same remembered surface size. The engine is created on the first frame.
 * When the size changes, the engine is resized and the image placement is reset before the frame's
 * texture is bound and rendered. The LUT overload keeps the last name and parameter, so bitmaps
 * are loaded and sent only when the filter or the size changes. release drops the engine, and the
 * next frame builds a new one.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.ImageUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

public class VendorFilterEffect {
    String TAG = "VendorFilterEffect";
    int nEffectID = 32800;
    String mFilterPath;
    float nLUTMixLevel = 1;
    /**
     * Last LUT parameter sent to the engine. Later frames with the same name and size resend this
     * same object with its bitmaps cleared.
     */
    ImageProcessRenderEngine.LutMaskParam mLutMaskParam = null;
    ImageProcessRenderEngine.CustomParam mCustomParam;
    VideoOffscreen mOffscreenRender = null;
    /**
     * Zero until the first frame, so a first frame with a real size always configures the engine.
     * release sets -1 for the same reason.
     */
    private int mLastSurfaceWidth = 0;
    private int mLastSurfaceHeight = 0;
    /**
     * Set only for a frame whose size differs from the last one. That frame then builds and sends
     * a new LUT parameter instead of reusing the cached one.
     */
    private boolean mSizeChanged = false;

    public VendorFilterEffect() {
    }

    /**
     * Resets the remembered size to -1, which no real surface matches. The next processFrame
     * therefore builds a new engine, reapplies the size and, through mSizeChanged, reloads the LUT
     * even though mLutMaskParam is kept.
     */
    public void release() {
        if (mOffscreenRender != null) {
            Logger.i(TAG, "release mOffscreenRender:" + mOffscreenRender.hashCode());
            mOffscreenRender.release();
            mOffscreenRender = null;
        }
        mCustomParam = null;
        mLastSurfaceWidth = -1;
        mLastSurfaceHeight = -1;
    }

    public void setLUTMixLevel(float alpha) {
        nLUTMixLevel = alpha;
    }

    /**
     * Returns 0 after rendering, or -1 when no LUT bitmap could be obtained. lutMaskName must be
     * non-null, because a null name always reaches startsWith and throws. A caller's bitmap is
     * used only for a PNG path under /storage/emulated/. Intensity is applied on every frame,
     * including frames that reuse the cached LUT.
     */
    public int processFrame(RenderData renderData, String lutMaskName, Bitmap bitmap, float intensity, int nSurfaceWidth, int nSurfaceHeight, int frameTime) {
        int takeTexID = renderData.nTextureId;
        int nTexWidth = renderData.mTextureWdith;
        int nTexHeight = renderData.mTextureHeight;
        boolean bExtTex = renderData.eTextureType == TextureType.ExternalImage;
        float[] mtx = renderData.mTextureTransformMatrix;
        if (mOffscreenRender == null) { // mOffscreenRender == null
            mOffscreenRender = new VideoOffscreen();
            mOffscreenRender.createEngine();

            Logger.d(TAG, "processFrame init mOffscreenRender:" + mOffscreenRender.hashCode()
                    + " size:" + nSurfaceWidth + "x" + nSurfaceHeight);
        }
        // Cleared on every frame, so only the frame that sees a new size forces a LUT reload.
        mSizeChanged = false;

        if (nSurfaceWidth != mLastSurfaceWidth || nSurfaceHeight != mLastSurfaceHeight) {
            mOffscreenRender.onSurfaceChanged(nSurfaceWidth, nSurfaceHeight);
            // Places the image over the whole surface with its centre at half the size; for
            // example, 1280x720 gives a centre of (640, 360). The remaining arguments are fixed.
            mOffscreenRender.setImageLocationParams(
                    0, 0, nSurfaceWidth, nSurfaceHeight,
                    (float) nSurfaceWidth / 2.0f, (float) nSurfaceHeight / 2.0f,
                    0, 0, 0, 0,
                    1, 1, 1, 0, 0, 0);
            mLastSurfaceWidth = nSurfaceWidth;
            mLastSurfaceHeight = nSurfaceHeight;
            mSizeChanged = true;
        }

        mOffscreenRender.setRenderSourceByTexture(takeTexID,
                nTexWidth, nTexHeight,
                bExtTex, mtx, 0);

        mOffscreenRender.notifySetEffects();

        // the new param only replaces the current one once its LUT bitmap is loaded
        ImageProcessRenderEngine.LutMaskParam lutMaskParam = mLutMaskParam;
        // A new parameter is built when the name differs from the last one, when none exists yet,
        // or when the size changed. Otherwise the cached parameter is resent with bIsNewLut set to
        // 0.
        if (mFilterPath == null || !mFilterPath.equals(lutMaskName) ||
                lutMaskParam == null || mSizeChanged) {

            lutMaskParam = new ImageProcessRenderEngine.LutMaskParam();
            lutMaskParam.bIsNewLut = 1;
            lutMaskParam.maskBitmap = null;

            Logger.i(TAG, "lutMaskName " + lutMaskName + " bitmap " + bitmap + " intensity " + intensity);
            // A PNG path under /storage/emulated/ is decoded from storage unless the caller
            // already supplied a bitmap. Any other name is looked up in the app assets as
            // lut_mask/<name>.png.
            if (lutMaskName.startsWith("/storage/emulated/") && lutMaskName.endsWith(".png")) { //picture

                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inTempStorage = new byte[1024 * 512];
                    Bitmap bitmapTmp = BitmapFactory.decodeFile(lutMaskName, options);
                    lutMaskParam.lutBitmap = bitmapTmp;
                } else {
                    lutMaskParam.lutBitmap = bitmap;
                }
            } else {
                lutMaskParam.lutBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "lut_mask/" + lutMaskName +".png");
            }

            // Only these two names also load the asset lut_mask/<name>_mask.png and set maskStyle
            // to 6.
            if (lutMaskName.equals("black_currant") || lutMaskName.equals("clear_sky")) {
                lutMaskParam.maskBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "lut_mask/" + lutMaskName +"_mask.png");
                lutMaskParam.maskStyle = 6;
            }


            // Returning here leaves mFilterPath and mLutMaskParam unchanged, so the next frame
            // attempts the load again.
            if (lutMaskParam.lutBitmap == null) {
                Logger.e(TAG,"FILTER_TYPE_LUT_MASK lutMaskParam lutBitmap is null!");
                return -1;
            }
        } else {
            // Here lutMaskParam is the cached object itself. Clearing its bitmaps also drops the
            // LUT and mask references it held since the last load.
            lutMaskParam.bIsNewLut = 0;
            lutMaskParam.lutBitmap = null;
            lutMaskParam.maskBitmap = null;
        }
        lutMaskParam.intensity = intensity;
        mFilterPath = lutMaskName;
        mLutMaskParam = lutMaskParam;

        if (Logger.getIsDebug()) {
            Logger.d(TAG, "mFilterPath " + mFilterPath + " intensity " + intensity);
        }

        // The LUT always goes through effect id 32800, independent of the effectType used by the
        // other overload.
        mOffscreenRender.setEffectProp(32800, mLutMaskParam);
        mOffscreenRender.render(frameTime);
        return 0;
    }

    /**
     * Accepts only effectType 36866 and returns -1 for any other value before touching the engine.
     * Otherwise it returns 0 after rendering, sharing the engine and size state with the LUT
     * overload.
     */
    public int processFrame(RenderData renderData, String configPath, int effectType, float intensity, int nSurfaceWidth, int nSurfaceHeight, int frameTime) {
        if (effectType != 36866) {
            return -1;
        }
        int takeTexID = renderData.nTextureId;
        int nTexWidth = renderData.mTextureWdith;
        int nTexHeight = renderData.mTextureHeight;
        boolean bExtTex = renderData.eTextureType == TextureType.ExternalImage;
        float[] mtx = renderData.mTextureTransformMatrix;
        if (mOffscreenRender == null) { // mOffscreenRender == null
            mOffscreenRender = new VideoOffscreen();
            mOffscreenRender.createEngine();

            Logger.d(TAG, "processFrame init mOffscreenRender:" + mOffscreenRender.hashCode()
                    + " size:" + nSurfaceWidth + "x" + nSurfaceHeight);
        }
        mSizeChanged = false;

        if (nSurfaceWidth != mLastSurfaceWidth || nSurfaceHeight != mLastSurfaceHeight) {
            mOffscreenRender.onSurfaceChanged(nSurfaceWidth, nSurfaceHeight);
            mOffscreenRender.setImageLocationParams(
                    0, 0, nSurfaceWidth, nSurfaceHeight,
                    (float) nSurfaceWidth / 2.0f, (float) nSurfaceHeight / 2.0f,
                    0, 0, 0, 0,
                    1, 1, 1, 0, 0, 0);
            mLastSurfaceWidth = nSurfaceWidth;
            mLastSurfaceHeight = nSurfaceHeight;
            mSizeChanged = true;
        }

        mOffscreenRender.setRenderSourceByTexture(takeTexID,
                nTexWidth, nTexHeight,
                bExtTex, mtx, 0);

        mOffscreenRender.notifySetEffects();


        // The parameter and its asset manager are created once and again after release. Folder
        // path and intensity are overwritten on every frame, so each frame sends the current
        // values through the same object.
        if (mCustomParam == null ) {

            mCustomParam = new ImageProcessRenderEngine.CustomParam();
            mCustomParam.assetManager = VideoEditorConfig.getContext().getAssets();
        }
        mCustomParam.configFolderPath = configPath;
        mCustomParam.intensity = intensity;

        mOffscreenRender.setEffectProp(effectType, mCustomParam);
        mOffscreenRender.render(frameTime);
        return 0;
    }
}
