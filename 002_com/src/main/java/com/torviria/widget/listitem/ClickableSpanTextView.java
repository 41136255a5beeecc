/*
 * Renders text whose clickable spans are tinted with a span color and fade while pressed.
 * setSpanColor, called from the constructor and on visibility changes, installs LinkMovementMethod
 * and overlays color spans. dispatchTouchEvent limits touches to the view bounds. onTouchEvent
 * finds the span under a down event and drives two alpha animators: pressAnimator toward 0.3 and
 * releaseAnimator back to 1.0.
 */
package com.torviria.widget.listitem;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;

public class ClickableSpanTextView extends TextView {
    /**
     * Set after one synthetic cancel has been sent for a pointer outside the view, and cleared
     * once an event lands inside again.
     */
    private boolean cancelled;
    /**
     * Set only on a down event that lands on text, then read again on up and cancel.
     */
    private ClickableSpan[] pressedSpans;
    private boolean themeColorEnabled = true;
    final PathInterpolator pressInterpolator = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);
    final PathInterpolator releaseInterpolator = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);
    int themeColor;
    ForegroundColorSpan highlightSpan;
    private ValueAnimator pressAnimator;
    private ValueAnimator releaseAnimator;
    int spanColor;

    // Returns the color with its alpha channel scaled by the given factor
    static int applyAlpha(ClickableSpanTextView view, int i, float f) {
        // Example: 0xFF3366CC with factor 0.3 keeps 0x3366CC and gets alpha (int)(0.3*255)=76,
        // giving 0x4C3366CC.
        return (i & 16777215) | (((int) (f * Color.alpha(i))) << 24);
    }

    public ClickableSpanTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        setFocusable(false);
        // Highlight color 0 hides the selection that LinkMovementMethod draws over a pressed link,
        // so the alpha fade is the visible press feedback.
        setHighlightColor(0);
        int themeMainColor = VThemeIconUtils.getThemeMainColor(getContext());
        this.themeColor = themeMainColor;
        this.spanColor = themeMainColor;
        setSpanColor(themeMainColor);
    }

    @Override 
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int width = getWidth();
        int height = getHeight();
        // The test is strict, so a touch exactly on x=0, y=0, the width or the height counts as
        // outside.
        if (!(motionEvent.getX() > 0.0f && motionEvent.getX() < width && motionEvent.getY() > 0.0f && motionEvent.getY() < height)) {
            // Send a single cancel once the pointer leaves the view bounds
            if (!this.cancelled) {
                MotionEvent obtain = MotionEvent.obtain(motionEvent);
                // Action 3 is ACTION_CANCEL, which lets onTouchEvent run the release fade. The
                // copy is recycled because MotionEvent.obtain takes it from a shared pool.
                obtain.setAction(3);
                super.dispatchTouchEvent(obtain);
                obtain.recycle();
                this.cancelled = true;
            }
            // Later outside events are swallowed, so a drag that leaves the view cannot end in an
            // up on a span.
            return false;
        }
        this.cancelled = false;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override 
    protected final void onVisibilityChanged(View view, int i10) {
        super.onVisibilityChanged(view, i10);
        // The system color is followed only when the global setting and themeColorEnabled are both
        // true.
        VThemeIconUtils.setSystemColorOS4(getContext(), VThemeIconUtils.getFollowSystemColor() && this.themeColorEnabled, new SystemColorCallback(this));
        setSpanColor(this.spanColor);
    }

    public final void setSpanColor(int i10) {
        // Any other text, such as a plain String or a SpannableStringBuilder, is left alone, and
        // the new color is not stored.
        if ((getText() instanceof SpannedString) || (getText() instanceof SpannableString)) {
            setMovementMethod(LinkMovementMethod.getInstance());
            this.spanColor = i10;
            this.highlightSpan = new ForegroundColorSpan(this.spanColor);
            // Only a SpannableString can take new spans; for a SpannedString only the stored color
            // and highlightSpan change.
            if (getText() instanceof SpannableString) {
                SpannableString spannableString = (SpannableString) getText();
                ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
                for (ClickableSpan span : clickableSpanArr) {
                    // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the tint also covers text inserted
                    // at either end of the link.
                    spannableString.setSpan(new ForegroundColorSpan(this.spanColor), spannableString.getSpanStart(span), spannableString.getSpanEnd(span), 18);
                }
            }
        }
    }

    @Override 
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // super runs first, so the movement method still fires the span's onClick even when this
        // method returns false.
        super.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        if (!(getText() instanceof Spannable)) {
            return false;
        }
        Spannable spannable = (Spannable) getText();
        if (action == 0) {
            int x10 = (int) motionEvent.getX();
            int y10 = (int) motionEvent.getY();
            // Layout offsets are relative to the text origin, so padding is removed and the scroll
            // offset is added.
            int totalPaddingLeft = x10 - getTotalPaddingLeft();
            int totalPaddingTop = y10 - getTotalPaddingTop();
            int scrollX = getScrollX() + totalPaddingLeft;
            int scrollY = getScrollY() + totalPaddingTop;
            Layout layout = getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
            // Touch lies past the end of the text
            if (offsetForHorizontal >= getText().length() && offsetForHorizontal == layout.getOffsetForHorizontal(lineForVertical, scrollX - getTextSize())) {
                return false;
            }
            this.pressedSpans = (ClickableSpan[]) spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
        }
        if (action == 1 || action == 0 || action == 3) {
            ClickableSpan[] clickableSpanArr = this.pressedSpans;
            if (clickableSpanArr == null || clickableSpanArr.length <= 0) {
                return false;
            }
            ClickableSpan clickableSpan = clickableSpanArr[0];
            int spanStart = spannable.getSpanStart(clickableSpan);
            int spanEnd = spannable.getSpanEnd(clickableSpan);
            if (spanStart < 0 || spanEnd < 0 || spanEnd < spanStart) {
                return false;
            }
            if (action == 0) {
                // Same scaling as applyAlpha with factor 0.3, e.g. spanColor 0xFF3366CC becomes
                // 0x4C3366CC.
                this.highlightSpan = new ForegroundColorSpan((-16777216) & (((int) (Color.alpha(this.spanColor) * 0.3f)) << 24) | (16777215 & this.spanColor));
                ValueAnimator valueAnimator = this.pressAnimator;
                // The animator is built once with 200 ms timing. Later presses only swap its
                // update listener so it is bound to the new spannable and span range.
                if (valueAnimator == null) {
                    ValueAnimator valueAnimator2 = new ValueAnimator();
                    this.pressAnimator = valueAnimator2;
                    valueAnimator2.setDuration(200);
                    this.pressAnimator.setInterpolator(this.pressInterpolator);
                    this.pressAnimator.removeAllUpdateListeners();
                    this.pressAnimator.addUpdateListener(new SpanFadeListenerB(this, spannable, spanStart, spanEnd));
                } else {
                    valueAnimator.removeAllUpdateListeners();
                    this.pressAnimator.addUpdateListener(new SpanFadeListenerC(this, spannable, spanStart, spanEnd));
                }
                ValueAnimator valueAnimator3 = this.releaseAnimator;
                float f10 = 1.0f;
                // Starting from the release fade's current alpha lets a quick re-press reverse
                // without a jump, e.g. from 0.7 down to 0.3 rather than from 1.0.
                if (valueAnimator3 != null && valueAnimator3.isRunning()) {
                    f10 = ((Float) this.releaseAnimator.getAnimatedValue("alpha")).floatValue();
                    this.releaseAnimator.cancel();
                }
                this.pressAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", f10, 0.3f)});
                this.pressAnimator.start();
            } else if (action == 1 || action == 3) {
                this.highlightSpan = new ForegroundColorSpan(this.spanColor);
                ValueAnimator valueAnimator4 = this.releaseAnimator;
                if (valueAnimator4 == null) {
                    ValueAnimator valueAnimator5 = new ValueAnimator();
                    this.releaseAnimator = valueAnimator5;
                    valueAnimator5.setDuration(250);
                    this.releaseAnimator.setInterpolator(this.releaseInterpolator);
                    this.releaseAnimator.removeAllUpdateListeners();
                    this.releaseAnimator.addUpdateListener(new SpanFadeListenerD(this, spannable, spanStart, spanEnd));
                } else {
                    valueAnimator4.removeAllUpdateListeners();
                    this.releaseAnimator.addUpdateListener(new SpanFadeListenerE(this, spannable, spanStart, spanEnd));
                }
                ValueAnimator valueAnimator6 = this.pressAnimator;
                float f11 = 0.3f;
                // The release starts from the press fade's current alpha if that fade is running,
                // otherwise from the fully pressed 0.3.
                if (valueAnimator6 != null && valueAnimator6.isRunning()) {
                    f11 = ((Float) this.pressAnimator.getAnimatedValue("alpha")).floatValue();
                    this.pressAnimator.cancel();
                }
                this.releaseAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", f11, 1.0f)});
                this.releaseAnimator.start();
            }
            ClickableSpan[] clickableSpanArr2 = this.pressedSpans;
            // Always true here, since the array was checked above, so down, up and cancel on a
            // span are consumed; move events fall through to false.
            return clickableSpanArr2 != null && clickableSpanArr2.length > 0;
        }
        return false;
    }
}
