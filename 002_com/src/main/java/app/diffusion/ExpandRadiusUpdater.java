/*
 * Moves the radius from mCurrentRadius toward mEndRadius by progress v and skips v of 0; with the
 * defaults 200 and 400, v=0.5 gives 300.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

final class ExpandRadiusUpdater implements AnimationConfig.ValueListener {
    final DiffusionLightEffect mEffect;

    ExpandRadiusUpdater(DiffusionLightEffect mEffect) {
        this.mEffect = mEffect;
    }

    @Override
    public final void onValueChanged2(float v) {
        if (v > 0.0F) {
            DiffusionLightEffect d = mEffect;
            DiffusionLightEffect.setRadius(d, (d.mEndRadius - d.mCurrentRadius) * v + d.mCurrentRadius);
        }
    }
}
