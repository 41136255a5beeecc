/*
 * Tracks the scroll-to-end button's fade-out in ScrollToEndUtil's hide flag. The flag is set on
 * start and cleared on end or cancel, so hideScrollButton won't start a second fade meanwhile.
 */
package com.vivo.space.service.utils;

import android.animation.Animator;

public final class HideAnimListener implements Animator.AnimatorListener {
    public HideAnimListener() {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ScrollToEndUtil.setHideRunning(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ScrollToEndUtil.setHideRunning(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ScrollToEndUtil.setHideRunning(true);
    }
}
