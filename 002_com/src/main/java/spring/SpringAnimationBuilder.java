/*
 * Wraps an androidx SpringAnimation in the SpringAnimation2 interface, so springs and flings are
 * held through one type. The SpringForce2 and the library animation share one SpringForce, so
 * setters on the spring act on the animation directly. Listeners are adapted so that they receive
 * this wrapper rather than the library animation.
 */
package spring;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * A spring animation that tells SpringAnimation2 listeners. Built on a view it springs the view's
 * translation Y back to 0; built on a value holder it springs the holder's value with the spring
 * set through setSpring.
 */
public class SpringAnimationBuilder implements SpringAnimation2 {
    private final SpringAnimation animation;
    private SpringForce2 spring;

    public SpringAnimationBuilder(View view) {
        animation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f);
        // Wraps the animation's own spring instead of making a new one, so changing stiffness or
        // damping through getSpring affects this animation.
        spring = new SpringForce2(animation.getSpring());
    }

    public SpringAnimationBuilder(FloatValueHolder holder) {
        // No spring wrapper is made here, so getSpring returns null until setSpring is called.
        animation = new SpringAnimation(holder);
    }

    public SpringForce2 getSpring() {
        return spring;
    }

    public SpringAnimationBuilder setSpring(SpringForce2 force) {
        spring = force;
        // The animation keeps this same SpringForce object, so later setters on force still reach
        // the running animation.
        animation.setSpring(force.force);
        return this;
    }

    public SpringAnimationBuilder setStartValue(float value) {
        animation.setStartValue(value);
        return this;
    }

    public SpringAnimationBuilder setStartVelocity(float velocity) {
        animation.setStartVelocity(velocity);
        return this;
    }

    public SpringAnimationBuilder addUpdateListener(FlingPositionListener listener) {
        animation.addUpdateListener((anim, value, velocity) -> listener.onPositionUpdate(this, value, velocity));
        return this;
    }

    public SpringAnimationBuilder addEndListener(OnEndListener listener) {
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
