/*
 * Delayed task posted by GuidingActivity.showSkipButton. It fades the skip button from fully
 * transparent to opaque over 300 ms and sets it VISIBLE (0), so the button stays shown after the
 * animation.
 */
package com.vivo.space.ui.startpage;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class GuidingFadeInRunnable implements Runnable {
    final GuidingActivity activity;

    GuidingFadeInRunnable(GuidingActivity guidingActivity) {
        this.activity = guidingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        GuidingActivity.getSkipButton(this.activity).startAnimation(alphaAnimation);
        GuidingActivity.getSkipButton(this.activity).setVisibility(0);
    }
}
