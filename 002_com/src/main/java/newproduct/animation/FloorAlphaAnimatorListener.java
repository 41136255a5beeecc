/*
 * End listener for the set built by playFloorAlphaAnim. It restores full alpha on each non-null
 * view and clears the manager's floor trigger, so a later group animation can start the floor fade
 * again. The start callback only logs.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public final class FloorAlphaAnimatorListener extends AnimatorListenerAdapter {

    final ArrayList<View> views;

    FloorAlphaAnimatorListener(ArrayList<View> arrayList) {
        this.views = arrayList;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.debug("NewProductAnimationManager", "playFloorAlphaAnim() onAnimationEnd");
        for (View view : this.views) {
            if (view != null) {
                view.setAlpha(1.0f);
            }
        }
        // Without this reset, onGroupAnimationUpdate would never post FloorAlphaStartTask again.
        NewProductAnimationManager.resetFloorTrigger();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LogUtils.debug("NewProductAnimationManager", "playFloorAlphaAnim() onAnimationStart");
    }
}
