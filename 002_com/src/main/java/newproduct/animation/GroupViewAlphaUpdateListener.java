/*
 * Update listener that copies the animator's current float value (0 to 1 in playAnimation2) into
 * the group view's animation percent on every frame.
 */
package newproduct.animation;

import android.animation.ValueAnimator;

import com.vivo.space.widget.AnimationGroupView;

public final class GroupViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationGroupView view;

    public GroupViewAlphaUpdateListener(AnimationGroupView animationGroupView) {
        this.view = animationGroupView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Non-float values are ignored, so the percent is left as it was instead of the cast
        // throwing.
        if (animation.getAnimatedValue() instanceof Float) {
            Object animatedValue = animation.getAnimatedValue();
            float percent = ((Float) animatedValue).floatValue();
            this.view.setAnimationPercent(percent);
        }
    }
}
