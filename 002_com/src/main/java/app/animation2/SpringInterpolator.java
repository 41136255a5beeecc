/*
 * Turns an animation fraction from 0 to 1 into the position of a simulated spring that moves
 * between 0 and endValue, so an animator can use it as its easing curve. The spring is re-seeded
 * on the first call, after setSpring, after an endpoint call, and whenever the fraction turns
 * around. Forward runs go from 0 to endValue; runs where the fraction falls inside (0,1) go from
 * endValue to 0. Each call turns the change in fraction into milliseconds using a settle time
 * estimated from the spring's damping ratio and natural frequency, then steps the model by that
 * many milliseconds. lastFraction, lastReverse and state carry over between calls, so fractions
 * must arrive in playback order.
 */
package app.animation2;

import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;

import com.vivo.space.lib.utils.LogUtils;
import spring.SpringAnimation2.SpringState;
import spring.SpringModel;

/**
 * Describe:弹簧效果插值器
 */
public final class SpringInterpolator implements Interpolator {

    private SpringModel model;

    /**
     * Floor applied to every stepped value; package-visible, so it can be raised from within the
     * package.
     */
    float lowerBound = -Float.MAX_VALUE;
    private float target = Float.MAX_VALUE;
    private boolean initialized = false;
    private SpringState state = new SpringState();
    private float endValue = 1.0f;
    /**
     * Previous input fraction, used both to spot reversal and to size each time step.
     */
    private float lastFraction = 0f;
    /**
     * Settle time in milliseconds; 0 means not yet estimated.
     */
    private float duration = 0f;
    /**
     * Float.MAX_VALUE means no pending peak; any other value is used once by the next step, then
     * reset.
     */
    private float peakValue = Float.MAX_VALUE;
    private boolean directionChanged = false;
    private boolean lastReverse = false;

    /**
     * duration starts at 0, so the first getInterpolation call estimates it.
     */
    public SpringInterpolator(float damping, float stiffness) {
        model = new SpringModel();
        model.setSpringParams(damping, stiffness);

        endValue = 1.0f;
        initialized = false;
        duration = 0;
    }

    /**
     * Clearing initialized and duration makes the next getInterpolation call re-seed with the new
     * parameters and estimate a new settle time.
     */
    public final void setSpring(@FloatRange(from = 0.0, fromInclusive = false) float damping, @FloatRange(from = 0.) float stiffness) {
        if (model == null) {
            model = new SpringModel();
        }
        model.setSpringParams(damping, stiffness);
        initialized = false;
        duration = 0;
    }

    @Override
    public final float getInterpolation(float input) {
        // Reverse only for inputs strictly inside (0,1) that drop below the previous one: 0.6
        // after 0.7 is reverse, while 0 or 1 never are.
        boolean reverse = input > 0.0f && input < 1.0f && input < this.lastFraction;
        // True on a flip either way, which forces a re-seed even mid-run.
        this.directionChanged = reverse != this.lastReverse;
        this.lastReverse = reverse;
        if (!this.initialized || this.directionChanged) {
            if (this.endValue==0) {
                throw new IllegalArgumentException("Spring start value and end value are disable.");
            }
            LogUtils.debug("SpringInterpolator", "initInterpolation: mStartValue" + 0f + ", mEndValue:" + endValue
                    + ", mStartVelocity:" + 0f
                    + ", mLastReverse:" + this.lastReverse
                    + ", mDirectionChanged:" + this.directionChanged);


            if (reverse) {
                this.state.value = this.endValue;
                this.target = 0.0f;
            } else {
                this.state.value = 0f;
                this.target = this.endValue;
            }

            if (this.directionChanged) {
                this.peakValue = target;
            }

            state.velocity = 0f;
            model.setRunning(true);
            this.model.setEndPosition(this.target);
            model.prepare();

            // The velocity set just above is replaced by the model's value once prepare has run.
            state.velocity = (float) model.computeVelocity(0f, 0f);
            // Setting lastFraction here makes the re-seeding call advance by 0 ms.
            lastFraction = input;
            // Estimated once per spring; setSpring resets it to 0 to force a new estimate. An
            // unset spring yields 0, so the estimate is retried on every restart.
            if (duration == 0.0f) {
                duration = model != null ? estimateDuration(model.getDampingRatio(), model.getNaturalFrequency()) : 0.0f;
            }

            initialized = true;
        }

        // With a duration of 500, going from 0.2 to 0.3 gives about 50 ms, cut toward zero by the
        // long cast; abs makes reverse runs also step time forward.
        long deltaTime = (long) (duration * (Math.abs(input - lastFraction)));
        lastFraction = input;
        if (model.isAtRest(this.state.value, this.state.velocity)) {
            this.state.value = model.getEndPosition();
            this.state.velocity = 0f;
        } else {

            if (peakValue != Float.MAX_VALUE) {
                // Integer halving drops an odd millisecond: 51 ms runs as 25 plus 25.
                long halfDeltaTime = deltaTime / 2;
                SpringState firstHalf = model.updateValues(state.value, state.velocity, halfDeltaTime);
                model.setEndPosition(peakValue);
                peakValue = Float.MAX_VALUE;
                // new endState
                state = model.updateValues(firstHalf.value, firstHalf.velocity, halfDeltaTime);
                // Keeps the stepped value within lowerBound and Float.MAX_VALUE.
                state.value = Math.min(state.value,Float.MAX_VALUE);
                state.value = Math.max(state.value,lowerBound);
            } else {
                state = model.updateValues(state.value, state.velocity, deltaTime);
                state.value = Math.min(state.value,Float.MAX_VALUE);
                state.value = Math.max(state.value,lowerBound);
            }
        }


        // At 0 or 1 the spring state is ignored: 0 gives 0, 1 gives endValue, and initialized is
        // cleared so the next call starts a fresh run.
        if (input <= 0.0f || input >= 1.0f) {
            float originalValueX;
            this.initialized = false;
            if (reverse) {

                if (input >= 1.0f) {
                    originalValueX = this.endValue;
                } else {
                    originalValueX = 0f;
                }
            } else if (input <= 0.0f) {
                originalValueX = 0f;
            } else {
                originalValueX = this.endValue;
            }
            LogUtils.debug("SpringInterpolator", "fraction: " + input + ", Endpoints actual value =" + originalValueX);
            return originalValueX;
        }

        LogUtils.debug("SpringInterpolator", "fraction: " + input + ", actual value =" + state.value);
        return state.value;

    }


    /**
     * Returns the time for the spring's decay envelope to fall to 1/1000, in milliseconds, or 0
     * when ratio or omega is not positive. With omega 10: ratio 0.5 gives ln(1000/0.866)/5 ≈ 1.41
     * s ≈ 1410 ms, ratio 1 gives about 923 ms, and ratio 2 gives decay 10·(2−1.732) ≈ 2.68 and ln
     * 1000/2.68 ≈ 2.58 s ≈ 2578 ms.
     */
    private float estimateDuration(float ratio, float omega) {
        if (ratio <= 0.0f || omega <= 0.0f) {
            LogUtils.error("SpringInterpolator", "Uninitialized spring model");
            return 0.0f;
        }

        float estimatedDuration = 0.0f + 0.0f;
        // 如果阻尼比<1, 适用于欠阻尼系统
        if (ratio < 1.0f) {
            estimatedDuration += (float) (Math.log(1000.0f / (float) Math.sqrt(1.0f - ratio * ratio)) / (ratio * omega));
            // 乘以1000， 变成毫秒计量
            estimatedDuration *= 1000;
        // 临界阻尼
        } else if (ratio == 1.0f) {
            // Reached only at exactly critical damping.
            estimatedDuration += 9.232803f / omega;
            estimatedDuration *= 1000;
        // 过阻尼
        } else {
            // Overdamped settle time of the slower decaying mode, to the same 1/1000 threshold.
            double decay = omega * (ratio - Math.sqrt(ratio * ratio - 1.0f));
            estimatedDuration += (float) (Math.log(1000.0f) / decay);
            estimatedDuration *= 1000;
        }
        LogUtils.info("SpringInterpolator", "estimateDuration is :" + estimatedDuration);
        return estimatedDuration;
    }


}
