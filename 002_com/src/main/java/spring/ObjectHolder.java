/*
 * Animates one float for a cache entry keyed by K, keeping it in a FloatValueHolder so each new
 * animation starts from wherever the last one left the value. Setters record the target with
 * damping or duration, and the mode; prepare builds a linear ValueAnimator or an androidx
 * SpringAnimation from the held value, and start builds one first when the current mode has none.
 * Both kinds report every accepted frame to the update listeners and the finish to the end
 * listeners. clear stops everything, drops listeners and animators, and hands the holder to the
 * removal listener.
 */
package spring;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One animation cached for a key (see app.selnoto.AnimatorCache). It animates the key's value
 * when the key is a SpringConfig, else a value of its own starting at 0: in spring mode with a
 * spring toward the target, in linear mode evenly to the target over a duration.
 */
public class ObjectHolder<K> implements SpringAnimation2 {
    private final K key;
    private final RemovalListener removalListener;
    private final FloatValueHolder value;
    private final CopyOnWriteArrayList<OnFrameUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnAnimationEndListener> endListeners = new CopyOnWriteArrayList<>();
    private float target;
    private float dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY;
    private float stiffness = SpringForce.STIFFNESS_MEDIUM;
    /**
     * Seconds; prepare turns it into milliseconds, so 0.3 gives a 300 ms animator.
     */
    private float durationSec;
    private float minimumVisibleChange = SpringAnimation.MIN_VISIBLE_CHANGE_PIXELS;
    private boolean linearMode;
    private SpringAnimation springAnimation;
    private ValueAnimator linearAnimator;
    /**
     * Only the linear path uses this flag; start resets it, and onAnimationEnd reports it.
     */
    private boolean canceled;

    public ObjectHolder(K key, RemovalListener removalListener) {
        this.key = key;
        this.removalListener = removalListener;
        // With a SpringConfig key the animation drives that key's own holder, so anyone reading
        // the key sees the value move.
        this.value = key instanceof SpringConfig ? ((SpringConfig) key).holder : new FloatValueHolder(0f);
    }

    public K getKey() {
        return key;
    }

    public void setTargetAndDamping(float target, float dampingRatio) {
        this.target = target;
        this.dampingRatio = dampingRatio;
    }

    public void setValueAndDuration(float target, float durationSec) {
        this.target = target;
        this.durationSec = durationSec;
    }

    public void useLinearMode() {
        linearMode = true;
    }

    public void useSpringMode() {
        linearMode = false;
    }

    public void setMinimumVisibleChange(float change) {
        minimumVisibleChange = change;
    }

    public void addUpdateListener(OnFrameUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void addEndListener(OnAnimationEndListener listener) {
        endListeners.add(listener);
    }

    /**
     * Builds the animation for the current mode and target from the value held now.
     */
    public void prepare() {
        if (linearMode) {
            linearAnimator = ValueAnimator.ofFloat(value.getValue(), target);
            linearAnimator.setDuration((long) (durationSec * 1000f));
            linearAnimator.setInterpolator(new LinearInterpolator());
            linearAnimator.addUpdateListener(animation -> {
                float current = (float) animation.getAnimatedValue();
                // Skips frames that move less than minimumVisibleChange, yet always writes the
                // exact target. With a change of 1 and a held 10, a frame at 10.4 is dropped and
                // one at 11.2 is written.
                if (Math.abs(current - value.getValue()) >= minimumVisibleChange || current == target) {
                    value.setValue(current);
                    notifyUpdate(current);
                }
            });
            linearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyEnd(canceled);
                }
            });
            // Only one animator is kept, so start and isRunning see just the current mode's.
            springAnimation = null;
        } else {
            SpringForce force = new SpringForce(target);
            force.setDampingRatio(dampingRatio);
            force.setStiffness(stiffness);
            springAnimation = new SpringAnimation(value);
            springAnimation.setSpring(force);
            // The spring starts from the held value, not from an earlier start, so a restarted
            // spring continues from where it stopped.
            springAnimation.setStartValue(value.getValue());
            springAnimation.setMinimumVisibleChange(minimumVisibleChange);
            springAnimation.addUpdateListener((animation, current, velocity) -> notifyUpdate(current));
            springAnimation.addEndListener((animation, wasCanceled, current, velocity) -> notifyEnd(wasCanceled));
            linearAnimator = null;
        }
    }

    @Override
    public void start() {
        // A missing animator for the mode is built here, but new targets or durations set after
        // prepare are ignored until prepare runs again.
        if ((linearMode && linearAnimator == null) || (!linearMode && springAnimation == null)) {
            prepare();
        }
        // Reset before starting, so a cancel of the previous linear run does not mark this run's
        // end as cancelled.
        canceled = false;
        if (linearAnimator != null) {
            linearAnimator.start();
        } else if (springAnimation != null) {
            springAnimation.start();
        }
    }

    @Override
    public void cancel() {
        // Cancelling makes the end listeners hear canceled = true: ValueAnimator calls
        // onAnimationCancel before onAnimationEnd, and SpringAnimation reports it to its end
        // listener.
        if (linearAnimator != null && linearAnimator.isRunning()) {
            linearAnimator.cancel();
        }
        if (springAnimation != null && springAnimation.isRunning()) {
            springAnimation.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return (linearAnimator != null && linearAnimator.isRunning())
                || (springAnimation != null && springAnimation.isRunning());
    }

    /**
     * Stops the animation, forgets the listeners and tells the removal listener.
     */
    public void clear() {
        // Cancel comes before the lists are emptied, so end listeners still hear the cancellation.
        cancel();
        updateListeners.clear();
        endListeners.clear();
        linearAnimator = null;
        springAnimation = null;
        if (removalListener != null) {
            removalListener.onRemoved(key, this);
        }
    }

    private void notifyUpdate(float current) {
        // The copy-on-write list lets a listener add or remove listeners while this loop runs.
        for (OnFrameUpdateListener listener : updateListeners) {
            listener.onUpdate(current);
        }
    }

    private void notifyEnd(boolean wasCanceled) {
        for (OnAnimationEndListener listener : endListeners) {
            listener.onAnimationEnd(this, wasCanceled);
        }
    }
}
