/*
 * Attached on every UP or CANCEL after the first, replacing the previous listener. Each frame it
 * does the same work as ReleaseFirstUpdateListener over the range captured at that event.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

final class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final int start;
    final Spannable text;
    final ClickableSpanTextView view;

    ReleaseUpdateListener(ClickableSpanTextView view, Spannable text, int start, int end) {
        this.view = view;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The span range is fixed at construction and is not updated if the text changes during
        // the fade.
        this.view.highlightSpan = new ForegroundColorSpan(ClickableSpanTextView.withAlpha(this.view, this.view.currentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
        this.text.setSpan(this.view.highlightSpan, this.start, this.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

}
