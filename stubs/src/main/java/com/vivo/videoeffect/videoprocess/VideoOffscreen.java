package com.vivo.videoeffect.videoprocess;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.graphics.RectF;

import com.vivo.videoeffect.ImageProcessRenderEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's native off-screen effect engine (com.vivo.videoeffect.videoprocess.VideoOffscreen).
 * The engine is not part of this program: this one keeps the source, surface and effect settings
 * it is given, and rendering hands the source texture on unchanged. Templates can't be read
 * without the engine, so reading one reports ERROR_NO_ENGINE.
 */
public class VideoOffscreen {
    /** The result of a call that needs the native engine. */
    public static final int ERROR_NO_ENGINE = -1;
    private static final int ENGINE_VERSION = 0;

    protected final Map<Integer, Object> effectProps = new HashMap<>();
    protected AssetManager assetManager;
    protected int surfaceWidth;
    protected int surfaceHeight;
    protected int sourceTexture;
    protected boolean hdr;
    private boolean created;

    /** The version of the effect library; 0 as none is loaded. */
    public static int getAeLibVersion() {
        return ENGINE_VERSION;
    }

    public long createEngine() {
        return createEngine(false);
    }

    public long createEngine(boolean hdr) {
        this.hdr = hdr;
        created = true;
        return 0L;
    }

    public int getEngineVersionNumber() {
        return ENGINE_VERSION;
    }

    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void setRenderSourceByTexture(int textureId, int width, int height, boolean external, float[] matrix, int rotation) {
        sourceTexture = textureId;
    }

    public void setEffectProp(int effectType, Object param) {
        effectProps.put(effectType, param);
    }

    public void setOverlayEffectProp(int effectType, ImageProcessRenderEngine.OutTextParam param) {
        effectProps.put(effectType, param);
    }

    public void setImageFilter(int filterType, boolean enable, Object lut, int lutWidth, int lutHeight, Object mask,
            int maskWidth, int maskHeight, float intensity) {
        effectProps.put(filterType, enable ? lut : null);
    }

    public void setImageLocationParams(float x, float y, float width, float height, float centerX, float centerY,
            float a, float b, float c, float d, float scaleX, float scaleY, float scaleZ, float rotateX, float rotateY,
            float rotateZ) {
        onSurfaceChanged((int) width, (int) height);
    }

    public void setHdrConversionCubeId(int cubeId, int cubeSize, boolean enable) {
        hdr = enable;
    }

    /** Applies the settings made since the last call; they are kept as set, with no engine to hand them to. */
    public void notifySetEffects() {
        sourceTexture = Math.max(sourceTexture, 0);
    }

    /** Draws the frame at the time; without the engine the source texture is the result. */
    public int render(long time) {
        return sourceTexture;
    }

    public int renderBlend(long time, int duration, int width, int height) {
        return sourceTexture;
    }

    public int getAeTemplateInfo(String resPath, int type, ImageProcessRenderEngine.AeOutParam outParam) {
        return ERROR_NO_ENGINE;
    }

    public int getCustomTemplateInfo(String resPath, String bgmPath, int aspectMode, int randomSeed,
            List<ImageProcessRenderEngine.AeParamFragInfo> fragInfos, ImageProcessRenderEngine.AeOutParam outParam) {
        return ERROR_NO_ENGINE;
    }

    /** The preview time of an effect; unknown without the engine. */
    public long getPreviewTime(String key) {
        return 0L;
    }

    /** Where the effect's text sits; unknown without the engine. */
    public RectF getOriginalGlDisplayArea(String key, int width, int height) {
        return null;
    }

    public List<PointF> getTextBoundPoints(String key, int width, int height) {
        return new ArrayList<>();
    }

    public boolean isCreated() {
        return created;
    }

    public void release() {
        effectProps.clear();
        created = false;
    }
}
