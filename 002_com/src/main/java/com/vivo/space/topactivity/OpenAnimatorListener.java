/*
 * Marks the pull layout as animating and opening when the open step starts, and notifies the
 * layout's listener. When the step ends, it clears the animating flag and marks the hidden layout
 * as exposed.
 */
package com.vivo.space.topactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;

final class OpenAnimatorListener extends AnimatorListenerAdapter {

    final PullLayout layout;

    OpenAnimatorListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PullLayout.setAnimating(layout, false);
        LogUtils.d("PullLayout", "mOpenAnimator  onAnimationEnd mIsAnimation = false");
        // The opening flag set at start is not cleared here; only the animating flag is.
        PullLayout.getHideLayout(layout).setExposed(true);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        PullLayout.setAnimating(layout, true);
        LogUtils.d("PullLayout", "mOpenAnimator  onAnimationStart mIsAnimation = true");
        PullLayout.setOpening(layout, true);
        LogUtils.d("PullLayout", "mOpenAnimator  onAnimationStart mOpening = true");
        PullLayout.getListener(layout).onStart();
        PullLayout.getHideLayout(layout).updateLogoAnimation(false);
        // With an offset provider set on the trigger, the floating window is made fully
        // transparent while the open runs.
        if (PullLayout.getTrigger(layout).hasOffsetProvider()) {
            FloatingWindowManager.Companion.getInstance().setAlpha(0.0F);
        }
    }
}
