package com.vivo.space.forum.share.activity;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.sydavan.v2.TrailInnerStrokeEffect;

/**
 * The trail stroke effect's redraw callback: new bounds rebuild its glow and stroke meshes from
 * the current outline.
 */
public final class ShareCallbackAdapter implements BaseLightEffect.RedrawListener {
    public final TrailInnerStrokeEffect effect;

    public ShareCallbackAdapter(TrailInnerStrokeEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onBoundsChanged() {
        TrailInnerStrokeEffect.updateOutline(effect);
    }
}
