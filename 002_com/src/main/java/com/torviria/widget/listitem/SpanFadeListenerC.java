/*
 * Recolors the start..end range of a Spannable on each animation frame, using applyAlpha on the
 * ClickableSpanTextView's spanColor with the animator's "alpha" value.
 */
package com.torviria.widget.listitem;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

final
class SpanFadeListenerC implements ValueAnimator.AnimatorUpdateListener {
    final ClickableSpanTextView textView;
    final Spannable spannable;
    /**
     * Character offsets into spannable; they must lie within its text for setSpan to accept them.
     */
    final int start, end;
    SpanFadeListenerC(ClickableSpanTextView textView, Spannable spannable,
                      int start, int end) {
        this.textView = textView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    /**
     * A fresh ForegroundColorSpan is created per frame and stored in highlightSpan before it is
     * set on the range.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ClickableSpanTextView view2 = this.textView;
        int color = ClickableSpanTextView.applyAlpha(view2,
                view2.spanColor, (Float) animator.getAnimatedValue("alpha"));
        view2.highlightSpan = new ForegroundColorSpan(color);
        spannable.setSpan(view2.highlightSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
