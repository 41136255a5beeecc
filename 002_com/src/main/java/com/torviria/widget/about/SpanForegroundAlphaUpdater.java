package com.torviria.widget.about;

import android.animation.ValueAnimator;
import android.text.Spannable;

/**
 * On each frame this recolors the text between start and end. It uses the single span held in the
 * view's foregroundColorSpan, which is created on the first frame and only updated afterwards.
 */
final class SpanForegroundAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final int end;
    final Spannable spannable;
    final int start;
    final ClickableSpanTextView textView;

    SpanForegroundAlphaUpdater(ClickableSpanTextView clickableSpanTextView, Spannable spannable, int start, int end) {
        this.textView = clickableSpanTextView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClickableSpanTextView clickableSpanTextView = this.textView;
        if (clickableSpanTextView.foregroundColorSpan == null) {
            // The animator needs a value holder named "alpha". Without one the value is null and
            // unboxing it throws.
            clickableSpanTextView.foregroundColorSpan = new ClickableSpanTextView.CustomForegroundColorSpan(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        } else {
            clickableSpanTextView.foregroundColorSpan.setColor(ClickableSpanTextView.applyAlpha(clickableSpanTextView, clickableSpanTextView.spanColor, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue()));
        }
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Setting a span that is already attached moves it
        // rather than adding a second copy.
        this.spannable.setSpan(this.textView.foregroundColorSpan, this.start, this.end, 18);
    }
}
