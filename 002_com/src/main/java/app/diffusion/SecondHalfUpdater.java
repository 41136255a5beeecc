/*
 * Maps progress v to 0.5 + 0.5v for scale and alpha, continuing where HalfProgressUpdater stops;
 * v=0.4 gives 0.7, and v of 0 writes nothing.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

final class SecondHalfUpdater implements AnimationConfig.ValueListener {
    final DiffusionLightEffect mEffect;

    SecondHalfUpdater(DiffusionLightEffect mEffect) {
        this.mEffect = mEffect;
    }

    @Override
    public final void onValueChanged2(float v) {
        if (v > 0.0F) {
            float f = 0.5F * v + 0.5F;
            DiffusionLightEffect d = mEffect;
            d.setScale(f);
            d.setAlpha(f);
        }
    }
}
