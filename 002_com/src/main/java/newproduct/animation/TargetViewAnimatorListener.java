/*
 * Listener for the delayed target animator. On end it hides the target ImageView if one was given,
 * and both callbacks log the manager's current targetAnimator. The manager adds this listener
 * before its own clearing listener, so the end log still shows the finished animator.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.vivo.space.lib.utils.LogUtils;

public final class TargetViewAnimatorListener extends AnimatorListenerAdapter {

    final ImageView targetView;

    TargetViewAnimatorListener(ImageView imageView) {
        this.targetView = imageView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ImageView imageView = this.targetView;
        // findViewById returns null when the id is not found, so the view is checked before it is
        // hidden.
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        LogUtils.debug("NewProductAnimationManager", "targetViewAnimator onAnimationEnd =" + NewProductAnimationManager.getTargetAnimator());
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LogUtils.debug("NewProductAnimationManager", "targetViewAnimator onAnimationStart =" + NewProductAnimationManager.getTargetAnimator());
    }
}
