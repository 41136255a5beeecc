/*
 * While an animation runs, it disables touch forwarding on a ForumVideoProgressView and hides its
 * middle time line. When the animation ends it re-enables the view and pins its vertical seek bar
 * to the bottom, 2dp tall with a 14dp bottom margin. It then resets the bar's vertical scale to 1
 * and applies style 0.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.widget.FrameLayout;

final class ProgressViewAnimListener extends AnimatorListenerAdapter {
    final ForumVideoProgressView progressView;

    ProgressViewAnimListener(ForumVideoProgressView progressView, boolean transformToLarge) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // With the flag cleared, ForumSeekBarFrameLayout forwards no touches to the progress view
        // until the animation ends.
        ForumVideoProgressView.setEnabledFlag(progressView, false);
        ForumVideoProgressView.hideMiddleTimeLine(progressView);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ForumVideoProgressView.setEnabledFlag(progressView, true);
        // The cast requires the vertical seek bar to sit in a FrameLayout; the layout is reset at
        // every end, including after a cancel, since the animator also reports an end then.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ForumVideoProgressView.getVerticalSeekBar(progressView).getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.height = ForumVideoProgressView.dpToPixels(ForumVideoProgressView.getRootLayout(progressView).getContext(), 2);
        params.bottomMargin = ForumVideoProgressView.dpToPixels(ForumVideoProgressView.getRootLayout(progressView).getContext(), 14);
        if(ForumVideoProgressView.getVerticalSeekBar(progressView) != null) {
            ForumVideoProgressView.getVerticalSeekBar(progressView).setLayoutParams(params);
            ForumVideoProgressView.getVerticalSeekBar(progressView).setScaleY(1.0f);
            ForumVideoProgressView.changeStyle(progressView, 0);
        }
    }
}
