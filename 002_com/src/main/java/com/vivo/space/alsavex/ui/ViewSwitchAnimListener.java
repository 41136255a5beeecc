/*
 * Switches the auto-detect screen from its main view to its result view around an animation run
 * elsewhere. At start the result background and list are made visible, with the background at
 * alpha 0 and the list shifted by translateY; at end the main background and list are hidden, the
 * list offset is cleared and setTimedOut is called on the activity.
 */
package com.vivo.space.alsavex.ui;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewSwitchAnimListener extends AnimatorListenerAdapter {

    final AutoDetectActivity activity;

    final int translateY;

    public ViewSwitchAnimListener(AutoDetectActivity autoDetectActivity, int i) {
        this.activity = autoDetectActivity;
        this.translateY = i;
    }

    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        AutoDetectActivity autoDetectActivity = this.activity;
        // GONE drops the main background from layout, while INVISIBLE keeps the main list's space
        // reserved.
        AutoDetectActivity.getMainBg(autoDetectActivity).setVisibility(View.GONE);
        AutoDetectActivity.getRecyclerView(autoDetectActivity).setVisibility(View.INVISIBLE);
        AutoDetectActivity.getResultRecyclerView(autoDetectActivity).setTranslationY(0.0f);
        AutoDetectActivity.setTimedOut(autoDetectActivity);
    }

    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        AutoDetectActivity autoDetectActivity = this.activity;
        AutoDetectActivity.getMainBgResult(autoDetectActivity).setVisibility(View.VISIBLE);
        AutoDetectActivity.getMainBgResult(autoDetectActivity).setAlpha(0.0f);
        AutoDetectActivity.getResultRecyclerView(autoDetectActivity).setVisibility(View.VISIBLE);
        AutoDetectActivity.getResultRecyclerView(autoDetectActivity).setTranslationY(this.translateY);
    }
}
