package solver;

import android.content.Context;

import com.vivo.space.utils.DisplayUtils;

import talvolia.SpringConfig;

/**
 * A damped spring of unit mass solved in closed form: tension is the stiffness and friction the
 * damping of a SpringConfig. setup places it at start with a velocity, heading for end; then it
 * tells the position at any time and how long it takes to settle within the given thresholds.
 * Times are in seconds, except getDuration, which is in milliseconds.
 */
public final class SplineSolver {
    /**
     * A spring that never settles is given up after this many milliseconds.
     */
    private static final double MAX_DURATION_MS = 10_000d;

    private double frameSeconds = 1d / 60d;
    private float startPosition;
    private float endPosition;
    private float displacementThreshold;
    private float speedThreshold;
    private double dampingRatio;
    private double naturalFrequency;
    private double dampedFrequency;
    private double root1;
    private double root2;
    /**
     * The displacement is c1·f1(t) + c2·f2(t) with f1, f2 chosen by the damping (see displacement).
     */
    private double c1;
    private double c2;
    private double duration;
    private float currentValue;

    public SplineSolver(Context context) {
        if (context != null) {
            frameSeconds = 1d / DisplayUtils.getRefreshRateLevel(context);
        }
    }

    /**
     * Starts the spring at start with velocity (units per second) toward end, and works out how
     * long it takes to come within displacementThreshold of end moving slower than speedThreshold.
     */
    public void setup(float start, float end, float velocity, SpringConfig config, float displacementThreshold, float speedThreshold) {
        startPosition = start;
        endPosition = end;
        currentValue = start;
        this.displacementThreshold = displacementThreshold;
        this.speedThreshold = speedThreshold;
        naturalFrequency = Math.sqrt(Math.max(config.tension, 0d));
        dampingRatio = naturalFrequency > 0d ? config.friction / (2d * naturalFrequency) : Double.POSITIVE_INFINITY;
        double x0 = start - end;
        double v0 = velocity;
        if (naturalFrequency <= 0d) {
            // No tension: friction alone slows the value, x = x0 + v0 (1 - e^(-ct)) / c.
            double friction = config.friction;
            root1 = friction;
            c1 = friction > 0d ? v0 / friction : v0;
            c2 = x0;
        } else if (dampingRatio < 1d) {
            dampedFrequency = naturalFrequency * Math.sqrt(1d - dampingRatio * dampingRatio);
            c1 = x0;
            c2 = (dampingRatio * naturalFrequency * x0 + v0) / dampedFrequency;
        } else if (dampingRatio == 1d) {
            c1 = x0;
            c2 = v0 + naturalFrequency * x0;
        } else {
            double root = Math.sqrt(dampingRatio * dampingRatio - 1d);
            root1 = naturalFrequency * (-dampingRatio + root);
            root2 = naturalFrequency * (-dampingRatio - root);
            c2 = (v0 - root1 * x0) / (root2 - root1);
            c1 = x0 - c2;
        }
        double t = 0d;
        while (!isAtEquilibrium((float) t) && t * 1000d < MAX_DURATION_MS) {
            t += frameSeconds;
        }
        duration = t * 1000d;
    }

    private double displacement(double t) {
        if (naturalFrequency <= 0d) {
            return root1 > 0d ? c2 + c1 * (1d - Math.exp(-root1 * t)) : c2 + c1 * t;
        } else if (dampingRatio < 1d) {
            return Math.exp(-dampingRatio * naturalFrequency * t)
                    * (c1 * Math.cos(dampedFrequency * t) + c2 * Math.sin(dampedFrequency * t));
        } else if (dampingRatio == 1d) {
            return (c1 + c2 * t) * Math.exp(-naturalFrequency * t);
        }
        return c1 * Math.exp(root1 * t) + c2 * Math.exp(root2 * t);
    }

    private double velocity(double t) {
        if (naturalFrequency <= 0d) {
            return root1 > 0d ? c1 * root1 * Math.exp(-root1 * t) : c1;
        } else if (dampingRatio < 1d) {
            double decay = Math.exp(-dampingRatio * naturalFrequency * t);
            double cos = Math.cos(dampedFrequency * t);
            double sin = Math.sin(dampedFrequency * t);
            return -dampingRatio * naturalFrequency * displacement(t)
                    + decay * dampedFrequency * (c2 * cos - c1 * sin);
        } else if (dampingRatio == 1d) {
            return (c2 - naturalFrequency * (c1 + c2 * t)) * Math.exp(-naturalFrequency * t);
        }
        return c1 * root1 * Math.exp(root1 * t) + c2 * root2 * Math.exp(root2 * t);
    }

    /**
     * The spring's position t seconds after setup.
     */
    public float getPosition(float t) {
        if (naturalFrequency <= 0d) {
            currentValue = (float) (startPosition + displacement(t) - c2);
        } else {
            currentValue = (float) (endPosition + displacement(t));
        }
        return currentValue;
    }

    public float getVelocity(float t) {
        return (float) velocity(t);
    }

    /**
     * Settled t seconds after setup: slower than the speed threshold and, with tension, within the
     * displacement threshold of the end.
     */
    public boolean isAtEquilibrium(float t) {
        boolean slow = Math.abs(velocity(t)) < speedThreshold;
        if (naturalFrequency <= 0d) {
            return slow;
        }
        return slow && Math.abs(displacement(t)) < displacementThreshold;
    }

    /**
     * The largest swing around the end position: the envelope of an oscillating spring, else the
     * starting distance.
     */
    public float getAmplitude() {
        if (naturalFrequency > 0d && dampingRatio < 1d) {
            return (float) Math.sqrt(c1 * c1 + c2 * c2);
        }
        return Math.abs(startPosition - endPosition);
    }

    public float getStartPosition() {
        return startPosition;
    }

    public float getEndPosition() {
        return endPosition;
    }

    /**
     * The position last asked for with getPosition.
     */
    public float getCurrentValue() {
        return currentValue;
    }

    /**
     * Milliseconds from setup until the spring settles.
     */
    public float getDuration() {
        return (float) duration;
    }
}
