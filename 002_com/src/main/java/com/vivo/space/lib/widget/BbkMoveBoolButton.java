/*
 * Draws a switch on top of an ImageView: the image shows the on or off background, and onDraw
 * paints a sliding thumb. The thumb offset thumbPos runs from 0 (checked, thumb at the right in
 * left-to-right layout) to travel (unchecked, thumb at the left). A tap flips checked, and
 * startAnim drives a time-based slide through animHandler message 0; a drag moves thumbPos
 * directly, and on release settleThumb picks the state and slideTo settles the thumb through
 * message 1. Both paths end in resetDrag, which clears animating, the flag that blocks touches and
 * setChecked while set. romVersion and handMaxWidth pick the look: below zero onDraw also blends
 * the backgrounds and side glyphs; from 11 with a nonzero handMaxWidth onDraw paints no thumb and
 * only the image changes; otherwise it paints a thumb, stretched by handMaxWidth when that is
 * nonzero.
 */
package com.vivo.space.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.view.VibratorUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.R;

import java.lang.reflect.Method;

import device.DeviceUtils;

/**
 * A view that displays one bit of state: whether or not it is "on" or "off". The
 * states are checked (on) or unchecked (off). This extended view allow the
 * user change the state by moving the hand drawable.
 *
 */
public class BbkMoveBoolButton extends ImageView implements Checkable{
    private static final String TAG = "BbkMoveBoolButton";

    /**
     * Touch states: NONE is idle, DOWN is pressed but not yet past touchSlop, and DRAG moves the
     * thumb with the finger.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DOWN = 1;
    private static final int TOUCH_DRAG = 2;

    private Drawable onDrawable;
    private Drawable offDrawable;
    private Drawable handDrawable;
    private Drawable handDisabledDrawable;
    private Drawable handLeftDrawable;
    private Drawable handRightDrawable;
    private Drawable handLeftDisabled;
    private Drawable handRightDisabled;

    private Context context;

    private ValueAnimator animator;
    private PathInterpolator interpolator;

    /**
     * Rotation of the ripple in degrees, advanced by rippleSpeed on every 16 ms tick of message 3;
     * ripplePaint's alpha fades the dots in and out.
     */
    private float rippleAngle = 0.f;
    private float rippleSpeed = 4.27f;
    private Paint ripplePaint;
    private boolean rippleActive = false;

    /**
     * Starts true, which fits thumbPos starting at 0; during a drag it keeps the pre-drag state,
     * which settleThumb uses to decide.
     */
    private boolean checked = true;
    private int thumbPos;    // 跟随手指移动的图标位置
    /**
     * Trails thumbPos during a tap animation, and resetDrag syncs it back to thumbPos.
     */
    private int drawPos;     // 图标设定位置
    private int travel;      // 图标动画距离
    /**
     * For a drag settle, message 1 moves animStart itself toward animEnd, so it does not stay
     * constant.
     */
    private int animStart;   // 图标动画起点
    private int animEnd;     // 图标动画终点
    private boolean rippleFadeIn = false;
    private boolean rippleFadeOut = false;

    private Rect bgBounds = new Rect();

    private int onPos;       // 开启状态下图标位置
    private int handHalfWidth;
    /**
     * Left x of the side glyphs, which are drawn only when romVersion is below zero; thumbPos is
     * subtracted when drawing.
     */
    private int handLeftX;
    private int rightX;

    private int onHeight;    // button height

    private int touchSlop;

    private int paddingTop;
    private int paddingBottom;

    private int handHeight;  // hand drawable height

    /**
     * Extra width the thumb stretches by while dragged. It is read from the style, capped at 10
     * dp, and forced to 0 when romVersion is below zero.
     */
    private int handMaxWidth;

    /**
     * Read once from DeviceUtils. Below 0, from 0 to 11, and 11 or above with a nonzero
     * handMaxWidth (the 11+ mode) each use different drawing and settling rules.
     */
    private float romVersion;
    private int touchState;

    private float lastTouchX;

    /**
     * Only set on API 23 and up; when it is null, vibrate returns at once.
     */
    private Vibrator vibrator;

    /**
     * True from startAnim or slideTo until resetDrag; while it is set, touches are refused and
     * setChecked is ignored.
     */
    private boolean animating = false;

    /**
     * State after the previous gesture; a drag vibrates only if settling changed checked from this
     * value.
     */
    private boolean lastChecked;

    /**
     * elapsedRealtime taken in startAnim; message 0 measures its progress from it.
     */
    long animStartTime;

    private Drawable onDisabledDrawable = null;
    private Drawable offDisabledDrawable = null;

    /**
     * Set by slideTo in the 11+ mode so that message 1 first waits 400 ms before snapping the
     * thumb.
     */
    private boolean slideFlag = false;

    /**
     * Runs every animation by reposting messages to itself on the thread that creates the view: 0
     * is the tap animation, 1 the drag settle, 3 the ripple and 4 the end of an animation.
     */
    private Handler animHandler = new Handler() {

        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Animate the thumb after a click
                case 0:{
                    // Time-based, not frame-based: progress is elapsed ms divided by 330 ms, or
                    // 400 ms in the 11+ mode. These are the same durations startAnim gives the
                    // animator, which only supplies its interpolator here.
                    long now = SystemClock.elapsedRealtime();
                    float duration = 330f;
                    if (romVersion >= 11.0f && handMaxWidth != 0){
                        duration = 400f;
                    }
                    float progress = (now - animStartTime) / duration;
                    float fraction = Math.max(Math.min(progress, 1.f), 0.f);
                    float value = animator.getInterpolator().getInterpolation(fraction);
                    // thumbPos follows the curve at progress, and drawPos follows it 0.27 behind,
                    // so onDraw's stretched thumb spans between them. Example with a 330 ms
                    // duration at 165 ms elapsed: thumbPos uses fraction 0.5 and drawPos uses
                    // 0.23.
                    thumbPos = animStart + (int) ((animEnd - animStart) * value);
                    if ((progress-0.27f) > 0){
                        float f;
                        f = Math.max(Math.min((progress-0.27f), 1.f), 0.f);
                        value = animator.getInterpolator().getInterpolation(f);
                        drawPos = animStart + (int) ((animEnd - animStart) * value);
                    }

                    // Ends only when the lagging drawPos is done, at progress 1.27, about 419 ms
                    // for a 330 ms duration. Until then message 0 reposts with no delay;
                    // afterwards message 4 calls resetDrag 20 ms later.
                    boolean done = (progress-0.27f) >= 1f;
                    invalidate();
                    if (!done && animating) {
                        animHandler.sendEmptyMessage(0);
                    } else {
                        animHandler.sendEmptyMessageDelayed(4, 20);
                    }
                    break;
                }
                // Settle the thumb after a drag
                case 1: {
                    // The 11+ mode has no gradual settle: the first pass after slideTo clears
                    // slideFlag and waits 400 ms, and the second pass jumps thumbPos to animEnd.
                    if (romVersion >= 11.0f && handMaxWidth != 0){
                        if (slideFlag){
                            slideFlag = false;
                            animHandler.sendEmptyMessageDelayed(1, 400);
                        } else {
                            thumbPos = animEnd;
                            resetDrag();
                            invalidate();
                        }

                    } else {
                        final int destX = animEnd; // +- 离控件左边的边
                        if (destX != animStart) {
                            // Otherwise the remaining gap is halved every 20 ms and snapped once
                            // within 2 px. Example from 10 to 40: 25, 32, 36, 38, 40, and then the
                            // next pass sees destX equal to animStart and calls resetDrag.
                            if (Math.abs(animStart - destX) <= 2){
                                animStart = destX;
                            } else {
                                animStart += (destX - animStart) / 2;
                            }
                            thumbPos = animStart;
                            invalidate();
                            animHandler.sendEmptyMessageDelayed(1, 20);
                        } else {
                            resetDrag();
                            invalidate();
                        }
                    }
                    break;
                }

                // Should draw ripples
                case 3:
                    // The ripple loop stops as soon as it is inactive or a slide is running, and
                    // restarts only when message 3 is sent again.
                    if (!rippleActive || animating)
                        animHandler.removeMessages(3);
                    else {
                        rippleAngle += rippleSpeed;
                        // Resets the angle to 0 before adding rippleSpeed could overflow the float
                        // range.
                        if (rippleAngle >= Float.MAX_VALUE - rippleSpeed)
                            rippleAngle = 0.f;

                        // Fade-out takes precedence: alpha drops 15 per tick down to 0, which also
                        // deactivates the ripple. Fade-in adds 20 per tick up to 255.
                        if (rippleFadeOut) {
                            int alpha = Math.max(ripplePaint.getAlpha() - 15, 0);
                            ripplePaint.setAlpha(alpha);
                            if (alpha == 0) {
                                rippleActive = false;
                                rippleFadeIn = false;
                                rippleFadeOut = false;
                            }
                        } else if (rippleFadeIn) {
                            int alpha = Math.min(ripplePaint.getAlpha() + 20, 255);
                            ripplePaint.setAlpha(alpha);
                            if (alpha == 255) {
                                rippleFadeIn = false;
                                rippleFadeOut = false;
                            }
                        }

                        postInvalidate();
                        animHandler.sendEmptyMessageDelayed(3, 16); // 60fps
                    }
                    break;
                case 4:
                    // Posted 20 ms after a tap animation completes, and it ends the animating
                    // state.
                    resetDrag();
                    break;
            }
        }
    };

    public BbkMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.moveBoolButtonStyle);
    }

    public BbkMoveBoolButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values come from the MoveBoolButton styleable, with moveBoolButtonStyle as the default
        // style. The hand, on and right-hand drawables must be present, because their sizes are
        // read below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoveBoolButton, defStyle, 0);
        handDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHand);
        handDisabledDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHandDisabled);
        handLeftDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHandLeft);
        handRightDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHandRight);
        handLeftDisabled = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHandLeftDisabled);
        handRightDisabled = a.getDrawable(R.styleable.MoveBoolButton_boolButtonHandRightDisabled);
        paddingTop = a.getDimensionPixelSize(R.styleable.MoveBoolButton_boolButtonPaddingTop, 10);
        paddingBottom = a.getDimensionPixelSize(R.styleable.MoveBoolButton_boolButtonPaddingBottom, 10);
        handMaxWidth = a.getDimensionPixelSize(R.styleable.MoveBoolButton_boolButtonHandMaxWidth,0);
        romVersion = DeviceUtils.getRomVersion();
        // The 11+ mode takes its on and off images from separate attributes and also loads
        // disabled variants; other modes use the plain background attributes.
        if (romVersion >= 11.0f && handMaxWidth != 0){
            onDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonOn);
            offDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonOff);
            onDisabledDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonOnDisable);
            offDisabledDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonOffDisable);
        } else {
            onDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonBgOn);
            offDrawable = a.getDrawable(R.styleable.MoveBoolButton_boolButtonBgOff);
        }
        // The path interpolator is loaded only on API 21 and up; on older versions interpolator
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int interId = a.getResourceId(R.styleable.MoveBoolButton_pathInterpolator, 0);
            interpolator = (PathInterpolator) AnimationUtils.loadInterpolator(getContext(), interId);
        }
        onHeight = onDrawable.getIntrinsicHeight();
        handHeight = handDrawable.getIntrinsicHeight();
        a.recycle();

        // A drag starts only after 1.5 times the system touch slop, so a slightly shaky tap still
        // counts as a tap.
        touchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() * 1.5f);

        float d = getContext().getResources().getDisplayMetrics().density;
        // Caps the stretch at 10 dp; for example, at density 3 a 40 px attribute becomes 30 px.
        // Below zero, stretching is turned off.
        if (romVersion >= 0){
            handMaxWidth = (int) Math.min(handMaxWidth, 10f * d);
        } else {
            handMaxWidth = 0;
        }

        handHalfWidth = handDrawable.getIntrinsicWidth() / 2;
        handLeftX = handHalfWidth + (int)(1.f * d) ;

        // Example: an on drawable 100 px wide and 60 px tall with a 40x40 hand gives onPos
        // 100-40-10 = 50 and travel 100-40-20 = 40. The thumb's left edge then runs from 50 (on)
        // to 10 (off), leaving 10 px at each side.
        onPos = onDrawable.getIntrinsicWidth() - handDrawable.getIntrinsicWidth() -
                (int)(onHeight-handHeight)/2;
        rightX = onDrawable.getIntrinsicWidth() + onPos - handDrawable.getIntrinsicWidth()/2
                - handRightDrawable.getIntrinsicHeight() / 2;
        travel = onDrawable.getIntrinsicWidth() - handDrawable.getIntrinsicWidth()
                - (int)(onHeight-handHeight);
        ripplePaint = new Paint();
        ripplePaint.setColor(context.getResources().getColor(R.color.color_9f9f9e));
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setAlpha(0);
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStrokeWidth(2);

        // Shows the checked image from the start, because checked starts true. When romVersion is
        // below zero no image is set here, because onDraw paints the backgrounds itself.
        if (romVersion >= 0){
            setImageDrawable(onDrawable);
            setImageState(new int[]{android.R.attr.state_checked}, true);
        }

        // A view that is already disabled at this point gets its disabled image now.
        if (romVersion >= 11.0f && handMaxWidth != 0){
            if (!isEnabled()){
                applyEnabledState(false);
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            vibrator = (Vibrator) VibratorUtils.getVibrator(getContext());
        }

        lastChecked = isChecked();

        this.context = context;
    }

    /**
     * Picks the image from checked and enabled, and falls back to the normal on and off drawables
     * when either disabled variant is missing. A negative state_checked in the state set means not
     * checked.
     */
    private void applyEnabledState(boolean enabled) {
        Drawable target = null;
        if (!enabled && onDisabledDrawable != null && offDisabledDrawable != null){
            target = checked ? onDisabledDrawable : offDisabledDrawable;
        } else {
            target = checked ? onDrawable : offDrawable;
        }
        setImageDrawable(target);
        setImageState(new int[]{(checked ? 1 : -1) * android.R.attr.state_checked}, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ripple loop so it does not keep reposting after the view leaves the window.
        animHandler.removeMessages(3);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // A right-to-left layout mirrors everything drawn horizontally; onTouchEvent negates the
        // drag delta to match.
        if (getLayoutDirection() == 1) {
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
        }
        super.onDraw(canvas);
        // Alpha of the on background falls linearly as the thumb moves off: with travel 40 and
        // thumbPos 20 it is 255 - 127 = 128, and travel must be nonzero. Only the path below zero
        // uses it, and it draws off underneath whenever on is not fully opaque.
        int alpha = 255 - (255 * thumbPos) / travel;
        if (romVersion < 0) {
            if (alpha != 255) {
                offDrawable.setBounds(bgBounds);
                offDrawable.draw(canvas);
            }
            onDrawable.setAlpha(alpha);
            onDrawable.setBounds(bgBounds);
            onDrawable.draw(canvas);
        }

        Drawable hand = handDrawable;
        if (!isEnabled()) {
            hand = handDisabledDrawable;
        }
        int width = hand.getIntrinsicWidth();
        int height = hand.getIntrinsicHeight();
        // The thumb is painted here only outside the 11+ mode; in that mode the image drawables
        // carry the whole look.
        if (romVersion < 11.0f ||handMaxWidth == 0){
            Rect r;
            // tmpPos is the thumb's left edge taken from thumbPos, and preventPos is the edge
            // taken from the lagging drawPos.
            int tmpPos = onPos - thumbPos;
            int preventPos = onPos - drawPos;
            if (handMaxWidth == 0){
                r = new Rect(onPos - thumbPos, (getHeight() - height) / 2, (onPos - thumbPos) + width,
                        (getHeight() - height) / 2 + height);
            } else {
                    // When not dragging, the thumb spans from one of these edges to the other, so
                    // during a tap animation it stretches and then shrinks as drawPos catches up.
                    if (touchState != TOUCH_DRAG){
                        r = new Rect(Math.min(tmpPos, preventPos), (getHeight() - height) / 2,
                                Math.max(tmpPos, preventPos) + width,(getHeight() - height) / 2 + height);
                    } else {
                        // While dragging, near the off end the left edge stays at the track start
                        // and the thumb widens with distance. Near the on end the right edge stays
                        // at onPos plus width. In between, the thumb grows by handMaxWidth on each
                        // side.
                        if (tmpPos <= handMaxWidth){
                            r = new Rect(onPos - travel, (getHeight() - height) / 2,
                                    2 * tmpPos + width - (onPos - travel),
                                    (getHeight() - height) / 2 + height);
                        } else if (tmpPos + handMaxWidth >= onPos){
                            r = new Rect(tmpPos - thumbPos, (getHeight() - height) / 2,
                                    onPos  + width,
                                    (getHeight() - height) / 2 + height);
                        } else {
                            r = new Rect(tmpPos - handMaxWidth, (getHeight() - height) / 2,
                                    tmpPos + width + handMaxWidth,
                                    (getHeight() - height) / 2 + height);
                        }
                    }
            }

            hand.setBounds(r);
            hand.draw(canvas);
            float ripple = rippleAngle;
            if (!rippleActive) {
                if (ripplePaint.getAlpha() != 0)
                    ripplePaint.setAlpha(0);
            } else {
                // Draws six dots of 3 px radius, spaced π/3 radians apart on a circle whose radius
                // is a quarter of the thumb width, rotated by rippleAngle about the thumb center.
                float[] t = new float[2];
                t[0] = ((r.left + r.right) / 2);
                t[1] = ((r.top + r.bottom) / 2);

                canvas.save();
                canvas.rotate(ripple, t[0], t[1]);
                int radius = r.width() / 2;
                float[][] vertices = new float[6][];
                for (int i = 0; i < 6; ++i) {
                    t = new float[2];
                    t[0] = (float) (Math.cos(1.047197551196598f * i) * (radius / 2));
                    t[1] = (float) (Math.sin(1.047197551196598f * i) * (radius / 2));
                    t[0] += ((r.left + r.right) / 2);
                    t[1] += ((r.top + r.bottom) / 2);
                    vertices[i] = t;
                }
                for (int i = 0; i < 6; i++) {
                    canvas.drawCircle(vertices[i][0], vertices[i][1], 3.f, ripplePaint);
                }
                canvas.restore();
            }
            canvas.save();
        }
        if (romVersion < 0){
            Drawable handLeft = handLeftDrawable;
            if (!isEnabled()) {
                handLeft = handLeftDisabled;
            }
            width = handLeft.getIntrinsicWidth();
            height = handLeft.getIntrinsicHeight();

            // The left glyph fades out over the first handHalfWidth + 5 px: with handHalfWidth 20,
            // thumbPos 10 gives 255 - 102 = 153, and thumbPos 25 gives 0.
            int alphaLeft = Math.min(255, Math.max(0,(255 - (255 * thumbPos) / (handHalfWidth + 5))));
            handLeft.setAlpha(alphaLeft);
            handLeft.setBounds(handLeftX - thumbPos, (getHeight() - height) / 2,
                    (handLeftX - thumbPos) + width, (getHeight() - height) / 2 + height);
            handLeft.draw(canvas);
            Drawable handRight = handRightDrawable;
            if (!isEnabled()) {
                handRight = handRightDisabled;
            }
            width = handRight.getIntrinsicWidth();
            height = handRight.getIntrinsicHeight();
            // The right glyph does the reverse and reaches full alpha only as thumbPos nears
            // travel.
            int alphaRight = Math.min(255, Math.max(0,(255 - 255 * (travel - thumbPos) / (handHalfWidth + 5))));
            handRight.setAlpha(alphaRight);
            handRight.setBounds(rightX - thumbPos, (getHeight() - height) / 2,
                    (rightX - thumbPos) + width, (getHeight() - height) / 2 + height);
            handRight.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs: it is the on drawable's intrinsic size plus the top
        // and bottom paddings. bgBounds places the painted backgrounds between those paddings.
        int width = onDrawable.getIntrinsicWidth();
        int height = onDrawable.getIntrinsicHeight();
        setMeasuredDimension(width, height + paddingTop + paddingBottom);
        if (romVersion < 0){
            bgBounds.set(0, paddingTop, width, paddingTop + height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false while disabled, animating or rippling; on ACTION_DOWN this leaves the
        // whole gesture to the parent.
        if (!isEnabled() || animating || rippleActive) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if (isEnabled()) {
                    touchState = TOUCH_DOWN;
                    lastTouchX = x;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                if (touchState == TOUCH_DOWN) {
                    x = event.getX();
                    // Past touchSlop the press becomes a drag, and the parent is asked not to
                    // intercept, so a scrolling container does not take it over.
                    if (Math.abs(x - lastTouchX) > touchSlop) {
                        touchState = TOUCH_DRAG;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        lastTouchX = x;
                    }
                } else if (touchState == TOUCH_DRAG) {
                    x = event.getX();
                    // A finger moving right lowers thumbPos, moving the thumb toward the on end;
                    // the result is clamped to 0..travel.
                    int delta = (int) (lastTouchX - x);
                    if (getLayoutDirection() == 1) {
                        delta = -delta;
                    }
                    thumbPos += delta;
                    thumbPos = Math.max(0, Math.min(thumbPos, travel));
                    lastTouchX = x;
                    if (romVersion >= 0){
                        // The image switches to off once the thumb passes two thirds of travel at
                        // romVersion 11 and above, or half of it otherwise; with travel 40 that is
                        // 26 or 20 px.
                        if (thumbPos >= (romVersion >= 11.0f ? travel*2/3 : travel/2)){
                            setImageDrawable(offDrawable);
                            setImageState(new int[]{-android.R.attr.state_checked}, true);
                        } else {
                            setImageDrawable(onDrawable);
                            setImageState(new int[]{android.R.attr.state_checked}, true);
                        }
                    }
                    invalidate();

                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                // A drag settles to a state and vibrates only if that state differs from
                // lastChecked; a plain tap always toggles, vibrates and animates.
                if (touchState == TOUCH_DRAG) {
                    settleThumb();
                    if (lastChecked != checked && Build.VERSION.SDK_INT >= 23) {
                        vibrate();
                    }
                    lastChecked = checked;
                } else {
                    checked = !checked;
                    if (Build.VERSION.SDK_INT >= 23) {
                        vibrate();
                    }

                    lastChecked = checked;

                    if (romVersion >= 0){
                        if (checked){
                            setImageDrawable(onDrawable);
                            setImageState(new int[]{android.R.attr.state_checked}, true);
                        } else {
                            setImageDrawable(offDrawable);
                            setImageState(new int[]{-android.R.attr.state_checked}, true);
                        }
                    }

                    startAnim(checked);
                    touchState = TOUCH_NONE;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still settles, so the thumb does not stay midway.
                if (touchState == TOUCH_DRAG) {
                    settleThumb();
                } else {
                    touchState = TOUCH_NONE;
                }
                break;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        // Programmatic and accessibility clicks toggle and animate like a tap, but without
        // vibration; the View's own click handling then runs.
        if (touchState == TOUCH_DRAG) {
            settleThumb();
        } else {
            checked = !checked;
            if (romVersion >= 0){
                if (checked){
                    setImageDrawable(onDrawable);
                    setImageState(new int[]{android.R.attr.state_checked}, true);
                } else {
                    setImageDrawable(offDrawable);
                    setImageState(new int[]{-android.R.attr.state_checked}, true);
                }
            }
            startAnim(checked);
        }

        touchState = TOUCH_NONE;
        return super.performClick();
    }

    private void vibrate() {
        // Vibrator privilege
        if (vibrator == null) {
            return;
        }
        // Skipped when the haptic feedback setting is 0; if the setting is absent it counts as
        // enabled.
        boolean feedbackEnabled = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        if (!feedbackEnabled) {
            return;
        }
        Class vb = vibrator.getClass();
        try {
            // Calls a vibratorPro method on the device's Vibrator class by reflection; if that
            // class lacks it, the exception is logged and nothing vibrates.
            Method m = vb.getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
            if (m != null) {
                m.invoke(vibrator, 113, -1, -1);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
        }
    }

    private void settleThumb() {
        // Below romVersion 0 the nearer end wins. Otherwise a 20% move away from the current end
        // is enough to switch: with travel 40, a checked switch dragged to 8 turns off, and an
        // unchecked one dragged back to 32 turns on.
        if (romVersion < 0){
            if (thumbPos >= travel / 2) {
                slideTo(false);
            }else {
                slideTo(true);
            }
        } else {
            if (checked && thumbPos >= 0.2*travel){
                slideTo(false);
            } else if (!checked && thumbPos <= 0.8*travel){
                slideTo(true);
            } else {
                slideTo(checked);
            }
        }
    }

    private void resetDrag() {
        // Snaps drawPos to thumbPos so the stretched thumb collapses and the next animation starts
        // from a single position.
        animating = false;
        drawPos = thumbPos;
        touchState = TOUCH_NONE;
    }

    private void slideTo(boolean isChecked) {
        // slideFlag makes message 1 wait before snapping in the 11+ mode.
        if (romVersion >= 11.0f && handMaxWidth != 0 && !slideFlag){
            slideFlag = true;
        }
        checked = isChecked;

        if (romVersion >= 0){
            setImageDrawable(isChecked ? onDrawable : offDrawable);
            setImageState(new int[]{(isChecked ? 1 : -1) * android.R.attr.state_checked}, true);
        }
        // thumbPos 0 is the checked end and travel is the unchecked end.
        final int destX = isChecked ? 0 : travel; // +- 离控件左边的边
        playSoundEffect(SoundEffectConstants.CLICK);
        animating = true;
        animStart = thumbPos;
        animEnd = destX;
        animHandler.sendEmptyMessage(1);
    }

    private void startAnim(boolean isChecked) {
        final int destX = isChecked ? 0 : travel; // +- 离控件左边的边
        playSoundEffect(SoundEffectConstants.CLICK);
        animating = true;
        // The animator is built once and reused; its duration matches the one message 0 computes
        // for itself.
        if (animator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(interpolator);
            if (romVersion >= 11.0f && handMaxWidth != 0){
                this.animator = animator.setDuration(400);
            } else {
                this.animator = animator.setDuration(330);
            }
        }
        animStart = thumbPos;
        animEnd = destX;
        animStartTime = SystemClock.elapsedRealtime();
        animHandler.sendEmptyMessage(0);
    }

    /**
     * Change the checked state of this button.
     *
     * @param checked The checked state.
     */
    public void setChecked(boolean checked) {
        // Calls made during an animation are dropped, not queued.
        if (animating){
            return;
        }
        // Jumps thumbPos and drawPos to the end for the new state with no animation or sound, and
        // uses the disabled image in the 11+ mode when both variants exist.
        if (this.checked != checked) {
            this.checked = checked;
            lastChecked = checked;
            if (checked) {
                thumbPos = drawPos = 0;
                if (romVersion >= 0){
                    if (romVersion >= 11.0f && handMaxWidth != 0 && !isEnabled()
                            && onDisabledDrawable != null && offDisabledDrawable != null){
                        setImageDrawable(onDisabledDrawable);
                    } else {
                        setImageDrawable(onDrawable);
                    }
                    setImageState(new int[]{android.R.attr.state_checked}, true);
                }
            } else {
                thumbPos = drawPos = travel;
                if (romVersion >= 0){
                    if (romVersion >= 11.0f && handMaxWidth != 0 && !isEnabled()
                            && onDisabledDrawable != null && offDisabledDrawable != null){
                        setImageDrawable(offDisabledDrawable);
                    } else {
                        setImageDrawable(offDrawable);
                    }
                    setImageState(new int[]{-android.R.attr.state_checked}, true);
                }
            }

            invalidate();
        }
    }

    /**
     * @return The current checked state of the Button.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Change the checked state of the view
     * @see #setChecked(boolean)
     */
    public void toggle() {
        // Goes through setChecked, so it is also ignored while animating.
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the 11+ mode has disabled images to swap in; the other modes pick the disabled
        // thumb in onDraw.
        if (romVersion >= 11.0f && handMaxWidth != 0){
            applyEnabledState(enabled);
        }
    }
}
