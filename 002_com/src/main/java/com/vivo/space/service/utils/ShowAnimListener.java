/*
 * Works like HideAnimListener for the fade-in: it sets ScrollToEndUtil's show flag on start and
 * clears it on end or cancel, so a running fade-in is not restarted.
 */
package com.vivo.space.service.utils;

import android.animation.Animator;

public final class ShowAnimListener implements Animator.AnimatorListener {
    public ShowAnimListener() {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ScrollToEndUtil.setShowRunning(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ScrollToEndUtil.setShowRunning(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ScrollToEndUtil.setShowRunning(true);
    }
}
