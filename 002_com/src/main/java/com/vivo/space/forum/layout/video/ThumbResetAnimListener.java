/*
 * At the end of an animation, puts a fresh copy of the medium thumb drawable on the vertical seek
 * bar, restarts the 2-second hide timer and clears the static thumb-animating flag.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;

final class ThumbResetAnimListener extends AnimatorListenerAdapter {
    final ForumVideoProgressView view;

    ThumbResetAnimListener(ForumVideoProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // newDrawable gives the bar its own drawable instance rather than the cached one.
        if (ForumVideoProgressView.getVerticalSeekBar(this.view) != null && ForumVideoProgressView.getMedDrawable(this.view) != null && ForumVideoProgressView.getMedDrawable(this.view).getConstantState() != null) {
            ForumVideoProgressView.getVerticalSeekBar(this.view).setThumb(ForumVideoProgressView.getMedDrawable(this.view).getConstantState().newDrawable());
        }
        // Removing first leaves a single pending hide, so the bar hides 2000 ms after this
        // animation ends rather than after an earlier post.
        ForumVideoProgressView.getSeekbarHandler(this.view).removeCallbacks(ForumVideoProgressView.getHideRunnable(this.view));
        ForumVideoProgressView.getSeekbarHandler(this.view).postDelayed(ForumVideoProgressView.getHideRunnable(this.view), 2000L);
        LogUtils.debug("ForumVideoProgressView", "transformFromBigToMedium mAnimationStartFlag = false");
        ForumVideoProgressView.setThumbAnimating(false);
    }
}
