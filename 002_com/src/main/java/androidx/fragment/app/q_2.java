package androidx.fragment.app;

import com.vivo.systemlighteffect.edgelight.outergrow.TrailFlowOuterGrowEffect;

import lighteffect.animation.AnimationConfig;

/**
 * The trail effect's exit animation (1002, 500 ms): each update fades the trail out while it keeps
 * flowing.
 */
public final class q_2 implements AnimationConfig.UpdateListener {
    private final TrailFlowOuterGrowEffect effect;

    public q_2(TrailFlowOuterGrowEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onUpdate(float value, int frame) {
        TrailFlowOuterGrowEffect.retreatTrail(effect, frame);
    }
}
