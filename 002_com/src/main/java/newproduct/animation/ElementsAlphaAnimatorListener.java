/*
 * Listener attached to the AnimatorSet built by playElementsAlphaAnim. When the set ends, it
 * forces every non-null view in the list to full opacity and posts ADV_ANIM_END on the default
 * EventBus.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.push.AdvEventStatus;
import org.greenrobot.eventbus.EventBus;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public final class ElementsAlphaAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The same list object passed to playElementsAlphaAnim; it may contain null entries.
     */
    final ArrayList<View> views;

    ElementsAlphaAnimatorListener(ArrayList<View> arrayList) {
        this.views = arrayList;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.debug("NewProductAnimationManager", "playElementsAlphaAnim() onAnimationEnd");
        for (View view : this.views) {
            // Null entries are skipped, as the manager built no animator for them; setting 1.0
            // also covers a set cancelled before reaching full alpha.
            if (view != null) {
                view.setAlpha(1.0f);
            }
        }
        EventBus.getDefault().post(new AdvEventStatus("ADV_ANIM_END"));
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LogUtils.debug("NewProductAnimationManager", "playElementsAlphaAnim() onAnimationStart");
    }
}
