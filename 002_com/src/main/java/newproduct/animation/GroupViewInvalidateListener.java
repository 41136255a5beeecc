/*
 * Update listener added to the parent animators that only invalidates the group view each frame,
 * so the view redraws while the animator runs; the animated value itself is never read.
 */
package newproduct.animation;

import android.animation.ValueAnimator;

import com.vivo.space.widget.AnimationGroupView;

public final class GroupViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationGroupView view;

    public GroupViewInvalidateListener(AnimationGroupView animationGroupView) {
        this.view = animationGroupView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.invalidate();
    }
}
