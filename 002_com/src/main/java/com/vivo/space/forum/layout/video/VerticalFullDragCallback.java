/*
 * Drag listener for the vertical full-screen seek bar. It keeps the owning view's tracking-touch
 * flag in step with drag start and end. Each reported offset animates the fake thumb sideways over
 * 300 ms.
 */
package com.vivo.space.forum.layout.video;

import android.animation.ObjectAnimator;

import androidx.fragment.app.x_2;

final class VerticalFullDragCallback implements ForumVideoDragSeekBar.DragListener {
    final ForumVideoProgressView view;

    VerticalFullDragCallback(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onSingleClick() {
        boolean debugMode = ForumVideoProgressView.debugMode;
    }

    @Override
    public final void onDragStateChanged(boolean flag) {
        x_2.c("verticalfull userTouch:", "ForumVideoProgressView", flag);
        // VerticalFullSeekListener reads this flag to decide whether to show the top time line and
        // move the fake thumb.
        ForumVideoProgressView.setTrackingTouch(view, flag);
    }

    @Override
    public final void onOffsetChanged(float f) {
        boolean debugMode = ForumVideoProgressView.debugMode;
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            // At the end of the bar the fake thumb is shifted the other way
            float halfThumb = ForumVideoProgressView.dpToPixels(view.getContext(), 1.0F);
            // The end check reads the vertical seek bar's progress. halfThumb is +1 dp normally
            // and -1 dp at the max, so the target lands 1 dp left of current minus f, or 1 dp
            // right at the end. At 3 px per dp, translationX 200 and f = 10 give 187, or 193 at
            // the end.
            if (ForumVideoProgressView.getVerticalSeekBar(view) != null && ForumVideoProgressView.getVerticalSeekBar(view).getProgress() == view.getProgressMax()) {
                halfThumb = -ForumVideoProgressView.dpToPixels(view.getContext(), 1.0F);
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ForumVideoProgressView.getFakeThumb(view), "translationX", new float[]{ForumVideoProgressView.getFakeThumb(view).getTranslationX(), (ForumVideoProgressView.getFakeThumb(view).getTranslationX() - f) - halfThumb});
            objectAnimator.setDuration(300L);
            objectAnimator.start();
        }
    }
}
