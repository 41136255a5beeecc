package springestimate;

import android.content.Context;

import talvolia.Spring;
import talvolia.SpringConfig;

/**
 * Estimates how long a spring takes to settle: it runs a talvolia Spring with the same config and
 * thresholds frame by frame, off screen, until it rests.
 */
public final class SplineSolver {
    /**
     * A spring that never settles is given up after this many milliseconds.
     */
    private static final double MAX_DURATION_MS = 10_000d;

    private final Spring spring = new Spring();
    private double frameMillis = 1000d / 60d;
    private double duration;

    public SplineSolver(Context context) {
        if (context != null) {
            spring.init(context);
            frameMillis = 1000d / com.vivo.space.utils.DisplayUtils.getRefreshRateLevel(context);
        }
    }

    /**
     * Runs a spring from start toward end with the given velocity (units per second) and config;
     * getDuration then gives the milliseconds until it rests within the two thresholds.
     */
    public void solve(float start, float end, float velocity, SpringConfig config, float displacementThreshold, float speedThreshold) {
        spring.setSpringConfig(config);
        spring.setOvershootClamping(false);
        spring.setRestDisplacementThreshold(displacementThreshold);
        spring.setRestSpeedThreshold(speedThreshold);
        spring.setCurrentValue(start);
        spring.setVelocity(velocity);
        spring.setEndValue(end);
        spring.start();
        double elapsed = 0d;
        while (!spring.isAtRest() && elapsed < MAX_DURATION_MS) {
            spring.advance(frameMillis / 1000d);
            elapsed += frameMillis;
        }
        duration = elapsed;
    }

    /**
     * In milliseconds.
     */
    public double getDuration() {
        return duration;
    }
}
