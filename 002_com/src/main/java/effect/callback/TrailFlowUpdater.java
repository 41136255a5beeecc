/*
 * Passes each animation update's integer argument to advanceTrail on the held trail effect; the
 * float value is not used.
 */
package effect.callback;

import com.vivo.systemlighteffect.edgelight.outergrow.TrailFlowOuterGrowEffect;
import lighteffect.animation.AnimationConfig;

public final class TrailFlowUpdater implements AnimationConfig.UpdateListener {
    /**
     * The effect whose trail moves; it is set once, at construction.
     */
    public final TrailFlowOuterGrowEffect effect;

    public TrailFlowUpdater(TrailFlowOuterGrowEffect trailFlowOuterGrowEffect) {
        this.effect = trailFlowOuterGrowEffect;
    }

    @Override // lighteffect.animation.AnimationConfig.UpdateListener
    public final void onUpdate(float f, int i) {
        TrailFlowOuterGrowEffect.advanceTrail(this.effect, i);
    }
}
