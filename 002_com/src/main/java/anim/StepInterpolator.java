package anim;

import android.animation.TimeInterpolator;

/**
 * Maps the fraction onto a staircase of the given number of equal steps. With no steps (0 or
 * less) the fraction is returned unchanged, so the curve stays linear.
 */
public final class StepInterpolator implements TimeInterpolator {
    private final int steps;

    public StepInterpolator(int steps) {
        this.steps = steps;
    }

    @Override
    public float getInterpolation(float input) {
        if (this.steps <= 0) {
            return input;
        }
        return (float) Math.floor(input * this.steps) / this.steps;
    }
}
