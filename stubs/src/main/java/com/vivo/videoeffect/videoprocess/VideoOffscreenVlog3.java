package com.vivo.videoeffect.videoprocess;

import android.content.Context;

import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.ae_text.AETextManager;

/**
 * Stand-in for the maker's native vlog template engine (com.vivo.videoeffect.videoprocess.VideoOffscreenVlog3):
 * as VideoOffscreen, with the template text manager and custom effect settings kept.
 */
public class VideoOffscreenVlog3 extends VideoOffscreen {
    private AETextManager textManager;

    public VideoOffscreenVlog3(Context context) {
        if (context != null) {
            setAssetManager(context.getAssets());
        }
    }

    /** Two sources blended by a transition: the first is the one handed on. */
    public void setTwoRenderSourceTexture(ImageProcessRenderEngine.TextureParam first,
            ImageProcessRenderEngine.TextureParam second) {
        if (first != null) {
            setRenderSourceByTexture(first.texId, first.width, first.height, first.isExtTex, first.matrix, 0);
        }
    }

    public void setAeTextManager(AETextManager manager) {
        textManager = manager;
    }

    public AETextManager getAeTextManager() {
        return textManager;
    }

    public void setCustomEffectProp(int effectType, String config) {
        setEffectProp(effectType, config);
    }

    public long getVlogInfo(int type, ImageProcessRenderEngine.AeVlogInParam inParam,
            ImageProcessRenderEngine.AeOutParam outParam) {
        return ERROR_NO_ENGINE;
    }
}
