package com.vivo.space.utils;

import android.view.animation.BaseInterpolator;

/**
 * Cosine ease curve that turns into a linear ramp once it passes 0.9.
 */
public final class CosineInterpolator extends BaseInterpolator {

    private static final float K = 0.5f;

    @Override
    public float getInterpolation(float input) {
        // This is a cosine ease from 0 to 1. At input 0.8 it gives about 0.905, so the line takes
        // over from about 0.795.
        float result = (float) ((Math.cos((1 + input) * Math.PI)) / 2.0f) + K;
        if (result <= 0.9) {
            return result;
        } else {
            // The line has slope 0.5: it gives 0.9 at input 0.8 and 1.0 at input 1.
            return 0.9f + (input - 0.8f) / 2.0f;
        }
    }
}
