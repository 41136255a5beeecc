/*
 * Animator update callback that copies each animated integer into the button's t field and tints
 * the button's current background with it in MULTIPLY mode. If the button has no background, only
 * the field is updated. Setting the background back re-applies the tinted drawable.
 */
package com.vivo.vivowidget;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

    final class BackgroundTintListener implements ValueAnimator.AnimatorUpdateListener {
        final AnimButton button;
        BackgroundTintListener(AnimButton button) {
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
