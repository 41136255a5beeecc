/*
 * A horizontally paged carousel container: each child is laid out one view-width wide, side by
 * side from x = 0, and the user drags between them and lands on a whole screen on release.
 * onInterceptTouchEvent decides whether a gesture is a horizontal drag, onTouchEvent moves the
 * target offset scrollPosition, and computeScroll either eases the real scrollX toward that target
 * or applies the Scroller animation started by snapToScreen. When the animation ends,
 * computeScroll turns the pending targetScreen into currentScreen. In circular mode the first and
 * last children count as neighbours: targets of -1 or childCount are allowed, and computeScroll
 * jumps back into range. dispatchDraw paints only the current child at rest, and while moving
 * paints the two children that straddle scrollX, translating a wrapped child so it appears next to
 * the edge.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductPopupManager;

import java.util.ArrayList;

/**
 * 轮播图的实现
 */

public class AdvertisingMutiScreenView extends ViewGroup {

    /**
     * A change of the current screen has started.
     */
    private static final int SCROLL_STATE_SCROLLING = 1;

    /**
     * Divides System.nanoTime() to get seconds as a float, the unit lastTime and the smoothing
     * step use.
     */
    private static final float NANOTIME_DIV = 1000000000.0f;
    private static final float SMOOTHING_SPEED = 0.75f;
    /**
     * 0.016 / ln(0.75) is about -0.0556, so exp(dt / SMOOTHING_CONSTANT) equals 0.75 raised to
     * dt/0.016: 0.75 after 16 ms and about 0.56 after 32 ms.
     */
    private static final float SMOOTHING_CONSTANT = (float) (0.016 / Math.log(SMOOTHING_SPEED));
    private Scroller scroller;
    // 触摸状态
    private int touchState = TOUCH_STATE_REST;
    // 触发滑动的最小距离
    private int touchSlop;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Target horizontal offset in pixels during a drag; computeScroll moves the real scrollX
     * toward it rather than jumping there.
     */
    private float scrollPosition;
    /**
     * Time in seconds of the last scroll update; the next smoothing step measures its elapsed time
     * from here.
     */
    private float lastTime;
    /**
     * Recomputed on every layout: only a single child switches wrap-around off.
     */
    private boolean circular = true;
    private VelocityTracker velocityTracker;
    private int maximumFlingVelocity;
    // 指定当前屏幕
    private int currentScreen = -1;
    // 指定最初屏幕
    private int initialScreen = -1;
    /**
     * Makes the first onMeasure scroll to initialScreen once and then never again.
     */
    private boolean needsInitialScroll = true;
    private int settleDuration = 1000;
    private ScrollInterpolator interpolator;
    /**
     * -2 means no pending snap; otherwise the screen the running Scroller animation is heading
     * for, which may be -1 or childCount in circular mode.
     */
    private int targetScreen = -2;
    private int activePointerId = INVALID_POINTER;
    private static final int INVALID_POINTER = -1;

    public AdvertisingMutiScreenView(Context context) {
        super(context);
    }

    public AdvertisingMutiScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertisingMutiScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Context ctx = getContext();
        interpolator = new ScrollInterpolator();
        scroller = new Scroller(ctx, interpolator);

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = 6;// 固定的触摸滑动阈值
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Keeps scrollPosition and lastTime in step with any direct scroll, so the next smoothing
        // pass in computeScroll does not pull the view back to an old target.
        super.scrollTo(x, y);
        scrollPosition = (float) x;
        lastTime = System.nanoTime() / NANOTIME_DIV;
    }

    @Override
    public final void computeScroll() {
        // While the snap animation runs, its position is applied and copied into scrollPosition,
        // so a drag that starts mid-animation begins from where the view really is.
        if (scroller.computeScrollOffset()) {
            setScrollX((int) scroller.getCurrX());
            scrollPosition = (float) getScrollX();
            lastTime = System.nanoTime() / NANOTIME_DIV;
            setScrollY((int) scroller.getCurrY());
            postInvalidate();
        } else if (targetScreen != -2) {
            final int availableToScroll = getChildCount();
            if (circular) {
                // Past the left end: with 4 children 1000 px wide the animation stopped at scrollX
                // -1000, which showed the last child drawn translated; jumping to 3000 shows the
                // same child from its real slot.
                if (targetScreen <= -1) {
                    currentScreen = availableToScroll - 1;
                    setScrollX(getWidth() * currentScreen);
                    scrollPosition = (float) getScrollX();
                } else if (targetScreen >= availableToScroll) {
                    currentScreen = 0;
                    setScrollX(getWidth() * 0);
                    scrollPosition = (float) getScrollX();
                } else {
                    currentScreen = targetScreen;
                }
            } else {
                // Without wrap-around the target is clamped to 0..childCount-1.
                currentScreen = Math.max(0, Math.min(targetScreen, getChildCount() - 1));
            }
            targetScreen = -2;
        } else if (touchState == TOUCH_STATE_SCROLLING) {
            final float now = System.nanoTime() / NANOTIME_DIV;
            final float e = (float) Math.exp((now - lastTime) / SMOOTHING_CONSTANT);
            final float dx = scrollPosition - getScrollX();
            setScrollX(getScrollX() + (int) (dx * e));
            lastTime = now;
            // Keeps asking for frames until less than a pixel remains, which ends the loop.
            if (dx > 1.0f || dx < -1.0f) {
                postInvalidate();
            }
        }
    }

    /**
     * 静止时只绘制当前屏；滑动时绘制左右相邻两屏，循环模式下首尾相接。
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        final int screenCount = getChildCount();
        if (screenCount == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // At rest only the current child is drawn; while dragging or while a snap is pending the
        // neighbours are drawn too.
        if (touchState != SCROLL_STATE_SCROLLING && targetScreen == -2) {
            final View v = getChildAt(currentScreen);
            if (v != null) {
                drawChild(canvas, v, getDrawingTime());
            }
        } else {
            final long drawingTime = getDrawingTime();
            // Position in screens: scrollX 1500 with width 1000 gives 1.5, so leftScreen is 1 and
            // rightScreen is 2.
            final float scrollPos = (float) getScrollX() / getWidth();
            // Any negative position counts as left screen -1, meaning the view is left of child 0.
            final int leftScreen = (int) (scrollPos < 0 ? -1.0f : scrollPos);
            final int rightScreen = leftScreen + 1;
            if (leftScreen >= 0) {
                final View v = getChildAt(leftScreen);
                if (v != null) {
                    drawChild(canvas, v, drawingTime);
                }
            } else if (circular) {
                final View v = getChildAt(screenCount - 1);
                if (v != null) {
                    canvas.translate(getWidth() * -screenCount, 0);
                    drawChild(canvas, v, drawingTime);
                    canvas.translate(getWidth() * +screenCount, 0);
                }
            }
            // Exactly on a screen boundary with a real child to the right, only the left child is
            // visible, so drawing stops here.
            if ((scrollPos - leftScreen) == 0.0f && rightScreen < screenCount) {
                return;
            }
            if (rightScreen < getChildCount()) {
                final View v = getChildAt(rightScreen);
                if (v != null) {
                    drawChild(canvas, v, drawingTime);
                }
            } else if (circular) {
                final View v = getChildAt(0);
                if (v != null) {
                    canvas.translate(getWidth() * screenCount, 0);
                    drawChild(canvas, v, drawingTime);
                    canvas.translate(getWidth() * -screenCount, 0);
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies any running animation or settles a pending targetScreen when the view comes back
        // onto a window.
        computeScroll();
    }

    /**
     * 先禁止父view拦截；已处于滑动状态或水平移动超过touchSlop时拦截事件自己处理，垂直移动为主时允许父view拦截。
     */
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Every event first stops the parent from intercepting; only a mostly vertical move below
        // gives that back.
        final ViewParent parent = getParent();
        if (parent != null) {
            // 1.不允许父view进行拦截
            parent.requestDisallowInterceptTouchEvent(true);
        }
        final int actionMasked = ev.getAction();
        // Once a drag has started, further moves are claimed at once without more checks.
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (touchState != TOUCH_STATE_REST) {
                return true;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (actionMasked & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                // ACTION_DOWN is 0, so this takes the id of the pointer at index 0.
                activePointerId = ev.getPointerId(MotionEvent.ACTION_DOWN);
                // Touching down while a snap animation is still running counts as a drag at once,
                // so the user can catch the moving carousel.
                touchState = scroller.isFinished() ? TOUCH_STATE_REST
                        : TOUCH_STATE_SCROLLING;
                break;
            }
            // Handles movement and checks if we're being dragged
            case MotionEvent.ACTION_MOVE:
                // If reading the pointer throws, the failure is logged and the event is treated as
                // no move, so no drag starts from it.
                float newX = 0;
                // 根据手指ID拿到手指的索引
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                try {
                    // 给定手指的索引，就能拿到这根手指在屏幕X轴方向上的位置
                    newX = ev.getX(pointerIndex);
                    // Y轴方向上的位置
                    final float newY = ev.getY(pointerIndex);
                    final int xDiff = (int) Math.abs(newX - lastTouchX);
//                            y轴
                    final int yDiff = (int) Math.abs(newY - lastTouchY);

                    // 2.判断是否处于滑动状态，如果是拦截事件
                    final boolean xMoved = xDiff > touchSlop;
                    final boolean yMoved = yDiff > touchSlop;

                    // A drag begins only when horizontal travel exceeds touchSlop (6 px) and is at
                    // least as large as vertical travel.
                    if (xMoved) {
                        if (xDiff >= yDiff) {
                            if (parent != null) {
                                // 水平方向，不允许父view拦截
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            touchState = SCROLL_STATE_SCROLLING;
                            lastTouchX = newX;
                            lastTouchY = newY;
                            // The drag target starts from the current scrollX, so the first
                            // smoothing steps do not jump.
                            scrollPosition = getScrollX();
                            lastTime = System.nanoTime()
                                    / NANOTIME_DIV;
                        }
                    }

                    // 垂直方向，请求父组件进行拦截
                    if (yMoved && yDiff > xDiff) {
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } catch (final ArrayIndexOutOfBoundsException ex) {
                    LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                    LogUtils.error("AdvertisingMutiScreenView", "pointerIndex is " + pointerIndex);
                } catch (IllegalArgumentException ex) {
                    LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                    LogUtils.error("AdvertisingMutiScreenView", "pointerIndex is " + pointerIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture is over: the state is reset and the velocity tracker is given back,
                // so the next gesture gets a new one.
                touchState = TOUCH_STATE_REST;
                activePointerId = INVALID_POINTER;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        /*
         * The only time we want to intercept motion events is if we are in the drag mode.
         */
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    protected final void onLayout(final boolean changed,
            final int left, final int top, final int right, final int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        int childLeft = 0;
        final int count = getChildCount();
        // Each visible child gets a slot as wide as this view, placed left to right; GONE children
        // take no slot and do not move later ones.
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                child.layout(childLeft, 0, childLeft + width, height);
                childLeft += childWidth;
            }
        }
        // Wrap-around needs at least two children; a single child stays fixed.
        if (count == 1) {
            circular = false;
        } else {
            circular = true;
        }
    }

    /**
     * 首先测量子的视图集，也就是处在内容视图区域的子元素。
     * <p>
     * 首先，该函数通过调用每个子元素的measure()函数，得到每个子元素的尺寸。
     * <p>
     * 首次运行时，滚动到initialScreen指定的屏幕。
     */
    @Override
    protected final void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Each child is measured with this view's own specs, so children match its size.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // initialScreen is only ever -1 or 0 in this class, so the first measure scrolls to screen
        // 0 at offset 0·width.
        if (needsInitialScroll) {
            if (initialScreen < 0) {
                initialScreen = 0;
            }
            currentScreen = initialScreen;
            // The scrollbar is switched off around the jump so that setting the first position
            // does not make it flash.
            setHorizontalScrollBarEnabled(false);
            scrollTo(currentScreen * width, 0);
            setHorizontalScrollBarEnabled(true);
            needsInitialScroll = false;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        // onTouchEvent can receive events without going through interception, so the tracker may
        // still need to be created here.
        if (velocityTracker == null) {
            // 创建VelocityTracker实例对象
            velocityTracker = VelocityTracker.obtain();
        }
        // 添加此次MotionEvent对象，到事件序列
        velocityTracker.addMovement(ev);
        final int actionMasked = ev.getAction();
        switch (actionMasked & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors from taking the gesture; the call goes through this view's
                // parent chain.
                requestDisallowInterceptTouchEvent(true);
                // A touch stops the running snap where it is, so the finger takes over from that
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = ev.getX();
                activePointerId = ev.getPointerId(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_MOVE:
                // Scroll to follow the motion event
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // If reading the pointer throws, the move is logged and ignored.
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    try {
                        final float x = ev.getX(pointerIndex);
                        // deltaX is positive when the finger moves left, which pushes content
                        // toward higher screen indexes.
                        final float deltaX = lastTouchX - x;
                        lastTouchX = x;
                        if (deltaX < 0) {
                            // Moving toward lower indexes with wrap-around: below -width the
                            // target wraps into the strip. With 3 children 1000 px wide, -1200 %
                            // 3000 is -1200, and adding 3000 gives 1800.
                            if (circular) {
                                scrollPosition += deltaX;
                                final int scrollWidth = getWidth();
                                final int availableToScroll = getChildCount() * scrollWidth;
                                if (scrollPosition < -getWidth()) {
                                    scrollPosition %= availableToScroll;
                                    scrollPosition += availableToScroll;
                                }
                                lastTime = System.nanoTime()
                                        / NANOTIME_DIV;
                                invalidate();
                            } else if (scrollPosition > 0) {
                                final float availableToScroll = -scrollPosition;
                                scrollPosition += Math.max(availableToScroll,
                                        deltaX);
                                lastTime = System.nanoTime()
                                        / NANOTIME_DIV;
                                invalidate();
                            }
                        } else if (deltaX > 0) {
                            if (circular) {
                                final View lastView = getChildAt(getChildCount() - 1);
                                scrollPosition += deltaX;

                                if (lastView != null) {
                                    // Once the target reaches the last child's start (right 3000,
                                    // width 1000, so 2000) it is taken modulo 3000; 3100 becomes
                                    // 100, while 2100 stays 2100.
                                    final float availableToScroll = lastView.getRight()
                                            - getWidth();
                                    if (scrollPosition >= availableToScroll) {
                                        final float mod = lastView.getRight();
                                        scrollPosition %= mod;
                                    }
                                }
                                lastTime = System.nanoTime()
                                        / NANOTIME_DIV;
                                invalidate();
                            } else {
                                // Without wrap-around a forward move stops at the last screen:
                                // position 1950, last right edge 3000 and width 1000 leave 50 px,
                                // so deltaX 80 adds only 50.
                                final float available = getChildAt(getChildCount() - 1)
                                        .getRight()
                                        - scrollPosition
                                        - getWidth();
                                if (available > 0) {
                                    scrollPosition += Math.min(available,
                                            deltaX);
                                    lastTime = System.nanoTime()
                                            / NANOTIME_DIV;
                                    invalidate();
                                }
                            }
                        } else {
                            // No horizontal change only wakes the scrollbars.
                            awakenScrollBars();
                        }
                    } catch (final ArrayIndexOutOfBoundsException ex) {
                        LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                        LogUtils.error("AdvertisingMutiScreenView", "pointerIndex is " + pointerIndex);
                    } catch (IllegalArgumentException ex) {
                        LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                        LogUtils.error("AdvertisingMutiScreenView", "pointerIndex is " + pointerIndex);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // 允许父元素拦截事件
                requestDisallowInterceptTouchEvent(false);
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // computeCurrentVelocity(1000, …) gives pixels per second, capped at the
                    // platform's maximum fling speed.
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // 计算视图划过的速度
                    velocityTracker.computeCurrentVelocity(1000,
                            maximumFlingVelocity);
                    final int velocityX = (int) velocityTracker
                            .getXVelocity(activePointerId);
                    final int screenWidth = getWidth();
                    final int whichScreen;
                    if (circular) {
                        // In circular mode any negative offset means the view is heading for the
                        // wrapped screen -1.
                        if (getScrollX() < 0) {
                            whichScreen = -1;
                        } else {
                            // Rounds to the nearest screen: width 1000 and scrollX 1600 give (500
                            // + 1600) / 1000 = 2.
                            whichScreen = (screenWidth / 2 + Math
                                    .abs(getScrollX()))
                                    / screenWidth;
                        }
                    } else {
                        whichScreen = (screenWidth / 2 + getScrollX())
                                / screenWidth;
                    }
                    final float scrolledPos = (float) getScrollX()
                            / (float) screenWidth;
                    LogUtils.debug("test", "whichScreen=" + whichScreen + ", scrolledPos="
                            + scrolledPos);
                    // A rightward fling faster than 100 px/s moves at most one screen back: on
                    // screen 2 at scrollX 1600, scrolledPos 1.6 is below whichScreen 2, so bound
                    // is 1 and the target is min(2, 1) = 1.
                    if (velocityX > 100 && currentScreen >= 0) {
                        // Fling hard enough to move right
                        // Don't fling across more than one screen at a time.
                        int bound = scrolledPos < whichScreen ? currentScreen
                                - 1 : currentScreen;
                        LogUtils.debug("test", "455---bound=" + bound);
                        snapToScreen(Math.min(whichScreen, bound), velocityX);
                    } else if (velocityX < -100 && currentScreen < getChildCount()) {
                        // Fling hard enough to move left
                        // Don't fling across more than one screen at a time.
                        int bound = scrolledPos > whichScreen ? currentScreen
                                + 1 : currentScreen;
                        LogUtils.debug("test", "462---bound=" + bound);
                        snapToScreen(Math.max(whichScreen, bound), velocityX);
                    } else {
                        // A slow release snaps to the nearest screen with no velocity, which gives
                        // the longest settle time.
                        snapToScreen(whichScreen, 0);
                    }
                }
                touchState = TOUCH_STATE_REST;
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag snaps to the nearest screen without fling handling.
                if (touchState == TOUCH_STATE_SCROLLING) {
                    final int screenWidth = getWidth();
                    snapToScreen((screenWidth / 2 + getScrollX()) / screenWidth, 0);
                }
                // 重置 touchState 指示状态
                touchState = TOUCH_STATE_REST;
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the pointer that went up, taken from the action bits.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                // When the tracked finger lifts, tracking moves to the other of the first two
                // pointers and its position becomes the new reference, so the next move does not
                // jump.
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    try {
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                    } catch (final ArrayIndexOutOfBoundsException ex) {
                        LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                        LogUtils.error("AdvertisingMutiScreenView", "newPointerIndex is "
                                + newPointerIndex);
                    } catch (IllegalArgumentException ex) {
                        LogUtils.errorWithThrowable("AdvertisingMutiScreenView", "ex", ex);
                        LogUtils.error("AdvertisingMutiScreenView", "pointerIndex is " + newPointerIndex);
                    }
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Cleared so that samples from the lifted finger do not mix into the velocity
                    // of the new one.
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                }
                break;
        }
        return true;
    }

    private void snapToScreen(int whichScreen, final int velocity) {
        // While NewProductPopupManager reports it is in its popup view, snapping does nothing, so
        // the view stays wherever the drag left it.
        if (NewProductPopupManager.getInstance().isInPopupView()) {
            return;
        }
        // With wrap-around the target may be one step past either end (-1 or childCount);
        // computeScroll maps it back after the animation.
        if (circular) {
            whichScreen = Math.max(-1, Math.min(whichScreen, getChildCount()));
        } else {
            whichScreen = Math.max(0, Math.min(whichScreen,
                    getChildCount() - 1));
        }
        final boolean changingScreens = whichScreen != currentScreen;
        // Recorded so that computeScroll settles currentScreen once the animation finishes.
        targetScreen = whichScreen;
        // Focus is taken from the child being left, only when the screen really changes.
        final View focusedChild = getFocusedChild();
        if (focusedChild != null && changingScreens
                && focusedChild == getChildAt(currentScreen)) {
            focusedChild.clearFocus();
        }
        // The base duration is 100 ms per screen crossed, at least one screen.
        int delta = Math.max(1, Math.abs(whichScreen - currentScreen));
        final int screenWidth = getWidth();
        // Distance from the current scrollX to the target slot; for target -1 the slot is at
        // -width.
        final int remainingDistance = (screenWidth * whichScreen) - getScrollX();
        int duration = delta * 100;

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        // 根据滑动速度计算时间
        final int absVelocity = Math.abs(velocity);
        // Faster flings add less time: one screen at 2500 px/s gives 100 + 100·0.4 + 300 = 440 ms,
        // and a release without velocity gives 100 + 300 + 1000 = 1400 ms.
        if (absVelocity > 0) {
            duration += (duration / (absVelocity / 2500f)) * 0.4f + 300;
        } else {
            duration += 300;
        }
        if (absVelocity == 0) {
            duration += settleDuration;
        }
        // From the first snap on, tension stays 0, so snaps ease out without passing the target.
        interpolator.disableOvershoot();
        awakenScrollBars(duration);
        scroller.startScroll(getScrollX(), 0, remainingDistance, 0, duration);
        // Listeners are notified when the animation starts, not when it ends; the out-of-range
        // wrapped targets are mapped as -1 → childCount and childCount → 0.
        if (whichScreen >= 0 && whichScreen < getChildCount()) {
            notifyListeners(whichScreen);
        } else if (whichScreen >= getChildCount()) {
            notifyListeners(0);
        } else if (whichScreen < 0) {
            notifyListeners(getChildCount());
        }
        invalidate();
    }

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * Ease-out curve f(t) = (t-1)²((T+1)(t-1)+T) + 1 with f(0) = 0 and f(1) = 1; T > 0 passes 1
     * before settling, T = 0 gives 1 + (t-1)³, for example f(0.5) = 0.875.
     */
    private static final class ScrollInterpolator implements Interpolator {

        public ScrollInterpolator() {
        }

        @Override
        public final float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * ((tension + 1) * t + tension) + 1.0f;
        }

        private float tension = 1.3f;

        public final void disableOvershoot() {
            tension = 0;
        }
    }

    public interface OnScreenChangeListener {
        void onScreenChanged();
    }

    private ArrayList<OnScreenChangeListener> listeners = new ArrayList<>();

    /**
     * Calls onScreenChanged on each registered listener in list order; the screen argument is not
     * passed on.
     */
    private void notifyListeners(int screen) {
        ArrayList<OnScreenChangeListener> ls = listeners;
        int count = ls.size();
        for (int i = 0; i < count; i++) {
            ls.get(i).onScreenChanged();
        }
    }
}
