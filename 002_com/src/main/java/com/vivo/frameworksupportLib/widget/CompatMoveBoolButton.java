/*
 * Draws and drives an on/off slide switch from CompatStyle drawables, and behaves as a plain View
 * when the style has no track-on drawable. thumbPos is the shared state: 0 means checked, travel
 * means unchecked, and the thumb is drawn at leftEdge minus thumbPos. A tap flips the state with a
 * timed eased animation, while a drag moves the thumb and snaps it to the nearer end on release.
 * Both animations are Handler messages that rewrite the thumb offsets and invalidate until
 * finishAnimation clears moving.
 */
package com.vivo.frameworksupportLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;

import support.base.ui.compat.CompatConfig;
import support.base.ui.compat.style.CompatStyle;

import com.alibaba.android.arouter.d.c_2;

/**
 * The Checkable state lives in the checked field. Touch and click handling flip it before
 * animating, while setChecked moves the thumb at once.
 */
public class CompatMoveBoolButton extends View implements Checkable {
    private boolean sparkling = false;
    private float sparkleAngle = 0f;
    private Paint sparklePaint;
    private boolean fadingIn = false;
    private boolean fadingOut = false;
    private float sparkleStep = 4.27f;
    private ValueAnimator animator;
    private PathInterpolator interpolator;
    /**
     * Elapsed-realtime start of the eased animation; message 0 derives its progress from it.
     */
    long animStartTime;
    private static final int SPARK_COUNT_MAX = 6;


    private Drawable trackOnDrawable;
    private Drawable trackOffDrawable;
    private Drawable thumbDrawable;
    private Drawable thumbDisabledDrawable;
    private Drawable onMarkDrawable;
    private Drawable offMarkDrawable;

    private Drawable onMarkDisabledDrawable;
    private Drawable offMarkDisabledDrawable;

    /** Status flag. */
    private boolean checked = true;

    /** Scale level reported by the compat config. */
    private float scale;
    /** Current thumb offset during the draw process. */
    private int thumbPos;

    /**
     * Offset of the trailing copy of the thumb during the eased animation. The thumb rect spans
     * from it to thumbPos, so it is set equal to thumbPos whenever an animation ends or the state
     * is set directly.
     */
    private int secondaryThumbPos;

    /** Thumb x-position when the offset is zero. */
    private int leftEdge;
    /** Maximum pixel distance thumb can move. */
    private int travel;
    /** Half the thumb width. */
    private int radius;

    /**
     * Reused on each frame for the pill-shaped clip around the on and off marks.
     */
    private Path clipPath = new Path();

    /**
     * Left x of each mark when thumbPos is zero; both marks shift left by thumbPos along with the
     * thumb.
     */
    private int onMarkX;
    private int offMarkX;

    private int paddingTop;
    private int paddingBottom;

    /**
     * Extra width given to the thumb while dragging. It is nonzero only when the compat scale is 3
     * or more.
     */
    private int spacing;

    /** State of a touch event. */
    private int touchState;
    /** Last known x-value of a touch event. */
    private float lastTouchX;
    /** Distance after which we begin any movement. */
    private int touchSlop;

    /** Start and end offsets of the running animation. */
    private int animFrom;
    private int animTo;

    /** Bounds of the track rect. */
    private Rect bounds = new Rect();

    /** Flag when performing animation. */
    private boolean moving = false;

    /** Whether the custom track drawable is available. */
    private boolean useCustomDrawables = false;


    public CompatMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, CompatStyle.getInstance(context).getMoveBoolButtonStyleId());
    }

    /**
     * Runs on the thread that built the view. Message 0 is the eased animation, 1 the halving
     * slide, 3 the sparkle frame, and 4 the delayed end of the eased animation.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    // Process the incoming message.
                    switch (msg.what) {
                        case 0:// 动画双移动逻辑
                            // Progress is the time since start divided by the 330 ms duration and
                            // is left unclamped, so it keeps growing after the leading thumb
                            // arrives. The trailing thumb lags by 0.27 of the duration, about 89
                            // ms.
                            float progress = (float) (SystemClock.elapsedRealtime() - animStartTime) / 330; // ms animDuration
                            boolean secondAnimRunning = false;
                            // The loop keeps going until progress reaches 1.27, the point where
                            // the trailing thumb also arrives.
                            if (progress - 0.27f < 1f) {
                                secondAnimRunning = true;
                            }

                            float firstProgress = Math.max(Math.min(progress, 1f), 0f);
                            float value = animator.getInterpolator().getInterpolation(firstProgress);
                            int distance = animTo - animFrom;
                            // Example: 165 ms after start, progress is 0.5. The leading thumb sits
                            // at the interpolation of 0.5 and the trailing one at that of 0.23,
                            // each scaled by animTo minus animFrom.
                            thumbPos = animFrom + (int) (distance * (value));
                            if (progress > 0.27f) {
                                float secondProgress = Math.max(Math.min(progress - 0.27f, 1f), 0f);
                                value = animator.getInterpolator().getInterpolation(secondProgress);
                                secondaryThumbPos = animFrom + (int) (distance * (value));
                            }

                            invalidate();
                            if (secondAnimRunning && moving) {
                                // Frames are re-posted with no delay, so the queue sets their
                                // pace. Once both thumbs are done, message 4 ends the animation 20
                                // ms later.
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessageDelayed(4, 20);
                            }
                            break;
                        case 1:
                            // Each 20 ms step halves the gap and snaps to the target once the gap
                            // is 2 px or less. From 0 to 40 the thumb goes 20, 30, 35, 37, 38, 40,
                            // and the next message finishes the animation.
                            if (animFrom != animTo) {
                                if(Math.abs(animFrom-animTo)<=2){
                                    animFrom = animTo;
                                }else {
                                    // Move halfway towards the target on each step.
                                    animFrom =  animFrom + (animTo - animFrom) / 2;
                                }
                                // Only thumbPos follows the slide; secondaryThumbPos catches up in
                                // finishAnimation.
                                thumbPos = animFrom;
                                invalidate();
                                handler.sendEmptyMessageDelayed(1, 20);
                            } else {
                                finishAnimation();
                                invalidate();
                            }
                            break;
                        case 3:
                            // Trigger new position and the re-draw.
                            if (sparkling && !moving) {
                                int sparkleAlpha;
                                sparkleAngle += sparkleStep;

                                if (sparkleAngle >= (Float.MAX_VALUE - sparkleStep)) {
                                    sparkleAngle = 0;
                                }
                                if (fadingOut) {
                                    sparkleAlpha = Math.max(sparklePaint.getAlpha() - 15, 0);
                                    sparklePaint.setAlpha(sparkleAlpha);
                                    if (sparkleAlpha == 0) {
                                        sparkling = false;
                                        fadingIn = false;
                                        fadingOut = false;
                                    }
                                } else {
                                    if (fadingIn) {
                                        sparkleAlpha = Math.min(sparklePaint.getAlpha() + 20, 255);
                                        sparklePaint.setAlpha(sparkleAlpha);
                                        if (sparkleAlpha == 255) {
                                            fadingIn = false;
                                            fadingOut = false;
                                        }
                                    }
                                }
                                postInvalidate();
                                handler.sendEmptyMessageDelayed(3, 16);
                            } else {
                                handler.removeMessages(3);
                            }
                            break;
                        case 4:
                            finishAnimation();
                            break;

                        default:
                            break;
                    }
                }
            };

    /**
     * Ends either animation. Clearing moving lets touches and setChecked work again. Setting the
     * trailing thumb onto the leading one makes the thumb draw at normal width, and the touch
     * state goes back to none.
     */
    private void finishAnimation() {
        moving = false;
        secondaryThumbPos = thumbPos;
        touchState = 0;
    }




    /**
     * Used after a drag. It records the new state itself, then starts message 1 from the current
     * offset, so the slide continues from wherever the finger left the thumb.
     */
    private void animateCheckedSlide(final boolean checked) {
        this.checked = checked;
        int to = checked ? 0 : travel;
        playSoundEffect(SoundEffectConstants.CLICK);
        moving = true;
        // Set up and run animator.
        animFrom = thumbPos;
        animTo = to;
        handler.sendEmptyMessage(1);
    }

    /**
     * Used for taps and clicks, whose callers have already flipped checked, so this method only
     * animates. The ValueAnimator is created once, and message 0 reads only its interpolator.
     */
    private void animateCheckedEased(final boolean checked) {
        int to = checked ? 0 : travel;
        playSoundEffect(SoundEffectConstants.CLICK);
        moving = true;
        // Set up and run animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(interpolator);
            animator = animator.setDuration(330);
        }
        animFrom = thumbPos;
        animTo = to;
        animStartTime = SystemClock.elapsedRealtime();
        handler.sendEmptyMessage(0);
    }

    /**
     * The halfway point decides the end. With travel 36, an offset of 18 or more slides to
     * unchecked (36), and 17 or less slides to checked (0).
     */
    private void snapToNearest() {
        if (thumbPos >= travel / 2) {
            animateCheckedSlide(false);
        } else {
            animateCheckedSlide(true);
        }
    }

    /**
     * Get the status.
     *
     * @return boolean
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (useCustomDrawables) {
            handler.removeMessages(3);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!useCustomDrawables) {
            super.onDraw(canvas);
            return;
        }
        // Save the canvas state before everything else.
        canvas.save();
        // We flip the canvas for RTL layout directions.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
        }
        // Draw the track.
        super.onDraw(canvas);
        // Track-on opacity falls as the thumb leaves the checked end. Offset 0 gives 255, travel
        // gives 0, and with travel 40 an offset of 20 gives 255 - 127 = 128.
        int alpha = 0xFF - thumbPos * 0xFF / travel;
        // Draw the track-off drawable.
        if (alpha != 255) {
            trackOffDrawable.setBounds(bounds);
            trackOffDrawable.draw(canvas);
        }
        // Draw the track-on drawable with an appropriate alpha.
        trackOnDrawable.setAlpha(alpha);
        trackOnDrawable.setBounds(bounds);
        trackOnDrawable.draw(canvas);
        // Get appropriate thumb drawable and setup boundary.
        Drawable thumb = thumbDrawable;
        if (!isEnabled()) {
            thumb = thumbDisabledDrawable;
        }
        int drawableWidth = thumb.getIntrinsicWidth();
        int drawableHeight = thumb.getIntrinsicHeight();
        // Thumb x moves left as thumbPos grows; secondaryX is the x of the trailing copy.
        int currentX = leftEdge - thumbPos;
        int secondaryX = leftEdge - secondaryThumbPos;
        Rect baseRect = null;
        // 带间距
        if (spacing != 0) {
            if (touchState == TOUCH_STATE_DRAG) {

                // Near the unchecked end, the rect is anchored at the leftmost thumb x, leftEdge
                // minus travel. Its width shrinks toward the plain thumb width as the thumb
                // reaches that end.
                if (currentX <= spacing) {
                    baseRect = new Rect(
                            leftEdge - travel,
                            (getHeight() - drawableHeight) / 2,
                            currentX * 2 + drawableWidth - (leftEdge - travel),
                            (getHeight() - drawableHeight) / 2 + drawableHeight);
                } else if (currentX + spacing >= leftEdge) {
                    baseRect = new Rect(
                            currentX - thumbPos,
                            (getHeight() - drawableHeight) / 2,
                            leftEdge + drawableWidth,
                            (getHeight() - drawableHeight) / 2 + drawableHeight);
                } else {
                    baseRect = new Rect(
                            currentX - spacing,
                            (getHeight() - drawableHeight) / 2,
                            currentX + drawableWidth + spacing,
                            (getHeight() - drawableHeight) / 2 + drawableHeight);
                }

            } else {
                baseRect = new Rect(
                        Math.min(currentX, secondaryX),
                        (getHeight() - drawableHeight) / 2,
                        Math.max(currentX, secondaryX) + drawableWidth,
                        (getHeight() - drawableHeight) / 2 + drawableHeight);
            }
        } else {// 不带间距
            baseRect = new Rect(
                    leftEdge - thumbPos,
                    (getHeight() - drawableHeight) / 2,
                    leftEdge - thumbPos + drawableWidth,
                    (getHeight() - drawableHeight) / 2 + drawableHeight);
        }
        // Draw the thumb.
        thumb.setBounds(baseRect);
        thumb.draw(canvas);

        float angle = sparkleAngle;
        if (!sparkling) {
            if (sparklePaint.getAlpha() != 0) {
                sparklePaint.setAlpha(0);
            }

        } else {
            // Six dots arranged in a circle around the thumb center, rotated by the sparkle angle.
            float[] starPoint = new float[2];
            starPoint[0] = (baseRect.left + baseRect.right) / 2;
            starPoint[1] = (baseRect.top + baseRect.bottom) / 2;
            canvas.save();
            canvas.rotate(angle, starPoint[0], starPoint[1]);
            int radiusTemp = baseRect.width() / 2;
            final int C_SPACE = 1;
            float[][] startEndVector = new float[SPARK_COUNT_MAX * C_SPACE][2];
            for (int i = 0; i < SPARK_COUNT_MAX; i++) {
                startEndVector[i][0] = (float) ((radiusTemp / 2) * Math.cos((1.0471976f * i)));// 此处半径除以2
                startEndVector[i][1] = (float) ((radiusTemp / 2) * Math.sin((1.0471976f * i)));// 此处半径除以2
                startEndVector[i][0] += starPoint[0];
                startEndVector[i][1] += starPoint[1];
            }

            for (int i = 0; i < SPARK_COUNT_MAX; i++) {

                canvas.drawCircle(startEndVector[i][0], startEndVector[i][1], 3f, sparklePaint);
            }
            canvas.restore();
        }
        canvas.save();
        // The clip applies only between the two states; at either end the marks are drawn
        // unclipped. It keeps the sliding marks inside a pill made of two circles of the thumb
        // radius, inset 5 px from each side, joined by a rect.
        if (alpha != 0x00 && alpha != 0xFF) { // 效验滑块整个活动区域
            clipPath.reset(); // 重置clip
            clipPath.addCircle(0 + radius + 5, getHeight() / 2, radius, Path.Direction.CCW); // 外边界
            clipPath.addRect(0 + radius + 5,  0, getWidth() - radius, getHeight(), Path.Direction.CCW); //中间区域
            clipPath.addCircle(getWidth() - radius -5 - 0, getHeight() / 2, radius, Path.Direction.CCW); // 外边界
            canvas.clipPath(clipPath); // 与当前clip求交
        }

        // The on mark fades out over the first radius plus 5 px of movement. With radius 20,
        // offset 10 gives 255 - 2550 / 25 = 153, and offset 25 or more gives 0. The off mark fades
        // the same way, measured from the unchecked end.
        if (scale < 3) {
            // Draw the ON mark.
            Drawable onMark = onMarkDrawable;
            if (!isEnabled()) {
                onMark = onMarkDisabledDrawable;
            }
            drawableWidth = onMark.getIntrinsicWidth();
            drawableHeight = onMark.getIntrinsicHeight();
            int alphaTemp = Math.min(255, Math.max(0, 255 - thumbPos * 255 / (radius + 5)));
            onMark.setAlpha(alphaTemp);
            onMark.setBounds(
                    onMarkX - thumbPos,
                    (getHeight() - drawableHeight) / 2,
                    onMarkX - thumbPos + drawableWidth,
                    (getHeight() - drawableHeight) / 2 + drawableHeight);
            onMark.draw(canvas);
            // Draw the OFF mark.
            Drawable offMark = offMarkDrawable;
            if (!isEnabled()) {
                offMark = offMarkDisabledDrawable;
            }
            drawableWidth = offMark.getIntrinsicWidth();
            drawableHeight = offMark.getIntrinsicHeight();
            alphaTemp = Math.min(255, Math.max(0, 255 - (travel - thumbPos) * 255 / (radius + 5)));
            offMark.setAlpha(alphaTemp);
            offMark.setBounds(
                    offMarkX - thumbPos,
                    (getHeight() - drawableHeight) / 2,
                    offMarkX - thumbPos + drawableWidth,
                    (getHeight() - drawableHeight) / 2 + drawableHeight);
            offMark.draw(canvas);
        }
        // The first restore undoes the clip save, and the second undoes the save taken before the
        // RTL flip.
        canvas.restore();

        canvas.restore();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!useCustomDrawables) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure the track first, since we need its dimensions to
        // inform thumb movement.
        int width = 0;
        int height = 0;
        // The size is the track's intrinsic size plus vertical padding; the measure specs are not
        // consulted.
        width += trackOnDrawable.getIntrinsicWidth();
        height += trackOnDrawable.getIntrinsicHeight();
        // Get the final height including padding.
        height += paddingTop + paddingBottom;
        setMeasuredDimension(width, height);
        // Update the track bounds.
        bounds.set(0, paddingTop, width, height - paddingBottom);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!useCustomDrawables) {
            return super.onTouchEvent(event);
        }

        // If the slide bar is disabled or moving, ignore all input.
        if (!isEnabled() || moving || sparkling) {
            return false;
        }

        float x = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Begin tracking touch events, assume "touch state" unless further events indicate a
                // flick.
                x = event.getX();
                if (isEnabled()) {
                    touchState = TOUCH_STATE_CLICK;
                    lastTouchX = x;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                switch (touchState) {
                    case TOUCH_STATE_CLICK:
                        // Check for touch drag.
                        x = event.getX();
                        // A move counts as a drag only beyond 1.5 times the system touch slop. The
                        // parent is then told not to intercept, so a scrolling container cannot
                        // take over the gesture.
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            touchState = TOUCH_STATE_DRAG;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            lastTouchX = x;
                            return true;
                        }
                        break;

                    case TOUCH_STATE_DRAG:
                        // Adjust checked position.
                        x = event.getX();
                        // Moving the finger right lowers thumbPos, toward checked. The new offset
                        // is clamped to the range 0 to travel.
                        int dragPos = (int) (lastTouchX - x);
                        int newThumbPos = thumbPos + dragPos;
                        newThumbPos = Math.min(travel, newThumbPos);
                        newThumbPos = Math.max(0, newThumbPos);
                        thumbPos = newThumbPos;
                        lastTouchX = x;
                        invalidate();
                        return true;

                    default:
                        break;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still settles on the nearer end; a cancelled tap changes
                // nothing.
                if (touchState == TOUCH_STATE_DRAG) {
                    snapToNearest();
                    return true;
                }
                touchState = TOUCH_STATE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_DRAG) {
                    snapToNearest();
                    return true;
                }
                // Flip the state and begin animation.
                checked = !checked;
                animateCheckedEased(checked);
                touchState = TOUCH_STATE_NONE;
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        if (!useCustomDrawables) {
            return super.performClick();
        }
        // Snap to the nearest proper status.
        if (touchState == TOUCH_STATE_DRAG) {
            snapToNearest();
        } else {
            checked = !checked;
            animateCheckedEased(checked);
        }
        touchState = 0;
        return super.performClick();
    }

    @Override
    public void setChecked(final boolean checked) {
        // Calls made while an animation runs are ignored, not queued.
        if (moving) {
            return;
        }
        if (this.checked != checked) {
            this.checked = checked;
        }
        // Both thumb offsets are set together, so the thumb is drawn at normal width with no
        // animation.
        if(this.checked){
            thumbPos = secondaryThumbPos = 0;
        }else {
            thumbPos = secondaryThumbPos = travel;
        }
        invalidate();
    }
    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Idle. */
    private static final int TOUCH_STATE_NONE = 0;

    /** Click started. */
    private static final int TOUCH_STATE_CLICK = 1;

    /** Drag started. */
    private static final int TOUCH_STATE_DRAG = 2;

    /**
     * Loads each drawable and dimension the style offers. A zero id leaves that drawable null, or
     * uses c_2.v with 10f for padding and spacing. Only a track-on drawable turns on the custom
     * drawing, and the geometry below is computed only in that case.
     */
    public CompatMoveBoolButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();
        int resId = CompatStyle.getInstance(context).getTrackOnDrawableId();
        if (resId != 0) {
            trackOnDrawable = resources.getDrawable(resId);
            useCustomDrawables = true;
        }
        resId = CompatStyle.getInstance(context).getTrackOffDrawableId();
        if (resId != 0) {
            trackOffDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getThumbDrawableId();
        if (resId != 0) {
            thumbDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getThumbDisabledDrawableId();
        if (resId != 0) {
            thumbDisabledDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getOnMarkDrawableId();
        if (resId != 0) {
            onMarkDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getOffMarkDrawableId();
        if (resId != 0) {
            offMarkDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getOnMarkDisabledDrawableId();
        if (resId != 0) {
            onMarkDisabledDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getOffMarkDisabledDrawableId();
        if (resId != 0) {
            offMarkDisabledDrawable = resources.getDrawable(resId);
        }
        resId = CompatStyle.getInstance(context).getPaddingTopId();
        if (resId != 0) {
            paddingTop = resources.getDimensionPixelSize(resId);
        } else {
            paddingTop = c_2.v(context, 10f);
        }
        resId = CompatStyle.getInstance(context).getPaddingBottomId();
        if (resId != 0) {
            paddingBottom = resources.getDimensionPixelSize(resId);
        } else {
            paddingBottom = c_2.v(context, 10f);
        }


        resId = CompatStyle.getInstance(context).getThumbSpacingId();
        if (resId != 0) {
            spacing = resources.getDimensionPixelSize(resId);
        } else {
            spacing = c_2.v(context, 10f);
        }

        resId = CompatStyle.getInstance(context).getMoveInterpolatorId();
        if (resId != 0) {
            interpolator = (PathInterpolator) AnimationUtils.loadInterpolator(context, resId);
        }
        if (useCustomDrawables) {
            // The drag threshold is 1.5 times the platform's scaled touch slop.
            touchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() * 1.5F);
            float dp = getContext().getResources().getDisplayMetrics().density;
            scale = CompatConfig.getScale();
            // At scale 3 or more, spacing is capped at 10 dp; below that it is zeroed, which turns
            // off the widened thumb.
            if (scale >= 3) {
                spacing = (int) Math.min(spacing, 10 * dp);
            } else {
                spacing = 0;
            }
            radius = thumbDrawable.getIntrinsicWidth() / 2;
            // Calculate the positions of the on-off marks.
            onMarkX = 0 + radius + (int) (1 * dp);

            int showOffset;
            int offset;
            // showOffset and offset are in dp: 1 and 2 below scale 4, and 2 and 4 from scale 4 up.
            if (scale >= 4) {
                showOffset = 2;
                offset = 4;
            } else {
                showOffset = 1;
                offset = 2;
            }

            // Example: track 80 px, thumb 40 px, density 2, scale under 4. Then leftEdge = 80 - 40
            // - 2 = 38 and travel = 80 - 40 - 4 = 36. The thumb x runs from 38 when checked to 2
            // when unchecked.
            leftEdge = 0 + trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (int) (showOffset * dp);
            // With the example numbers and an off mark 12 px high, the mark starts at 38 + 80 - 20
            // - 6 = 92 and moves to 56 when the thumb reaches travel.
            offMarkX = leftEdge + trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() / 2 - offMarkDrawable.getIntrinsicHeight() / 2;
            // Calculate the pixel travel across the track.
            travel = trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (int) (offset * dp);

            sparklePaint = new Paint();
            resId = CompatStyle.getInstance(context).getSparkleColorId();
            if (resId != 0) {
                sparklePaint.setColor(context.getResources().getColor(resId));
            } else {
                sparklePaint.setColor(0x9F9F9E);// 头部点画笔（默认）
            }
            sparklePaint.setStyle(Paint.Style.FILL);
            // The sparkle paint starts fully transparent.
            sparklePaint.setAlpha(0);
            sparklePaint.setAntiAlias(true);
            sparklePaint.setStrokeWidth(2f);
        }
    }
}
