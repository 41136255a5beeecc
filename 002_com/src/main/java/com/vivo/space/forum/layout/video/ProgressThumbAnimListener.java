/*
 * Animator listener that shows the fake thumb while an animation runs. At the end it resets the
 * thumb to scale 1, hides it and realigns it with the vertical seek bar's real thumb. Unlike
 * ProgressPreviewAnimListener, the realignment does not depend on the OS-default fake thumb.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ProgressThumbAnimListener extends AnimatorListenerAdapter {
    final ForumVideoProgressView view;

    ProgressThumbAnimListener(ForumVideoProgressView forumvideoprogressview) {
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
        // A missing bar, thumb drawable or bounds skips the realignment, and the hidden thumb
        // keeps its last translation.
        if (ForumVideoProgressView.getVerticalSeekBar(view) != null && ForumVideoProgressView.getVerticalSeekBar(view).getThumb() != null && ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds() != null) {
            int thumbLeft = ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds().centerX();
            int thumbTop = ForumVideoProgressView.getVerticalSeekBar(view).getThumb().getBounds().centerY();
            // The real thumb's centre, the bar's current progress and the bar itself are passed to
            // the view's positionFakeThumb.
            ForumVideoProgressView.positionFakeThumb(view, ForumVideoProgressView.getFakeThumb(view), thumbLeft, thumbTop, ForumVideoProgressView.getVerticalSeekBar(view).getProgress(), ForumVideoProgressView.getVerticalSeekBar(view));
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            ForumVideoProgressView.getFakeThumb(view).setVisibility(View.VISIBLE);
        }
    }
}
