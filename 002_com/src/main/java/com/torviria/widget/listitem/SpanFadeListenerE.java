/*
 * Tints a fixed range of text in a ClickableSpanTextView while an animator runs; applyAlpha
 * combines spanColor with the "alpha" value, and the result becomes a new ForegroundColorSpan on
 * each frame.
 */
package com.torviria.widget.listitem;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

final
class SpanFadeListenerE implements ValueAnimator.AnimatorUpdateListener {
    final ClickableSpanTextView textView;
    final Spannable spannable;
    /**
     * The range is captured once at construction, so every frame sets its span on these same
     * offsets even if the text has since been edited.
     */
    final int start, end;
    SpanFadeListenerE(ClickableSpanTextView textView, Spannable spannable,
                      int start, int end) {
        this.textView = textView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    /**
     * highlightSpan is overwritten on each frame, so it refers to the span from the latest update.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ClickableSpanTextView view3 = this.textView;
        int color3 = ClickableSpanTextView.applyAlpha(view3, view3.spanColor,
                (Float) animator.getAnimatedValue("alpha"));
        view3.highlightSpan = new ForegroundColorSpan(color3);
        spannable.setSpan(view3.highlightSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
