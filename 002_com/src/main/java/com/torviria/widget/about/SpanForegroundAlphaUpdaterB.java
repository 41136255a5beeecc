/*
 * Animates the color of one character range. Each frame reads the animator's "alpha" property and
 * passes it with the view's spanColor to applyAlpha. The resulting color goes into the view's
 * foregroundColorSpan, and that span is then attached to the spannable over start..end.
 */
package com.torviria.widget.about;

import android.animation.ValueAnimator;
import android.text.Spannable;

/**
 * This does the same per-frame recoloring as the other span updaters. They all write the view's
 * one foregroundColorSpan, so two running at once overwrite each other's color.
 */
final class SpanForegroundAlphaUpdaterB implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final Spannable spannable;
    final int start;
    final ClickableSpanTextView textView;

    SpanForegroundAlphaUpdaterB(ClickableSpanTextView clickableSpanTextView, Spannable spannable, int start, int end) {
        this.textView = clickableSpanTextView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClickableSpanTextView clickableSpanTextView = this.textView;
        if (clickableSpanTextView.foregroundColorSpan == null) {
            // getAnimatedValue("alpha") returns null unless the animator holds a property named
            // alpha, and unboxing that null throws NullPointerException.
            clickableSpanTextView.foregroundColorSpan = new ClickableSpanTextView.CustomForegroundColorSpan(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        } else {
            clickableSpanTextView.foregroundColorSpan.setColor(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        }
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge joins the colored
        // range. Setting a span that is already attached moves it rather than adding a copy.
        this.spannable.setSpan(this.textView.foregroundColorSpan, this.start, this.end, 18);
    }
}
