/*
 * Listener on the parent animator in playAnimation2. It sets the group view's virtual animation
 * flag to true on start and to false on end; cancelAndHide reads that flag to decide whether there
 * is anything to stop.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.AnimationGroupView;

public final class ParentAnimatorListener extends AnimatorListenerAdapter {

    final AnimationGroupView groupView;

    ParentAnimatorListener(AnimationGroupView animationGroupView) {
        this.groupView = animationGroupView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.debug("NewProductAnimationManager", "parentAnimator onAnimationEnd");
        // This also runs after a cancel, so the flag does not stay true once the animator has
        // stopped.
        this.groupView.setVirtualAnimStart(false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.groupView.setVirtualAnimStart(true);
        LogUtils.debug("NewProductAnimationManager", "parentAnimator onAnimationStart");
    }
}
