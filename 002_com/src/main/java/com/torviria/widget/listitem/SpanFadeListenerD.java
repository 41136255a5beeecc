/*
 * Updates the color of a highlighted range on each frame: reads the "alpha" animated value, passes
 * it with the view's spanColor to applyAlpha, and applies the result as a ForegroundColorSpan over
 * start..end.
 */
package com.torviria.widget.listitem;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

final
class SpanFadeListenerD implements ValueAnimator.AnimatorUpdateListener {
    final ClickableSpanTextView textView;
    final Spannable spannable;
    final int start, end;
    SpanFadeListenerD(ClickableSpanTextView textView, Spannable spannable,
                      int start, int end) {
        this.textView = textView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }
    /**
     * SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range take the color too;
     * an "alpha" value that is not a Float makes the cast throw.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ClickableSpanTextView view = this.textView;
        int color = ClickableSpanTextView.applyAlpha(view,
                view.spanColor,
                (Float) animator.getAnimatedValue("alpha"));
        view.highlightSpan = new ForegroundColorSpan(color);
        spannable.setSpan(view.highlightSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
