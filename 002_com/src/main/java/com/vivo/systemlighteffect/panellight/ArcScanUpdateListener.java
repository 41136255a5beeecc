/*
 * On each frame, advances the effect's arc and move offsets, then pushes outer radius, scale,
 * inner radius and time to its arcShader and switches HDR on with a level that falls as progress
 * grows. Progress 0 also calls setArcMove with true, which the end listener turns back to false.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;
import com.torviria.core.utils.InnerRadiusUniforms;
import com.torviria.core.utils.ScaleUniforms;
import com.vivo.space.imagepicker.picker.fragments.PickerUtils;
import app.cymetia.ShaderEffectView;
import app.cymetia.TimeUniforms;

final class ArcScanUpdateListener implements AnimationConfig.ValueListener {
    final ArcScanLightEffect effect;

    ArcScanUpdateListener(ArcScanLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onValueChanged2(float progress) {
        ArcScanLightEffect effect = this.effect;
        if (progress == 0.0f) {
            ArcScanLightEffect.setArcMove(effect, true);
        }
        // The offsets are stepped before they are read, so every frame, the first included, uses
        // the stepped values.
        ArcScanLightEffect.increaseArcOffset(effect);
        ArcScanLightEffect.increaseMoveOffset(effect);
        ShaderEffectView scanView = effect.arcShader;
        float radius = effect.arcSweep + effect.arcOffset;
        PickerUtils.setOuterRadius(scanView, radius);
        ShaderEffectView bloomView = effect.arcShader;
        float scale = effect.arcScale + effect.moveOffset;
        ScaleUniforms.setScale(bloomView, scale);
        ShaderEffectView arcView = effect.arcShader;
        // Inner radius is arcSpeed minus progress, so it shrinks by one full unit across the
        // animation.
        float innerRadius = effect.arcSpeed - progress;
        InnerRadiusUniforms.setInnerRadius(arcView, innerRadius);
        ShaderEffectView effectView = effect.arcShader;
        TimeUniforms.setTime(effectView, progress);
        // HDR level falls linearly from 6 at progress 0 to 1 at progress 1, the same level the end
        // listener sets.
        float hdr = 6.0f - progress * 5.0f;
        ArcScanLightEffect.switchHdrInfo(effect, true, hdr);
    }
}
