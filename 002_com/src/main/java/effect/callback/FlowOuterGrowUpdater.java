package effect.callback;

import com.vivo.systemlighteffect.edgelight.outergrow.FullRandomFlowOuterGrowEffect;
import lighteffect.animation.AnimationConfig;

/**
 * Forwards each update of the endless flow animation to the effect's increasing path, which fades
 * the glow in and advances the flow shader (as TrailFlowUpdater does with advanceTrail).
 */
public final class FlowOuterGrowUpdater implements AnimationConfig.UpdateListener {
    public final FullRandomFlowOuterGrowEffect effect;

    public FlowOuterGrowUpdater(FullRandomFlowOuterGrowEffect fullRandomFlowOuterGrowEffect) {
        this.effect = fullRandomFlowOuterGrowEffect;
    }

    @Override // lighteffect.animation.AnimationConfig.UpdateListener
    public final void onUpdate(float f, int i) {
        // Only the int argument is passed on; the float is ignored.
        FullRandomFlowOuterGrowEffect.increaseProgress(this.effect, i);
    }
}
