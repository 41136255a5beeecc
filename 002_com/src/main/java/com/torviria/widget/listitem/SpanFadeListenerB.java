/*
 * Fades the color of one text range in a ClickableSpanTextView: on each animation frame it derives
 * a color from the view's spanColor and the animator's "alpha" value through applyAlpha, and sets
 * that color as a new ForegroundColorSpan.
 */
package com.torviria.widget.listitem;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

final
class SpanFadeListenerB implements ValueAnimator.AnimatorUpdateListener {
    final ClickableSpanTextView textView;
    final Spannable spannable;
    final int start, end;
    SpanFadeListenerB(ClickableSpanTextView textView, Spannable spannable,
                      int start, int end) {
        this.textView = textView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    /**
     * The animator needs a Float property named "alpha" or the cast fails; highlightSpan is
     * reassigned on every frame, so it holds the newest span.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ClickableSpanTextView view = this.textView;
        int color2 = ClickableSpanTextView.applyAlpha(view,
                view.spanColor,
                (Float) animator.getAnimatedValue("alpha"));
        view.highlightSpan = new ForegroundColorSpan(color2);
        spannable.setSpan(view.highlightSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
