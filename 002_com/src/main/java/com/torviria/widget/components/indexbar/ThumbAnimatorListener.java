/*
 * Relays each frame of a float ValueAnimator to the thumb's updatePopupPosition. It passes the
 * stored touch y unchanged and the animated value, rounded to an int, as the popup's y offset.
 */
package com.torviria.widget.components.indexbar;

import android.animation.ValueAnimator;

final class ThumbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final int position;
    final VToastThumb thumb;

    ThumbAnimatorListener(VToastThumb vToastThumb, int i10) {
        this.thumb = vToastThumb;
        this.position = i10;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.thumb.updatePopupPosition(this.position, Math.round(((Float) valueAnimator.getAnimatedValue()).floatValue()));
    }
}
