/*
 * Halves progress v and writes the result as both scale and alpha, so v=1 ends at 0.5, where
 * SecondHalfUpdater continues.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

final class HalfProgressUpdater implements AnimationConfig.ValueListener {
    final DiffusionLightEffect mEffect;

    HalfProgressUpdater(DiffusionLightEffect mEffect) {
        this.mEffect = mEffect;
    }

    @Override
    public final void onValueChanged2(float v) {
        float f = 0.5F * v;
        DiffusionLightEffect d = mEffect;
        d.setScale(f);
        d.setAlpha(f);
    }
}
