/*
 * A TextView that, when a touch lands on a ClickableSpan, fades that span's text colour to 30%
 * alpha on press and back to full on release. Two lazily created ValueAnimators drive the fade,
 * and their update listeners lay a ForegroundColorSpan in currentColor, scaled by the animated
 * "alpha", over the pressed span's range. dispatchTouchEvent turns the first event outside the
 * view's bounds into a single CANCEL, so the release fade still runs. setSpanColor applies
 * currentColor to every span, and on each visibility change ColorSystemListener may set
 * currentColor to a system colour first.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VThemeIconUtils;

public abstract class ClickableSpanTextView extends TextView {
    /**
     * Press and release use the same cubic curve; each animator gets its own instance.
     */
    final PathInterpolator pressInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    final PathInterpolator releaseInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);

    /** 动画效果，用于设置包含ClickableSpan的TextView文字按下后的效果 */
    private ValueAnimator pressAnimator;
    /**
     * Created on the first UP or CANCEL over a span and reused afterwards, with its listener
     * swapped each time.
     */
    private ValueAnimator releaseAnimator;
    /**
     * Assigned on every ACTION_DOWN, and cleared when that DOWN falls past the end of the text.
     * UP and CANCEL therefore act on the spans found at the last DOWN.
     */
    private ClickableSpan[] pressedSpans;


    /**
     * Set once a CANCEL has been sent for the current stretch outside the bounds, and reset as
     * soon as an event lands inside again, so each exit sends one CANCEL.
     */
    private boolean cancelSent;

    /**
     * 触摸点超出View的区域时，只发送一次cancel事件，
     * 并且不再把事件继续分发
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // Both bounds are strict, so an event exactly on the left or top edge (x or y equal to 0)
        // counts as outside.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        boolean inX = e.getX() > 0 && e.getX() < viewWidth;
        boolean inY = e.getY() > 0 && e.getY() < viewHeight;
        if (inX && inY) {
            cancelSent = false;
            return super.dispatchTouchEvent(e);
        } else {
            if (!cancelSent) {
                // The copied outside event, relabelled CANCEL, lets onTouchEvent run its release
                // fade on the span found at the last DOWN.
                MotionEvent cancelEvent = MotionEvent.obtain(e);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancelEvent);
                cancelSent = true;
            }
            // 防止执行到ontouch
            return false;
        }
    }

    protected Context context;

    /* *
    * 默认色
    * */
    int defaultColor;
    /* *
    * 当前色
    * */
    int currentColor;
    private boolean followSystemColor = true;


    /**
     * Stores the colour, then lays a fresh ForegroundColorSpan in that colour over the range of
     * every ClickableSpan in the text; the cast relies on the text being held as a
     * SpannableString.
     */
    public final void setSpanColor(int value) {
        this.currentColor = value;
        // 重置颜色
        highlightSpan = new ForegroundColorSpan(currentColor);
        SpannableString text = (SpannableString) getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        for (ClickableSpan span : spans) {
            text.setSpan(new ForegroundColorSpan(currentColor), text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /** 设置高亮文字的前景色 */
    ForegroundColorSpan highlightSpan;

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the default press highlight, leaving only the colour fade.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // The theme's main colour is the fallback that ColorSystemListener.setViewDefaultColor
        // restores.
        defaultColor = VThemeIconUtils.getThemeMainColor(getContext());
        currentColor = defaultColor;
        setSpanColor(defaultColor);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first so the movement method still handles the click, and its result
        // is returned unchanged on every early exit.
        boolean flag = super.onTouchEvent(event);
        /** 获取动作 */
        int action = event.getAction();
        /** 保证有文字，否则使用会出错 */
        if (getText() instanceof Spannable) {
            /** 将文字强制转换成Spannable，用于设置前景色& 获取ClickableSpan数组 */
            Spannable text = (Spannable) getText();
            if (action == MotionEvent.ACTION_DOWN) {
                /** 在ACTION_DOWN中，需要获取到当前触发的ClickableSpan数组，用于动画设置 */
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts the touch point from view coordinates to layout coordinates by removing
                // padding and adding scroll, which is the form getLineForVertical and
                // getOffsetForHorizontal expect.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();
                x += getScrollX();
                y += getScrollY();
                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A tap past the end of the last line maps to the text length, and moving one text
                // size to the left still gives the same offset. In that case nothing is pressed,
                // and pressedSpans is cleared so a later UP does not animate an old span.
                if (off >= getText().length() && off == layout.getOffsetForHorizontal(line, x - getTextSize())) {
                    pressedSpans = null;
                    return flag;
                }
                /** 获取ClickableSpan数组 */
                pressedSpans = text.getSpans(off, off, ClickableSpan.class);
                VLogUtils.d("vclickdrawable_6.0.0.4", "OffsetForHorizontal off=" + off);
            }
            // DOWN is in this list so the press fade can start right after the lookup above.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
                /** 在ACTION_UP & ACTION_DOWN & ACTION_CANCEL 判断当前是否有点击区域 */
                if (pressedSpans != null && pressedSpans.length > 0) {
                    // 仅操作数组中的第一个
                    ClickableSpan span = pressedSpans[0];
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    // getSpanStart and getSpanEnd return -1 for a span no longer attached to the
                    // text, and such a span gets no animation.
                    if (start < 0 || end < 0 || end < start) {
                        return flag;
                    }
                    float startFloat;
                    if (action == MotionEvent.ACTION_DOWN) {
                        /** 在ACTION_DOWN中，点击区域字体变淡 */
                        highlightSpan = new ForegroundColorSpan(withAlpha(this, currentColor, 0.3f));

                        /** 处理点击时的动画效果 */
                        if (pressAnimator == null) {
                            pressAnimator = new ValueAnimator();
                            pressAnimator.setDuration(200);
                            pressAnimator.setInterpolator(pressInterpolator);
                            pressAnimator.removeAllUpdateListeners();
                            // The listener is replaced on each DOWN so that frames are written to
                            // the range of the span just pressed, not an earlier one.
                            pressAnimator.addUpdateListener(new PressFirstUpdateListener(this, text, start, end));
                        } else {
                            pressAnimator.removeAllUpdateListeners();
                            pressAnimator.addUpdateListener(new PressUpdateListener(this, text, start, end));
                        }

                        // Starting from the release animator's current alpha avoids a jump: if a
                        // release is at 0.6 when a new DOWN comes, the press runs from 0.6 to 0.3
                        // instead of 1.0 to 0.3.
                        if (releaseAnimator != null && releaseAnimator.isRunning()) {
                            startFloat = (float) releaseAnimator.getAnimatedValue("alpha");
                            releaseAnimator.cancel();
                        } else {
                            startFloat = 1.0f;
                        }
                        pressAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", startFloat, 0.3f));
                        pressAnimator.start();
                    }

                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        /** 在ACTION_UP中，点击区域恢复状态 */
                        highlightSpan = new ForegroundColorSpan(currentColor);

                        /** 处理松开时的动画效果 */
                        if (releaseAnimator == null) {
                            releaseAnimator = new ValueAnimator();
                            releaseAnimator.setDuration(250);
                            releaseAnimator.setInterpolator(releaseInterpolator);
                            releaseAnimator.removeAllUpdateListeners();
                            releaseAnimator.addUpdateListener(new ReleaseFirstUpdateListener(this, text, start, end));
                        } else {
                            releaseAnimator.removeAllUpdateListeners();
                            releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this, text, start, end));
                        }

                        // Mirrors the press case: an unfinished press at 0.5 releases from 0.5 to
                        // 1.0; otherwise the release starts from the full press value of 0.3.
                        if (pressAnimator != null && pressAnimator.isRunning()) {
                            startFloat = (float) pressAnimator.getAnimatedValue("alpha");
                            pressAnimator.cancel();
                        } else {
                            startFloat = 0.3f;
                        }

                        releaseAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", startFloat, 1.0f));
                        releaseAnimator.start();
                    }
                }
            } else {
                return flag;
            }
        } else {
            return flag;
        }

        /** 有ClickableSpan时返回true，以继续接收后续事件 */
        if (pressedSpans != null && pressedSpans.length != 0) {
            return true;
        }
        return false;
    }

    /** 包含设置alpha的颜色 */
    static int withAlpha(ClickableSpanTextView clickableLayout, int value, float alpha) {
        // Keeps the RGB bits and scales the existing alpha: for 0xFF3366CC and 0.3, 255 × 0.3 =
        // 76.5 truncates to 76 (0x4C), giving 0x4C3366CC.
        return (value & 0xffffff) | ((int) ((Color.alpha(value)) * alpha)) << 24;
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each visibility change asks the theme utility to choose a colour through
        // ColorSystemListener, which writes currentColor. System colours are used only when both
        // the global setting and followSystemColor are on, and setSpanColor then repaints the
        // spans.
        VThemeIconUtils.setSystemColorOS4(getContext(),
                VThemeIconUtils.getFollowSystemColor() && followSystemColor, new ColorSystemListener(this));
        setSpanColor(currentColor);
    }
}
