/*
 * Clears the text view's handleOutsideCancel flag when an animation ends. A cancelled animator
 * also calls onAnimationEnd, so a cancel clears the flag too.
 */
package com.torviria.widget.about;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShowStateEndListener extends AnimatorListenerAdapter {
    final ClickableSpanTextView textView;

    ShowStateEndListener(ClickableSpanTextView clickableSpanTextView) {
        this.textView = clickableSpanTextView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.textView.handleOutsideCancel = false;
    }
}
