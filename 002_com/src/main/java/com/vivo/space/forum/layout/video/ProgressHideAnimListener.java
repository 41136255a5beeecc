/*
 * Animator listener that shows the fake thumb when the animation starts. At the end it resets the
 * thumb's scale to 1 and hides it, so the next animation starts from normal size.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ProgressHideAnimListener extends AnimatorListenerAdapter {
    final ForumVideoProgressView view;

    ProgressHideAnimListener(ForumVideoProgressView forumvideoprogressview) {
        super();
        view = forumvideoprogressview;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Each step is skipped when the view has no fake thumb.
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            ForumVideoProgressView.getFakeThumb(view).setScaleX(1F);
            ForumVideoProgressView.getFakeThumb(view).setScaleY(1F);
            ForumVideoProgressView.getFakeThumb(view).setVisibility(View.INVISIBLE);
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
