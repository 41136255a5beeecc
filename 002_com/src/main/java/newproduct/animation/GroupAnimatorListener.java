/*
 * End listener for the group animator in playAnimation2. It pins the group view at full progress
 * and hides it. Unlike ElementAlphaAnimatorListener, it posts no event and does not reset the
 * floor trigger. The start callback only logs.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.AnimationGroupView;

public final class GroupAnimatorListener extends AnimatorListenerAdapter {

    final AnimationGroupView groupView;

    GroupAnimatorListener(AnimationGroupView animationGroupView) {
        this.groupView = animationGroupView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        LogUtils.debug("NewProductAnimationManager", "groupViewAnimator onAnimationEnd");
        AnimationGroupView animationGroupView = this.groupView;
        // Set to 1.0 so a cancelled run still leaves the view at its end state before it goes GONE
        // (8).
        animationGroupView.setAnimationPercent(1.0f);
        animationGroupView.setVisibility(8);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        LogUtils.debug("NewProductAnimationManager", "groupViewAnimator onAnimationStart");
    }
}
