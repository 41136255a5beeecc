/*
 * Animator update callback that stores each animated float into the button's r field and does
 * nothing else on each frame.
 */
package com.vivo.vivowidget;

import android.animation.ValueAnimator;

final class FractionListener implements ValueAnimator.AnimatorUpdateListener {
        final AnimButton button;
        FractionListener(AnimButton button) {
            this.button = button;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            button.r = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        }
    }
