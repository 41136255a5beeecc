/*
 * Fades the color of the text between start and end while an animator runs. The alpha property
 * value of each frame is combined with the view's spanColor through applyAlpha, and the combined
 * color is stored in the one span the view keeps. That span is then re-applied to the spannable.
 */
package com.torviria.widget.about;

import android.animation.ValueAnimator;
import android.text.Spannable;

/**
 * Each frame recolors the text between start and end through the view's shared foregroundColorSpan,
 * so concurrent updaters overwrite one another.
 */
final class SpanForegroundAlphaUpdaterC implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final Spannable spannable;
    final int start;
    final ClickableSpanTextView textView;

    SpanForegroundAlphaUpdaterC(ClickableSpanTextView clickableSpanTextView, Spannable spannable, int start, int end) {
        this.textView = clickableSpanTextView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClickableSpanTextView clickableSpanTextView = this.textView;
        if (clickableSpanTextView.foregroundColorSpan == null) {
            // The first frame builds the span. If the animator has no "alpha" property, the null
            // value fails on unboxing here.
            clickableSpanTextView.foregroundColorSpan = new ClickableSpanTextView.CustomForegroundColorSpan(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        } else {
            clickableSpanTextView.foregroundColorSpan.setColor(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        }
        // Re-applying the same span object only updates its range. Flag 18 makes both ends
        // inclusive, so text typed at the edges is also recolored.
        this.spannable.setSpan(this.textView.foregroundColorSpan, this.start, this.end, 18);
    }
}
