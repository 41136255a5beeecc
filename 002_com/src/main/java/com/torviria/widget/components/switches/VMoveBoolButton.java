/*
 * A self-drawn switch view. checked holds the logical state, and progress (0 for off, 1 for on)
 * holds the thumb position that onDraw uses both to place the thumb and to blend each off color
 * toward its on color. Clicks go through onUserClick: when waiting is set and a wait listener
 * exists, the click goes to that listener; otherwise the switch toggles. setChecked updates the
 * state at once, slides or jumps progress, and then notifies the change listener. The track's on
 * color can be replaced by the system primary color when following the system color.
 */
package com.torviria.widget.components.switches;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import androidx.core.graphics.ColorUtils;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The library's switch: a rounded track with a thumb that slides to the end when checked. A
 * click toggles it, unless the switch waits: then the wait listener hears the click and the app
 * ends the wait with its answer.
 */
public class VMoveBoolButton extends View implements Checkable {
    /** Hears the switch change. */
    public interface i {
        void onCheckedChanged(VMoveBoolButton button, boolean checked);
    }

    /** The listener under its long name. */
    public interface OnCheckedChangeListener extends i {
    }

    /** Hears a click while the switch waits; the app answers by ending the wait. */
    public interface j {
        void onWait(VMoveBoolButton button);
    }

    /**
     * Thumb slide time, in milliseconds.
     */
    private static final long MOVE_DURATION = 200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /**
     * Thumb position from 0 to 1. It lags behind checked while a slide runs, and drawing reads
     * only this value.
     */
    private float progress;
    private ValueAnimator animator;
    private i checkedListener;
    private j waitListener;
    /**
     * Takes effect only together with a wait listener; without one, clicks still toggle.
     */
    private boolean waiting;
    private boolean followSystemColor = true;
    private ColorStateList trackOffColor;
    private ColorStateList trackOnColor;
    private ColorStateList ringOffColor;
    private ColorStateList ringOnColor;
    private ColorStateList thumbOffColor;
    private ColorStateList thumbOnColor;

    public VMoveBoolButton(Context context) {
        this(context, null);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackOffColor = ColorStateList.valueOf(0x33000000);
        trackOnColor = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(context));
        ringOffColor = ColorStateList.valueOf(0);
        ringOnColor = ColorStateList.valueOf(0);
        thumbOffColor = ColorStateList.valueOf(0xFFFFFFFF);
        thumbOnColor = ColorStateList.valueOf(0xFFFFFFFF);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(v -> onUserClick());
    }

    private void onUserClick() {
        // A disabled switch ignores clicks even though it stays clickable.
        if (!isEnabled()) {
            return;
        }
        // In wait mode the state is left unchanged; it changes only when setChecked is called
        // later.
        if (waiting && waitListener != null) {
            waitListener.onWait(this);
            return;
        }
        toggle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /** Sets the state; animate slides the thumb, else it jumps. The listener hears a change. */
    public final void setChecked(boolean checked, boolean animate) {
        // Setting the current state returns early, so the listener never hears a repeat and a
        // running slide is not disturbed.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // Cancelling leaves progress wherever the old slide stopped, and a new slide starts from
        // there, so reversing mid-slide turns the thumb around smoothly.
        if (animator != null) {
            animator.cancel();
        }
        // When the view is not attached to a window, the thumb jumps straight to the target.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(MOVE_DURATION);
            animator.addUpdateListener(a -> {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // The listener runs after checked has changed, while the thumb may still be sliding. It
        // hears both user and programmatic changes.
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** The change listener. */
    public final void y(i listener) {
        checkedListener = listener;
    }

    public final void f0(i listener) {
        y(listener);
    }

    public final void setOnWaitListener(j listener) {
        waitListener = listener;
    }

    /** Whether clicks wait for the app instead of toggling. */
    public final void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    /** Whether the on colour follows the system colour. */
    public final void I(boolean follow) {
        followSystemColor = follow;
        invalidate();
    }

    public final boolean isFollowSystemColor() {
        return followSystemColor;
    }

    /** Off and on colours of the track, its ring and the thumb. */
    public final void h0(ColorStateList trackOff, ColorStateList trackOn, ColorStateList ringOff, ColorStateList ringOn,
                         ColorStateList thumbOff, ColorStateList thumbOn) {
        trackOffColor = trackOff;
        trackOnColor = trackOn;
        ringOffColor = ringOff;
        ringOnColor = ringOn;
        thumbOffColor = thumbOff;
        thumbOnColor = thumbOn;
        invalidate();
    }

    /** A short vibration, as the thumb lands. */
    public final void n0() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    private int blend(ColorStateList off, ColorStateList on) {
        int[] state = getDrawableState();
        int onColor = on.getColorForState(state, on.getDefaultColor());
        // Only the list held in trackOnColor is replaced, matched by identity. A system primary
        // color of 0 falls back to the configured color.
        if (on == trackOnColor && followSystemColor && VThemeIconUtils.isSystemColorModeEnable()) {
            int primary = VThemeIconUtils.getSystemPrimaryColor();
            onColor = primary != 0 ? primary : onColor;
        }
        // progress mixes the off and on colors linearly per channel; for example, 0.5 gives the
        // midpoint of the two.
        return ColorUtils.blendARGB(off.getColorForState(state, off.getDefaultColor()), onColor, progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 46 x 26 dp, adjusted to the parent's measure spec through
        // resolveSize.
        int width = resolveSize(VPixelUtils.dp2Px(getContext(), 46), widthMeasureSpec);
        int height = resolveSize(VPixelUtils.dp2Px(getContext(), 26), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Half the inner height, so the track ends are semicircles and the thumb moves between the
        // two end centres.
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(trackOffColor, trackOnColor));
        canvas.drawRoundRect(rect, radius, radius, paint);
        int ring = blend(ringOffColor, ringOnColor);
        // A ring color of 0 skips the stroke, and both default ring colors are 0.
        if (ring != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(VPixelUtils.dp2Px(getContext(), 1));
            paint.setColor(ring);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        float inset = VPixelUtils.dp2Px(getContext(), 3);
        float thumbRadius = radius - inset;
        // The thumb centre moves from left+radius to right-radius. For example, with w = 46 and h
        // = 26 and no padding, radius is 13, so cx goes from 13 to 33.
        float cx = rect.left + radius + (w - 2 * radius) * progress;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(thumbOffColor, thumbOnColor));
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, paint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws because blend picks colors for the current drawable state.
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The disabled state is shown by fading the whole view to 30% opacity.
        setAlpha(enabled ? 1f : 0.3f);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports itself to accessibility services as a standard Switch along with its checked
        // state.
        info.setClassName(android.widget.Switch.class.getName());
        info.setCheckable(true);
        info.setChecked(checked);
    }
}
