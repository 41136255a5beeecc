/*
 * Serves as both a light-effect value listener and a PAG file load listener around one untyped
 * target: value changes go to GlobalLightCanvasEffect.updateProgress and loaded files go to
 * StartPageAdv.onPagFileLoaded.
 */
package com.vivo.space.service.settings.viewholder;

import com.vivo.systemlighteffect.globallight.GlobalLightCanvasEffect;

import app.ui.listeners.StartPageAdv;
import lighteffect.animation.AnimationConfig;
import org.libpag.PAGFile;

public final class PagLoadListener implements AnimationConfig.ValueListener, PAGFile.LoadListener {
    /**
     * Cast separately in each callback, so it must match the callback that is actually wired.
     */
    public final Object target;

    public PagLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public void onValueChanged2(float v) {
        GlobalLightCanvasEffect.updateProgress((GlobalLightCanvasEffect) this.target, v);
    }

    @Override
    public void onLoad(PAGFile pagFile) {
        StartPageAdv.onPagFileLoaded((StartPageAdv) this.target, pagFile);
    }
}
