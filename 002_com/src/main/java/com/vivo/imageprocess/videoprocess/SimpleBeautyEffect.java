/*
 * Applies a chain of GPU image effects to one input texture per call and renders the result into a
 * framebuffer. The effects are skin smoothing and whitening, perspective, tonal adjustments, black
 * mist, skin-protected LUT, old movie, color balance and hue/saturation. processFrame creates a
 * VideoOffscreen renderer on first use and resizes it when the surface size changes. It then binds
 * the frame texture, pushes each enabled effect's parameters through setEffectProp, and renders.
 * Parameter objects for the LUT and old-movie effects persist across frames, so their textures are
 * fetched once and deleted only when that effect index is flagged for update, the effect is turned
 * off, or release runs. Change and update flags in the BeautyParameters object are cleared by
 * processFrame as it consumes them.
 */
package com.vivo.imageprocess.videoprocess;

import android.text.TextUtils;

import com.vivo.videoeditorsdk.beauty.BeautyParameters;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.io.RandomAccessFile;

public class SimpleBeautyEffect {
    String TAG = "SimpleBeautyEffect";
    /**
     * Created on the first processFrame call and dropped by release, so a later processFrame
     * builds a fresh renderer.
     */
    VideoOffscreen mOffscreenRender = null;
    /**
     * Effect parameter objects reused from frame to frame. The black mist, skin LUT and old movie
     * ones are set to null whenever their effect is off, so they are rebuilt when it is turned
     * back on.
     */
    ImageProcessRenderEngine.SelectiveBlurParam mEffectParam;
    ImageProcessRenderEngine.AdjustEffectParam mAdjustEffectParam;
    ImageProcessRenderEngine.PerspectiveParam mPerspectiveParam;
    ImageProcessRenderEngine.BlackMistParam mBlackMistParam;
    ImageProcessRenderEngine.SkinProtectedLutParam mSkinProtectedLutParam;
    ImageProcessRenderEngine.OldMovieParam mOldMovieParam;
    ImageProcessRenderEngine.HueSaturationParam mHueSaturationParam;
    ImageProcessRenderEngine.ColorBalanceParam mColorBalanceParam;

    /**
     * Size last passed to onSurfaceChanged. It starts at 0, so a first frame with a 0x0 surface
     * skips the resize; release sets it to -1 so the next frame always resizes.
     */
    private int mLastSurfaceWidth = 0;
    private int mLastSurfaceHeight = 0;
    private String mMaskYUVPath = null;
    private RandomAccessFile mYUVReader = null;
    private DataDump dataDump = null;

    public SimpleBeautyEffect() {
        Logger.i(TAG, "constructor");
    }

    /**
     * Builds a mask path by replacing the last four characters of the given path with ".yuv", for
     * example "clip.mp4" becomes "clip.yuv". Null or empty input keeps the previous value; a
     * non-empty path shorter than four characters makes substring throw.
     */
    public void setMaskYUVPath(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return;
        String maskPath = filePath.substring(0, filePath.length() - 4) + ".yuv";
        Logger.i(TAG, "filePath is " + filePath + " maskPath is " + maskPath);
        mMaskYUVPath = maskPath;
    }

    /**
     * Renders into framebuffer 0, which in OpenGL ES is the default framebuffer of the current
     * surface.
     */
    public int processFrame(RenderData data, BeautyParameters beautyParameters, int surfaceWidth,
                            int surfaceHeight, boolean canChangeEngine) {
        return processFrame(data, beautyParameters, surfaceWidth, surfaceHeight, 0, canChangeEngine);
    }

    /**
     * Returns 0 on every path; problems show up only as exceptions. data and beautyParameters are
     * dereferenced without checks, so both must be non-null.
     */
    public int processFrame(RenderData data, BeautyParameters beautyParameters, int surfaceWidth,
                            int surfaceHeight, int fbo, boolean canChangeEngine) {
        if (Logger.getIsDebug())
            Logger.d(TAG, "processFrame data.nTextureId " + data.nTextureId + " width x height: " + data.mTextureWdith + " x " + data.mTextureHeight);
        if(beautyParameters.isParamChange()) {
            Logger.d(TAG, "processFrame parameters change hashCode:" + beautyParameters.hashCode() + " " + beautyParameters.toString());
        }

        int textureId = data.nTextureId;
        int imgWidth = data.mTextureWdith;
        int imgHeight = data.mTextureHeight;
        // Flags an external (OES) image so the renderer can sample it as one, together with the
        // texture transform matrix taken from the frame.
        boolean externOES = data.eTextureType == TextureType.ExternalImage;
        float[] texMatrix = data.mTextureTransformMatrix;
        if (mOffscreenRender == null) {
            mOffscreenRender = new VideoOffscreen();
            // canChangeEngine only matters at this first creation; later calls ignore it until
            // release drops the renderer.
            mOffscreenRender.createEngine(canChangeEngine);
            if (Logger.getIsDebug())
                Logger.d(TAG, "processFrame new instance " + surfaceWidth + "x" + surfaceHeight);
        }

        // Resizes and re-places the image only when the surface size differs from the last one,
        // avoiding reconfiguration on every frame.
        if (surfaceWidth != mLastSurfaceWidth || surfaceHeight != mLastSurfaceHeight) {
            mOffscreenRender.onSurfaceChanged(surfaceWidth, surfaceHeight);
            // Places the image at the origin with the full surface size and its center at half of
            // each dimension, for example 1920x1080 gives a center of 960, 540.
            mOffscreenRender.setImageLocationParams(0.0f, 0.0f, (float) surfaceWidth, (float) surfaceHeight,
                    (float) surfaceWidth / 2.0f,
                    (float) surfaceHeight / 2.0f,
                    0,
                    0, 0, 0, 1, 1, 1, 0, 0, 0);
            mLastSurfaceWidth = surfaceWidth;
            mLastSurfaceHeight = surfaceHeight;
        }
        // The source is rebound every frame because texture id, size and matrix are read fresh
        // from data on each call. notifySetEffects then comes before all the setEffectProp calls
        // below.
        mOffscreenRender.setRenderSourceByTexture(textureId, imgWidth, imgHeight, externOES, texMatrix, 0);
        mOffscreenRender.notifySetEffects();

        // Copies the current values into the cached object, hands it to the renderer, then clears
        // the beauty change flag.
        if (beautyParameters.isBeautyParam()) {
            if (mEffectParam == null) {
                mEffectParam = new ImageProcessRenderEngine.SelectiveBlurParam();
            }
            mEffectParam.intensity = beautyParameters.getSmoothSkin();
            mEffectParam.skinWhiteStrength = beautyParameters.getWhiten();
            // setEffectProp takes an effect id plus the matching parameter object; the same object
            // instance is passed again on each later frame where this branch runs.
            mOffscreenRender.setEffectProp(24582, mEffectParam);
            beautyParameters.setBeautyParamChange(false);
        }

        if (beautyParameters.isPerspectiveParam()) {
            if (mPerspectiveParam == null)
                mPerspectiveParam = new ImageProcessRenderEngine.PerspectiveParam();
            mPerspectiveParam.horValue = beautyParameters.getHorValue();
            mPerspectiveParam.verValue = beautyParameters.getVerValue();
            mOffscreenRender.setEffectProp(33041, mPerspectiveParam);
            beautyParameters.setPerspectiveParamChange(false);
        }

        if (beautyParameters.isAdjustParam()) {
            if (mAdjustEffectParam == null)
                mAdjustEffectParam = new ImageProcessRenderEngine.AdjustEffectParam();
            mAdjustEffectParam.fInsHighlight = beautyParameters.getInsHighlight();
            mAdjustEffectParam.fInsShadow = beautyParameters.getInsShadow();
            mAdjustEffectParam.fInsAmbiance = beautyParameters.getInsAmbiance();
            mAdjustEffectParam.fInsLightSensation = beautyParameters.getInsLightSensation();
            mAdjustEffectParam.fInsTemperature = beautyParameters.getInsTemperature();
            mAdjustEffectParam.fInsTint = beautyParameters.getInsTint();

            mAdjustEffectParam.fInsBright = beautyParameters.getInsBright();
            mAdjustEffectParam.fInsContrast = beautyParameters.getInsContrast();
            mAdjustEffectParam.fInsSaturation = beautyParameters.getInsSaturation();
            mAdjustEffectParam.fInsVibrance = beautyParameters.getInsVibrance();

            mAdjustEffectParam.fInsExposure = beautyParameters.getInsExposure();
            mAdjustEffectParam.fInsSharpen = beautyParameters.getInsSharpen();
            mAdjustEffectParam.fInsFading = beautyParameters.getInsFading();

            mAdjustEffectParam.fInsDarkCorner = beautyParameters.getInsDarkCorner();
            mAdjustEffectParam.fInsGrain = beautyParameters.getInsGrain();
            mOffscreenRender.setEffectProp(12544, mAdjustEffectParam);
            beautyParameters.setAdjustParamChange(false);
        }

        if (beautyParameters.isBlackMistParam()) {
            if (null == mBlackMistParam) {
                mBlackMistParam = new ImageProcessRenderEngine.BlackMistParam();
            }
            // Intensity is read by effect index; unlike the beauty, perspective and adjust groups,
            // no change flag is cleared here.
            mBlackMistParam.intensity = beautyParameters.getEffectIntensity(11);
            mOffscreenRender.setEffectProp(33042, mBlackMistParam);
            if (Logger.getIsDebug())
                Logger.d(TAG, "FILTER_TYPE_BLACK_MIST " + mBlackMistParam.intensity);
        } else mBlackMistParam = null;

        // Type 1 uses two 2D LUT textures and type 3 uses two cube textures. Index 7 drives the
        // main LUT and index 6 the skin LUT. Any other type leaves the texture ids as they were
        // and only resends the object.
        if (beautyParameters.isSkinProtectedLutParam()) {
            if (null == mSkinProtectedLutParam)
                mSkinProtectedLutParam = new ImageProcessRenderEngine.SkinProtectedLutParam();
            int type = beautyParameters.getSkinProtectedLutType();
            if (Logger.getIsDebug())
                Logger.d(TAG, "type is " + type);
            if (type == 1) {
                // 2D LUT textures
                if (beautyParameters.isUpdateEffect(7) && mSkinProtectedLutParam.lutTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.lutTexId);
                    mSkinProtectedLutParam.lutTexId = 0;
                }
                // Fetches the main LUT texture only when none is held, so an unflagged effect
                // keeps the same texture across frames.
                if (mSkinProtectedLutParam.lutTexId <= 0) {
                    mSkinProtectedLutParam.lutTexId = beautyParameters.getEffectTextureId(7);
                }
                mSkinProtectedLutParam.intensity = beautyParameters.getEffectIntensity(7);
                if (beautyParameters.isUpdateEffect(6) && mSkinProtectedLutParam.skinLutTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.skinLutTexId);
                    mSkinProtectedLutParam.skinLutTexId = 0;
                }
                if (mSkinProtectedLutParam.skinLutTexId <= 0) {
                    mSkinProtectedLutParam.skinLutTexId = beautyParameters.getEffectTextureId(6);
                }
                mSkinProtectedLutParam.skinIntensity = beautyParameters.getEffectIntensity(6);
                // The skin mask is copied only when the frame carries one; otherwise the mask
                // values from an earlier frame stay in the object.
                if (data.mMaskTextureId > 0) {
                    mSkinProtectedLutParam.skinMaskTexId = data.mMaskTextureId;
                    mSkinProtectedLutParam.skinMaskWidth = data.mMaskTextureWidth;
                    mSkinProtectedLutParam.skinMaskHeight = data.mMaskTextureHeight;
                }
                mSkinProtectedLutParam.type = 1;
            } else if (type == 3) {
                // cube
                if (beautyParameters.isUpdateEffect(7) && mSkinProtectedLutParam.cubeTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.cubeTexId);
                    mSkinProtectedLutParam.cubeTexId = 0;
                }
                if (mSkinProtectedLutParam.cubeTexId <= 0) {
                    if (Logger.getIsDebug())
                        Logger.d(TAG, "init mSkinProtectedLutParam cubeTexId");
                    // The returned array holds the cube size at position 0 and the texture id at
                    // position 1.
                    int [] cubeData = beautyParameters.getEffectCubeSizeAndTextureId(7);
                    mSkinProtectedLutParam.cubeSize = cubeData[0];
                    mSkinProtectedLutParam.cubeTexId = cubeData[1];
                }
                mSkinProtectedLutParam.intensity = beautyParameters.getEffectIntensity(7);
                if (beautyParameters.isUpdateEffect(6) && mSkinProtectedLutParam.skinCubeTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.skinCubeTexId);
                    mSkinProtectedLutParam.skinCubeTexId = 0;
                }
                if (mSkinProtectedLutParam.skinCubeTexId <= 0) {
                    int [] cubeData = beautyParameters.getEffectCubeSizeAndTextureId(6);
                    mSkinProtectedLutParam.skinCubeSize = cubeData[0];
                    mSkinProtectedLutParam.skinCubeTexId = cubeData[1];
                }
                mSkinProtectedLutParam.skinIntensity = beautyParameters.getEffectIntensity(6);
                if (data.mMaskTextureId > 0) {
                    mSkinProtectedLutParam.skinMaskTexId = data.mMaskTextureId;
                    mSkinProtectedLutParam.skinMaskWidth = data.mMaskTextureWidth;
                    mSkinProtectedLutParam.skinMaskHeight = data.mMaskTextureHeight;
                }
                mSkinProtectedLutParam.type = 3;
            }
            mOffscreenRender.setEffectProp(33043, mSkinProtectedLutParam);
            if (Logger.getIsDebug())
                Logger.d(TAG, "intensity " + mSkinProtectedLutParam.intensity + " skinIntensity " + mSkinProtectedLutParam.skinIntensity
             + " mMaskTextureId " + data.mMaskTextureId + " mMaskTextureWidth " + data.mMaskTextureWidth + " mMaskTextureHeight " + data.mMaskTextureHeight);
        } else {
            // Turning the effect off deletes every texture it holds, whichever type loaded it,
            // before the object is dropped, so re-enabling fetches fresh textures.
            if (null != mSkinProtectedLutParam) {
                if (mSkinProtectedLutParam.lutTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.lutTexId);
                    mSkinProtectedLutParam.lutTexId = 0;
                }
                if (mSkinProtectedLutParam.skinLutTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.skinLutTexId);
                    mSkinProtectedLutParam.skinLutTexId = 0;
                }
                if (mSkinProtectedLutParam.cubeTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.cubeTexId);
                    mSkinProtectedLutParam.cubeTexId = 0;
                }
                if (mSkinProtectedLutParam.skinCubeTexId > 0) {
                    GlUtil.removeTexutre(mSkinProtectedLutParam.skinCubeTexId);
                    mSkinProtectedLutParam.skinCubeTexId = 0;
                }
            }
            mSkinProtectedLutParam = null;
        }

        if (beautyParameters.isOldMovieParam()) {
            if (null == mOldMovieParam) {
                mOldMovieParam = new ImageProcessRenderEngine.OldMovieParam();
            }
            mOldMovieParam.grainIntensity = beautyParameters.getEffectIntensity(8);
            mOldMovieParam.scratchesIntensity = beautyParameters.getEffectIntensity(9);
            // The four scratch textures are handled as one group keyed by scratchesTexId0: an
            // update flag on index 16 deletes all four.
            if (beautyParameters.isUpdateEffect(16) && mOldMovieParam.scratchesTexId0 > 0) {
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId0);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId1);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId2);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId3);
                mOldMovieParam.scratchesTexId0 = 0;
                mOldMovieParam.scratchesTexId1 = 0;
                mOldMovieParam.scratchesTexId2 = 0;
                mOldMovieParam.scratchesTexId3 = 0;
            }
            // Scratch textures are fetched only while scratchesIntensity is positive, so a zero
            // intensity never loads them. Indices 16 to 19 fill the four slots.
            if (mOldMovieParam.scratchesIntensity > 0 && mOldMovieParam.scratchesTexId0 <= 0) {
                mOldMovieParam.scratchesTexId0 = beautyParameters.getEffectTextureId(16);
                mOldMovieParam.scratchesTexId1 = beautyParameters.getEffectTextureId(17);
                mOldMovieParam.scratchesTexId2 = beautyParameters.getEffectTextureId(18);
                mOldMovieParam.scratchesTexId3 = beautyParameters.getEffectTextureId(19);
            }
            mOldMovieParam.darkCornerIntensity = beautyParameters.getEffectIntensity(10);
            if (Logger.getIsDebug())
                Logger.d(TAG, "FILTER_TYPE_OLD_MOVIE grainIntensity " + mOldMovieParam.grainIntensity + " scratchesIntensity " +
                        mOldMovieParam.scratchesIntensity + " darkCornerIntensity " + mOldMovieParam.darkCornerIntensity);
            mOffscreenRender.setEffectProp(33044, mOldMovieParam);
        } else {
            // When the effect is off, the whole scratch group is deleted before the object is
            // dropped.
            if (null != mOldMovieParam
                    && mOldMovieParam.scratchesTexId0 > 0) {
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId0);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId1);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId2);
                GlUtil.removeTexutre(mOldMovieParam.scratchesTexId3);
                mOldMovieParam.scratchesTexId0 = 0;
                mOldMovieParam.scratchesTexId1 = 0;
                mOldMovieParam.scratchesTexId2 = 0;
                mOldMovieParam.scratchesTexId3 = 0;
            }
            mOldMovieParam = null;
        }

        // Color balance and hue/saturation objects come straight from beautyParameters rather than
        // the cached fields. Their change flags are cleared below whether or not the effect is
        // enabled.
        if (beautyParameters.isColorBalanceParam()) {
            ImageProcessRenderEngine.ColorBalanceParam param= beautyParameters.getColorBalanceParam();
            mOffscreenRender.setEffectProp(32790, param);
        }
        beautyParameters.setColorBalanceParamChange(false);

        if (beautyParameters.isHueSaturationParam()) {
            ImageProcessRenderEngine.HueSaturationParam param= beautyParameters.getHueSaturationParam();
            mOffscreenRender.setEffectProp(32789, param);
        }
        beautyParameters.setHueSaturationParamChange(false);

        // Must run after every isUpdateEffect check above; clearing earlier would make those
        // checks miss pending texture updates.
        beautyParameters.clearEffectUpdateSet();

        // This image filter call is the only renderer setup made when none of the eight effect
        // groups is enabled.
        if (!beautyParameters.isBeautyParam() && !beautyParameters.isPerspectiveParam()
                && !beautyParameters.isBlackMistParam() && !beautyParameters.isSkinProtectedLutParam()
                && !beautyParameters.isOldMovieParam() && !beautyParameters.isAdjustParam()
                && !beautyParameters.isHueSaturationParam() && !beautyParameters.isColorBalanceParam()) {
            mOffscreenRender.setImageFilter(1, false, null, 0, 0, null, 0, 0, 1.0f);
        }
        // Draws into the given framebuffer; 0 selects the default one.
        mOffscreenRender.render(fbo);

        return 0;
    }


    /**
     * Frees the renderer and any LUT or scratch textures still held, zeroing their ids so a second
     * release deletes nothing twice. The parameter objects themselves are kept.
     */
    public void release() {
        if (mOffscreenRender != null) {
            Logger.i(TAG, "release mOffscreenRender:" + mOffscreenRender.hashCode());
            mOffscreenRender.release();
            mOffscreenRender = null;
        }

        if (mSkinProtectedLutParam != null) {
            if (mSkinProtectedLutParam.lutTexId > 0) {
                GlUtil.removeTexutre(mSkinProtectedLutParam.lutTexId);
                mSkinProtectedLutParam.lutTexId = 0;
            }
            if (mSkinProtectedLutParam.skinLutTexId > 0) {
                GlUtil.removeTexutre(mSkinProtectedLutParam.skinLutTexId);
                mSkinProtectedLutParam.skinLutTexId = 0;
            }
            if (mSkinProtectedLutParam.cubeTexId > 0) {
                GlUtil.removeTexutre(mSkinProtectedLutParam.cubeTexId);
                mSkinProtectedLutParam.cubeTexId = 0;
            }
            if (mSkinProtectedLutParam.skinCubeTexId > 0) {
                GlUtil.removeTexutre(mSkinProtectedLutParam.skinCubeTexId);
                mSkinProtectedLutParam.skinCubeTexId = 0;
            }
        }

        if(mOldMovieParam != null && mOldMovieParam.scratchesTexId0 > 0) {
            GlUtil.removeTexutre(mOldMovieParam.scratchesTexId0);
            GlUtil.removeTexutre(mOldMovieParam.scratchesTexId1);
            GlUtil.removeTexutre(mOldMovieParam.scratchesTexId2);
            GlUtil.removeTexutre(mOldMovieParam.scratchesTexId3);
            mOldMovieParam.scratchesTexId0 = 0;
            mOldMovieParam.scratchesTexId1 = 0;
            mOldMovieParam.scratchesTexId2 = 0;
            mOldMovieParam.scratchesTexId3 = 0;
        }

        // Setting -1 makes the next processFrame call onSurfaceChanged on its new renderer, even
        // for a 0x0 surface.
        mLastSurfaceWidth = -1;
        mLastSurfaceHeight = -1;
        // Closing the reader is best effort: any exception is swallowed so release still finishes.
        try {
            if (mYUVReader != null) {
                mYUVReader.close();
                mYUVReader = null;
            }
        } catch (Exception e) {
        }
    }
}
