/*
 * Drives a VideoOffscreenVlog3 renderer as a timeline effect. setEffect, setLstFrames,
 * setAspectMode and setTransitionDuration only store an effect type id, its parameter object and
 * layout hints. renderFrame, renderSameStyleFrame and preLoadVideoTheme later turn that stored
 * state into renderer calls: create the renderer if absent, call onSurfaceChanged when the surface
 * size differs from the cached one, position the image, and while needInit is set call
 * notifySetEffects and build a per-type parameter object before render. Several type ids carry a
 * "::"-separated string that is parsed into resource paths, frame bounds, aspect modes and texture
 * keys. setEffect and the render sections lock on the instance, and getEffectInstance keeps one
 * shared instance until releaseEffect.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.ImageUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine.AeParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.AeParamFragInfo;
import com.vivo.videoeffect.ImageProcessRenderEngine.AnimationParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.CommonParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.CustomParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.LutMaskParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.NeonParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.TextureParam;
import com.vivo.videoeffect.ImageProcessRenderEngine.VertigoParam;
import com.vivo.videoeffect.ae_text.AETextManager;
import com.vivo.videoeffect.videoprocess.VideoOffscreenVlog3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCustomEffect extends TimelineEffect{
    private static final String TAG = "VideoCustomEffect";
    /**
     * Surface size last passed to onSurfaceChanged; the render paths compare against it to avoid
     * resizing on every frame, and release sets both to -1 so that the next render always resizes.
     */
    private int mLastSurfaceWidth = 0;
    private int mLastSurfaceHeight = 0;
    /**
     * Image size last laid out by setImageLocation, which returns early when asked for the same
     * size again; callers reset these to 0 after a surface change so the layout is recomputed for
     * the new surface.
     */
    private int mLastTextureWidth = 0;
    private int mLastTextureHeight = 0;
    private int mLastTexId = 0;
    /**
     * Type id that selects the branch in prepareEngine; -1 means no ordinary effect, and
     * setEffect(32800, ...) also sets it back to -1 so only the LUT-mask path runs.
     */
    private int mEffectTypeId=-1;
    private Object mEffectParam = null;
    /**
     * State of the LUT-mask effect (type 32800), kept apart from mEffectTypeId; the stored name
     * lets setEffect reuse the loaded bitmaps when the same mask is chosen again.
     */
    private String mLutMaskName = "";
    private int mLutMaskTypeId = -1;
    private Object mLutMaskParam = null;
    /**
     * When true, the next render call calls notifySetEffects and rebuilds the effect properties;
     * setEffect and every place that creates the renderer set it, and nothing in this class clears
     * it, so the time-dependent values in prepareEngine are recomputed on each call.
     */
    boolean needInit = false;
    private int mAspectMode;
    private int mTransitionDurationMs;
    /**
     * Index of the mask image currently handed to NeonParam; -1 forces the first frame to load a
     * bitmap, and setEffect resets it so a new effect reloads its mask.
     */
    private int mCurrentFrame = -1;
    /**
     * Asset paths of the mask images cycled by types 32864 (flare list) and 32833 (leak list),
     * filled once by initData in the order the asset listing returns.
     */
    private ArrayList<String> flareFilterPathList = new ArrayList<String>();
    private ArrayList<String> neonFilterPathList = new ArrayList<String>();
    /**
     * Fragment list set from outside through setLstFrames and copied into AeParam by the 36883 and
     * 2130177 branches.
     */
    private List<AeParamFragInfo> lstFragInfo = null;
    private String  mStringPath;
    private Map<String, String> mTextStringMap = new HashMap<>();
    private VideoOffscreenVlog3 mOffscreenRender = null;
    private boolean mIsHdr = false;
    /**
     * All three constructors end in initData, so each instance lists the effect asset folders once
     * on creation.
     */
    public VideoCustomEffect(){
        Logger.d(TAG, "VideoEffect()");
        initData();
    }
    public VideoCustomEffect(boolean isHdr){
        Log.d(TAG, "VideoEffect() isHdr " + isHdr);
        mIsHdr = isHdr;
        initData();
    }
    /**
     * Uses the given renderer instead of creating one; prepareEngine then skips its creation
     * block, including createEngine, because mOffscreenRender is already non-null.
     */
    public VideoCustomEffect(VideoOffscreenVlog3 offscreen){
        Logger.d(TAG, "VideoEffect(VideoOffscreen)");
        mOffscreenRender = offscreen;
        initData();
    }
    /**
     * Builds the two mask path lists from the APK assets as "folder" + separator + file name; a
     * listing IOException is only logged, and with an empty listing the list stays empty.
     */
    private void initData() {
        String[] files = new String[0];
        try {
            files = VideoEditorConfig.getContext().getAssets().list("effect/flare");
        } catch (IOException e) {
            Logger.e(TAG, "initData first exception " + e);
        }
        if (files != null && files.length > 0) {
            for (String file : files) {
                flareFilterPathList.add("effect/flare" + File.separator + file);
            }
        }
        try {
            files = VideoEditorConfig.getContext().getAssets().list("effect/leak");
        } catch (IOException e) {
            Logger.e(TAG, "initData second exception " + e);
        }
        if (files != null && files.length > 0) {
            for (String file : files) {
                neonFilterPathList.add("effect/leak" + File.separator + file);
            }
        }
    }
    /**
     * Shared instance handed out by getEffectInstance; releaseEffect releases and clears it, after
     * which the next getEffectInstance builds a new one.
     */
    public static VideoCustomEffect mInstance;
    public static synchronized VideoCustomEffect getEffectInstance() {
        if (mInstance == null) {
            mInstance = new VideoCustomEffect(false);
        }
        return mInstance;
    }

    /**
     * isHdr only takes effect when this call creates the instance; an existing instance is
     * returned as it is, with whatever HDR flag it was built with.
     */
    public static synchronized VideoCustomEffect getEffectInstance(boolean isHdr){
        if (mInstance == null) {
            mInstance = new VideoCustomEffect(isHdr);
        }
        return mInstance;
    }

    public static synchronized void releaseEffect(){
        if(mInstance != null){
            mInstance.release();
            mInstance = null;
        }
    }
    /**
     * Computes the image rectangle inside the surface for an aspect mode and passes it to the
     * renderer with the surface centre and unit scale. Mode 0 fits the whole image inside the
     * surface, mode 1 scales it to cover the surface and lets the long side run past the edges,
     * mode 2 stretches it to the full surface, and any other mode passes an all-zero rectangle.
     * The early return only compares image size, so callers must zero mLastTextureWidth/Height
     * when the surface changes.
     */
    private void setImageLocation(int imgWidth, int imgHeight, int surfaceWidth, int surfaceHeight, int aspectMode) {
        if (imgWidth == mLastTextureWidth && imgHeight == mLastTextureHeight)
            return;
        // 图像在Surface中的左、上、右、下坐标
        float baseX = 0;
        float baseY = 0;
        float baseRight = 0;
        float baseBottom = 0;
        // Example: surface 1080x1920 (ratio 0.5625) and image 1920x1080 (ratio 1.778). Mode 0
        // takes the second branch: halfHeight = 1080 / 1.778 / 2 = 303.75, giving top 656.25 and
        // bottom 1263.75. Mode 1 takes its first branch: halfWidth = 1.778 * 1920 / 2 = 1706.7,
        // giving left -1166.7 and right 2246.7.
        float surface_aspect_ratio = (float) surfaceWidth / surfaceHeight;
        float image_aspect_ratio = (float) imgWidth / imgHeight;
        if (aspectMode == 0) {
            if (surface_aspect_ratio > image_aspect_ratio) {
                // 高度填满Surface，水平居中
                float halfWidth = image_aspect_ratio * surfaceHeight / 2.0f;
                baseX = surfaceWidth / 2.0f - halfWidth;
                baseY = 0;
                baseRight = surfaceWidth / 2.0f + halfWidth;
                baseBottom = surfaceHeight;
            } else {
                // 宽度填满Surface，垂直居中
                float halfHeight = surfaceWidth / image_aspect_ratio / 2.0f;
                baseX = 0;
                baseY = surfaceHeight / 2.0f - halfHeight;
                baseRight = surfaceWidth;
                baseBottom = surfaceHeight / 2.0f + halfHeight;
            }
        } else if (aspectMode == 1) {
            // The comparison is reversed from mode 0, so the side that is filled is the one that
            // makes the image overflow the surface instead of leaving bars.
            if (surface_aspect_ratio < image_aspect_ratio) {
                // 高度填满Surface，水平居中
                float halfWidth = image_aspect_ratio * surfaceHeight / 2.0f;
                baseX = surfaceWidth / 2.0f - halfWidth;
                baseY = 0;
                baseRight = surfaceWidth / 2.0f + halfWidth;
                baseBottom = surfaceHeight;
            } else {
                // 宽度填满Surface，垂直居中
                float halfHeight = surfaceWidth / image_aspect_ratio / 2.0f;
                baseX = 0;
                baseY = surfaceHeight / 2.0f - halfHeight;
                baseRight = surfaceWidth;
                baseBottom = surfaceHeight / 2.0f + halfHeight;
            }
        } else if (aspectMode == 2) {
            baseX = 0;
            baseY = 0;
            baseRight = surfaceWidth;
            baseBottom = surfaceHeight;
        }
        Logger.d(TAG, "setImageLoc imgWidth = " + imgWidth + " imgHeight = " + imgHeight + " surfaceWidth = " + surfaceWidth + " surfaceHeight = " + surfaceHeight+" scaleType = "+aspectMode);
        Logger.d(TAG, "setImageLoc l = " + baseX + " t = " + baseY + " r = " + baseRight + " b = " + baseBottom);
        // Arguments after the rectangle are the surface centre, then fixed zeros and ones for the
        // remaining placement values, so no extra offset or scale is applied here.
        mOffscreenRender.setImageLocationParams(baseX, baseY, baseRight, baseBottom, surfaceWidth / 2.0f, surfaceHeight / 2.0f, 0, 0, 0, 0, 1, 1, 1, 0.0f, 0.0f, 0.0f);
        mLastTextureWidth = imgWidth;
        mLastTextureHeight = imgHeight;
    }
    //预先加载AE主题包
    public void preLoadVideoTheme(String strPath, int surfaceWidth, int surfaceHeight){
        Logger.d(TAG, "preLoadVideoTheme() size:" + surfaceWidth + "x" + surfaceHeight + ",strResPath: " + strPath+",mOffscreenRender"+mOffscreenRender);
        // Creates a renderer without calling createEngine and with no HDR flag; needInit then
        // makes the theme below load on this call.
        if(null == mOffscreenRender){
            mOffscreenRender = new VideoOffscreenVlog3(VideoEditorConfig.getContext());
            mOffscreenRender.setAssetManager(VideoEditorConfig.getContext().getAssets());
            needInit = true;
        }
        mOffscreenRender.onSurfaceChanged(surfaceWidth, surfaceHeight);

        //图像铺满整个Surface
        mOffscreenRender.setImageLocationParams(0, 0,
                        (float)surfaceWidth, (float)surfaceHeight,
                        surfaceWidth / 2.0f, surfaceHeight / 2.0f,
                        0, 0, 0, 0,
                        1, 1,
                        1, 0.0f, 0.0f, 0.0f);

        // Caching the surface size as the texture size means a later setImageLocation for an image
        // of exactly the surface size is skipped and keeps this full-surface layout.
        mLastTextureWidth = surfaceWidth;
        mLastTextureHeight = surfaceHeight;

        mLastSurfaceWidth = surfaceWidth;
        mLastSurfaceHeight = surfaceHeight;

        // Locked so that loading the theme does not interleave with setEffect or a render section
        // on another thread.
        if(needInit){
            synchronized (this){
                mOffscreenRender.notifySetEffects();
                AeParam aeParam = new AeParam();
                aeParam.strResPath = strPath;
                aeParam.nIdxFrame = 0;
                aeParam.nVideoFrames = 0;
                // Landscape surfaces select aspect mode 1, square and portrait select 2; frame
                // index and frame count are both 0, so the theme is loaded at its first frame.
                aeParam.aspectMode = (int)(surfaceWidth > surfaceHeight ? 1 : 2);
                mOffscreenRender.setEffectProp(98561, aeParam);
            }
        }

        // Renders one frame at time 0 right after loading.
        mOffscreenRender.render(0);
        Logger.d(TAG, "preLoadVideoTheme() end!");
    }

    @Override
    public void release() {
        // Only the renderer release is locked; the size reset after it runs outside the lock.
        synchronized (this) {
            if(mOffscreenRender != null){
                Logger.i(TAG, "release mOffscreenRender:"+mOffscreenRender.hashCode());
                mOffscreenRender.release();
                mOffscreenRender = null;
            }
        }
        // -1 never equals a real surface size, so the next prepareEngine or renderSameStyleFrame
        // calls onSurfaceChanged on the new renderer.
        mLastSurfaceWidth = -1;
        mLastSurfaceHeight = -1;
    }

    /**
     * Shared setup for both renderFrame overloads, always called while holding the instance lock:
     * it resolves the working surface size, creates and resizes the renderer, binds the source
     * texture or textures, and, when needInit is set, builds the property object for
     * mEffectTypeId. dstData is null for a single clip and holds the next clip during a
     * transition.
     */
    private void prepareEngine(LayerRender layerRender, RenderData srcData, RenderData dstData, int timeMs, int totalMs) {
        int srcTexNum = srcData.nTextureId;
        int srcTexWidth = srcData.mTextureWdith;
        int srcTexHeight = srcData.mTextureHeight;
        boolean srcExtTex = (srcData.eTextureType == TextureType.ExternalImage) ? true : false;
        float srcTranMatrix[] = srcData.mTextureTransformMatrix;

        int surfaceWidth = layerRender.getSurfaceWidth();
        int surfaceHeight = layerRender.getSurfaceHeight();
        // For these two ids the renderer works at the source texture size rather than the layer
        // surface size, so the resize check below compares texture sizes.
        if (2130209 == mEffectTypeId || 2130225 == mEffectTypeId) {
            //这两类效果使用纹理的实际大小作为SurfaceSize
            surfaceWidth = srcData.mTextureWdith;
            surfaceHeight = srcData.mTextureHeight;
        }
        //创建VideoOffscreen实例
        if (mOffscreenRender == null) {
            Logger.d(TAG, "transition prepareEngine(), texID:" + srcTexNum + ", texSize:" + srcTexWidth + "x" + srcTexHeight + ", bExtTex:" + srcExtTex + ",SurfaceSize:" + surfaceWidth + "x" + surfaceHeight);
            // Only this creation path calls createEngine, passing the HDR flag from the
            // constructor, before the asset manager is set.
            mOffscreenRender = new VideoOffscreenVlog3(VideoEditorConfig.getContext());
            Logger.d(TAG, "init mOffscreenRender:" + mOffscreenRender.hashCode()
                    + " transition prepareEngine() texID:" + srcTexNum + ", texSize:" + srcTexWidth + "x" + srcTexHeight + " bExtTex:" + srcExtTex + " SurfaceSize:" + surfaceWidth + "x" + surfaceHeight);
            mOffscreenRender.createEngine(mIsHdr);//创建engine
            mOffscreenRender.setAssetManager(VideoEditorConfig.getContext().getAssets());
            needInit = true;
        }

        //设置像素宽高
        if (surfaceWidth != mLastSurfaceWidth || surfaceHeight != mLastSurfaceHeight) {
            // Resetting the texture cache to 0 forces the following setImageLocation to lay out
            // again for the new surface.
            Logger.d(TAG, "prepareEngine onSurfaceChanged new size: " + surfaceWidth + "x" + surfaceHeight +
                    " old size: " + mLastSurfaceWidth + "x" + mLastSurfaceHeight);
            mOffscreenRender.onSurfaceChanged(surfaceWidth, surfaceHeight);
            mLastSurfaceWidth = surfaceWidth;
            mLastSurfaceHeight = surfaceHeight;
            mLastTextureWidth = 0;
            mLastTextureHeight = 0;//尺寸变化后，mLastTexWidth/H置为0，用于触发设置layout
        }
        //后半段使用dstData的尺寸和变换矩阵
        if(null != dstData && ((float)timeMs / (float)totalMs >= 0.5f))
        {
            // From the midpoint on, layout and matrix come from the destination clip. Example:
            // totalMs 1000 and timeMs 500 give 0.5, so frame 500 already uses dstData; timeMs 499
            // still uses srcData.
            srcTexWidth = dstData.mTextureWdith;
            srcTexHeight = dstData.mTextureHeight;
            srcTranMatrix = dstData.mTextureTransformMatrix;
        }

        // These three types skip the generic layout and texture binding here; their branches below
        // pass textures inside AeParam and call setImageLocation themselves.
        if (mEffectTypeId != 1081601 &&
                mEffectTypeId != 36883 &&
                mEffectTypeId != 2130177) {
            setImageLocation(srcTexWidth, srcTexHeight, surfaceWidth, surfaceHeight, 0);

            // Single clip: bind just the source texture with the size and matrix chosen above.
            if(dstData == null) {
                mOffscreenRender.setRenderSourceByTexture(srcTexNum, srcTexWidth, srcTexHeight, srcExtTex, srcTranMatrix, 0);
            } else if (mEffectTypeId == 32866 || mEffectTypeId == 32865 || mEffectTypeId == 32864) {
                // These three transitions show one clip at a time, switching from source to
                // destination texture at the midpoint, while other transitions receive both
                // textures together.
                int tmpSrcTexId = ((float)timeMs / (float)totalMs >= 0.5f) ? dstData.nTextureId: srcTexNum;
                boolean tmpExtTex = ((float)timeMs / (float)totalMs >= 0.5f) ? (dstData.eTextureType == TextureType.ExternalImage) : srcExtTex;
                mOffscreenRender.setRenderSourceByTexture(tmpSrcTexId, srcTexWidth, srcTexHeight, tmpExtTex, srcTranMatrix, 0);
            } else {
                mOffscreenRender.setTwoRenderSourceTexture(new TextureParam(srcData.nTextureId, (srcData.eTextureType == TextureType.ExternalImage) ? true : false, srcData.mTextureTransformMatrix, srcData.mTextureWdith, srcData.mTextureHeight),
                        new TextureParam(dstData.nTextureId, (dstData.eTextureType == TextureType.ExternalImage) ? true : false, dstData.mTextureTransformMatrix, dstData.mTextureWdith, dstData.mTextureHeight));
            }
        }

        // Order inside this block: notifySetEffects first, then the optional LUT texture, then
        // either the LUT mask (which returns and skips every effect branch) or exactly one
        // type-specific branch.
        if(needInit) {
            Logger.d(TAG, "transition prepareEngine(), mEffectTypeId:" + mEffectTypeId);
            mOffscreenRender.notifySetEffects();//渲染时，更新设置效果
            // A positive LUT texture id from the clip is sent through CommonParam.nStrength under
            // property 12287; 0 or below sends nothing.
            if(srcData.nLUTTextureId > 0) {
                CommonParam commonParam = new CommonParam();
                commonParam.nStrength = srcData.nLUTTextureId;
                mOffscreenRender.setEffectProp(12287, commonParam);
            }

            if (32800 == mLutMaskTypeId) {
                mOffscreenRender.setEffectProp(mLutMaskTypeId, mLutMaskParam);
                return;
            }

            if (36865 == mEffectTypeId || 36866 == mEffectTypeId) {
                CustomParam customParam = new CustomParam();
                customParam.assetManager = VideoEditorConfig.getContext().getAssets();
                customParam.configFolderPath = (String) mEffectParam;
                // Intensity is the clip progress, for example 250 ms of 1000 ms gives 0.25;
                // totalMs of 0 makes it a float division giving NaN or Infinity.
                customParam.intensity = (float) timeMs / totalMs;
                // A positive mAspectMode wins; otherwise landscape output from VideoEditorConfig
                // gives 1 and other ratios give 2.
                customParam.aspectMode = (mAspectMode > 0 ? mAspectMode : VideoEditorConfig.getAspectRatio() > 1.0f ? 1 : 2);
                customParam.currentMs = timeMs;
                customParam.durationMs = totalMs;
                if (Logger.getIsDebug())
                    Logger.d(TAG, "prepareEngine CUSTOM_FILTER CAMERA_FILTER, filter type:" + mEffectTypeId + ", mAspectMode = " + mAspectMode + ", VideoEditorConfig.getAspectRatio() = " + VideoEditorConfig.getAspectRatio() + ", customParam.aspectMode = " + customParam.aspectMode);
                mOffscreenRender.setEffectProp(mEffectTypeId, customParam);
            } else if (mEffectTypeId == 36882) {
                AnimationParam animationParam = new AnimationParam();
                animationParam.mAnimationType = 2;
                animationParam.mAnimationPath = (String) mEffectParam;
                animationParam.mCurrentMs = timeMs;
                animationParam.mAnimationDurationMs = totalMs;
                mOffscreenRender.setEffectProp(mEffectTypeId, animationParam);
                if (Logger.getIsDebug())
                    Logger.d(TAG, "prepareEngine FILTER_TYPE_ANIMATION mAnimationPath = " + animationParam.mAnimationPath + ", ptsMs = " + animationParam.mCurrentMs + ", durationMs = " + animationParam.mAnimationDurationMs);
            } else if (36864 == mEffectTypeId) {
                mOffscreenRender.setCustomEffectProp(36864, (String) mEffectParam);
            } else if (98561 == mEffectTypeId){
                AeParam aeParam = new AeParam();
                aeParam.strResPath = (String)mEffectParam;
                // Converts milliseconds to frames at 0.03 per millisecond with +0.5 rounding:
                // timeMs 1000 gives 30.5, truncated to 30; timeMs 1017 gives 31.01, so 31.
                aeParam.nIdxFrame = (long)(0.5 + 0.03 * timeMs);
                aeParam.nVideoFrames = (long)(0.5 + 0.03 * totalMs);
                aeParam.aspectMode = (srcTexWidth > srcTexHeight ? 1 : 2);
                mOffscreenRender.setEffectProp(mEffectTypeId, aeParam);
            } else if (2130193 == mEffectTypeId || 2130209 == mEffectTypeId || 2130225 == mEffectTypeId) {
                AeParam aeParam = new AeParam();
                aeParam.strResPath = (String) mEffectParam;
                // Stays -1 while no transition duration was set; 1000 ms gives 30.
                aeParam.nDstAeFrameNum = mTransitionDurationMs > 0 ? (int) (mTransitionDurationMs * 0.03) : -1;
                // Kept as a float with +0.5 added before any truncation, so timeMs 100 gives 3.5;
                // nIdxFrame -1 and nVideoIdx -2 are passed next to it.
                aeParam.fIdxFrame = 0.03f * timeMs + 0.5f;
                aeParam.nIdxFrame = -1;
                aeParam.nVideoIdx = -2;
                aeParam.nVideoFrames = (long) (0.5 + 0.03 * totalMs);
                aeParam.aspectMode = (mAspectMode > 0 ? mAspectMode : VideoEditorConfig.getAspectRatio() > 1.0f ? 1 : 2);
                RectF dispRect = srcData.getDisplayArea();
                TextureParam srcTextureParam = new TextureParam(srcData.nTextureId, srcData.eTextureType == TextureType.ExternalImage, srcData.mTextureTransformMatrix, srcData.mTextureWdith, srcData.mTextureHeight, dispRect);
                // The source texture is always the first list entry; the destination is appended
                // only when a second clip exists.
                aeParam.lstTextureParam.add(srcTextureParam);

                TextureParam dstTextureParam = new TextureParam();
                if (null != dstData) {
                    RectF rect = dstData.getDisplayArea();
                    dstTextureParam = new TextureParam(dstData.nTextureId, dstData.eTextureType == TextureType.ExternalImage, dstData.mTextureTransformMatrix, dstData.mTextureWdith, dstData.mTextureHeight, rect);
                    aeParam.lstTextureParam.add(dstTextureParam);
                }
                // All three type ids are sent under property 2130177, not under their own id.
                mOffscreenRender.setEffectProp(2130177, aeParam);
                if (Logger.getIsDebug())
                    Logger.d(TAG, "prepareEngine single effect, filter type:" + mEffectTypeId + " mTransitionDurationMs:" + mTransitionDurationMs + " mEffectParam:" + (String) mEffectParam + " ptsMs:" + timeMs + " durationMs:" + totalMs + " mAspectMode:" + mAspectMode);
            } else if (1081601 == mEffectTypeId) {
                // Expected fields: [2] resource path, [3] start frame offset, [4] frame count
                // bound, [5] texture key for the source clip, and optionally [6] key for the
                // destination clip; fewer than 6 fields logs and renders without setting a
                // property.
                String[] splitID = ((String) mEffectParam).split("::");
                if (splitID.length < 6) {
                    Logger.e(TAG, "prepareEngine process picture film error!! splitID.length:" + splitID.length);
                    return;
                }

                //计算帧编号
                float numerator = Float.parseFloat(splitID[3]);
                float denominator = Float.parseFloat(splitID[4]);
                // Example: field 3 = 10, field 4 = 60, timeMs 2000 gives 10 + 60 = 70, clamped to
                // 59; a negative result is clamped to 0. A non-numeric field throws
                // NumberFormatException out of renderFrame.
                float idxFrame = numerator + 0.03f * timeMs;
                idxFrame = Math.min(idxFrame, denominator - 1);
                idxFrame = Math.max(idxFrame, 0);

                AeParam aeParam = new AeParam();
                // Textures are passed in mapTexParam under the keys from the string, so the
                // resource can match each texture to its slot by name.
                aeParam.strResPath = splitID[2];
                aeParam.fIdxFrame = idxFrame;
                aeParam.nIdxFrame = -1;
                aeParam.nVideoFrames = 0; //效果周期/时长
                aeParam.aspectMode = 0;

                //填充媒片的贴图参数
                String strTexKey = splitID[5];
                RectF disp= srcData.getDisplayArea();
                TextureParam texParam0 = new TextureParam(srcData.nTextureId, (srcData.eTextureType == TextureType.ExternalImage) ? true : false, srcData.mTextureTransformMatrix, srcData.mTextureWdith, srcData.mTextureHeight,disp);
                aeParam.mapTexParam.put(strTexKey, texParam0);

                // The destination texture is added only when both a seventh field and dstData
                // exist.
                if (splitID.length >= 7 && null != dstData) {
                    String strTexKey2 = splitID[6];
                    RectF rect = dstData.getDisplayArea();
                    TextureParam texParam1 = new TextureParam(dstData.nTextureId, (dstData.eTextureType == TextureType.ExternalImage) ? true : false, dstData.mTextureTransformMatrix, dstData.mTextureWdith, dstData.mTextureHeight,rect);
                    aeParam.mapTexParam.put(strTexKey2, texParam1);
                }
                mOffscreenRender.setEffectProp(98561, aeParam);

                //设置效果后按AE资源的输出分辨率重新设置显示位置
                setImageLocation(aeParam.nResWidth, aeParam.nResHeight, surfaceWidth, surfaceHeight, 0);
                Logger.d(TAG, "prepareEngine FILTER_TYPE_PICFILM end. Res size:" + aeParam.nResWidth + "x" + aeParam.nResHeight + ",Surface Size:" + surfaceWidth + "x" + surfaceHeight + ",ptsMs:" + timeMs + ",fIdxFrame:" + idxFrame + ",mEffectParam:" + (String) mEffectParam);
            } else if (36883 == mEffectTypeId) {
                Logger.d(TAG, "prepareEngine process picture film.  mEffectParam:" + (String) mEffectParam);

                // Expected fields: [2] resource path, [3] music path, [4] external LUT path, [5]
                // aspect mode, [6] random seed, [7] and [8] numeric values that are only parsed,
                // [9] source texture key and optionally [10] destination key.
                String[] splitID = ((String) mEffectParam).split("::");
                if (splitID.length < 10) {
                    Logger.e(TAG, "prepareEngine process picture film error!! splitID.length:" + splitID.length);
                    return;
                }

                //校验进度参数格式
                Float.parseFloat(splitID[7]);
                Float.parseFloat(splitID[8]);
                // No start offset or clamping here, unlike 1081601 and 2130177: timeMs 1000 gives
                // frame 30.0.
                float idxFrame = 0.03f * timeMs;//当前播放帧数

                AeParam aeParam = new AeParam();
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "hashcode " + hashCode()+" lstFragInfo "+lstFragInfo);
                    if (lstFragInfo != null) {
                        StringBuilder buffer = new StringBuilder("lstFragInfo is [");
                        for (AeParamFragInfo fragInfo : lstFragInfo) {
                            buffer.append("(" + fragInfo.frames + ", " + fragInfo.resPath + "), ");
                        }
                        buffer.append("]");
                        Logger.d(TAG, buffer.toString());
                    }
                }
                // The fragment list from setLstFrames is passed as is and may be null if it was
                // never set.
                aeParam.lstFragInfo = lstFragInfo;

                aeParam.strResPath = splitID[2];
                aeParam.strBGMPath = splitID[3];//配置背景音乐资源路径
                aeParam.strExtLutPath = splitID[4];//配置外部Lut资源路径
                aeParam.fIdxFrame = idxFrame;
                aeParam.nIdxFrame = -1;
                // Truncated without rounding, so totalMs 5000 gives 150 and totalMs 1010 gives 30.
                aeParam.nVideoFrames = (long) ((float) totalMs * 0.03f);

                //效果宽高比
                aeParam.aspectMode = Integer.parseInt(splitID[5]);//所需aeResource宽高比
                // Integer.parseInt throws NumberFormatException on a non-integer field, which
                // leaves this call without setting a property.
                aeParam.nRandomSeed = Integer.parseInt(splitID[6]); //随机数种子

                String strTexKey = splitID[9]; //对应媒体素材ID
                RectF disp= srcData.getDisplayArea();
                // Each texture also carries whether getSrcMediaType() returned 2.
                TextureParam texParam0 = new TextureParam(srcData.nTextureId, (srcData.eTextureType == TextureType.ExternalImage) ? true : false,
                        (srcData.getSrcMediaType() == 2), srcData.mTextureTransformMatrix, srcData.mTextureWdith, srcData.mTextureHeight,disp);
                aeParam.mapTexParam.put(strTexKey, texParam0);

                if (splitID.length >= 11 && null != dstData) {
                    String strTexKey2 = splitID[10];
                    RectF rect = dstData.getDisplayArea();
                    TextureParam texParam1 = new TextureParam(dstData.nTextureId, (dstData.eTextureType == TextureType.ExternalImage) ? true : false,
                            (dstData.getSrcMediaType() == 2), dstData.mTextureTransformMatrix, dstData.mTextureWdith, dstData.mTextureHeight,rect);
                    aeParam.mapTexParam.put(strTexKey2, texParam1);
                }
                // Aspect mode 2 lays out with stretch mode 2 (full surface); every other value
                // uses fit mode 0.
                mOffscreenRender.setEffectProp(36883, aeParam);

                //设置效果后按AE资源的输出分辨率重新设置显示位置
                if (aeParam.aspectMode == 2)
                    setImageLocation(aeParam.nResWidth, aeParam.nResHeight, surfaceWidth, surfaceHeight, 2);
                else
                    setImageLocation(aeParam.nResWidth, aeParam.nResHeight, surfaceWidth, surfaceHeight, 0);
                Logger.d(TAG, "prepareEngine FILTER_TYPE_TEMPLATE end. Res size:" + aeParam.nResWidth + "x" + aeParam.nResHeight + ",Surface Size:" + surfaceWidth + "x" + surfaceHeight + ",ptsMs:" + timeMs + ",fIdxFrame:" + idxFrame + ",mEffectParam:" + (String) mEffectParam);
            } else if (2130177 == mEffectTypeId) {
                // Expected fields: [2] resource path, [3] start offset, [4] frame count bound, [5]
                // aspect mode, [6] random seed; textures go into lstTextureParam in order rather
                // than by key.
                String[] splitID = ((String) mEffectParam).split("::");
                if (splitID.length < 7) {
                    Logger.e(TAG, "prepareEngine process vlog3 error!! splitID.length:" + splitID.length);
                    return;
                }

                //计算帧编号
                float numerator = Float.parseFloat(splitID[3]);
                float denominator = Float.parseFloat(splitID[4]);
                // Same clamp as 1081601: offset plus 0.03 frames per millisecond, limited to 0 ..
                // field 4 minus 1.
                float idxFrame = numerator + 0.03f * timeMs;
                idxFrame = Math.min(idxFrame, denominator - 1);
                idxFrame = Math.max(idxFrame, 0);

                AeParam aeParam = new AeParam();
                aeParam.strResPath = splitID[2];
                aeParam.fIdxFrame = idxFrame;
                aeParam.nIdxFrame = -1;
                aeParam.nVideoIdx = -1;
                aeParam.nVideoFrames = 0;
                aeParam.aspectMode = Integer.parseInt(splitID[5]);
                aeParam.nRandomSeed = Integer.parseInt(splitID[6]); //随机数种子
                aeParam.lstFragInfo = lstFragInfo;

                //填充媒片的贴图参数
                RectF rect0 = srcData.getDisplayArea();
                TextureParam texParam0 = new TextureParam(srcData.nTextureId, (srcData.eTextureType == TextureType.ExternalImage) ? true : false, srcData.mTextureTransformMatrix, srcData.mTextureWdith, srcData.mTextureHeight,rect0);
                aeParam.lstTextureParam.add(texParam0);

                TextureParam texParam1 = new TextureParam();
                if (null != dstData) {
                    RectF rect1 = dstData.getDisplayArea();
                    texParam1 = new TextureParam(dstData.nTextureId, (dstData.eTextureType == TextureType.ExternalImage) ? true : false, dstData.mTextureTransformMatrix, dstData.mTextureWdith, dstData.mTextureHeight,rect1);
                    aeParam.lstTextureParam.add(texParam1);
                }
                // Layout here uses a fixed 720x1280 or 1280x720 image size instead of sizes read
                // back from aeParam, so only the orientation of the resource matters.
                mOffscreenRender.setEffectProp(2130177, aeParam);
                //按效果宽高比设置显示位置
                if (aeParam.aspectMode == 2)
                    setImageLocation(720, 1280, surfaceWidth, surfaceHeight, 0);
                else
                    setImageLocation(1280, 720, surfaceWidth, surfaceHeight, 0);
                Logger.d(TAG, "prepareEngine FILTER_TYPE_VLOG3 end.,Surface Size:" + surfaceWidth + "x" + surfaceHeight + ",ptsMs:" + timeMs + ",fIdxFrame:" + idxFrame + ",mEffectParam:" + (String) mEffectParam);
            } else {
                if (32864 == mEffectTypeId) {
                    // Walks the flare masks forward and back: with n files the cycle has 2n - 1
                    // steps over the whole clip. With 8 files that is 15 steps, and indices 8..14
                    // are mirrored to 6..0, so progress 0.6 gives step 9, shown as mask 5. An
                    // empty list makes the modulo throw ArithmeticException.
                    int frameIdx = ((int) (((float) timeMs) / ((float) totalMs) * (flareFilterPathList.size() * 2 - 1))) % (flareFilterPathList.size() * 2 - 1);
                    if (frameIdx > 7) {
                        frameIdx = 14 - frameIdx;
                    }
                    // A new bitmap is decoded only when the mask index changes; bIsNewMask = 1
                    // marks it for the renderer.
                    if (mCurrentFrame != frameIdx) {
                        ((NeonParam) mEffectParam).bIsNewMask = 1;
                        ((NeonParam) mEffectParam).maskBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), flareFilterPathList.get(frameIdx));
                        mCurrentFrame = frameIdx;
                    }
                } else if (32833 == mEffectTypeId) {
                    // 2s 一轮
                    int frameIdx = ((int) (((float) timeMs) / (2000f) * neonFilterPathList.size())) % neonFilterPathList.size();
                    if (mCurrentFrame != frameIdx) {
                        ((NeonParam) mEffectParam).bIsNewMask = 1;
                        ((NeonParam) mEffectParam).maskBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), neonFilterPathList.get(frameIdx));
                        mCurrentFrame = frameIdx;
                    }
                }
                Logger.i(TAG, "setEffectProp mEffectTypeId " + mEffectTypeId + " mEffectParam "+mEffectParam);
                // Every other type sends the stored parameter object unchanged, which setEffect
                // either received from the caller or built with defaults.
                mOffscreenRender.setEffectProp(mEffectTypeId, mEffectParam);
            }
        }
    }

    /**
     * 用于视频渲染
     */
    @Override
    public int renderFrame(LayerRender layerRender, RenderData data, int timeMs, int totalMs) {//绘制单段video
        Logger.i(TAG, "effect ptsMs:" + timeMs + " durationMs:" + totalMs + " mEffectParam:" + mEffectParam+" mEffectTypeId:"+mEffectTypeId);

        //关闭blend，渲染结束后恢复默认blend
        GLES20.glDisable(GLES20.GL_BLEND);
        // prepareEngine and render run under one lock so that a concurrent setEffect cannot change
        // the effect between setting properties and drawing; blending is disabled before and
        // restored after.
        synchronized (this) {
            prepareEngine(layerRender, data, null, timeMs, totalMs);
            mOffscreenRender.render(timeMs);
        }
        GlUtil.checkGlError("renderFrame");
        layerRender.setDefaultBlendFunc();

        return 0;
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData srcData, RenderData dstData, int timeMs, int totalMs) {//绘制多段video, srcData为上一段, dstData为下一段
        Logger.i(TAG, "transition ptsMs:" + timeMs + " durationMs:" + totalMs + " mEffectParam:" + mEffectParam+" mEffectTypeId:"+mEffectTypeId);

        //关闭blend，渲染结束后恢复默认blend
        GLES20.glDisable(GLES20.GL_BLEND);
        // Progress is passed to render as 0..1000 in integer math: timeMs 250 of totalMs 1000
        // gives 250. totalMs must be non-zero, and timeMs * 1000 overflows int once timeMs exceeds
        // 2147483.
        synchronized (this) {
            prepareEngine(layerRender, srcData, dstData,timeMs, totalMs);
            //转场进度，取值0~1000
            mOffscreenRender.render(timeMs * 1000 / totalMs);
        }

        GlUtil.checkGlError("renderFrame");
        layerRender.setDefaultBlendFunc();
    }

    /**
     * Not locked; the list is read by the 36883 and 2130177 branches on the next render that has
     * needInit set.
     */
    public void setLstFrames(List<AeParamFragInfo> listFragInfo) {
        if (Logger.getIsDebug())
            Logger.d(TAG, "hashcode " + hashCode() + " setLstFrames " + listFragInfo);
        this.lstFragInfo = listFragInfo;
    }

    public synchronized void setEffect(int type, Object obj) {
        setEffect(type, obj, 1.0f);
    }

    /**
     * Stores the effect for the next render and sets needInit. Type 32800 manages the LUT mask and
     * clears mEffectTypeId; any other type clears the LUT mask and becomes mEffectTypeId.
     * intensity is only used by the LUT mask.
     */
    public synchronized void setEffect(int type, Object obj, float intensity) {
        Logger.d(TAG, "setEffect(), typeId:" + type + ", param:" + obj);
        if (type == 32800) {
            mEffectTypeId = -1;
            if (obj != null) {
                String lut_mask_name = (String) obj;
                LutMaskParam lutMaskParam = null;
                // Choosing the same mask again reuses the stored param with bIsNewLut = 0 and no
                // bitmaps, so nothing is decoded again.
                if (this.mLutMaskName.equals(lut_mask_name)) {
                    lutMaskParam = (LutMaskParam) this.mLutMaskParam;
                    lutMaskParam.bIsNewLut = 0;
                    lutMaskParam.lutBitmap = null;
                    lutMaskParam.maskBitmap = null;
                } else {
                    lutMaskParam = new LutMaskParam();
                    // These two names also load "<name>_mask.png" and use mask style 6; every
                    // other name loads only "lut_mask/<name>.png".
                    if (lut_mask_name.equals("black_currant") || lut_mask_name.equals("clear_sky")) {
                        lutMaskParam.bIsNewLut = 1;
                        lutMaskParam.lutBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "lut_mask/" + lut_mask_name + ".png");
                        lutMaskParam.maskBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "lut_mask/" + lut_mask_name + "_mask.png");
                        lutMaskParam.maskStyle = 6;
                    } else {
                        lutMaskParam.bIsNewLut = 1;
                        lutMaskParam.lutBitmap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "lut_mask/" + lut_mask_name + ".png");
                        lutMaskParam.maskBitmap = null;
                    }
                    // Returning here leaves the previous mask, type id, mCurrentFrame and needInit
                    // as they were.
                    if (lutMaskParam.lutBitmap == null) {
                        Logger.e(TAG, "FILTER_TYPE_LUT_MASK lutMaskParam lutBitmap is null!");
                        return;
                    }
                }
                lutMaskParam.intensity = intensity;
                this.mLutMaskName = lut_mask_name;
                this.mLutMaskTypeId = type;
                this.mLutMaskParam = lutMaskParam;
            } else {
                this.mLutMaskTypeId = -1;
                this.mLutMaskParam = null;
                this.mLutMaskName = "";
            }
        } else {
            // Any non-LUT effect turns the LUT mask off, though mLutMaskParam itself is not
            // cleared.
            this.mLutMaskName = "";
            this.mLutMaskTypeId = -1;
            if (obj != null) {
                mEffectParam = obj;
            } else {
                // Passing null for the type already selected keeps its current parameter and does
                // not set needInit or reset the mask frame.
                if (mEffectTypeId == type) {
                    return;
                }
                // With no caller parameter, known types get a default object; the neon types start
                // without a mask so prepareEngine loads the first one, and the vertigo types load
                // a lookup or noise image from assets.
                switch (type) {
                    case 32833:
                    case 32864:
                        mEffectParam = new NeonParam();
                        ((NeonParam) mEffectParam).bIsNewMask = 0;
                        ((NeonParam) mEffectParam).maskBitmap = null;
                        break;
                    case 32821:
                        mEffectParam = new VertigoParam();
                        ((VertigoParam) mEffectParam).bIsNewLookup = 1;
                        ((VertigoParam) mEffectParam).LutBitMap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "effect/vertigo/lookup.png");
                        break;
                    case 32820:
                    case 32822:
                    case 32823:
                    case 32824:
                    case 32825:
                    case 32834:
                    case 32838:
                    case 32839:
                    case 32866:
                        mEffectParam = new CommonParam();
                        break;
                    case 32832:
                        mEffectParam = new VertigoParam();
                        ((VertigoParam) mEffectParam).bIsNewLookup = 1;
                        ((VertigoParam) mEffectParam).LutBitMap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "effect/xsignal/noise.png");
                        break;
                    case 32865:
                        mEffectParam = new VertigoParam();
                        ((VertigoParam) mEffectParam).bIsNewLookup = 1;
                        ((VertigoParam) mEffectParam).LutBitMap = ImageUtils.getBitmapFromAssets(VideoEditorConfig.getContext(), "effect/distortion/noise.png");
                        break;
                    // Unlisted types keep whatever mEffectParam held before, which may be null or
                    // the previous effect's object.
                    default:
                        break;
                }
            }
            mEffectTypeId = type;
        }
        mCurrentFrame = -1;
        needInit = true;
    }

    /**
     * @param mAspectMode 不大于0时，由VideoEditorConfig的宽高比决定
     */
    public void setAspectMode(int mAspectMode) {
        this.mAspectMode = mAspectMode;
    }

    /**
     * Read only by the 2130193, 2130209 and 2130225 branch to set nDstAeFrameNum.
     */
    public void setTransitionDuration(int transitionMs) {
        this.mTransitionDurationMs = transitionMs;
    }

    /**
     * Creates the renderer if needed so the text manager can be attached before any frame is
     * drawn.
     */
    public synchronized void setAeTextManager(AETextManager aeTextManager) {
        if (null == this.mOffscreenRender) {
            mOffscreenRender = new VideoOffscreenVlog3(VideoEditorConfig.getContext());
            mOffscreenRender.setAssetManager(VideoEditorConfig.getContext().getAssets());
            needInit = true;
        }
        mOffscreenRender.setAeTextManager(aeTextManager);
    }

    /**
     * Renders one frame of the theme at strSTyleId with several clip textures, each mapped by its
     * key in mapTextureData, always using property 98561. The image is laid out as nTexWidth x
     * nTexHeight in fit mode, and the return value is always 0.
     */
    public int renderSameStyleFrame(LayerRender layerRender, Map<String, RenderData> mapTextureData, String strSTyleId, int nTexWidth, int nTexHeight, int ptsMs, int durationMs, int eftIndex) {
        Logger.d(TAG, "renderSameStyleFrame ptsMs = " + ptsMs + " durationMs = " + durationMs);

        //关闭blend
        GLES20.glDisable(GLES20.GL_BLEND);
        synchronized (this) {
            int surfaceWidth = layerRender.getSurfaceWidth();
            int surfaceHeight = layerRender.getSurfaceHeight();
            //创建VideoOffscreen实例
            if (mOffscreenRender == null) {
                Logger.d(TAG, "renderSameStyleFrame() " + ",SurfaceSize:" + surfaceWidth + "x" + surfaceHeight);
                mOffscreenRender = new VideoOffscreenVlog3(VideoEditorConfig.getContext());
                mOffscreenRender.setAssetManager(VideoEditorConfig.getContext().getAssets());
                needInit = true;
            }

            //设置像素宽高
            if (surfaceWidth != mLastSurfaceWidth || surfaceHeight != mLastSurfaceHeight) {
                // As in prepareEngine, zeroing the texture cache forces setImageLocation below to
                // lay out for the new surface.
                Logger.i(TAG, "renderSameStyleFrame onSurfaceChanged new size: " + surfaceWidth + "x" + surfaceHeight +
                        " old size: " + mLastSurfaceWidth + "x" + mLastSurfaceHeight);
                mOffscreenRender.onSurfaceChanged(surfaceWidth, surfaceHeight);
                mLastSurfaceWidth = surfaceWidth;
                mLastSurfaceHeight = surfaceHeight;
                mLastTextureWidth = 0;
                mLastTextureHeight = 0;//尺寸变化后，mLastTexWidth/H置为0，用于触发设置layout
            }

            setImageLocation(nTexWidth, nTexHeight, surfaceWidth, surfaceHeight, 0);
            if (needInit) {
                Logger.d(TAG, "renderSameStyleFrame(), mEffectTypeId:" + mEffectTypeId);
                mOffscreenRender.notifySetEffects();//渲染时，更新设置效果
                AeParam aeParam = new AeParam();
                aeParam.strResPath = strSTyleId;  //主题包路径
                aeParam.nIdxFrame = -1;
                aeParam.nVideoFrames = 0; //总帧数
                aeParam.aspectMode = 0;

                // Entries with a null RenderData are logged and skipped, so the theme receives
                // only the textures that exist.
                for (Map.Entry<String, RenderData> entry : mapTextureData.entrySet()) {
                    String key = entry.getKey();
                    RenderData data = entry.getValue();
                    if (data == null) {
                        Logger.e(TAG, "renderSameStyleFrame() RenderData is null!!!, key:" + key);
                        continue;
                    }
                    int iTexID = data.nTextureId;
                    int iWidth = data.mTextureWdith;
                    int iHeight = data.mTextureHeight;
                    boolean bExtTex = (data.eTextureType == TextureType.ExternalImage) ? true : false;
                    float matFloat[] = data.mTextureTransformMatrix;
                    RectF rectf = data.getDisplayArea();
                    TextureParam texParam = new TextureParam(iTexID, bExtTex, matFloat, iWidth, iHeight, rectf);
                    aeParam.mapTexParam.put(key, texParam);

                    Logger.d(TAG, "renderSameStyleFrame(), texID:" + iTexID + ", texSize:" + iWidth + "x" + iHeight + ", bExtTex:" + bExtTex + ",SurfaceSize:" + surfaceWidth + "x" + surfaceHeight);
                }

                mOffscreenRender.setEffectProp(98561, aeParam);
            }

            // ptsMs goes straight to render as the frame time, unlike the 0..1000 progress used
            // for transitions.
            mOffscreenRender.render(ptsMs);//设置帧
        }
        Logger.d(TAG, "renderSameStyleFrame end! ");
        return 0;
    }
}
