/*
 * Update listener attached when the press animator is first created. On each frame it paints the
 * pressed span's range, start to end, with currentColor whose alpha is scaled by the animated
 * "alpha" value, reaching 0.3 at the end of a press.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

final class PressFirstUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final int start;
    final Spannable text;
    final ClickableSpanTextView view;

    PressFirstUpdateListener(ClickableSpanTextView view, Spannable text, int start, int end) {
        this.view = view;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // currentColor is read on every frame, so a colour change made during the fade shows at
        // once.
        this.view.highlightSpan = new ForegroundColorSpan(ClickableSpanTextView.withAlpha(this.view, this.view.currentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
        this.text.setSpan(this.view.highlightSpan, this.start, this.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
