package com.vivo.videoeffect;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's native image and video effect engine (com.vivo.videoeffect): the
 * parameter types the editor fills in for each effect. The engine that would draw them is not
 * part of this program (see VideoOffscreen).
 */
public class ImageProcessRenderEngine {

    /** A source texture: its id, whether it is an external (camera/decoder) image, its transform, size and display area. */
    public static class TextureParam {
        public int texId;
        public boolean isExtTex;
        public float[] matrix;
        public int width;
        public int height;
        public RectF displayArea;
        public boolean isVideoTex;

        public TextureParam() {
        }

        public TextureParam(int texId, boolean isExtTex, float[] matrix, int width, int height) {
            this(texId, isExtTex, matrix, width, height, null);
        }

        public TextureParam(int texId, boolean isExtTex, float[] matrix, int width, int height, RectF displayArea) {
            this.texId = texId;
            this.isExtTex = isExtTex;
            this.matrix = matrix;
            this.width = width;
            this.height = height;
            this.displayArea = displayArea;
        }

        /** With isVideoTex: whether the texture comes from a video (rather than a still image). */
        public TextureParam(int texId, boolean isExtTex, boolean isVideoTex, float[] matrix, int width, int height,
                RectF displayArea) {
            this(texId, isExtTex, matrix, width, height, displayArea);
            this.isVideoTex = isVideoTex;
        }
    }

    public static class CommonParam {
        public int nStrength;
    }

    public static class CustomParam {
        public int aspectMode;
        public AssetManager assetManager;
        public String configFolderPath;
        public int currentMs;
        public int durationMs;
        public float intensity;
    }

    public static class AnimationParam {
        public int mAnimationDurationMs;
        public String mAnimationPath;
        public int mAnimationType;
        public int mCurrentMs;
    }

    public static class AdjustEffectParam {
        public float fInsAmbiance;
        public float fInsBright;
        public float fInsContrast;
        public float fInsDarkCorner;
        public float fInsExposure;
        public float fInsFading;
        public float fInsGrain;
        public float fInsHighlight;
        public float fInsLightSensation;
        public float fInsSaturation;
        public float fInsShadow;
        public float fInsSharpen;
        public float fInsTemperature;
        public float fInsTint;
        public float fInsVibrance;
    }

    public static class BlackMistParam {
        public float intensity;
    }

    public static class SelectiveBlurParam {
        public float intensity;
        public float skinWhiteStrength;
    }

    public static class PerspectiveParam {
        public float horValue;
        public float verValue;
    }

    public static class ColorBalanceParam {
        public float lowR;
        public float lowG;
        public float lowB;
        public float midR;
        public float midG;
        public float midB;
        public float highR;
        public float highG;
        public float highB;
    }

    public static class HsvParam {
        public float hue;
        public float sat;
        public float val;
    }

    public static class HueSaturationParam {
        public HsvParam[] mHsvParam = new HsvParam[0];
    }

    public static class LutMaskParam {
        public int bIsNewLut;
        public float intensity;
        public Bitmap lutBitmap;
        public Bitmap maskBitmap;
        public int maskStyle;
    }

    public static class NeonParam {
        public int bIsNewMask;
        public Bitmap maskBitmap;
    }

    public static class VertigoParam {
        public Bitmap LutBitMap;
        public int bIsNewLookup;
    }

    public static class OldMovieParam {
        public float darkCornerIntensity;
        public float grainIntensity;
        public float scratchesIntensity;
        public int scratchesTexId0;
        public int scratchesTexId1;
        public int scratchesTexId2;
        public int scratchesTexId3;
    }

    public static class SkinProtectedLutParam {
        public int type;
        public float intensity;
        public int lutTexId;
        public int cubeTexId;
        public int cubeSize;
        public float skinIntensity;
        public int skinLutTexId;
        public int skinCubeTexId;
        public int skinCubeSize;
        public int skinMaskTexId;
        public int skinMaskWidth;
        public int skinMaskHeight;
    }

    /** A text drawn over the video: its content, font, colours, layout, placement and animation. */
    public static class OutTextParam {
        public String index;
        public boolean isPhotoMovie;
        public String mTextString;
        public String mTextFont;
        public int mTextSize;
        public float mTextScale;
        public int mTextColor;
        public int mStrokeColor;
        public int mStrokeWidth;
        public int mShadowColor;
        public float mShadowAngle;
        public float mShadowDistance;
        public int mShadowExpand;
        public float mShadowIntensity;
        public int mBackgroundColor;
        public int mBackgroundRoundAngle;
        public Layout.Alignment mAlignment;
        public boolean mIsHorizontal;
        public int mLineSpace;
        public int mWordSpace;
        public int mLimitWidth;
        public int mLimitHeight;
        public float mCenterX;
        public float mCenterY;
        public float mScaleX;
        public float mScaleY;
        public float mAngle;
        public int mSurfaceWidth;
        public int mSurfaceHeight;
        public int mCurrentTime;
        public String mEffectPath;
        public String mAnimationPath;
        public String mAnimationPathIn;
        public String mAnimationPathOut;
        public int mAnimationInTimeMs;
        public int mAnimationOutTimeMs;
        public int mSetAnimationDuration;
    }

    /** One piece of a template: how many frames it lasts and its resource. */
    public static class AeParamFragInfo {
        public long frames;
        public String resPath;

        public AeParamFragInfo(long frames, String resPath) {
            this.frames = frames;
            this.resPath = resPath;
        }
    }

    /** What a template effect draws at a frame. */
    public static class AeParam {
        public int aspectMode;
        public float fIdxFrame;
        public long nIdxFrame;
        public long nVideoFrames;
        public int nVideoIdx;
        public int nDstAeFrameNum;
        public int nRandomSeed;
        public int nResWidth;
        public int nResHeight;
        public String strResPath;
        public String strBGMPath;
        public String strExtLutPath;
        public List<AeParamFragInfo> lstFragInfo = new ArrayList<>();
        public List<TextureParam> lstTextureParam = new ArrayList<>();
        public Map<String, TextureParam> mapTexParam = new HashMap<>();
    }

    /** A piece of a same-style template: its frames, loop role (0 intro, 1 loop, 2 outro) and media. */
    public static class AeSameStyleFragInfo {
        public float fStartFrame;
        public float fEndFrame;
        public int nLoopTag;
        public int idxExtTex;
        public boolean bFitOut;
        public int width;
        public int height;
        public String strVideoUri;
        /** The file ids of a frame sequence; null for a single video file. */
        public String[] strSeqUids;
    }

    /** A piece of a template as laid out: its frames and the user clip it shows (-1 none). */
    public static class AeOutParamFragment {
        public int begin;
        public int end;
        public int nUserIdx;
    }

    /** What the engine reads from a template. */
    public static class AeOutParam {
        public int nFrameNum;
        public int nResWidth;
        public int nResHeight;
        public int nUserStartFrame;
        public int nUserEndFrame;
        public boolean bHasTailEffect;
        public String strOpeningPath;
        public String strEndingPath;
        public String strTransType;
        public List<String> lstTransPath = new ArrayList<>();
        public List<AeSameStyleFragInfo> lstAeSameStyleFragInfo = new ArrayList<>();
        public List<AeOutParamFragment> lstFragmentInfo = new ArrayList<>();
        public List<Object> lstAeSameStyleTextItem = new ArrayList<>();
    }

    /** The request for a vlog template: a single effect resource or a sequence of pieces. */
    public static class AeVlogInParam {
        public String resPath;
        public int resType;
        public int aspectMode;
        public int randomSeed;
        public List<AeParamFragInfo> fragInfos = new ArrayList<>();

        public static AeVlogInParam createAeInstance(String resPath, int resType, int aspectMode) {
            AeVlogInParam param = new AeVlogInParam();
            param.resPath = resPath;
            param.resType = resType;
            param.aspectMode = aspectMode;
            return param;
        }

        public static AeVlogInParam createSlnInstance(String resPath, List<AeParamFragInfo> fragInfos, int aspectMode,
                int randomSeed) {
            AeVlogInParam param = createAeInstance(resPath, 0, aspectMode);
            param.randomSeed = randomSeed;
            if (fragInfos != null) {
                param.fragInfos.addAll(fragInfos);
            }
            return param;
        }
    }
}
