package talvolia;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A damped spring pulling currentValue toward endValue with the tension and friction of its
 * SpringConfig. Time goes in seconds: advance steps it by a delta, update moves it to a time since
 * the current value was set. SpringScheduler advances started springs each frame; listeners hear
 * every step.
 */
public class Spring {
    /**
     * The integration step. Long deltas are cut into steps of this size.
     */
    private static final double STEP_SECONDS = 0.001d;

    private SpringConfig config = SpringConfig.DEFAULT;
    private final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<>();
    private double startValue;
    private double currentValue;
    private double endValue;
    private double velocity;
    private boolean overshootClamping;
    private double restSpeedThreshold = 0.005d;
    private double restDisplacementThreshold = 0.005d;
    /**
     * A frame delta above this is cut to it, so a stalled frame doesn't throw the spring far.
     */
    private double maxDeltaSeconds = 0.064d;
    private double elapsedSeconds;
    private boolean active;

    /**
     * Caps a single step at four frames of the display the context shows on.
     */
    public void init(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        float refreshRate = display == null ? 0f : display.getRefreshRate();
        if (refreshRate > 0f) {
            maxDeltaSeconds = 4.0d / refreshRate;
        }
    }

    public void setSpringConfig(SpringConfig springConfig) {
        if (springConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        config = springConfig;
    }

    public SpringConfig getSpringConfig() {
        return config;
    }

    /**
     * Jumps to value and starts the clock of update from zero.
     */
    public void setCurrentValue(double value) {
        startValue = value;
        currentValue = value;
        elapsedSeconds = 0d;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public double getValue() {
        return currentValue;
    }

    public void setEndValue(double value) {
        if (endValue == value && isAtRest()) {
            return;
        }
        startValue = currentValue;
        endValue = value;
        active = true;
    }

    public double getEndValue() {
        return endValue;
    }

    public void setVelocity(double value) {
        velocity = value;
    }

    public double getVelocity() {
        return velocity;
    }

    /**
     * The absolute velocity.
     */
    public double getSpeed() {
        return Math.abs(velocity);
    }

    public void setOvershootClamping(boolean clamping) {
        overshootClamping = clamping;
    }

    public void setRestSpeedThreshold(double threshold) {
        restSpeedThreshold = threshold;
    }

    public void setRestDisplacementThreshold(double threshold) {
        restDisplacementThreshold = threshold;
    }

    public void addListener(SpringListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(SpringListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sets the spring moving from where it is now.
     */
    public void start() {
        startValue = currentValue;
        active = true;
    }

    /**
     * True while the spring was started and hasn't come to rest.
     */
    public boolean isActive() {
        return active && !isAtRest();
    }

    /**
     * Slow enough and close enough to the end. A spring without tension only has to be slow.
     */
    public boolean isAtRest() {
        return Math.abs(velocity) <= restSpeedThreshold
                && (Math.abs(endValue - currentValue) <= restDisplacementThreshold || config.tension == 0d);
    }

    public boolean isAtEquilibrium() {
        return isAtRest();
    }

    /**
     * Stops the spring where it is.
     */
    public void setAtRest() {
        endValue = currentValue;
        velocity = 0d;
        active = false;
    }

    public void cancel() {
        setAtRest();
    }

    private boolean isOvershooting() {
        return config.tension > 0d
                && ((startValue < endValue && currentValue > endValue) || (startValue > endValue && currentValue < endValue));
    }

    /**
     * Moves the spring to the given number of seconds after the current value was set.
     */
    public void update(double timeSeconds) {
        double delta = timeSeconds - elapsedSeconds;
        elapsedSeconds = timeSeconds;
        if (delta > 0d) {
            advance(delta);
        }
    }

    /**
     * Steps the spring by deltaSeconds and tells the listeners.
     */
    public void advance(double deltaSeconds) {
        if (isAtRest() && !active) {
            return;
        }
        double remaining = Math.min(deltaSeconds, maxDeltaSeconds);
        double tension = config.tension;
        double friction = config.friction;
        while (remaining > 0d) {
            double step = Math.min(STEP_SECONDS, remaining);
            remaining -= step;
            double acceleration = tension * (endValue - currentValue) - friction * velocity;
            velocity += acceleration * step;
            currentValue += velocity * step;
            if (overshootClamping && isOvershooting()) {
                currentValue = endValue;
                velocity = 0d;
                break;
            }
        }
        if (isAtRest()) {
            if (tension > 0d) {
                currentValue = endValue;
            } else {
                endValue = currentValue;
            }
            velocity = 0d;
            active = false;
        }
        for (SpringListener listener : listeners) {
            listener.onSpringUpdated(this);
        }
    }
}
