/*
 * Listener for the group animator in playAnimationWithTargetView. When the animation ends, it
 * clears the manager's floor trigger, pins the group view at full progress and hides it. It then
 * posts ELEMENT_ALPHA_ANIM_START on the default EventBus. The start callback only logs.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.push.AdvEventStatus;
import org.greenrobot.eventbus.EventBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.AnimationGroupView;

public final class ElementAlphaAnimatorListener extends AnimatorListenerAdapter {

    final AnimationGroupView groupView;

    ElementAlphaAnimatorListener(AnimationGroupView animationGroupView) {
        this.groupView = animationGroupView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        LogUtils.debug("NewProductAnimationManager", "groupViewAnimator onAnimationEnd");
        // Clearing the flag lets the next group run post FloorAlphaStartTask again once its
        // progress reaches 0.48.
        NewProductAnimationManager.resetFloorTrigger();
        AnimationGroupView animationGroupView = this.groupView;
        // Forcing 1.0 leaves the view on its final frame even when a cancel stopped the animator
        // part way, since Android calls onAnimationEnd after a cancel too.
        animationGroupView.setAnimationPercent(1.0f);
        // 8 is View.GONE, so the view also leaves layout.
        animationGroupView.setVisibility(8);
        EventBus.getDefault().post(new AdvEventStatus("ELEMENT_ALPHA_ANIM_START"));
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        LogUtils.debug("NewProductAnimationManager", "groupViewAnimator onAnimationStart");
    }
}
