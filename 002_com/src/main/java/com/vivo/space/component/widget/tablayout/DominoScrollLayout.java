/*
 * Moves a header child and a content child together by translationY as the finger drags
 * vertically, switching between a shown header and a hidden one. dispatchTouchEvent owns the whole
 * gesture: until a move passes the slop, it forwards events the default way. Once the slop is
 * passed, startDragIfNeeded records the state being left, sets the travel to the header height and
 * enters STATE_STABLE, in which moves shift both children. When the travel completes, later moves
 * go to the content through dispatchToContent, preceded by a synthetic DOWN. A release in
 * mid-travel starts a ValueAnimator that finishes or reverts the move.
 */
package com.vivo.space.component.widget.tablayout;

import com.vivo.space.component.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;


/**
 * 头部与内容区随手势联动滚动的布局，类似多米诺滚动视图。
 */
public class DominoScrollLayout extends RelativeLayout {

    /**
     * Chosen in startDragIfNeeded. FLOATING_ITEM runs a fixed-length animation at once, while
     * FORCE_HEADER_ITEM lets the finger move the children. onFinishInflate sets FORCE_HEADER_ITEM.
     */
    private static final int FLOATING_ITEM = 1;
    private static final int FORCE_HEADER_ITEM = 2;
    /**
     * STATE_SHOWN and STATE_HIDDEN are resting positions. STATE_STABLE is the in-transition state,
     * in which the header follows the finger or animates, and lastState holds the resting state it
     * left.
     */
    private static final int STATE_HIDDEN = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_STABLE = 3;
    /**
     * Upper bound in milliseconds for transition animations.
     */
    private static final long DURATION = 200;
    private View headerView;
    private View contentView;

    private int headerId;
    private int contentId;
    private float density;
    private float touchSlop;
    private float lastTouchY;    //最后一次触摸屏幕的位置
    private int startSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Obtained on the first event of a gesture and recycled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private int state;
    /**
     * When false, every event takes the default RelativeLayout path.
     */
    public boolean enabled = true;
    /**
     * True while a transition animation runs. It blocks finger tracking and release handling, so a
     * second release animator is not started.
     */
    private boolean animating;
    private int lastState;

    /**
     * 内容区是否在拖拽中
     */
    private boolean dragging = false;

    /**
     * 拖拽开始后，下一次move时是否需要给内容区补发down事件
     */
    private boolean pendingStart = false;
    /**
     * Fractional part of the last finger step, added to the next step.
     */
    private float residualOffset;
    private int mode = FORCE_HEADER_ITEM;        /*itemView折叠显示模式*/
    /**
     * The sign gives the direction: minus the header height when hiding, plus it when showing.
     * offset stays between 0 and this value.
     */
    private float maxOffset = 0f;                /*headerView的最大偏移量*/
    private float offset = 0f;                   /*headerView当前偏移量*/

    // 供动画监听器访问
    static View getContentView(DominoScrollLayout layout) {
        return layout.contentView;
    }

    static View getHeaderView(DominoScrollLayout layout) {
        return layout.headerView;
    }

    static void clearAnimating(DominoScrollLayout layout) {
        layout.animating = false;
    }

    static void setState(DominoScrollLayout layout, int state) {
        layout.state = state;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        //开关关闭，走正常流程
        if (!enabled) {
            return super.dispatchTouchEvent(event);
        }

        //速度监听器
        if (velocityTracker == null) {
            // One tracker spans the gesture, and every event is fed to it, so the release velocity
            // covers the whole drag.
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        //事件坐标x，y
          float y = event.getY();
          float x = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Pressing during a transition keeps the gesture for this layout. The DOWN is not
                // passed to children, and pendingStart makes the content get a DOWN if the travel
                // completes later in this gesture.
                lastTouchY = y;
                if (state == STATE_STABLE) {
                    //itemView处于拖拽中，按下即进入内容区拖动
                    dragging = true;
                    pendingStart = true;
                    return true;
                }
                //显示状态或隐藏状态，走正常流程
                super.dispatchTouchEvent(event);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    //检测是否需要开启拖拽
                    if (startDragIfNeeded(y)) {
                        //如果需要开启，则给内容区的子view发送一个取消事件
                        MotionEvent e = MotionEvent.obtain(event);
                        e.setAction(MotionEvent.ACTION_CANCEL);
                        dispatchToContent(e);
                        e.recycle();
                        //下一次move时补发down事件
                        pendingStart = true;
                    } else {
                        //如果拖拽未开启，走正常流程
                        super.dispatchTouchEvent(event);
                    }
                } else if (state != STATE_STABLE) {
                    if (pendingStart) {
                        //给内容区补发一个down事件
                        MotionEvent e = MotionEvent.obtain(event);
                        e.setAction(MotionEvent.ACTION_DOWN);
                        // The synthetic DOWN is shifted by startSlop: up when shown, down when
                        // hidden. This places it behind the finger in the direction the finger was
                        // moving.
                        e.offsetLocation(0f, state != STATE_HIDDEN ? -startSlop : startSlop);
                        dispatchToContent(e);
                        e.recycle();
                        pendingStart = false;
                    }
                    dispatchToContent(event);
                    // If the finger reverses far enough, the content is cancelled again and the
                    // next transition begins.
                    if (startDragIfNeeded(y)) {
                        MotionEvent e = MotionEvent.obtain(event);
                        e.setAction(MotionEvent.ACTION_CANCEL);
                        dispatchToContent(e);
                        e.recycle();
                        pendingStart = true;
                    }
                }
                //itemView拖拽中，跟随手势移动
                else if (!animating && mode == FORCE_HEADER_ITEM) {
                    // Example with maxOffset -200 (hiding a 200px header), offset -150 and step
                    // -80: |-230| exceeds 200, so the step is cut to -50, offset lands on -200 and
                    // the state becomes HIDDEN. With offset -10 and step +30, the product 20 ×
                    // -200 is negative, so the step becomes +10 and the state returns to
                    // lastState.
                    float move = y - lastTouchY + residualOffset;
                    // (int) truncates toward zero, so a step of 2.7 leaves 0.7 and a step of -2.7
                    // leaves -0.7.
                    residualOffset = move - (int) move;
                    boolean stateChanged = false;                           //状态改变
                    boolean changedToStable = false;                        //回到拖拽前的状态

                    //当前偏移量+手势移动量不能越过最大偏移量
                    if (Math.abs(offset + move) > Math.abs(maxOffset)) {
                        move = maxOffset - offset;
                        residualOffset = 0;
                        stateChanged = true;
                    } else if ((offset + move) * maxOffset < 0) {
                        //反向越过起点，回到起点
                        move = -offset;
                        stateChanged = true;
                        changedToStable = true;
                    }

                    View scrollView = headerView;
                    //获取之前的偏移位置+当前手势偏移量
                    float translationY = scrollView.getTranslationY() + move;
                    //移动子view
                    scrollView.setTranslationY(translationY);

                    // The content moves by the same step so it stays aligned under the header.
                    contentView.setTranslationY(contentView.getTranslationY() + move);

                    offset += move;

                    //item的状态若改变，重新判断
                    if (stateChanged) {
                        if (changedToStable) {
                            state = lastState;
                        }
                        //切换状态
                        else {
                            state = lastState == STATE_SHOWN ? STATE_HIDDEN : STATE_SHOWN;
                        }
                    }
                }

                //STATE_HIDDEN 隐藏状态
                //STATE_SHOWN 显示状态
                if (state == STATE_HIDDEN) {
                    // Outside a transition, lastTouchY follows the extreme point in the direction
                    // that would start one, so the slop is measured from where the finger last
                    // turned. In HIDDEN that is the highest point; in SHOWN it is the lowest.
                    lastTouchY = Math.min(lastTouchY, y);
                } else if (state == STATE_SHOWN) {
                    lastTouchY = Math.max(lastTouchY, y);
                } else if (state == STATE_STABLE) {
                    // During a transition, each step is measured from the previous event.
                    lastTouchY = y;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state == STATE_STABLE) {
                    //抬手时根据速度决定最终状态
                    if (!animating && mode == FORCE_HEADER_ITEM) {
                        final VelocityTracker velocityTracker = this.velocityTracker;
                        //计算瞬时速率
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int velocityY = (int) velocityTracker.getYVelocity(0);
                        final float headerViewTranslationY = headerView.getTranslationY();
                        final float contentViewTranslationY = contentView.getTranslationY();

                        int newStatus;

                        // A fast upward flick targets HIDDEN and a downward one targets SHOWN. If
                        // the target equals lastState, the children animate back by -offset;
                        // otherwise they cover the remaining maxOffset - offset.
                        if (velocityY < 0) {
                            newStatus = STATE_HIDDEN;
                        } else {
                            newStatus = STATE_SHOWN;
                        }

                        // Below the minimum fling speed the transition is always completed. The
                        // speed is set to the minimum, so the duration formula has a non-zero
                        // divisor.
                        if (Math.abs(velocityY) < this.minFlingVelocity) {
                            newStatus = lastState == STATE_SHOWN ? STATE_HIDDEN : STATE_SHOWN;
                            velocityY = newStatus == STATE_SHOWN ? this.minFlingVelocity : -this.minFlingVelocity;
                        }

                        float moved;
                        if (newStatus == lastState) {
                            moved = -this.offset;
                        } else {
                            moved = this.maxOffset - this.offset;
                        }

                        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                        animator.addUpdateListener(new DominoFloatTranslateListener(this, moved, headerViewTranslationY, contentViewTranslationY));
                        animator.addListener(new DominoFloatEndListener(this, moved, headerViewTranslationY, contentViewTranslationY, newStatus));
                        // Duration is the remaining distance over speed, times four, capped at
                        // DURATION. For example, 300px at 3000px/s gives 100ms × 4 = 400, capped
                        // to 200; at 15000px/s it gives 20 × 4 = 80ms.
                        animator.setDuration(Math.min((int) DURATION, Math.round(Math.abs(moved / velocityY) * 1000) * 4));
                        animator.setInterpolator(new EaseOutCubicInterpolator());
                        animator.start();
                        // While this flag is set, moves and releases do not move the children
                        // until it is cleared.
                        animating = true;
                    }
                } else if (dragging) {
                    //否则判断是否是拖拽
                    dispatchToContent(event);
                } else {
                    //都不是，走默认流程
                    super.dispatchTouchEvent(event);
                }
                // These flags and the tracker belong to one gesture, so they are reset on every UP
                // or CANCEL.
                dragging = false;
                //取消拖拽
                pendingStart = false;
                //速度监听器恢复
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;

            default:
                super.dispatchTouchEvent(event);
                break;

        }
        return true;
    }

    /**
     * 将事件坐标换算到内容区后分发给内容区
     *
     * @param e       触摸事件
     */
    private void dispatchToContent(MotionEvent e) {
        // The event is in this layout's coordinates. Adding scroll and subtracting the content's
        // left and top maps it into the content's frame: y 500 with top 120 and no scroll becomes
        // 380. Translation is not subtracted.
        float x = e.getX() + getScrollX();
        float y = e.getY() + getScrollY();

        View view = contentView;
        if (view == null)
            return;

        x -= view.getLeft();
        y -= view.getTop();

        // A copy is dispatched and recycled here; the caller still owns and recycles e.
        MotionEvent event = MotionEvent.obtain(e);
        event.setLocation(x, y);

        view.dispatchTouchEvent(event);
        event.recycle();

    }

    /**
     * 当前手势是否可以开启拖拽模式
     *
     * @param y 当前触摸点的y坐标
     * @return true-需要 拖拽
     */
    private boolean startDragIfNeeded(float y) {
        //itemView在显示状态时需向上移动，在隐藏状态时需向下移动，移动量超过dragging ? density : touchSlop
        if (state != STATE_STABLE) {
            float move = y - this.lastTouchY;
            //dragging表示当前已在拖拽状态
            float offsetSlop = this.dragging ? density : touchSlop;
            if ((state == STATE_SHOWN && move < -offsetSlop) || (state == STATE_HIDDEN && move > offsetSlop)) {
                final float headerViewTranslationY = headerView.getTranslationY();
                final float contentViewTranslationY = contentView.getTranslationY();
                final int headerViewHeight = headerView.getHeight();
                int translationY;
                //itemView的状态不同，目标位置不同
                translationY = state == STATE_SHOWN ? -headerViewHeight : headerViewHeight;

                //状态转移不同，目标状态不同
                final int nextState = state == STATE_SHOWN ? STATE_HIDDEN : STATE_SHOWN;

                if (mode == FLOATING_ITEM) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    // In this mode the listeners get the travel, both starting translations and
                    // the target state.
                    animator.addUpdateListener(new DominoIndexedTranslateListener(this, translationY, headerViewTranslationY, contentViewTranslationY));
                    animator.addListener(new DominoIndexedEndListener(this, translationY, headerViewTranslationY, contentViewTranslationY, nextState));
                    animator.setDuration(DURATION);
                    animator.start();
                    //不能再开启新的动画处理了
                    this.animating = true;
                } else {
                    //跟随手势移动，记录最大偏移量并清空当前偏移量
                    this.maxOffset = translationY;
                    this.offset = 0;
                    this.residualOffset = 0;
                }

                //先确定lastState，拖拽完结后需要获取这个状态
                lastState = state;
                state = STATE_STABLE;
                //当前需要开启拖拽
                dragging = true;
                // Resetting lastTouchY here makes the first tracked step start at zero rather than
                // include the slop distance.
                lastTouchY = y;
                return true;

            }
        }
        return false;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        //itemView 和 内容区view需要在xml中定义
        headerView = findViewById(headerId);
        contentView = findViewById(contentId);

        if (headerView == null || contentView == null) {
            throw new RuntimeException("Can't get header or content!");
        }

        // findViewById also searches descendants, so this check confirms that both views are
        // direct children of this layout.
        if (headerView.getParent() != this || contentView.getParent() != this) {
            throw new RuntimeException("Header or content must be the child of DominoScroll!");
        }

        //itemView可见
        this.state = STATE_SHOWN;
        //拖拽状态是否开启
        this.dragging = false;
        //初始显示模式
        this.mode = FORCE_HEADER_ITEM;

    }

    public DominoScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DominoScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DominoScroll, defStyleAttr, 0);
        int header = array.getResourceId(R.styleable.DominoScroll_dominoHeader, 0);
        int content = array.getResourceId(R.styleable.DominoScroll_dominoContent, 0);

        // Both the header and content ids are required attributes; inflation fails without them.
        if (header == 0 || content == 0) {
            throw new RuntimeException("DominoScroll header or content must be define!");
        }

        this.headerId = header;
        this.contentId = content;


        //dp转px的系数
        Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Used only to offset the synthetic DOWN sent to the content.
        startSlop = vc.getScaledTouchSlop() + 5;
        // 100 dp per second, for example 300 px/s at density 3.
        minFlingVelocity = (int) (100 * density);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        array.recycle();
    }

    /**
     * Computes f(t) = (t-1)^3 + 1, so f(0)=0, f(0.5)=0.875 and f(1)=1. Most of the motion happens
     * early, and it slows into the end.
     */
    protected static final class EaseOutCubicInterpolator implements Interpolator {
        public EaseOutCubicInterpolator() {
        }

        @Override
        public final float getInterpolation(float input) {
            return (input - 1) * (input - 1) * (input - 1) + 1;
        }
    }
}
