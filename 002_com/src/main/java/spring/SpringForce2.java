/*
 * Wraps an androidx SpringForce behind chainable setters. SpringAnimationBuilder reads the wrapped
 * force to install it, and each setter changes that same object, so a change acts on any animation
 * already using it.
 */
package spring;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * The spring of a SpringAnimationBuilder: where it rests, how stiff it is and how it is damped.
 */
public class SpringForce2 {
    final SpringForce force;

    public SpringForce2(float finalPosition) {
        this(new SpringForce(finalPosition));
    }

    /**
     * Shares the given force rather than copying it; SpringAnimationBuilder uses this to wrap an
     * animation's built-in spring.
     */
    SpringForce2(SpringForce force) {
        this.force = force;
    }

    public SpringForce2 setStiffness(float stiffness) {
        force.setStiffness(stiffness);
        return this;
    }

    public float getStiffness() {
        return force.getStiffness();
    }

    public SpringForce2 setDampingRatio(float dampingRatio) {
        force.setDampingRatio(dampingRatio);
        return this;
    }

    public float getDampingRatio() {
        return force.getDampingRatio();
    }

    public SpringForce2 setFinalPosition(float finalPosition) {
        force.setFinalPosition(finalPosition);
        return this;
    }

    public float getFinalPosition() {
        return force.getFinalPosition();
    }
}
