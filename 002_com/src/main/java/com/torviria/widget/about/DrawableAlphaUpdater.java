/*
 * Fades a drawable on each animator frame by turning the animated float into a 0–255 alpha, then
 * invalidating the owning text view so it redraws.
 */
package com.torviria.widget.about;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class DrawableAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ClickableSpanTextView view;
    public final Drawable drawable;

    public DrawableAlphaUpdater(ClickableSpanTextView clickableSpanTextView, Drawable drawable) {
        this.view = clickableSpanTextView;
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int defaultState = ClickableSpanTextView.DEFAULT_STATE;
        this.view.getClass();
        // A value of 0.5 gives (int)127.5 = 127. The cast truncates, and nothing here clamps the
        // result.
        this.drawable.setAlpha((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f));
        this.view.invalidate();
    }
}
