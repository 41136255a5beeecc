/*
 * Drag listener for the vertical-layout seek bar. Drag start and end set the owning view's
 * tracking-touch flag. Each reported offset animates the fake thumb sideways over 300 ms, and
 * onSingleClick does nothing.
 */
package com.vivo.space.forum.layout.video;

import android.animation.ObjectAnimator;

import androidx.fragment.app.x_2;

final class VerticalDragCallback implements ForumVideoDragSeekBar.DragListener {
    final ForumVideoProgressView view;

    VerticalDragCallback(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onSingleClick() {
    }

    @Override
    public final void onDragStateChanged(boolean flag) {
        x_2.c("vertical userTouch:", "ForumVideoProgressView", flag);
        ForumVideoProgressView.setTrackingTouch(view, flag);
    }

    @Override
    public final void onOffsetChanged(float f) {
        boolean debugMode = ForumVideoProgressView.debugMode;
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            ForumVideoProgressView.dpToPixels(view.getContext(), 2.0F);
            // At the end of the bar the fake thumb is shifted the other way
            float halfThumb = 0.0F;
            // halfThumb stays 0 unless progress equals the progress max, where it becomes minus 2
            // dp and the target moves 2 dp right. At 3 px per dp, translationX 200 and f = 10 give
            // 190 normally and 196 at the end.
            if (ForumVideoProgressView.getVerticalSeekBar(view) != null && ForumVideoProgressView.getVerticalSeekBar(view).getProgress() == view.getProgressMax()) {
                halfThumb = -ForumVideoProgressView.dpToPixels(view.getContext(), 2.0F);
            }

            // The animation starts from the thumb's current translation, so successive offsets add
            // up.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ForumVideoProgressView.getFakeThumb(view), "translationX", new float[]{ForumVideoProgressView.getFakeThumb(view).getTranslationX(), (ForumVideoProgressView.getFakeThumb(view).getTranslationX() - f) - halfThumb});
            objectAnimator.setDuration(300L);
            objectAnimator.start();
        }
    }
}
