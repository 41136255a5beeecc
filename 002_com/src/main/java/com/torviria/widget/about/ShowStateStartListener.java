package com.torviria.widget.about;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sets handleOutsideCancel while an animation runs. It is paired with ShowStateEndListener, which
 * clears the flag.
 */
final class ShowStateStartListener extends AnimatorListenerAdapter {
    final ClickableSpanTextView textView;

    ShowStateStartListener(ClickableSpanTextView clickableSpanTextView) {
        this.textView = clickableSpanTextView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.textView.handleOutsideCancel = true;
    }
}
