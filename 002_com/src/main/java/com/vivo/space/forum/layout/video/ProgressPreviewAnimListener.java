/*
 * Animator listener that reveals the OS-default fake thumb when the animation starts. At the end
 * it resets both fake thumbs to scale 1 and hides them. When the vertical seek bar and its thumb
 * bounds are present, it then realigns the main fake thumb with the real thumb through the view's
 * positionFakeThumb.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ProgressPreviewAnimListener extends AnimatorListenerAdapter {
    final ForumVideoProgressView view;

    ProgressPreviewAnimListener(ForumVideoProgressView forumvideoprogressview) {
        super();
        view = forumvideoprogressview;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            ForumVideoProgressView.getFakeThumb(view).setScaleX(1F);
            ForumVideoProgressView.getFakeThumb(view).setScaleY(1F);
            ForumVideoProgressView.getFakeThumb(view).setVisibility(View.INVISIBLE);
        }
        // The realignment below only runs when the OS-default fake thumb exists, even though it
        // moves the other fake thumb.
        if (ForumVideoProgressView.getOsDefaultFakeThumb(view) != null) {
            ForumVideoProgressView.getOsDefaultFakeThumb(view).setScaleX(1F);
            ForumVideoProgressView.getOsDefaultFakeThumb(view).setScaleY(1F);
            ForumVideoProgressView.getOsDefaultFakeThumb(view).setVisibility(View.INVISIBLE);
            if (ForumVideoProgressView.getVerticalSeekBar(view) != null && ForumVideoProgressView.getVerticalSeekBar(view).getThumb() != null && ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds() != null) {
                int thumbLeft = ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds().centerX();
                int thumbTop = ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds().centerY();
                // Passes the bar's own current progress and thumb centre, so the hidden thumb is
                // placed where the real thumb now sits.
                ForumVideoProgressView.positionFakeThumb(view, ForumVideoProgressView.getFakeThumb(view), thumbLeft, thumbTop, ForumVideoProgressView.getVerticalSeekBar(view).getProgress(), ForumVideoProgressView.getVerticalSeekBar(view));
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (ForumVideoProgressView.getOsDefaultFakeThumb(view) != null) {
            ForumVideoProgressView.getOsDefaultFakeThumb(view).setVisibility(View.VISIBLE);
        }
    }
}
