/*
 * Attached on every DOWN after the first, replacing the previous listener. Each frame it does the
 * same work as PressFirstUpdateListener, writing a new ForegroundColorSpan over the captured
 * range.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

final class PressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final int start;
    final Spannable text;
    final ClickableSpanTextView view;

    PressUpdateListener(ClickableSpanTextView view, Spannable text, int start, int end) {
        this.view = view;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A new span object is set each frame, and the view's highlightSpan holds the last one.
        this.view.highlightSpan = new ForegroundColorSpan(ClickableSpanTextView.withAlpha(this.view, this.view.currentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
        this.text.setSpan(this.view.highlightSpan, this.start, this.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
