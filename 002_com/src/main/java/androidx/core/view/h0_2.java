package androidx.core.view;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import app.render2.RenderTree;
import lighteffect.animation.AnimationConfig;

/**
 * Outlined callback of the app: as the size listener of the panel light's arc node the target is
 * the PanelSurfaceLightEffect, which resizes its scan emitter and lays its nodes out again. As the
 * end listener of a surface light's alpha exit animation the target is that BaseSurfaceLightEffect.
 */
public final class h0_2 implements RenderTree.SizeChangedListener, AnimationConfig.EndListener {
    public final Object target;

    public h0_2(Object target) {
        this.target = target;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        PanelSurfaceLightEffect.onScanSizeChanged((PanelSurfaceLightEffect) target, newWidth, newHeight);
    }

    @Override
    public void onEnd() {
        BaseSurfaceLightEffect.onAlphaExitEnd((BaseSurfaceLightEffect) target);
    }
}
