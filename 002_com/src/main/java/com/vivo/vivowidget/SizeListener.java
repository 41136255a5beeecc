/*
 * Animator update callback that stores each animated float into the button's s field and does
 * nothing else on each frame.
 */
package com.vivo.vivowidget;

import android.animation.ValueAnimator;

final class SizeListener implements ValueAnimator.AnimatorUpdateListener {
        final AnimButton button;
        SizeListener(AnimButton button) {
            this.button = button;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            button.s = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        }
    }
