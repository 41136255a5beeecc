/*
 * Supplies a quintic ease-in-out curve to BaseEasingMethod.
 */
package com.vivo.space.utils.anim;

public class QuintEaseInOut extends BaseEasingMethod {
    public QuintEaseInOut(float duration) {
        super(duration);
    }

    /**
     * Returns b at t=0 and b+c at t=d. At t=d/2, t2 becomes -1, and -1+2 gives 1, so the result is
     * b+c/2.
     */
    @Override
    public Float calculate(float t, float b, float c, float d) {
        float t2 = t / (d / 2.0f);
        if (t2 < 1.0f) {
            return Float.valueOf((((((c / 2.0f) * t2) * t2) * t2) * t2) * t2) + b;
        }
        t2 -= 2.0f;
        return Float.valueOf((c / 2.0f) * ((((((t2 * t2) * t2) * t2) * t2) + 2.0f))) + b;
    }
}
