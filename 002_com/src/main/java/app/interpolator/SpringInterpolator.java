/*
 * Maps animation progress to an output value with one of three curves, chosen by mode. Mode 0
 * samples a SplineSolver spring that configure sets up. Mode 1 uses a fixed exponential curve,
 * rescaled by its value at input 1. Any other mode returns the input unchanged. Modes 0 and 1
 * notify the optional ScrollListener when progress reaches 1, and mode 0 also notifies it when the
 * spring reports equilibrium. setValue rebuilds the spring with the stored tension and friction,
 * which setSpringConfig only stores for the next setValue or configure call.
 */
package app.interpolator;

import android.view.animation.Interpolator;

import app.sybenix.SybeNixLog;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;

import talvolia.SpringConfig;

import solver.SplineSolver;

public final class SpringInterpolator implements Interpolator {
    /**
     * One over the curve's value at input 1, so that mode 1 yields 1 at the end of the animation.
     */
    private static final float scaleFactor;
    /**
     * The gap between 1 and the scaled end value, which is zero apart from floating-point
     * rounding; it is added only to positive mode-1 outputs.
     */
    private static final float offsetValue;
    /**
     * The solver's duration plus 20, set by configure; getInterpolation multiplies progress by it
     * and divides by 1000 to get the solver's input.
     */
    protected float totalValue;
    /**
     * Position divided by distance from the latest mode-0 sample whose distance was not near zero.
     */
    private float lastValue;
    private ScrollListener listener;
    private final SpringConfig springConfig;
    /**
     * 0 selects the spring, 1 the exponential curve, and any other value passes the input through.
     */
    private int mode;
    private final SplineSolver springState;

    public SpringInterpolator() {
        // Defaults to tension 90, friction 20 and mode 0, then configures a spring of distance
        // 1000 with duration 0.
        springConfig = new SpringConfig(90.0, 20.0);
        mode = 0;
        springState = new SplineSolver(null);
        configure(1000.0f, 0, 90.0f, 20.0d);
    }

    /**
     * Runs on every animation frame. Progress of exactly 1 in mode 0 returns 1 without querying
     * the solver.
     */
    @Override
    public final float getInterpolation(float tt) {
        int i = this.mode;
        if (i == 0) {
            float f = 1.0f;
            if (Float.compare(tt, 1.0f) == 0) {
                ScrollListener scrollListener = this.listener;
                if (scrollListener != null) {
                    scrollListener.endScroll();
                }
            } else {
                // Converts progress into solver input; for example, totalValue 520 and tt 0.5 give
                // x = 0.26.
                float x = (this.totalValue * tt) / 1000.0f;
                SplineSolver springState2 = this.springState;
                float position = springState2.getPosition(x);
                // Every sample at or past equilibrium calls endScroll again, so the listener can
                // be notified several times in one animation.
                if (springState2.isAtEquilibrium(x)) {
                    SybeNixLog.verbose("VPInterpolator2", "equilibrium at" + x);
                    ScrollListener scrollListener2 = this.listener;
                    if (scrollListener2 != null) {
                        scrollListener2.endScroll();
                    }
                }
                // f1, the amplitude's magnitude plus the distance, is used only in the
                // near-zero-distance case below.
                float abs = Math.abs(springState2.getAmplitude());
                float e2 = springState2.getEndPosition() - springState2.getStartPosition();
                float f1 = abs + e2;
                // A distance under 1e-5 in size would blow up the division, so the position is
                // measured against the amplitude instead; for example, amplitude 2, distance 0 and
                // position −1 give (−1+2)/2 = 0.5.
                if (Math.abs(e2) < 1.0E-5f) {
                    f = (position + f1) / f1;
                } else {
                    // Normalizes the position by the distance; for example, position 300 of a 1000
                    // move gives 0.3.
                    this.lastValue = position / e2;
                    f = this.lastValue;
                    ParametersBundleCreator.appendAndLog(new StringBuilder("getInterpolation mValue="), "VPInterpolator2", f);
                }
            }
            return f;
        } else if (i != 1) {
            return tt;
        } else {
            // Mode 1 has no equilibrium check, so it signals completion only when progress is
            // exactly 1.
            if (Float.compare(tt, 1.0f) == 0) {
                ScrollListener scrollListener3 = this.listener;
                if (scrollListener3 != null) {
                    scrollListener3.endScroll();
                }
            }
            float value = scaleFactor * computeCurve(tt);
            // Only positive values get the offset, so an output at or below zero is returned
            // unchanged.
            if (value > 0.0f) {
                return value + offsetValue;
            }
            return value;
        }
    }

    /**
     * Sets x to 8·tt. Below 1 the result is x − (1 − e^−x); for example, tt 0.0625 gives x 0.5 and
     * 0.5 − 0.3935 = 0.1065. From x 1 on, it returns a_2.a applied to 1, e^(1−x) and two fixed
     * constants.
     */
    private static float computeCurve(float tt) {
        float x = tt * 8.0f;
        return x < 1.0f ? x - (1.0f - ((float) Math.exp(-x))) : androidx.appcompat.graphics.drawable.a_2.a(1.0f, (float) Math.exp(1.0f - x), 0.63212055f, 0.36787945f);
    }

    public final float getTotalValue() {
        return this.totalValue;
    }

    public final float getCurrentValue() {
        // Only mode 0 has a live spring value; every other mode reports 0.
        return this.mode == 0 ? this.springState.getCurrentValue() : 0.0f;
    }

    public final void setMode(int mode2) {
        this.mode = mode2;
    }

    public final void setListener(ScrollListener listener2) {
        this.listener = listener2;
    }

    /**
     * Copies the two fields rather than keeping the caller's object, so later edits to config have
     * no effect here. The solver uses the new values only after the next setValue call.
     */
    public final void setSpringConfig(SpringConfig config) {
        this.springConfig.tension = config.tension;
        this.springConfig.friction = config.friction;
    }

    public final void setValue(float value, int duration) {
        SpringConfig config = this.springConfig;
        SybeNixLog.verbose("VPInterpolator2", "setValue distance=" + value + " , tension=" + config.tension + ", friction=" + config.friction);
        // Rebuilds the spring from 0 to value using the stored tension and friction.
        configure(value, duration, config.tension, config.friction);
    }

    public final void configure(float distance, int duration, double tension, double friction) {
        // Overwrites any values that setSpringConfig stored, so later setValue calls reuse these.
        this.springConfig.tension = tension;
        this.springConfig.friction = friction;
        SybeNixLog.verbose("VPInterpolator2", "tension=" + tension + " , friction=" + friction);
        // Resets the solver to start at 0 and end at distance over the given duration.
        this.springState.setup(0.0f, distance, duration, this.springConfig, 1.0f, 10.0f);
        // Pads the solver's duration by 20; for example, a solver duration of 500 gives totalValue
        // 520.
        this.totalValue = this.springState.getDuration() + 20.0f;
    }

    static {
        // Computed once when the class loads; together the two values make mode 1 end at 1.
        scaleFactor = 1.0f / computeCurve(1.0f);
        offsetValue = 1.0f - (scaleFactor * computeCurve(1.0f));
    }

    /**
     * Receives endScroll when getInterpolation decides the animation has finished, which can
     * happen more than once per run.
     */
    public interface ScrollListener {
        void endScroll();
    }
}
