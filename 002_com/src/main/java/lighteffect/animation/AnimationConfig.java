/*
 * Holds one animation's delay, duration, interpolator, repeat settings and listeners in public
 * fields that AnimationGroup reads on each frame. Times are milliseconds, matching the elapsed
 * time AnimationGroup accumulates. Each constructor takes either a ValueListener or an
 * UpdateListener, and AnimationGroup calls only one of them, preferring valueListener.
 */
package lighteffect.animation;

import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

public final class AnimationConfig {
    // 是否运行中
    public boolean started;

    // 启动延时
    public int startDelay;

    // 持续时间
    public int duration;

    // 插值器
    public Interpolator interpolator;

    // 开始监听
    public StartListener startListener;

    // 值更化监听
    public ValueListener valueListener;

    // 更新监听
    public UpdateListener updateListener;

    // 结束监听
    public EndListener endListener;

    /**
     * With RESTART, each pass after the first runs from 0 to 1 again. With REVERSE, odd-numbered
     * passes run from 1 back to 0, as AnimationGroup.applyRepeatMode folds the ratio.
     */
    public int repeatMode = ValueAnimator.RESTART;
    /**
     * A positive count is the number of passes after the first: with 2 the config ends once ratio
     * reaches 3. Zero or a negative count other than ValueAnimator.INFINITE ends at ratio 1.
     * INFINITE never ends.
     */
    public int repeatCount = 0;

    public interface StartListener {
        /**
         * Called for each config when a group copy is added to the dispatcher, ahead of its first
         * frame.
         */
        void onStart();
    }

    public interface UpdateListener {
        /**
         * frame is the whole milliseconds since the group's previous advance, and 0 on its first.
         * value is the interpolated, repeat-folded progress.
         */
        void onUpdate(float value, int frame);
    }

    public interface ValueListener {
        /**
         * Receives the same interpolated value without the frame delta. When this listener is set,
         * updateListener is not called.
         */
        void onValueChanged2(float value);
    }

    public interface EndListener {
        /**
         * Called when the config's last pass completes; never called for an INFINITE repeat count.
         */
        void onEnd();
    }

    /**
     * @param startDelay 启动延时
     * @param duration 持续时间
     * @param interpolator 插值器
     * @param valueListener 渐变监听
     */
    public AnimationConfig(
            int startDelay,
            int duration,
            Interpolator interpolator, 
            ValueListener valueListener,
            EndListener endListener) {
        this.startDelay = startDelay;
        this.duration = duration;
        this.interpolator = interpolator;
        this.valueListener = valueListener;
        this.endListener = endListener;
    }

    public AnimationConfig(
            int duration,
            UpdateListener updateListener) {
        this(duration, new LinearInterpolator(), null, updateListener, null);
    }

    public AnimationConfig(
            PathInterpolator interpolator,
            UpdateListener updateListener) {
        this(350, interpolator, null, updateListener, null);
    }

    public AnimationConfig(
            int duration,
            BaseInterpolator interpolator,
            StartListener startListener,
            UpdateListener updateListener,
            EndListener endListener) {
        // This form always uses no start delay. The shorter updateListener constructors reach here
        // with a LinearInterpolator and 1000 ms, or with the given PathInterpolator and 350 ms.
        this.startDelay = 0;
        this.duration = duration;
        this.interpolator = interpolator;
        this.startListener = startListener;
        this.updateListener = updateListener;
        this.endListener = endListener;
    }

    public AnimationConfig(
            UpdateListener updateListener,
            EndListener endListener) {
        this(1000, new LinearInterpolator(), null, updateListener, endListener);
    }

    public AnimationConfig(
            int startDelay,
            int duration,
            ValueListener valueListener,
            EndListener endListener) {
        this(startDelay, duration, new LinearInterpolator(), valueListener, endListener);
    }

    public AnimationConfig(int startDelay, int duration, ValueListener valueListener) {
        this(startDelay, duration, new LinearInterpolator(), valueListener, null);
    }

    public AnimationConfig(
            int startDelay,
            int duration,
            Interpolator interpolator,
            StartListener startListener,
            ValueListener valueListener,
            EndListener endListener) {
        this.startDelay = startDelay;
        this.duration = duration;
        this.interpolator = interpolator;
        this.startListener = startListener;
        this.valueListener = valueListener;
        this.endListener = endListener;
    }
}
