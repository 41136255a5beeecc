/*
 * Copies each frame of the enter fade into the dialog's scrimAlpha and onto the scrim drawable.
 * The stored alpha then matches what is drawn, so an exit fade can start from it.
 */
package com.torviria.widget.sheet;

import android.animation.ValueAnimator;

final class EnterAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final LayoutListener layoutListener;

    EnterAlphaListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
        LayoutListener listener = this.layoutListener;
        listener.dialog.scrimAlpha = (Integer) listener.dialog.enterAnimator.getAnimatedValue();
        listener.dialog.scrimDrawable.setAlpha(listener.dialog.scrimAlpha);
    }
}
