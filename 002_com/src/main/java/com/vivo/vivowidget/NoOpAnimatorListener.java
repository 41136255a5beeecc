/*
 * Animator lifecycle listener bound to a button. Each of its four callbacks only reads the static
 * AnimButton.G into a local variable, so no callback changes the button's state.
 */
package com.vivo.vivowidget;

import android.animation.Animator;

final class NoOpAnimatorListener implements Animator.AnimatorListener {
        final AnimButton button;

    NoOpAnimatorListener(AnimButton button) {
            this.button = button;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            int i = AnimButton.G;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            int i = AnimButton.G;
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            int i = AnimButton.G;
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            int i = AnimButton.G;
        }
    }
