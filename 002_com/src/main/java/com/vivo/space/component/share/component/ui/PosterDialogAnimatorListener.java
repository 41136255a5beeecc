package com.vivo.space.component.share.component.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener for ShareWebPosterDialog. At the start of an animation it shows the poster
 * image at full scale, and at the end it chains into the dialog's enter animation.
 */
public final class PosterDialogAnimatorListener extends AnimatorListenerAdapter {
    PosterDialogAnimatorListener(ShareWebPosterDialog dialog) {
        this.dialog = dialog;
    }
    final ShareWebPosterDialog dialog;

    @Override
    public void onAnimationStart(Animator animator) {
        ShareWebPosterDialog dialog = this.dialog;
        ShareWebPosterDialog.getBinding(dialog).posterImage.setVisibility(View.VISIBLE);
        // Scale is reset to 1 on both axes, so any scale set earlier does not carry into the
        // animation.
        ShareWebPosterDialog.getBinding(dialog).posterImage.setScaleY(1f);
        ShareWebPosterDialog.getBinding(dialog).posterImage.setScaleX(1f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ShareWebPosterDialog.startEnterAnimation(this.dialog);
    }
}
