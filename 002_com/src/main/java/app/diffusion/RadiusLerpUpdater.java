/*
 * Sets the radius to mStartRadius plus v times (mCurrentRadius minus mStartRadius); with both at
 * their default of 200, every v gives 200.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

final class RadiusLerpUpdater implements AnimationConfig.ValueListener {
    final DiffusionLightEffect mEffect;

    RadiusLerpUpdater(DiffusionLightEffect mEffect) {
        this.mEffect = mEffect;
    }

    @Override
    public final void onValueChanged2(float v) {
        DiffusionLightEffect d = mEffect;
        DiffusionLightEffect.setRadius(d, (d.mCurrentRadius - d.mStartRadius) * v + d.mStartRadius);
    }
}
