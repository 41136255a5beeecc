/*
 * Sends a bounds change from a redraw listener, and the end of an animation, to static hooks on
 * one held effect. Each callback casts that effect to a different concrete type, so
 * onBoundsChanged needs a FullFlowOuterGrowVibrancyEffect and onEnd a
 * MusicRhythmCardAmbientEffect, or a ClassCastException is thrown.
 */
package effect.callback;

import com.vivo.systemlighteffect.ambientlight.MusicRhythmCardAmbientEffect;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;
import effect.BaseAmbientEffect;
import lighteffect.animation.AnimationConfig;

public final class VibrancyCallback implements BaseLightEffect.RedrawListener, AnimationConfig.EndListener {
    public final BaseAmbientEffect effect;

    public VibrancyCallback(BaseAmbientEffect baseAmbientEffect) {
        this.effect = baseAmbientEffect;
    }

    @Override
    public void onBoundsChanged() {
        // New bounds: the stroke and glow paths are rebuilt for them.
        FullFlowOuterGrowVibrancyEffect.preparePaths((FullFlowOuterGrowVibrancyEffect) this.effect);
    }

    @Override
    public void onEnd() {
        // Hands the end of the alpha animation to the music rhythm card effect.
        MusicRhythmCardAmbientEffect.onAlphaAnimationEnd((MusicRhythmCardAmbientEffect) this.effect);
    }
}
