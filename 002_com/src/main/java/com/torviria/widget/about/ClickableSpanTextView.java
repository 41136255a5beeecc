/*
 * A TextView that renders clickable spans in a theme-derived color and gives them press feedback.
 * Colors come from resolveSpanColor, either from the global theme resources or from callbacks that
 * write the spanColor field. updateSpanColor then paints each ClickableSpan range with that color;
 * this runs at construction, on configuration change and on visibility change. dispatchTouchEvent
 * filters touches to the text of the touched line and sends one synthetic cancel when a touch
 * leaves it. onTouchEvent then finds the span under a down event and animates its foreground
 * alpha, and any AlphaImageSpan drawables inside it, between full and 30 percent on press and
 * release.
 */
package com.torviria.widget.about;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.core.view.accessibility.g_2;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.Locale;

/**
 * LinkMovementMethod delivers span clicks, while this class layers the colour and fade handling on
 * top of it.
 */
public class ClickableSpanTextView extends TextView {
    public static final int DEFAULT_STATE;
    /**
     * Set on the first event that falls outside the touched line's text and cleared once a touch
     * lands inside it again. It makes sure only one synthetic cancel goes out per excursion.
     */
    private boolean touchOutsideText;
    CustomForegroundColorSpan foregroundColorSpan;
    private int defaultColor;
    /**
     * The colour written into span ranges. resolveSpanColor and its callbacks write it, and the
     * press and release animations read it as their base colour.
     */
    int spanColor;
    protected Context context;
    final PathInterpolator pressInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    final PathInterpolator releaseInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    private ValueAnimator pressAnimator;
    private ValueAnimator releaseAnimator;
    /**
     * Spans found at the offset of the last down event. They are kept across later moves, ups and
     * cancels of the same gesture, and across gestures until the next down replaces them.
     */
    private ClickableSpan[] touchedSpans;
    /**
     * When false, resolveSpanColor passes false to setSystemColorOS4 even if the utility reports
     * that it follows the system colour.
     */
    private boolean followSystemColor = true;
    /**
     * If true, the synthetic cancel from dispatchTouchEvent still runs the span release animation
     * instead of being skipped in onTouchEvent.
     */
    boolean handleOutsideCancel = false;

    /**
     * Keeps its own colour, which updateDrawState applies after the superclass, so the colour set
     * through setColor is the one that is drawn.
     */
    static class CustomForegroundColorSpan extends ForegroundColorSpan {
        private int color;

        CustomForegroundColorSpan(int color) {
            super(color);
            this.color = color;
        }

        /**
         * Changes the drawn colour without replacing the span, but takes effect only when the text
         * is redrawn.
         */
        public final void setColor(int color) {
            this.color = color;
        }

        public final void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(this.color);
        }
    }

    static {
        DEFAULT_STATE = 0;
    }

    public ClickableSpanTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Scales only the alpha byte and keeps the RGB bits (mask 0xFFFFFF). For example, 0xFF3366CC
     * with alpha 0.3 gives 255*0.3=76.5, truncated to 76 (0x4C), so the result is 0x4C3366CC.
     */
    static int applyAlpha(ClickableSpanTextView clickableSpanTextView, int color, float alpha) {
        clickableSpanTextView.getClass();
        return ((int) (((float) Color.alpha(color)) * alpha) << 24) | (color & 16777215);
    }

    private void animateDrawableAlpha(Drawable drawable, boolean pressed, long duration, PathInterpolator pathInterpolator) {
        float fromAlpha = 0.3f;
        float toAlpha = 1.0f;
        // Pressing fades from 1.0 to 0.3 and releasing fades back from 0.3 to 1.0. Each call
        // starts a fresh animator from the fixed start value, not from the drawable's current
        // alpha.
        if (pressed) {
            fromAlpha = 1.0f;
        }
        if (pressed) {
            toAlpha = 0.3f;
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(pathInterpolator);
        ofFloat.addUpdateListener(new DrawableAlphaUpdater(this, drawable));
        ofFloat.start();
    }

    private void updateTextDirection() {
        boolean isRtl;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        // Layout direction follows the locale. Text direction is "any RTL" when the default locale
        // is right-to-left and "first strong" otherwise, with the text centred (gravity 17).
        setLayoutDirection(3);
        if (isRtl) {
            setTextDirection(2);
        } else {
            setTextDirection(1);
        }
        setGravity(17);
    }

    // Touches outside the text of the touched line are cancelled once and then ignored.
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int width = getWidth();
        int height = getHeight();
        // The remaining checks run only for points strictly inside the view bounds and only once a
        // layout exists. Any other point is handled as outside the text.
        if (motionEvent.getX() > 0.0f && motionEvent.getX() < ((float) width) && motionEvent.getY() > 0.0f && motionEvent.getY() < ((float) height) && getLayout() != null) {
            int lineForVertical = getLayout().getLineForVertical((int) motionEvent.getY());
            float lineLeft = getLayout().getLineLeft(lineForVertical);
            float lineRight = getLayout().getLineRight(lineForVertical);
            float lineTop = (float) getLayout().getLineTop(lineForVertical);
            float lineBottom = (float) getLayout().getLineBottom(lineForVertical);
            int paddingStart = getPaddingLeft();
            int paddingTop = getPaddingTop();
            float touchX = motionEvent.getX() - ((float) paddingStart);
            float touchY = motionEvent.getY() - ((float) paddingTop);
            // Touch coordinates are shifted by the left and top padding to match the layout's
            // line coordinates.
            if (touchX >= lineLeft && touchX <= lineRight && touchY >= lineTop && touchY <= lineBottom) {
                this.touchOutsideText = false;
                return super.dispatchTouchEvent(motionEvent);
            }
        }
        // The first outside event sends a cancel-action copy to the superclass so that
        // LinkMovementMethod and the press animation end. The flag is set before dispatching so
        // that onTouchEvent can recognise this cancel.
        if (!this.touchOutsideText) {
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            obtain.setAction(3);
            this.touchOutsideText = true;
            super.dispatchTouchEvent(obtain);
            obtain.recycle();
        }
        // Returning false without dispatching means later outside events of the gesture never
        // reach onTouchEvent.
        return false;
    }

    protected final int resolveSpanColor() {
        int color;
        Context context = this.context;
        // In the global-theme path, the theme main colour is used unless a global colour resource
        // identifier resolves to a positive id, in which case that resource's colour wins.
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            color = VThemeIconUtils.getThemeMainColor(getContext());
            int globalIdentifier = VGlobalThemeUtils.getGlobalIdentifier(context, "title_btn_text_defualt_normal_light", "color", "vivo");
            if (globalIdentifier > 0) {
                color = VResUtils.getColor(context, globalIdentifier);
            }
            this.spanColor = color;
        } else {
            // System colour following is requested only when both the utility's global flag and
            // this view's followSystemColor are true. Each callback below writes spanColor rather
            // than returning a value.
            VThemeIconUtils.setSystemColorOS4(getContext(), VThemeIconUtils.getFollowSystemColor() && this.followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
                public final void setMyDynamicColor() {
                    ClickableSpanTextView clickableSpanTextView = ClickableSpanTextView.this;
                    clickableSpanTextView.spanColor = VThemeIconUtils.getMyDynamicColorByType(clickableSpanTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                }

                public final void setMyDynamicColorNightMode() {
                    ClickableSpanTextView clickableSpanTextView = ClickableSpanTextView.this;
                    clickableSpanTextView.spanColor = VThemeIconUtils.getMyDynamicColorByType(clickableSpanTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                }

                // In day mode the third entry of the system palette is used.
                public final void setSystemColorByDayModeRom14(int[] colors) {
                    int color = colors[2];
                    ClickableSpanTextView.this.spanColor = color;
                }

                // At night a black system palette uses its fourth entry, and any other palette
                // uses its third entry overlaid with white.
                public final void setSystemColorNightModeRom14(int[] colors) {
                    ClickableSpanTextView clickableSpanTextView = ClickableSpanTextView.this;
                    if (VThemeIconUtils.isBlackSystemColor(colors)) {
                        clickableSpanTextView.spanColor = colors[3];
                    } else {
                        clickableSpanTextView.spanColor = VThemeIconUtils.overlayColorWhite(colors[2]);
                    }
                }

                // The passed value is ignored, and the system primary colour is used instead.
                public final void setSystemColorRom13AndLess(float value) {
                    ClickableSpanTextView.this.spanColor = VThemeIconUtils.getSystemPrimaryColor();
                }

                // Falls back to the colour given through setDefaultColor or the constructor,
                // overlaid with white in night mode.
                public final void setViewDefaultColor() {
                    ClickableSpanTextView clickableSpanTextView = ClickableSpanTextView.this;
                    if (VThemeIconUtils.isNightMode(clickableSpanTextView.context)) {
                        clickableSpanTextView.spanColor = VThemeIconUtils.overlayColorWhite(clickableSpanTextView.defaultColor);
                    } else {
                        clickableSpanTextView.spanColor = clickableSpanTextView.defaultColor;
                    }
                }
            });
            // The result is read back from spanColor after the call. If no callback ran, it is
            // whatever spanColor held before.
            color = this.spanColor;
        }
        return color;
    }

    public final void setDefaultColor(int color) {
        this.defaultColor = color;
    }

    public final void disableFollowSystemColor() {
        this.followSystemColor = false;
    }

    public final void updateSpanColor(int color) {
        this.spanColor = color;
        this.foregroundColorSpan = new CustomForegroundColorSpan(this.spanColor);
        // Requires the current text to be a SpannableString, because the cast throws otherwise.
        // Each call adds a new colour span over every ClickableSpan range with flag 18 (inclusive
        // at both ends), without removing spans that are already there.
        SpannableString spannableString = (SpannableString) getText();
        int length = spannableString.length();
        for (ClickableSpan clickableSpan : (ClickableSpan[]) spannableString.getSpans(0, length, ClickableSpan.class)) {
            spannableString.setSpan(new CustomForegroundColorSpan(this.spanColor), spannableString.getSpanStart(clickableSpan), spannableString.getSpanEnd(clickableSpan), 18);
        }
    }

    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The theme or night mode may have changed, so the colour is resolved again and reapplied
        // to the spans.
        updateSpanColor(resolveSpanColor());
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        if (getText() instanceof Spannable) {
            // Span handling is skipped for the synthetic cancel sent by dispatchTouchEvent unless
            // handleOutsideCancel is set. Real cancels and all other actions go through.
            if (!this.touchOutsideText || action != 3 || this.handleOutsideCancel) {
                Spannable spannable = (Spannable) getText();
                if (action == 0) {
                    int touchX = (int) motionEvent.getX();
                    int touchY = (int) motionEvent.getY();
                    int totalPaddingLeft = touchX - getTotalPaddingLeft();
                    int totalPaddingTop = touchY - getTotalPaddingTop();
                    int scrollX = getScrollX() + totalPaddingLeft;
                    int scrollY = getScrollY() + totalPaddingTop;
                    Layout layout = getLayout();
                    int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), (float) scrollX);
                    // Touches past the end of the text return early without looking up spans. This
                    // is detected when the offset is at the text length and stays the same one
                    // text-size width further left. In that case touchedSpans keeps its earlier
                    // value.
                    if (offsetForHorizontal >= getText().length() && offsetForHorizontal == layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), ((float) scrollX) - getTextSize())) {
                        return onTouchEvent;
                    }
                    // A zero-length range at the touch offset returns the ClickableSpans covering
                    // that character. A down outside any link stores an empty array.
                    this.touchedSpans = (ClickableSpan[]) spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                    VLogUtils.d("vabout_6.0.2.3", "OffsetForHorizontal off=" + offsetForHorizontal);
                }
                ClickableSpan[] clickableSpanArr = this.touchedSpans;
                if (clickableSpanArr != null && clickableSpanArr.length > 0) {
                    // Only the first touched span is used. Image spans inside its range fade only
                    // if they are AlphaImageSpan instances with a drawable.
                    ClickableSpan clickableSpan = clickableSpanArr[0];
                    for (ImageSpan imageSpan : (ImageSpan[]) spannable.getSpans(spannable.getSpanStart(clickableSpan), spannable.getSpanEnd(clickableSpan), ImageSpan.class)) {
                        Drawable drawable = imageSpan.getDrawable();
                        if (drawable != null && (imageSpan instanceof AlphaImageSpan)) {
                            if (motionEvent.getAction() == 0) {
                                animateDrawableAlpha(drawable, true, 200, this.pressInterpolator);
                                invalidate();
                            } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                                animateDrawableAlpha(drawable, false, 250, this.releaseInterpolator);
                                invalidate();
                            }
                        }
                    }
                }
                // Only down, up and cancel go on to the text fade. Moves and other actions return
                // the superclass result.
                if (action != 1) {
                    if (action != 0) {
                        if (action != 3) {
                            return onTouchEvent;
                        }
                    }
                }
                ClickableSpan[] spans = this.touchedSpans;
                if (spans != null && spans.length > 0) {
                    ClickableSpan touchedSpan = spans[0];
                    int spanStart = spannable.getSpanStart(touchedSpan);
                    int spanEnd = spannable.getSpanEnd(touchedSpan);
                    if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
                        float fromAlpha;
                        if (action == 0) {
                            // The pressed colour is spanColor at 30 percent of its alpha, using
                            // the same arithmetic as applyAlpha.
                            this.foregroundColorSpan = new CustomForegroundColorSpan((this.spanColor & 16777215) | (((int) (((float) Color.alpha(this.spanColor)) * 0.3f)) << 24));
                            ValueAnimator valueAnimator = this.pressAnimator;
                            if (valueAnimator == null) {
                                ValueAnimator animator = new ValueAnimator();
                                this.pressAnimator = animator;
                                animator.setDuration(200);
                                this.pressAnimator.setInterpolator(this.pressInterpolator);
                                this.pressAnimator.removeAllUpdateListeners();
                                this.pressAnimator.addUpdateListener(new SpanForegroundAlphaUpdater(this, spannable, spanStart, spanEnd));
                            } else {
                                valueAnimator.removeAllUpdateListeners();
                                this.pressAnimator.addUpdateListener(new SpanForegroundAlphaUpdaterB(this, spannable, spanStart, spanEnd));
                            }
                            this.pressAnimator.removeAllListeners();
                            this.pressAnimator.addListener(new ShowStateStartListener(this));
                            // If a release animation is still running, the press starts from that
                            // animation's current alpha and cancels it, so the fade does not jump.
                            // Otherwise it starts from 1.0 and goes to 0.3 over 200 ms.
                            if (this.releaseAnimator == null || !this.releaseAnimator.isRunning()) {
                                fromAlpha = 1.0f;
                            } else {
                                fromAlpha = ((Float) this.releaseAnimator.getAnimatedValue("alpha")).floatValue();
                                this.releaseAnimator.cancel();
                            }
                            this.pressAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{fromAlpha, 0.3f})});
                            this.pressAnimator.start();
                        } else if (action == 1 || action == 3) {
                            this.foregroundColorSpan = new CustomForegroundColorSpan(this.spanColor);
                            ValueAnimator valueAnimator2 = this.releaseAnimator;
                            if (valueAnimator2 == null) {
                                valueAnimator2 = new ValueAnimator();
                                this.releaseAnimator = valueAnimator2;
                                valueAnimator2.setDuration(250);
                                this.releaseAnimator.setInterpolator(this.releaseInterpolator);
                                this.releaseAnimator.removeAllUpdateListeners();
                                this.releaseAnimator.addUpdateListener(new SpanForegroundAlphaUpdaterC(this, spannable, spanStart, spanEnd));
                            } else {
                                valueAnimator2.removeAllUpdateListeners();
                                this.releaseAnimator.addUpdateListener(new SpanForegroundAlphaUpdaterD(this, spannable, spanStart, spanEnd));
                            }
                            this.releaseAnimator.removeAllListeners();
                            this.releaseAnimator.addListener(new ShowStateEndListener(this));
                            ValueAnimator valueAnimator3 = this.pressAnimator;
                            // The update listeners are rebuilt with the current span bounds on
                            // every event, because the animators are reused across gestures.
                            if (valueAnimator3 == null || !valueAnimator3.isRunning()) {
                                fromAlpha = 0.3f;
                            } else {
                                fromAlpha = ((Float) this.pressAnimator.getAnimatedValue("alpha")).floatValue();
                                this.pressAnimator.cancel();
                            }
                            this.releaseAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{fromAlpha, 1.0f})});
                            this.releaseAnimator.start();
                        }
                        ClickableSpan[] currentSpans = this.touchedSpans;
                        // After down, up or cancel on a valid span the event counts as consumed,
                        // overriding the superclass result.
                        return currentSpans != null && currentSpans.length != 0;
                    }
                }
            }
        }
        return onTouchEvent;
    }

    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        updateSpanColor(resolveSpanColor());
    }

    /**
     * When the last down hit a link, the view's own click is suppressed so that only the span's
     * click action runs.
     */
    public final boolean performClick() {
        ClickableSpan[] clickableSpanArr = this.touchedSpans;
        if (clickableSpanArr == null || clickableSpanArr.length == 0) {
            return super.performClick();
        }
        return false;
    }

    /**
     * Every text change reapplies the locale-based direction and centring, because setting text
     * can change which direction rule applies.
     */
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        updateTextDirection();
    }

    public ClickableSpanTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight colour 0 is fully transparent, so LinkMovementMethod's selection highlight
        // does not cover the press fade.
        setHighlightColor(0);
        int themeMainColor = VThemeIconUtils.getThemeMainColor(getContext());
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            int globalIdentifier = VGlobalThemeUtils.getGlobalIdentifier(context, "title_btn_text_defualt_normal_light", "color", "vivo");
            if (globalIdentifier > 0) {
                themeMainColor = VResUtils.getColor(context, globalIdentifier);
            }
        }
        // Both the fallback default colour and the initial span colour start as the theme main
        // colour, or as the global-theme resource colour when one resolves.
        this.defaultColor = themeMainColor;
        this.spanColor = themeMainColor;
        // This requires the initial text to be a SpannableString, as updateSpanColor casts it.
        updateSpanColor(themeMainColor);
        VReflectionUtils.setNightMode(this, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            g_2.f(this);
        }
        updateTextDirection();
    }
}
