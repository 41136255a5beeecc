/*
 * Drag listener for the horizontal full-screen seek bar. Drag start and end are copied into the
 * owning progress view's tracking-touch flag. Each reported offset animates the fake thumb
 * sideways by that amount.
 */
package com.vivo.space.forum.layout.video;

import android.animation.ObjectAnimator;

import androidx.fragment.app.x_2;

final class HorizontalFullDragCallback implements ForumVideoDragSeekBar.DragListener {
    final ForumVideoProgressView view;

    HorizontalFullDragCallback(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onSingleClick() {
        boolean debugMode = ForumVideoProgressView.debugMode;
    }

    @Override
    public final void onDragStateChanged(boolean flag) {
        x_2.c("horizontalfull userTouch:", "ForumVideoProgressView", flag);
        // HorizontalFullSeekListener reads this flag to decide whether to show the top time line
        // and move the fake thumb.
        ForumVideoProgressView.setTrackingTouch(view, flag);
    }

    @Override
    public final void onOffsetChanged(float f) {
        boolean debugMode = ForumVideoProgressView.debugMode;
        if (ForumVideoProgressView.getFakeThumb(view) != null) {
            // Animates from the current translation to the current translation minus f over 300
            // ms, so translationX 120 with f = 10 ends at 110.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ForumVideoProgressView.getFakeThumb(view), "translationX", new float[]{ForumVideoProgressView.getFakeThumb(view).getTranslationX(), ForumVideoProgressView.getFakeThumb(view).getTranslationX() - f});
            objectAnimator.setDuration(300L);
            objectAnimator.start();
        }
    }
}
