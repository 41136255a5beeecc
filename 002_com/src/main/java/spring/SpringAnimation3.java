package spring;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

/**
 * A fling of a value holder, slowed by friction, that tells SpringAnimation2 listeners.
 */
public class SpringAnimation3 implements SpringAnimation2 {
    private final FlingAnimation animation;

    public SpringAnimation3(FloatValueHolder holder) {
        animation = new FlingAnimation(holder);
    }

    /**
     * The holder carries pixel positions, so a change under one pixel is not worth a frame.
     */
    public void init() {
        animation.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS);
    }

    /**
     * Must be above 0.
     */
    public SpringAnimation3 setFriction(float friction) {
        animation.setFriction(friction);
        return this;
    }

    public SpringAnimation3 setStartVelocity(float velocity) {
        animation.setStartVelocity(velocity);
        return this;
    }

    public SpringAnimation3 addUpdateListener(FlingPositionListener listener) {
        animation.addUpdateListener((anim, value, velocity) -> listener.onPositionUpdate(this, value, velocity));
        return this;
    }

    public SpringAnimation3 addEndListener(OnEndListener listener) {
        animation.addEndListener((anim, canceled, value, velocity) -> listener.onSpringEnd(this, canceled, value, velocity));
        return this;
    }

    @Override
    public void start() {
        animation.start();
    }

    @Override
    public void cancel() {
        animation.cancel();
    }

    @Override
    public boolean isRunning() {
        return animation.isRunning();
    }
}
