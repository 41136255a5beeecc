package effect.callback;

import com.vivo.systemlighteffect.edgelight.outergrow.FullRandomFlowOuterGrowEffect;
import lighteffect.animation.AnimationConfig;

/**
 * Forwards each animation update to the effect's flow step.
 */
public final class FlowOuterGrowUpdater implements AnimationConfig.UpdateListener {
    public final FullRandomFlowOuterGrowEffect effect;

    public FlowOuterGrowUpdater(FullRandomFlowOuterGrowEffect fullRandomFlowOuterGrowEffect) {
        this.effect = fullRandomFlowOuterGrowEffect;
    }

    @Override // lighteffect.animation.AnimationConfig.UpdateListener
    public final void onUpdate(float f, int i) {
        // Only the int argument is passed on; the float is ignored.
        FullRandomFlowOuterGrowEffect.updateFlow(this.effect, i);
    }
}
