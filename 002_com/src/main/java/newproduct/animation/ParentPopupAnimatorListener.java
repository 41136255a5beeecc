/*
 * Parent animator listener for playAnimationWithTargetView. Like ParentAnimatorListener, it sets
 * the group view's virtual animation flag to true on start and to false on end, and at the end it
 * also hides the popup view. Because Android calls onAnimationEnd after a cancel too, a cancelled
 * run still clears the flag and hides the popup.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.AnimationGroupView;
import com.vivo.space.widget.newproduct.NewProductPopupView;

public final class ParentPopupAnimatorListener extends AnimatorListenerAdapter {

    final AnimationGroupView groupView;

    final NewProductPopupView popupView;

    ParentPopupAnimatorListener(AnimationGroupView animationGroupView, NewProductPopupView newProductPopupView) {
        this.groupView = animationGroupView;
        this.popupView = newProductPopupView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.debug("NewProductAnimationManager", "parentAnimator onAnimationEnd");
        this.groupView.setVirtualAnimStart(false);
        // 8 is View.GONE; at 566 ms the popup is hidden after the 533 ms group and target
        // animators have finished.
        this.popupView.setVisibility(8);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.groupView.setVirtualAnimStart(true);
        LogUtils.debug("NewProductAnimationManager", "parentAnimator onAnimationStart");
    }
}
