/*
 * Drives a color fade over one range of a spannable. On every animator frame the "alpha" property
 * value and the view's spanColor go through applyAlpha. The result is written into the view's
 * foregroundColorSpan, and the span is bound to start..end.
 */
package com.torviria.widget.about;

import android.animation.ValueAnimator;
import android.text.Spannable;

/**
 * The per-frame recolor writes the single foregroundColorSpan owned by the view, which is created on
 * the first frame and reused after that.
 */
final class SpanForegroundAlphaUpdaterD implements ValueAnimator.AnimatorUpdateListener {
    /**
     * start and end must lie within the spannable's length with start not after end, or setSpan
     * throws IndexOutOfBoundsException.
     */
    final int end;
    final Spannable spannable;
    final int start;
    final ClickableSpanTextView textView;

    SpanForegroundAlphaUpdaterD(ClickableSpanTextView clickableSpanTextView, Spannable spannable, int start, int end) {
        this.textView = clickableSpanTextView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClickableSpanTextView clickableSpanTextView = this.textView;
        if (clickableSpanTextView.foregroundColorSpan == null) {
            // The "alpha" property must exist on the animator; a missing one yields null, and
            // unboxing it throws.
            clickableSpanTextView.foregroundColorSpan = new ClickableSpanTextView.CustomForegroundColorSpan(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        } else {
            clickableSpanTextView.foregroundColorSpan.setColor(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        }
        // Flag 18 makes the span inclusive at both ends. Attaching an already-set span moves it
        // instead of stacking duplicates.
        this.spannable.setSpan(this.textView.foregroundColorSpan, this.start, this.end, 18);
    }
}
