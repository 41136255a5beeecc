/*
 * Holds one set of image settings: six integer face-beauty levels, two perspective values, fifteen
 * float colour-adjust values, optional colour-balance and hue/saturation objects from the render
 * engine, and per-index effect data (intensity, file path, bitmap, annex size, update marks). Each
 * setter stores its value and raises two flags for its group: a dirty flag, read through
 * isParamChange and cleared by callers through the set*Change methods, and an in-use flag. When
 * tracking is enabled, most beauty and adjust setters add their value to a shared map and send the
 * whole map as an event. Effect lookups join the maps with mBasicDataDir and GL helpers to build
 * textures on demand. The equals family and clone work on parameter values only and leave the
 * effect maps out.
 */
package com.vivo.videoeditorsdk.beauty;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.graphics.ExceptionLogger;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * 美颜、美型和调色参数
 */
public class BeautyParameters {
    private static String TAG = "BeautyParameters";
    //美颜和美型参数
    private int smoothSkin = 0; // 磨皮程度
    private int whiten = 0; // 美白程度
    private int thinFace = 0; // 大脸变小脸
    private int cutFace = 0; // 削脸
    private int bigEye = 0; // 大眼程度
    private int thinNose = 0; // 瘦鼻程度

    /**
     * Set only by setVerValue, zeroed by resetPerspectiveParam and compared with exact float
     * equality in equalsPerspectiveParam, so values that differ only by rounding count as a
     * change.
     */
    private float verValue = 0.0f; //垂直旋转调整
    private float horValue = 0.0f; //水平旋转调整

    // 调色参数
    private float fInsHighlight = 0f;  //高光
    private float fInsShadow = 0f; //阴影
    private float fInsTemperature = 0f; //色温
    private float fInsTint = 0f; //色调
    private float fInsBright = 0f; //亮度
    private float fInsContrast = 0f; //对比度
    private float fInsSaturation = 0f; //饱和度
    private float fInsVibrance = 0f; //自然饱和度(色彩丰富度)
    private float fInsExposure = 0f; //曝光
    private float fInsSharpen = 0f; //锐化
    private float fInsFading = 0f; //褪色
    private float fInsDarkCorner = 0f; //暗角
    private float fInsGrain = 0f; //颗粒
    private float fInsAmbiance = 0f; //淡雅
    private float fInsLightSensation = 0f; //光感

    /**
     * The *Change flags are dirty marks: setters raise them and nothing in this class lowers them,
     * so a caller must reset them through the matching set*Change method after it has applied the
     * new values.
     */
    private boolean isPerspectiveParamChange = false;
    private boolean isBeautyParamChange = false;
    private boolean isAdjustParamChange = false;
    private boolean isColorBalanceParamChange = false;
    private boolean isHueSaturationParamChange = false;
    /**
     * The in-use flags are raised by every setter of their group, while setBeautyParam,
     * setPerspectiveParam or setAdjustParam with false lowers one and zeroes that group's values.
     */
    private boolean isBeautyParam = false;
    private boolean isPerspectiveParam = false;
    private boolean isAdjustParam = false;

    /**
     * Null means colour balance is not in use; isColorBalanceParam and the equals and clone logic
     * all branch on this null check rather than on a boolean flag.
     */
    private ImageProcessRenderEngine.ColorBalanceParam mColorBalanceParam;
    private ImageProcessRenderEngine.HueSaturationParam mHueSaturationParam;

    /**
     * Shared by all beauty setters and never cleared, so each tracking event carries every key
     * written so far. For example, after setWhiten(3) and then setBigEye(5), the second event
     * holds both the whiten and the bigEye entries.
     */
    HashMap<String, String> beauty_param = new HashMap<>();
    /**
     * Same accumulating behaviour as beauty_param, but filled by the adjust setters and sent under
     * event id 10012.
     */
    HashMap<String, String> adjust_param = new HashMap<>();

    /**
     * 数据目录路径
     */
    private String mBasicDataDir = "";

    /**
     * 特效参数
     * key:iIndex ; value:iIntensity
     */
    HashMap<Integer, Integer> mEffectIntensityMap = new HashMap<>();

    /**
     * 特效路径
     * key:iIndex ; value:path
     */
    HashMap<Integer, String> mEffectPathMap = new HashMap<>();

    /**
     * 效果图
     * key:iIndex ; value:bitmap
     */
    HashMap<Integer, Bitmap> mEffectBitmapMap = new HashMap<>();

    /**
     * 更新标记
     */
    HashSet<Integer> mEffectUpdateSet = new HashSet<>();

    /**
     * 特效属性
     * key:iIndex ; value:Annex
     */
    protected HashMap<Integer, Integer> mEffectAnnexMap = new HashMap<>();

    /**
     * 清空更新标记
     */
    public void clearEffectUpdateSet() {
        // Only empties the update marks; paths, bitmaps, intensities and annex values stay until
        // clearMovieEffect runs.
        mEffectUpdateSet.clear();
    }

    /**
     * 清空电影效果
     */
    public void clearMovieEffect() {
        // Leaves mEffectUpdateSet untouched, so isUpdateEffect can still report indexes whose data
        // has just been removed until clearEffectUpdateSet is called.
        mEffectPathMap.clear();
        mEffectBitmapMap.clear();
        mEffectIntensityMap.clear();
        mEffectAnnexMap.clear();
    }

    /**
     * 只要有一个参数改变为true
     */
    public boolean isParamChange() {
        // The colour-balance and hue/saturation dirty flags have private getters, so callers
        // outside can see them only through this combined check.
        return isBeautyParamChange() || isPerspectiveParamChange() || isAdjustParamChange() || isColorBalanceParamChange() || isHueSaturationParamChange();
    }

    public boolean isBeautyParamChange() {
        return isBeautyParamChange;
    }

    /**
     * Callers pass false here once they have consumed the beauty values; setting a beauty value is
     * the only other way the flag changes.
     */
    public void setBeautyParamChange(boolean beautyParamChange) {
        isBeautyParamChange = beautyParamChange;
    }

    public void setPerspectiveParamChange(boolean perspectiveParamChange) {
        isPerspectiveParamChange = perspectiveParamChange;
    }

    public boolean isPerspectiveParamChange() {
        return isPerspectiveParamChange;
    }

    public void setAdjustParamChange(boolean adjustParamChange) {
        isAdjustParamChange = adjustParamChange;
    }

    public boolean isAdjustParamChange() {
        return isAdjustParamChange;
    }

    public void setColorBalanceParamChange(boolean colorBalanceParamChange) {
        isColorBalanceParamChange = colorBalanceParamChange;
    }

    private boolean isColorBalanceParamChange() {
        return isColorBalanceParamChange;
    }

    public void setHueSaturationParamChange(boolean hueSaturationParamChange) {
        isHueSaturationParamChange = hueSaturationParamChange;
    }

    private boolean isHueSaturationParamChange() {
        return isHueSaturationParamChange;
    }

    public int getSmoothSkin() {
        return smoothSkin;
    }

    public int getWhiten() {
        return whiten;
    }

    public int getThinFace() {
        return thinFace;
    }

    public int getCutFace() {
        return cutFace;
    }

    public int getBigEye() {
        return bigEye;
    }

    public int getThinNose() {
        return thinNose;
    }

    /**
     * Stays true after reset through the setters, and only setBeautyParam(false) lowers it while
     * zeroing all six beauty levels.
     */
    public boolean isBeautyParam() {
        return isBeautyParam;
    }

    public boolean isPerspectiveParam() {
        return isPerspectiveParam;
    }

    public boolean isAdjustParam() {
        return isAdjustParam;
    }

    public float getInsHighlight() {
        return fInsHighlight;
    }

    public float getInsShadow() {
        return fInsShadow;
    }

    public float getInsTemperature() {
        return fInsTemperature;
    }

    public float getInsTint() {
        return fInsTint;
    }

    public float getInsBright() {
        return fInsBright;
    }

    public float getInsContrast() {
        return fInsContrast;
    }

    public float getInsSaturation() {
        return fInsSaturation;
    }

    public float getInsVibrance() {
        return fInsVibrance;
    }

    public float getInsExposure() {
        return fInsExposure;
    }

    public float getInsSharpen() {
        return fInsSharpen;
    }

    public float getInsFading() {
        return fInsFading;
    }

    public float getInsDarkCorner() {
        return fInsDarkCorner;
    }

    public float getInsGrain() {
        return fInsGrain;
    }

    public float getInsAmbiance() {
        return fInsAmbiance;
    }

    public float getInsLightSensation() {
        return fInsLightSensation;
    }

    public float getVerValue() {
        return verValue;
    }

    public float getHorValue() {
        return horValue;
    }

    /**
     * Unlike setVerValue, this writes no tracking entry; it only stores the value and raises both
     * perspective flags.
     */
    public void setHorValue(float horValue) {
        this.horValue = horValue;
        isPerspectiveParamChange = true;
        isPerspectiveParam = true;
    }

    public void setVerValue(float verValue) {
        this.verValue = verValue;
        isPerspectiveParamChange = true;
        isPerspectiveParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            // The entry keyed isBeautyParamChange receives the perspective dirty flag here, and it
            // lands in the same shared beauty_param map as the beauty setters.
            beauty_param.put("isBeautyParamChange", String.valueOf(isPerspectiveParamChange));
            beauty_param.put("BeautyParamtype_VerValue", String.valueOf(verValue));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    /**
     * Stores the level as given, with no range check; any int, including negatives, is kept and
     * later compared exactly.
     */
    public void setSmoothSkin(int smoothSkin) {
        this.smoothSkin = smoothSkin;
        isBeautyParamChange = true;
        isBeautyParam = true;
        // The event is built from the shared map after the put, so it reports this value together
        // with every earlier beauty value.
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_smoothSkin", String.valueOf(smoothSkin));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    public void setWhiten(int whiten) {
        this.whiten = whiten;
        isBeautyParamChange = true;
        isBeautyParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_whiten", String.valueOf(whiten));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    public void setThinFace(int thinFace) {
        this.thinFace = thinFace;
        isBeautyParamChange = true;
        isBeautyParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_thinFace", String.valueOf(thinFace));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    public void setCutFace(int cutFace) {
        this.cutFace = cutFace;
        isBeautyParamChange = true;
        isBeautyParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_cutFace", String.valueOf(cutFace));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    public void setBigEye(int bigEye) {
        this.bigEye = bigEye;
        isBeautyParamChange = true;
        isBeautyParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_bigEye", String.valueOf(bigEye));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    public void setThinNose(int thinNose) {
        this.thinNose = thinNose;
        isBeautyParamChange = true;
        isBeautyParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            beauty_param.put("isBeautyParamChange", String.valueOf(isBeautyParamChange));
            beauty_param.put("BeautyParamtype_ThinNose", String.valueOf(thinNose));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10011, beauty_param));
        }
    }

    /**
     * Passing true only raises the in-use flag and leaves the stored levels alone; passing false
     * zeroes them but does not touch the dirty flag.
     */
    public void setBeautyParam(boolean beautyParam) {
        this.isBeautyParam = beautyParam;
        if (!isBeautyParam) {
            resetBeautyParam();
        }
    }

    public void setPerspectiveParam(boolean perspectiveParam) {
        this.isPerspectiveParam = perspectiveParam;
        if (!isPerspectiveParam) {
            resetPerspectiveParam();
        }
    }

    /**
     * With false, all fifteen adjust floats go back to 0 through resetAdjustParam; the dirty flag
     * keeps whatever value it had.
     */
    public void setAdjustParam(boolean adjustParam) {
        this.isAdjustParam = adjustParam;
        if (!isAdjustParam) {
            resetAdjustParam();
        }
    }

    /**
     * Like the other adjust setters, this takes any float with no clamping and raises both adjust
     * flags before the optional tracking event.
     */
    public void setInsHighlight(float fInsHighlight) {
        this.fInsHighlight = fInsHighlight;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Highlight", String.valueOf(fInsHighlight));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsShadow(float fInsShadow) {
        this.fInsShadow = fInsShadow;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Shadow", String.valueOf(fInsShadow));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsTemperature(float fInsTemperature) {
        this.fInsTemperature = fInsTemperature;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Temperature", String.valueOf(fInsTemperature));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsTint(float fInsTint) {
        this.fInsTint = fInsTint;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Tint", String.valueOf(fInsTint));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsBright(float fInsBright) {
        this.fInsBright = fInsBright;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Bright", String.valueOf(fInsBright));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsContrast(float fInsContrast) {
        this.fInsContrast = fInsContrast;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Contrast", String.valueOf(fInsContrast));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsSaturation(float fInsSaturation) {
        this.fInsSaturation = fInsSaturation;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Saturation", String.valueOf(fInsSaturation));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsVibrance(float fInsVibrance) {
        this.fInsVibrance = fInsVibrance;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Vibrance", String.valueOf(fInsVibrance));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsExposure(float fInsExposure) {
        this.fInsExposure = fInsExposure;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Exposure", String.valueOf(fInsExposure));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsSharpen(float fInsSharpen) {
        this.fInsSharpen = fInsSharpen;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Sharpen", String.valueOf(fInsSharpen));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsFading(float fInsFading) {
        this.fInsFading = fInsFading;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Fading", String.valueOf(fInsFading));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsDarkCorner(float fInsDarkCorner) {
        this.fInsDarkCorner = fInsDarkCorner;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_DarkCorner", String.valueOf(fInsDarkCorner));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    public void setInsGrain(float fInsGrain) {
        this.fInsGrain = fInsGrain;
        isAdjustParamChange = true;
        isAdjustParam = true;
        if (VideoEditorConfig.isEnableVCode()) {
            adjust_param.put("isAdjustParam", String.valueOf(isAdjustParamChange));
            adjust_param.put("adjustparam_Grain", String.valueOf(fInsGrain));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10012, adjust_param));
        }
    }

    /**
     * Raises the same two adjust flags as the other adjust setters, but adds nothing to
     * adjust_param and sends no event.
     */
    public void setInsAmbiance(float fInsAmbiance) {
        this.fInsAmbiance = fInsAmbiance;
        isAdjustParamChange = true;
        isAdjustParam = true;
    }

    public void setInsLightSensation(float fInsLightSensation) {
        this.fInsLightSensation = fInsLightSensation;
        isAdjustParamChange = true;
        isAdjustParam = true;
    }

    /**
     * Keeps the caller's object by reference, so later edits the caller makes to its fields show
     * up here too; clone is what produces a separate copy.
     */
    public void setColorBalanceParam(ImageProcessRenderEngine.ColorBalanceParam cbParam) {
        this.mColorBalanceParam = cbParam;
        isColorBalanceParamChange = true;
    }

    public ImageProcessRenderEngine.ColorBalanceParam getColorBalanceParam() {
        return mColorBalanceParam;
    }

    /**
     * Copies the nine low/mid/high RGB fields one by one into a new engine object; null input
     * gives null, which keeps the null-means-unused rule intact for the copy.
     */
    public static ImageProcessRenderEngine.ColorBalanceParam cloneCbParam(ImageProcessRenderEngine.ColorBalanceParam cbParam) {
        if (cbParam == null) {
            return null;
        }

        ImageProcessRenderEngine.ColorBalanceParam clonedCbParam = new ImageProcessRenderEngine.ColorBalanceParam();
        clonedCbParam.lowR = cbParam.lowR;
        clonedCbParam.lowG = cbParam.lowG;
        clonedCbParam.lowB = cbParam.lowB;
        clonedCbParam.midR = cbParam.midR;
        clonedCbParam.midG = cbParam.midG;
        clonedCbParam.midB = cbParam.midB;
        clonedCbParam.highR = cbParam.highR;
        clonedCbParam.highG = cbParam.highG;
        clonedCbParam.highB = cbParam.highB;
        return clonedCbParam;
    }

    public void setHueSaturationParam(ImageProcessRenderEngine.HueSaturationParam hsParam) {
        this.mHueSaturationParam = hsParam;
        isHueSaturationParamChange = true;
    }

    public ImageProcessRenderEngine.HueSaturationParam getHueSaturationParam() {
        return mHueSaturationParam;
    }

    /**
     * Copies sat, hue and val for each entry of hsParam.mHsvParam into a fresh engine object.
     */
    public static ImageProcessRenderEngine.HueSaturationParam cloneHsParam(ImageProcessRenderEngine.HueSaturationParam hsParam) {
        if (hsParam == null) {
            return null;
        }

        // The loop writes into clonedHsParam.mHsvParam[i], so the new object must already hold an
        // allocated array at least as long as the source's, with a non-null element at each index.
        ImageProcessRenderEngine.HueSaturationParam clonedHsParam = new ImageProcessRenderEngine.HueSaturationParam();
        for (int i = 0; i < hsParam.mHsvParam.length; i++) {
            clonedHsParam.mHsvParam[i].sat = hsParam.mHsvParam[i].sat;
            clonedHsParam.mHsvParam[i].hue = hsParam.mHsvParam[i].hue;
            clonedHsParam.mHsvParam[i].val = hsParam.mHsvParam[i].val;
        }
        return clonedHsParam;
    }

    /**
     * Presence is judged by a non-null object, unlike isBeautyParam and the other boolean flags.
     */
    public boolean isColorBalanceParam() {
        return mColorBalanceParam != null;
    }

    public boolean isHueSaturationParam() {
        return mHueSaturationParam != null;
    }

    /**
     * Zeroes all fifteen adjust values, including ambiance and light sensation, but changes
     * neither isAdjustParam nor isAdjustParamChange.
     */
    public void resetAdjustParam() {
        fInsHighlight = 0.0f;
        fInsShadow = 0.0f;
        fInsTemperature = 0.0f;
        fInsTint = 0.0f;
        fInsBright = 0.0f;
        fInsContrast = 0.0f;
        fInsSaturation = 0.0f;
        fInsVibrance = 0.0f;
        fInsExposure = 0.0f;
        fInsSharpen = 0.0f;
        fInsFading = 0.0f;
        fInsDarkCorner = 0.0f;
        fInsGrain = 0.0f;
        fInsAmbiance = 0f;
        fInsLightSensation = 0f;
    }

    /**
     * Only the two values are zeroed; the perspective flags keep their state.
     */
    public void resetPerspectiveParam() {
        verValue = 0.0f;
        horValue = 0.0f;
    }

    /**
     * Returns the six beauty levels to 0, which is also their initial value, so equalsBeautyParam
     * then matches a freshly created instance.
     */
    public void resetBeautyParam() {
        smoothSkin = 0; // 磨皮程度
        whiten = 0; // 美白程度
        thinFace = 0; // 大脸变小脸
        cutFace = 0; // 削脸
        bigEye = 0; // 大眼程度
        thinNose = 0; // 瘦鼻程度
    }

    /**
     * putAll merges rather than replaces: indexes missing from the argument keep their old paths,
     * and only clearMovieEffect empties the map.
     */
    public void setEffectPath(HashMap<Integer, String> effectPathMap) {
        mEffectPathMap.putAll(effectPathMap);
    }

    /**
     * Also merges; the bitmaps are stored by reference and are never recycled by this class, so
     * their lifetime stays with whoever created them.
     */
    public void setEffectBitmap(HashMap<Integer, Bitmap> effectBitmap) {
        mEffectBitmapMap.putAll(effectBitmap);
    }

    /**
     * The annex value for an index is read as the cube size by getEffectCubeSizeAndTextureId,
     * which skips loading when it is missing or not positive.
     */
    public void setEffectAnnexMap(HashMap<Integer, Integer> effectAnnexMap) {
        mEffectAnnexMap.putAll(effectAnnexMap);
    }

    /**
     * Intensities are stored as integers on a 0-to-100 style scale and are converted only when
     * read back.
     */
    public void setEffectIntensity(int iIndex, int iIntensity) {
        Logger.i(TAG, "type " + iIndex + " value " + iIntensity);
        mEffectIntensityMap.put(iIndex, iIntensity);
    }

    /**
     * An index with no entry reads as 0, so callers cannot tell an unset effect from one set to
     * zero.
     */
    public float getEffectIntensity(int iType) {
        if (!mEffectIntensityMap.containsKey(iType)) {
            return 0.f;
        }
        // Integer-to-float division by 100, for example a stored 75 gives 0.75 and a stored 150
        // gives 1.5, since nothing clamps the input.
        return mEffectIntensityMap.get(iType) / 100.f;
    }

    /**
     * Stored paths are relative; the data directory is prefixed at read time, so a later
     * setBasicDataDir also changes the paths of effects that were registered earlier.
     */
    public String getEffectPath(int iType) {
        if (!mEffectPathMap.containsKey(iType)) {
            return null;
        }
        // For example, with data directory dir and a stored value luts/a.png, the result is
        // dir/luts/a.png; a stored null yields a path ending in the text null.
        return mBasicDataDir + "/" + mEffectPathMap.get(iType);
    }

    /**
     * Null or empty input is ignored, so the previous directory stays in force instead of being
     * cleared.
     */
    public void setBasicDataDir(String basicDataDir) {
        if (!TextUtils.isEmpty(basicDataDir)) {
            mBasicDataDir = basicDataDir;
        }
    }

    public Bitmap getEffectBitmap(int iType) {
        if (!mEffectBitmapMap.containsKey(iType)) {
            return null;
        }
        return mEffectBitmapMap.get(iType);
    }

    /**
     * Prefers an in-memory bitmap for the index and falls back to decoding the file at its path;
     * each call uploads and returns a new texture, so the caller owns it and must not assume it is
     * cached.
     */
    public int getEffectTextureId(int iType) {
        if (mEffectBitmapMap.containsKey(iType)) {
            Bitmap bitmap = mEffectBitmapMap.get(iType);
            if (bitmap != null) {
                return GlUtil.initTexture(bitmap);
            }
        }

        // Reached when no bitmap is stored or the stored one is null.
        if (mEffectPathMap.containsKey(iType)) {
            String path = getEffectPath(iType);
            if (path != null) {
                Bitmap bitmap = FileUtil.loadBitmap(path);
                int textureId = GlUtil.initTexture(bitmap);
                // The decoded bitmap is recycled right after upload because the texture holds the
                // pixels; stored bitmaps above are left alone because the map still refers to
                // them.
                bitmap.recycle();
                return textureId;
            }
        }

        // -1 is returned when the index has neither a usable bitmap nor a path.
        return -1;
    }

    /**
     * Returns a two-element array that stays {0, 0} when the path is empty, when no positive annex
     * size is stored, or when reading or uploading throws.
     */
    public int[] getEffectCubeSizeAndTextureId(int iType) {
        int[] value = new int[2];
        String path = getEffectPath(iType);
        int size = 0;
        // The annex value is used as the cube size passed to the 3D LUT upload, for example 33 for
        // a cube with 33 entries per side.
        if (mEffectAnnexMap.containsKey(iType)) {
            size = mEffectAnnexMap.get(iType);
        }
        Logger.i(TAG, "cube path is " + path + " size " + size);
        // Both conditions are needed: a known path gives the data, and a positive size tells the
        // GL helper how to lay out the float buffer.
        if (!TextUtils.isEmpty(path) && size > 0) {
            FileInputStream fis = null;
            FileChannel channel = null;
            try {
                fis = new FileInputStream(path);
                channel = fis.getChannel();
                // The whole file is read in one go into a heap buffer sized from the channel; a
                // file larger than Integer.MAX_VALUE bytes would not fit in this cast.
                ByteBuffer byteBuffer = ByteBuffer.allocate((int) channel.size());
                channel.read(byteBuffer);
                // The raw bytes are turned into floats by the helper before upload, so the file is
                // expected to hold packed float LUT data rather than text.
                FloatBuffer lutBuffer = GlUtil.byteBufferToFloatBuffer(byteBuffer);
                Pair<FloatBuffer, Integer> lutBufferAndSize = new Pair<FloatBuffer, Integer>(lutBuffer, size);
                Pair<Integer, Integer> textureIdAndSize = GlUtil.generate3DLutTextureID(lutBufferAndSize);
                Integer textureId = textureIdAndSize.second;
                size = textureIdAndSize.first;
                value[0] = textureId;
                value[1] = size;
            } catch (Exception e) {
                Logger.e(TAG, "getEffectCubeSizeAndTextureId exception " + e);
            } finally {
                // The channel is closed before its stream, each in its own try, so a failure
                // closing one still lets the other be closed.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (Exception e) {
                        ExceptionLogger.d("channel.close exception ", TAG, e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        ExceptionLogger.d("fis.close exception ", TAG, e);
                    }
                }
            }
        }
        return value;
    }

    /**
     * 判断高级灰的调节度是否设置
     *
     * @return true，高级灰的调节度已经设置
     */
    public boolean isBlackMistParam() {
        // Unboxing get(11) is safe here because containsKey is checked first; only a stored
        // intensity above 0 counts as set.
        return (mEffectIntensityMap.containsKey(11)
                && (mEffectIntensityMap.get(11) > 0));
    }

    /**
     * 判断包含老电影参数
     *
     * @return true，包含老电影参数
     */
    public boolean isOldMovieParam() {
        // True if any of keys 8, 9 or 10 holds a positive intensity; zero or missing entries are
        // ignored.
        return (mEffectIntensityMap.containsKey(8)
                && (mEffectIntensityMap.get(8) > 0))
                || (mEffectIntensityMap.containsKey(9)
                && (mEffectIntensityMap.get(9) > 0))
                || (mEffectIntensityMap.containsKey(10)
                && (mEffectIntensityMap.get(10) > 0));
    }

    /**
     * 判断LUT带肤色保护
     *
     * @return true，LUT带肤色保护
     */
    public boolean isSkinProtectedLutParam() {
        // Presence is checked in the path map, but the intensity is read from the intensity map. A
        // key present only in the path map, or a stored intensity of 0, counts as off.
        return (mEffectPathMap.containsKey(6) && getEffectIntensity(6) > 0)
                || (mEffectPathMap.containsKey(7) && getEffectIntensity(7) > 0);
    }

    /**
     * Marks persist across frames until clearEffectUpdateSet, so a caller that never clears will
     * see the same index reported as updated every time.
     */
    public boolean isUpdateEffect(int iType) {
        if (mEffectUpdateSet.contains(iType)) {
            return true;
        }
        return false;
    }

    /**
     * Adds to the existing marks rather than replacing them.
     */
    public void setEffectUpdateSet(HashSet<Integer> setEffectType) {
        mEffectUpdateSet.addAll(setEffectType);
    }

    /**
     * @return -1 lut路径为空或类型不匹配
     * 1 png格式的lut
     * 3 cube格式的lut
     */
    public int getSkinProtectedLutType() {
        // Keys 6 and 7 are the same two indexes that isSkinProtectedLutParam checks, read here as
        // a front and a back path.
        String front = mEffectPathMap.get(6);
        String back = mEffectPathMap.get(7);
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "getSkinProtectedLutType front " + front + " back " + back);
        }
        // Both paths must be present; a single one, even a valid one, gives -1.
        if (TextUtils.isEmpty(front) || TextUtils.isEmpty(back)) {
            return -1;
        }
        // The suffix check runs on the stored relative names and both must agree: a.png with b.png
        // gives 1, a_cube with b_cube gives 3, and a.png with b_cube gives -1.
        if (front.endsWith(".png") && back.endsWith(".png")) {
            return 1;
        } else if (front.endsWith("_cube") && back.endsWith("_cube")) {
            return 3;
        }
        return -1;
    }

    /**
     * This overloads rather than overrides Object.equals, so hash-based collections and calls
     * through an Object reference do not use it; it also ignores every flag and all effect maps.
     */
    public boolean equals(BeautyParameters beautyParameters) {
        return equalsBeautyParam(beautyParameters) && equalsPerspectiveParam(beautyParameters) && equalsAdjustParam(beautyParameters) && equalsCbParam(beautyParameters.getColorBalanceParam()) && equalsHsParam(beautyParameters.getHueSaturationParam());
    }

    /**
     * Compares the six integer levels exactly; the in-use and dirty flags play no part.
     */
    public boolean equalsBeautyParam(BeautyParameters beautyParameters) {
        if (smoothSkin == beautyParameters.getSmoothSkin() &&
                whiten == beautyParameters.getWhiten() &&
                thinFace == beautyParameters.getThinFace() &&
                cutFace == beautyParameters.getCutFace() &&
                bigEye == beautyParameters.getBigEye() &&
                thinNose == beautyParameters.getThinNose()) {
            return true;
        }
        return false;
    }

    /**
     * Exact float comparison, so 0.0f and -0.0f compare equal while NaN never equals itself.
     */
    public boolean equalsPerspectiveParam(BeautyParameters beautyParameters) {
        if (horValue == beautyParameters.getHorValue()
                && verValue == beautyParameters.getVerValue()) {
            return true;
        }
        return false;
    }

    /**
     * All fifteen adjust values must match exactly; the same float rules as equalsPerspectiveParam
     * apply.
     */
    public boolean equalsAdjustParam(BeautyParameters beautyParameters) {
        if (fInsHighlight == beautyParameters.getInsHighlight()
                && fInsShadow == beautyParameters.getInsShadow()
                && fInsTemperature == beautyParameters.getInsTemperature()
                && fInsTint == beautyParameters.getInsTint()
                && fInsBright == beautyParameters.getInsBright()
                && fInsContrast == beautyParameters.getInsContrast()
                && fInsSaturation == beautyParameters.getInsSaturation()
                && fInsVibrance == beautyParameters.getInsVibrance()
                && fInsExposure == beautyParameters.getInsExposure()
                && fInsSharpen == beautyParameters.getInsSharpen()
                && fInsFading == beautyParameters.getInsFading()
                && fInsDarkCorner == beautyParameters.getInsDarkCorner()
                && fInsGrain == beautyParameters.getInsGrain()
                && fInsAmbiance == beautyParameters.getInsAmbiance()
                && fInsLightSensation == beautyParameters.getInsLightSensation()) {
            return true;
        }
        return false;
    }

    public boolean equalsCbParam(ImageProcessRenderEngine.ColorBalanceParam cbParam) {
        // Objects.equals is true for the same reference or when both are null; otherwise it falls
        // back to the engine object's own equals, and the field-by-field check below decides for
        // distinct objects.
        if (Objects.equals(cbParam, mColorBalanceParam)) {
            return true; // true when param is null or both null.
        } else if (cbParam != null && mColorBalanceParam != null) {
            // both not null.
            if (mColorBalanceParam.lowR != cbParam.lowR
                    || mColorBalanceParam.lowG != cbParam.lowG
                    || mColorBalanceParam.lowB != cbParam.lowB
                    || mColorBalanceParam.midR != cbParam.midR
                    || mColorBalanceParam.midG != cbParam.midG
                    || mColorBalanceParam.midB != cbParam.midB
                    || mColorBalanceParam.highR != cbParam.highR
                    || mColorBalanceParam.highG != cbParam.highG
                    || mColorBalanceParam.highB != cbParam.highB) {
                return false;
            } else {
                return true; // all member equals.
            }
        } else {
            return false; // one param null, the other not null.
        }
    }

    /**
     * Same three-way logic as equalsCbParam: same reference or both null, both present and
     * field-equal, or exactly one null.
     */
    public boolean equalsHsParam(ImageProcessRenderEngine.HueSaturationParam hsParam) {
        if (Objects.equals(hsParam, mHueSaturationParam)) {
            return true; // true when param is null or both null.
        } else if (hsParam != null && mHueSaturationParam != null) {
            // both not null.
            for (int i = 0; i < hsParam.mHsvParam.length; i++) {
                // The loop runs over the argument's array length and indexes the stored array with
                // it, so both arrays must be at least that long.
                if (hsParam.mHsvParam[i].sat != mHueSaturationParam.mHsvParam[i].sat
                        || hsParam.mHsvParam[i].hue != mHueSaturationParam.mHsvParam[i].hue
                        || hsParam.mHsvParam[i].val != mHueSaturationParam.mHsvParam[i].val) {
                    return false;
                }
            }
            return true; // all member equals.
        } else {
            return false; // one param null, the other not null.
        }
    }

    @Override
    public String toString() {
        StringBuilder ss = new StringBuilder("BeautyParameters ");
        ss.append(" smoothSkin: ").append(smoothSkin)
                .append(" whiten: ").append(whiten)
                .append(" thinFace: ").append(thinFace)
                .append(" cutFace: ").append(cutFace)
                .append(" bigEye: ").append(bigEye)
                .append(" thinNose: ").append(thinNose)
                .append(" horValue: ").append(horValue)
                .append(" verValue: ").append(verValue)
                .append(" fInsHighlight: ").append(fInsHighlight)
                .append(" fInsShadow: ").append(fInsShadow)
                .append(" fInsTemperature: ").append(fInsTemperature)
                .append(" fInsTint: ").append(fInsTint)
                .append(" fInsBright: ").append(fInsBright)
                .append(" fInsContrast: ").append(fInsContrast)
                .append(" fInsSaturation: ").append(fInsSaturation)
                .append(" fInsVibrance: ").append(fInsVibrance)
                .append(" fInsExposure: ").append(fInsExposure)
                .append(" fInsSharpen: ").append(fInsSharpen)
                .append(" fInsFading: ").append(fInsFading)
                .append(" fInsDarkCorner: ").append(fInsDarkCorner)
                .append(" fInsGrain: ").append(fInsGrain)
                .append(" fInsAmbiance: ").append(fInsAmbiance)
                .append(" fInsLightSensation: ").append(fInsLightSensation);
        // Each nested block starts on a new line and is written only when its object is present,
        // so a missing object leaves no trace in the text.
        if (mColorBalanceParam != null) {
            ss.append("\n");
            ss.append("mColorBalanceParam hashCode:").append(mColorBalanceParam.hashCode()).append("{");
            ss.append(" lowR:").append(mColorBalanceParam.lowR)
                    .append(" lowG:").append(mColorBalanceParam.lowG)
                    .append(" lowB:").append(mColorBalanceParam.lowB)
                    .append(" midR:").append(mColorBalanceParam.midR)
                    .append(" midG:").append(mColorBalanceParam.midG)
                    .append(" midB:").append(mColorBalanceParam.midB)
                    .append(" highR:").append(mColorBalanceParam.highR)
                    .append(" highG:").append(mColorBalanceParam.highG)
                    .append(" highB:").append(mColorBalanceParam.highB);
            ss.append("}");
        }
        if (mHueSaturationParam != null) {
            ss.append("\n");
            ss.append("mHueSaturationParam hashCode:").append(mHueSaturationParam.hashCode()).append(" ");
            ss.append(hSToString(mHueSaturationParam));
        }
        return ss.toString();
    }

    /**
     * Prints each HSV entry as a bracketed group in array order, or the word null for a missing
     * object.
     */
    private static String hSToString(ImageProcessRenderEngine.HueSaturationParam hsParam) {
        StringBuilder ss = new StringBuilder();
        if (hsParam == null) {
            ss.append("null");
        } else {
            for (ImageProcessRenderEngine.HsvParam param : hsParam.mHsvParam) {
                ss.append("[");
                ss.append("sat:").append(param.sat).append(" ");
                ss.append("hue:").append(param.hue).append(" ");
                ss.append("val:").append(param.val);
                ss.append("]");
            }
        }
        return ss.toString();
    }

    /**
     * Clones the current class. NOTE: only clone param value.
     */
    @Override
    public BeautyParameters clone() {
        // The copy gets new maps of its own, so its effect data, update marks, tracking maps and
        // data directory start empty rather than shared.
        BeautyParameters beautyParameters = new BeautyParameters();
        beautyParameters.smoothSkin = smoothSkin;
        beautyParameters.whiten = whiten;
        beautyParameters.thinFace = thinFace;
        beautyParameters.cutFace = cutFace;
        beautyParameters.bigEye = bigEye;
        beautyParameters.thinNose = thinNose;
        beautyParameters.isBeautyParam = isBeautyParam;
        beautyParameters.isBeautyParamChange = isBeautyParamChange;

        beautyParameters.verValue = verValue;
        beautyParameters.horValue = horValue;
        beautyParameters.isPerspectiveParam = isPerspectiveParam;
        beautyParameters.isPerspectiveParamChange = isPerspectiveParamChange;

        beautyParameters.fInsHighlight = fInsHighlight;
        beautyParameters.fInsShadow = fInsShadow;
        beautyParameters.fInsTemperature = fInsTemperature;
        beautyParameters.fInsTint = fInsTint;
        beautyParameters.fInsBright = fInsBright;
        beautyParameters.fInsContrast = fInsContrast;
        beautyParameters.fInsSaturation = fInsSaturation;
        beautyParameters.fInsVibrance = fInsVibrance;
        beautyParameters.fInsExposure = fInsExposure;
        beautyParameters.fInsSharpen = fInsSharpen;
        beautyParameters.fInsFading = fInsFading;
        beautyParameters.fInsDarkCorner = fInsDarkCorner;
        beautyParameters.fInsGrain = fInsGrain;
        beautyParameters.fInsAmbiance = fInsAmbiance;
        beautyParameters.fInsLightSensation = fInsLightSensation;
        beautyParameters.isAdjustParam = isAdjustParam;
        beautyParameters.isAdjustParamChange = isAdjustParamChange;
        // The dirty flag for colour balance is copied only along with a present object; when the
        // source holds none, the copy keeps the default false.
        if (mColorBalanceParam != null) {
            beautyParameters.mColorBalanceParam = cloneCbParam(getColorBalanceParam());
            beautyParameters.isColorBalanceParamChange = isColorBalanceParamChange;
        }
        // Cloning through cloneHsParam gives the copy its own hue/saturation object, so later
        // edits to either instance do not leak into the other.
        if (mHueSaturationParam != null) {
            beautyParameters.mHueSaturationParam = cloneHsParam(getHueSaturationParam());
            beautyParameters.isHueSaturationParamChange = isHueSaturationParamChange;
        }

        return beautyParameters;
    }
}
