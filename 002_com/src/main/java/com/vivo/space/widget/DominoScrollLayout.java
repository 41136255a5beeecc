/*
 * A RelativeLayout whose header and content children, named by two styled attributes, move up and
 * down together by the header's height between an opened and a closed state, driven by vertical
 * drags. dispatchTouchEvent takes every touch. Until a drag passes the touch slop in the allowed
 * direction (up when opened, down when closed), events go to the children as usual. After that the
 * content gets a cancel, the state becomes sliding, and each move shifts both translations with
 * the finger. On release a ValueAnimator settles the layout to opened or closed from the fling
 * velocity, and the nested listeners write the translations, the offset callback and the final
 * state back into the shared fields.
 */
package com.vivo.space.widget;

import com.vivo.space.func.share.TouchEventListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.vivo.space.R;

public class DominoScrollLayout extends RelativeLayout {
    /**
     * Opened is the rest position of the header, and closed has both children shifted up by the
     * header height. Sliding lasts until a drag reaches an end or an animation finishes.
     */
    private static final int STATE_CLOSED = 1;
    private static final int STATE_OPENED = 2;
    private static final int STATE_SLIDING = 3;

    // 开始拖动时直接播放切换动画
    private static final int ANIM_AUTO = 1;
    // 跟随手指滑动
    private static final int ANIM_SLIDE = 2;
    /**
     * Package-visible so that the nested animation listeners can set the translations.
     */
    View headerView;
    View contentView;

    private int headerId;
    private int contentId;

    /**
     * Read and written both by touch handling and by the animation end listeners.
     */
    int state;
    /**
     * The state held when the current slide began; both the release settle and the clamp during a
     * move decide relative to it.
     */
    private int lastState;
    private boolean dragging;
    /**
     * True when the content's last event was a cancel, so a new down must reach it before moves
     * are forwarded again.
     */
    private boolean cancelSent;
    /**
     * Set from outside to keep gestures from starting a slide; every down, up and cancel clears
     * it.
     */
    private boolean dragLocked;

    private int animationType;
    private int headerHeight;

    OffsetChangeListener offsetListener;
    private TouchEventListener touchInterceptListener;
    private DominoScrollListener scrollInterceptor;

    /**
     * Signed distance of a full switch away from lastState: minus the header height from opened,
     * plus it from closed.
     */
    private float targetOffset;
    /**
     * Distance moved so far in this slide; the move clamp keeps it between 0 and targetOffset.
     */
    private float totalOffset;
    private float fractionalOffset;
    /**
     * True while a settle or auto switch runs; move and release handling leave the translations
     * alone meanwhile.
     */
    boolean animating;

    private VelocityTracker velocityTracker;

    //参考值
    private float density;
    /**
     * Touch slop plus 5 pixels; the shift given to the synthetic down sent to the content.
     */
    private int cancelOffset;
    private float touchSlop;

    /**
     * 100 dp per second; a release slower than this does not count as a fling.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float startY;
    private float startX;
    private float lastY;
    private float lastX;

    public DominoScrollLayout(Context context) {
        this(context, null);
    }

    public DominoScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DominoScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        headerHeight = 0;
        dragging = false;
        cancelSent = false;
        animationType = ANIM_SLIDE;
        targetOffset = 0;
        totalOffset = 0;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DominoScroll, defStyle, 0);
        // Index 1 names the header and index 0 the content. Both are required, so a layout missing
        // either fails when it is inflated.
        headerId = a.getResourceId(1, 0);
        contentId = a.getResourceId(0, 0);
        if (headerId == 0 || contentId == 0) {
            throw new RuntimeException("DominoScroll header or content must be define!");
        }

        //density
        density = context.getResources().getDisplayMetrics().density;

        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.cancelOffset = (int) (viewConfiguration.getScaledTouchSlop() + 5);
        this.minFlingVelocity = (int) (100 * density);
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        a.recycle();
    }

    public final void setOnOffsetChangeListener(OffsetChangeListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    public final void setTouchInterceptListener(TouchEventListener touchEventListener) {
        this.touchInterceptListener = touchEventListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(headerId);
        contentView = findViewById(contentId);

        if (headerView == null || contentView == null) {
            throw new RuntimeException("Can't get header or content!");
        }

        // Header and content must be direct children, because dispatchToContent uses the content's
        // left and top in this layout's coordinates.
        if (headerView.getParent() != this || contentView.getParent() != this) {
            throw new RuntimeException("Header or content must be the child of DominoScroll!");
        }

        state = STATE_OPENED;
        dragging = false;
        animationType = ANIM_SLIDE;
    }

    /**
     * 禁用来标识当前layout是否禁用touch事件
     * 如果为false,将调用super.dispatchTouchEvent(event),以便滑动、放缩等能够使用传递的touch事件
     * 值默认为true
     */
    public boolean enabled = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!enabled) {
            // With enabled false, the layout acts as a plain RelativeLayout and no slide can
            // start.
            return super.dispatchTouchEvent(event);
        }

        //如果有监听touch事件处理,则在进行slide判断前 抛出事件
        if (touchInterceptListener != null) {
            // The listener sees every event, including those later kept from the children.
            touchInterceptListener.onTouch(event);
        }

        //添加到velocity tracker
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        float y = event.getY();
        float x = event.getX();
        // Masking drops the pointer index, so pointer-down and pointer-up events fall to the
        // default branch.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Outside a slide, a drag that had already reached an end sent its moves straight
                // to the content, so its up goes there too; other gestures finish through normal
                // dispatch.
                if (state != STATE_SLIDING) {
                    if (dragging) {
                        // Forward up event to content
                        dispatchToContent(event);
                    } else {
                        super.dispatchTouchEvent(event);
                    }
                } else {
                    //处理滑动结束的效果
                    if (!animating && (animationType == ANIM_SLIDE)) {
                        //计算速度
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int yVelocity = (int) velocityTracker.getYVelocity(0);
                        float headerTranslation = headerView.getTranslationY();
                        float contentTranslation = contentView.getTranslationY();
                        int animateTarget;

                        //动画回位方向取决于手指滑动速度的方向 速度过小时切换到与原状态相反的状态
                        if (Math.abs(yVelocity) < minFlingVelocity) {
                            animateTarget = (lastState == STATE_OPENED) ? STATE_CLOSED : STATE_OPENED;
                            yVelocity = (animateTarget == STATE_OPENED) ? minFlingVelocity : -minFlingVelocity;
                        } else {
                            animateTarget = (yVelocity < 0) ? STATE_CLOSED : STATE_OPENED;
                        }

                        // Going back to lastState undoes the distance moved; otherwise the rest of
                        // the switch plays. Say the layout is opened with a 300 pixel header, so
                        // targetOffset is -300, and the finger has moved 120 pixels up, so
                        // totalOffset is -120. A fling up at -2000 px/s picks closed and a
                        // distance of -180; a fling down picks opened and a distance of +120.
                        float animDistance = (animateTarget == lastState) ? -totalOffset : (targetOffset - totalOffset);
                        ValueAnimator valueAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
                        valueAnim.addUpdateListener(new ContentDragUpdateListener(this, animDistance, headerTranslation, contentTranslation));
                        valueAnim.addListener(new ContentDragEndListener(this, animDistance, headerTranslation, contentTranslation, animateTarget));

                        //duration
                        int duration = Math.min(200, 4 * Math.round(1000 * Math.abs(animDistance / yVelocity)));
                        valueAnim.setDuration(duration);

                        valueAnim.setInterpolator(new SlideInterpolator());
                        valueAnim.start();
                        // The state stays sliding until ContentDragEndListener writes the target
                        // state.
                        animating = true;
                    }
                }

                // All per-gesture flags are reset on every up or cancel, whether the layout was
                // sliding or not.
                startX = 0;
                startY = 0;
                // Reset drag
                dragging = false;
                cancelSent = false;
                // Unlock drag after reset if locked
                dragLocked = false;

                //重置velocity tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Unlock drag
                dragLocked = false;
                // Save down position

                startX = x;
                startY = y;
                lastY = startY;
                lastX = startX;

                // A down during a slide, such as while the settle animation runs, is kept from the
                // children and treated as part of that slide.
                if (state == STATE_SLIDING) {
                    dragging = true;
                    cancelSent = true;
                } else {
                    // Forward down event to sub-view
                super.dispatchTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Before a slide starts, each move is either dispatched normally or, once
                // tryStartSlide accepts it, replaced by a cancel, so the children drop the gesture
                // they had started.
                if (!dragging) {
                    // Not dragging
                    // Try start dragging
                    if (tryStartSlide(x, y)) {
                        // Send cancel to content if we are dragging now
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        dispatchToContent(cancelEvent);
                        cancelEvent.recycle();
                        cancelSent = true;
                    } else {
                        super.dispatchTouchEvent(event);
                    }
                } else {
                    // Dragging without sliding means the slide reached an end, or returned to its
                    // start, while the finger was still down; the rest of the gesture goes to the
                    // content.
                    if (state != STATE_SLIDING) {
                        if (cancelSent) {
                            MotionEvent downEvent = MotionEvent.obtain(event);
                            downEvent.setAction(MotionEvent.ACTION_DOWN);
                            // The synthetic down sits cancelOffset below the finger when closed
                            // and above it when opened. The next move in the direction that led
                            // here is then already past the slop.
                            downEvent.offsetLocation(0, (state == STATE_CLOSED) ? cancelOffset : -cancelOffset);
                            dispatchToContent(downEvent);
                            downEvent.recycle();
                            cancelSent = false;
                        }

                        // Moves keep reaching the content until a move in the reverse direction
                        // starts a new slide, which sends the content another cancel.
                        dispatchToContent(event);
                        // Try start sliding
                        if (tryStartSlide(x, y)) {
                            MotionEvent sendEvent = MotionEvent.obtain(event);
                            sendEvent.setAction(MotionEvent.ACTION_CANCEL);
                            dispatchToContent(sendEvent);
                            sendEvent.recycle();
                            cancelSent = true;
                        }
                    } else {
                        //如果当前处于滑动效果中 则每次移动都更新结束效果的位置
                        //每次位移添加后 重置lastY并保存相关动画变量
                        if (!animating && (animationType == ANIM_SLIDE)) {
                            float changedLen = y - lastY + fractionalOffset;

                            fractionalOffset = changedLen - (int) changedLen;
                            // 判断动画效果是否需要提前停止 如果当前的总位移已经大于目标位移 就直接使用目标位移和位移起点的距离作为本次位移
                            // 如果当前总体位移方向变反则将位移值置0 同时将状态调回
                            boolean needUpdateState = false;
                            boolean returnedToStart = false;
                            // With targetOffset -300 and totalOffset -280, another 50 pixels up is
                            // clamped to -20 and the state turns to closed. With totalOffset -10
                            // and 30 pixels down, the move is cut to +10, totalOffset returns to
                            // 0, and the state goes back to opened.
                            if (Math.abs(totalOffset + changedLen) > Math.abs(targetOffset)) {
                                needUpdateState = true;
                                changedLen = targetOffset - totalOffset;
                                //若实际移动距离已经超过targetOffset则不保留不足一像素的移动距离
                                fractionalOffset = 0;
                            } else if ((totalOffset + changedLen) * targetOffset < 0) {
                                needUpdateState = true;
                                returnedToStart = true;
                                changedLen = -totalOffset;
                            }
                            headerView.setTranslationY(headerView.getTranslationY() + changedLen);
                            contentView.setTranslationY(contentView.getTranslationY() + changedLen);
                            if (offsetListener != null) {
                                // The listener gets the header's distance above its rest position,
                                // which is positive when it is shifted up.
                                offsetListener.onScrollChanged(-headerView.getTranslationY());
                            }

                            totalOffset += changedLen;

                            if (needUpdateState) {
                                state = returnedToStart ?
                                        lastState : (lastState == STATE_OPENED) ? STATE_CLOSED : STATE_OPENED;
                            }
                        }
                    }
                }

                // Opened keeps lastY at the lowest point of the gesture and closed keeps it at the
                // highest, so tryStartSlide measures the move back from that turning point; while
                // sliding, lastY follows each move.
                switch (state) {
                    case STATE_OPENED:
                        lastY = Math.max(lastY, y);
                        break;
                    case STATE_CLOSED:
                        lastY = Math.min(lastY, y);
                        break;
                    case STATE_SLIDING:
                        lastY = y;
                        break;
                }
                break;
            default:
                // Forward event to sub-view
                super.dispatchTouchEvent(event);
                break;
        }
        // Returning true keeps the whole gesture here; children get events only through super or
        // dispatchToContent.
        return true;
    }

    public final void setDragLocked(boolean dragLocked) {
        this.dragLocked = dragLocked;
    }

    /**
     * Send event to content
     *
     * @param event The untransformed original event
     */
    private boolean dispatchToContent(MotionEvent event) {
        // Induce relative position
        float x = event.getX() + getScrollX();
        // Converts to the content's own coordinates by adding this layout's scroll and subtracting
        // the content's left and top. A copy is sent and then recycled, so the caller's event is
        // left unchanged.
        float y = event.getY() + getScrollY();

        if (contentView == null) {
            return false;
        }

        float cx = x - contentView.getLeft();
        float cy = y - contentView.getTop();

        MotionEvent dispatch = MotionEvent.obtain(event);
        dispatch.setLocation(cx, cy);
        boolean handled = contentView.dispatchTouchEvent(dispatch);
        dispatch.recycle();
        return handled;
    }

    private boolean tryStartSlide(float newX, float newY) {
        if (state == STATE_SLIDING || dragLocked) {
            return false;
        } else {
            //判断本次是否需要移动 或者需要调整大小
            float dy = newY - lastY;
            float dx = newX - lastX;
            // A slide from rest needs the touch slop, while a drag already handed to the content
            // needs only density pixels, about one dp.
            final float yDiff = dragging ? density : touchSlop;
            // Only an upward move from opened or a downward move from closed counts, and the
            // scroll interceptor may still refuse it based on dx and dy.
            if (((state == STATE_OPENED) && (dy < -yDiff)) || ((state == STATE_CLOSED) && (dy > yDiff))) {
                //由scrollInterceptor决定是否允许拖动
                if (scrollInterceptor != null && !scrollInterceptor.shouldInterceptFling(dx, dy)) {
                    return false;
                }
            } else {
                return false;
            }

            //通过originState的初始化来配置headerView的targetOffset
            int originState = state;
            startSlideTransition(originState);
            lastState = originState;
            state = STATE_SLIDING;
            dragging = true;
            // lastY is reset here so the slide's offset is measured from this point, not from the
            // down position.
            this.lastY = newY;
            return true;
        }
    }

    private void startSlideTransition(int originState) {
        // ANIM_AUTO时直接播放切换动画 否则记录目标偏移量 由手指拖动完成位移
        float headerTransition = headerView.getTranslationY();
        float contentTransition = contentView.getTranslationY();
        // The switch distance is headerHeight when it is positive, otherwise the header's measured
        // height.
        int halfHeight = (headerHeight > 0) ? headerHeight : headerView.getHeight();
        int animateTarget = (originState == STATE_OPENED) ? -halfHeight : halfHeight;

        int target = (originState == STATE_OPENED) ? STATE_CLOSED : STATE_OPENED;

        if (animationType == ANIM_AUTO) {
            ValueAnimator valueAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnim.addUpdateListener(new HeaderSlideUpdateListener(this, animateTarget, headerTransition, contentTransition));
            valueAnim.addListener(new HeaderSlideEndListener(this, animateTarget, headerTransition, contentTransition, target));
            valueAnim.setDuration(200);
            valueAnim.start();
            animating = true;
        } else {
            // In slide mode nothing moves yet: the finger moves the views toward this target, and
            // totalOffset counts the progress from 0.
            targetOffset = animateTarget;
            totalOffset = 0;
            fractionalOffset = 0;
        }
    }

    public final void setScrollInterceptor(DominoScrollListener scrollInterceptor) {
        this.scrollInterceptor = scrollInterceptor;
    }

    /**
     * Moves header and content together while a released drag settles: at fraction t they stand
     * at their start translation plus t times the distance. The offset listener follows the header.
     */
    static final class ContentDragUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final DominoScrollLayout layout;
        private final float distance;
        private final float headerStart;
        private final float contentStart;

        ContentDragUpdateListener(DominoScrollLayout layout, float distance, float headerStart, float contentStart) {
            this.layout = layout;
            this.distance = distance;
            this.headerStart = headerStart;
            this.contentStart = contentStart;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // For the release settle, the fraction has already passed through SlideInterpolator,
            // so the views slow down toward the end.
            float t = (float) animation.getAnimatedValue();
            layout.headerView.setTranslationY(headerStart + distance * t);
            layout.contentView.setTranslationY(contentStart + distance * t);
            if (layout.offsetListener != null) {
                layout.offsetListener.onScrollChanged(-layout.headerView.getTranslationY());
            }
        }
    }

    /**
     * Puts header and content at the end of the settle, stores the state reached and ends the
     * animation, so touch moves change the offsets again.
     */
    static final class ContentDragEndListener extends AnimatorListenerAdapter {
        private final DominoScrollLayout layout;
        private final float distance;
        private final float headerStart;
        private final float contentStart;
        private final int targetState;

        ContentDragEndListener(DominoScrollLayout layout, float distance, float headerStart, float contentStart,
                int targetState) {
            this.layout = layout;
            this.distance = distance;
            this.headerStart = headerStart;
            this.contentStart = contentStart;
            this.targetState = targetState;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // Sets the exact end values, so the final position does not depend on the fraction of
            // the last frame.
            layout.headerView.setTranslationY(headerStart + distance);
            layout.contentView.setTranslationY(contentStart + distance);
            if (layout.offsetListener != null) {
                layout.offsetListener.onScrollChanged(-layout.headerView.getTranslationY());
            }
            layout.state = targetState;
            layout.animating = false;
        }
    }

    /**
     * Ease-out cubic: f(0) = 0, f(1) = 1, f(0.5) = 0.875, so the settle slows down at its end.
     */
    static final class SlideInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float input) {
            return (input - 1) * (input - 1) * (input - 1) + 1;
        }
    }

    /**
     * The ANIM_AUTO switch: header and content move by the header height in one go.
     */
    static final class HeaderSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final DominoScrollLayout layout;
        private final int distance;
        private final float headerStart;
        private final float contentStart;

        HeaderSlideUpdateListener(DominoScrollLayout layout, int distance, float headerStart, float contentStart) {
            this.layout = layout;
            this.distance = distance;
            this.headerStart = headerStart;
            this.contentStart = contentStart;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float t = (float) animation.getAnimatedValue();
            layout.headerView.setTranslationY(headerStart + distance * t);
            layout.contentView.setTranslationY(contentStart + distance * t);
            if (layout.offsetListener != null) {
                layout.offsetListener.onScrollChanged(-layout.headerView.getTranslationY());
            }
        }
    }

    /**
     * Ends the ANIM_AUTO switch at its full distance, in the target state.
     */
    static final class HeaderSlideEndListener extends AnimatorListenerAdapter {
        private final DominoScrollLayout layout;
        private final int distance;
        private final float headerStart;
        private final float contentStart;
        private final int targetState;

        HeaderSlideEndListener(DominoScrollLayout layout, int distance, float headerStart, float contentStart,
                int targetState) {
            this.layout = layout;
            this.distance = distance;
            this.headerStart = headerStart;
            this.contentStart = contentStart;
            this.targetState = targetState;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            layout.headerView.setTranslationY(headerStart + distance);
            layout.contentView.setTranslationY(contentStart + distance);
            if (layout.offsetListener != null) {
                layout.offsetListener.onScrollChanged(-layout.headerView.getTranslationY());
            }
            layout.state = targetState;
            layout.animating = false;
        }
    }
}
