package springestimate;

/**
 * A fling slowed by friction alone (a spring without tension): the velocity decays as
 * v(t) = v0 * e^(-friction * t), in units per second.
 */
public final class FlingCurve {
    private double velocity;
    private double minVelocity;
    private double friction;

    /**
     * The fling rests once its speed falls to minVelocity.
     */
    public void setup(float velocity, float minVelocity, float friction) {
        this.velocity = Math.abs(velocity);
        this.minVelocity = Math.abs(minVelocity);
        this.friction = friction;
    }

    /**
     * Milliseconds until the speed has fallen to minVelocity; 0 when it starts below it.
     */
    public double getDuration() {
        if (friction <= 0d || velocity <= minVelocity || minVelocity <= 0d) {
            return 0d;
        }
        return Math.log(velocity / minVelocity) / friction * 1000d;
    }

    /**
     * Distance covered until the fling rests (unsigned).
     */
    public double getDistance() {
        if (friction <= 0d || velocity <= minVelocity) {
            return 0d;
        }
        return (velocity - minVelocity) / friction;
    }

    /**
     * Distance the fling would cover before stopping completely (unsigned).
     */
    public double getSplineDistance() {
        if (friction <= 0d) {
            return 0d;
        }
        return velocity / friction;
    }
}
