/*
 * Animator update callback that stores each animated integer into the button's t field, then tints
 * the button's background with it in MULTIPLY mode and sets the background back. If there is no
 * background, only the field changes.
 */
package com.vivo.vivowidget;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class TintColorListener implements ValueAnimator.AnimatorUpdateListener{
        final AnimButton button;
        TintColorListener(AnimButton button) {
            this.button = button;
        }
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            button.t = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            int i = button.t;
            Drawable background = button.getBackground();
            if (background != null) {
                background.setTint(i);
                background.setTintMode(PorterDuff.Mode.MULTIPLY);
                button.setBackground(background);
            }
        }
}
