package com.vivo.space.ui.gps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

/**
 * Hides the outgoing signal image once it has faded out and restores its alpha, so it can fade in
 * again on the next switch.
 */
final class BitmapLoadCallback extends AnimatorListenerAdapter {
    private final SpaceImageView imageView;

    BitmapLoadCallback(SpaceImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setVisibility(View.INVISIBLE);
        imageView.setAlpha(1.0F);
    }
}
