package spring;

/**
 * A damped spring of unit mass solved in closed form: given a damping ratio and a stiffness, it
 * moves a value and its velocity toward the end position over a time step.
 */
public class SpringModel {
    /**
     * A value within this distance of the end, moving slower than VELOCITY_THRESHOLD per second,
     * is at rest.
     */
    private static final float VALUE_THRESHOLD = 0.001f;
    private static final float VELOCITY_THRESHOLD = VALUE_THRESHOLD * 62.5f;

    private float dampingRatio;
    private float naturalFrequency;
    private float endPosition;
    private boolean running;
    private double dampedFrequency;
    private double overdampedRoot1;
    private double overdampedRoot2;

    /**
     * The damping ratio (1 damps critically, below 1 bounces) and the stiffness; the natural
     * frequency is the stiffness's square root.
     */
    public void setSpringParams(float dampingRatio, float stiffness) {
        this.dampingRatio = dampingRatio;
        this.naturalFrequency = (float) Math.sqrt(stiffness);
        prepare();
    }

    public float getDampingRatio() {
        return dampingRatio;
    }

    public float getNaturalFrequency() {
        return naturalFrequency;
    }

    public void setEndPosition(float endPosition) {
        this.endPosition = endPosition;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Works out the frequencies the solution uses from the damping ratio and natural frequency.
     */
    public void prepare() {
        double ratio = dampingRatio;
        double omega = naturalFrequency;
        if (ratio > 1d) {
            double root = Math.sqrt(ratio * ratio - 1d);
            overdampedRoot1 = omega * (-ratio + root);
            overdampedRoot2 = omega * (-ratio - root);
        } else if (ratio < 1d) {
            dampedFrequency = omega * Math.sqrt(1d - ratio * ratio);
        }
    }

    /**
     * The velocity the spring has timeSeconds after starting from its end position with
     * startVelocity.
     */
    public double computeVelocity(float startVelocity, float timeSeconds) {
        return solve(0d, startVelocity, timeSeconds).velocity;
    }

    public boolean isAtRest(float value, float velocity) {
        return Math.abs(velocity) < VELOCITY_THRESHOLD && Math.abs(value - endPosition) < VALUE_THRESHOLD;
    }

    /**
     * Where a spring at value with velocity is deltaTimeMs milliseconds later.
     */
    public SpringAnimation2.SpringState updateValues(float value, float velocity, long deltaTimeMs) {
        SpringAnimation2.SpringState state = solve(value - endPosition, velocity, deltaTimeMs / 1000d);
        state.value += endPosition;
        if (isAtRest(state.value, state.velocity)) {
            state.value = endPosition;
            state.velocity = 0f;
        }
        return state;
    }

    /**
     * Displacement from the end position and velocity t seconds after x0 and v0.
     */
    private SpringAnimation2.SpringState solve(double x0, double v0, double t) {
        double ratio = dampingRatio;
        double omega = naturalFrequency;
        double x;
        double v;
        if (ratio > 1d) {
            double c2 = (v0 - overdampedRoot1 * x0) / (overdampedRoot2 - overdampedRoot1);
            double c1 = x0 - c2;
            double e1 = Math.exp(overdampedRoot1 * t);
            double e2 = Math.exp(overdampedRoot2 * t);
            x = c1 * e1 + c2 * e2;
            v = c1 * overdampedRoot1 * e1 + c2 * overdampedRoot2 * e2;
        } else if (ratio == 1d) {
            double b = v0 + omega * x0;
            double decay = Math.exp(-omega * t);
            x = (x0 + b * t) * decay;
            v = b * decay - omega * x;
        } else {
            double decay = Math.exp(-ratio * omega * t);
            double b = (ratio * omega * x0 + v0) / dampedFrequency;
            double cos = Math.cos(dampedFrequency * t);
            double sin = Math.sin(dampedFrequency * t);
            x = decay * (x0 * cos + b * sin);
            v = -ratio * omega * x + decay * dampedFrequency * (b * cos - x0 * sin);
        }
        return new SpringAnimation2.SpringState((float) x, (float) v);
    }
}
