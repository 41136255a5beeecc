/*
 * Pull-to-refresh container for the forum classify page: its header child sits above the first
 * other child, and a downward drag pushes that content down through its top margin while
 * stretching the header. onInterceptTouchEvent claims a gesture only when both supplied lists are
 * at their top, scrolling is idle and the touch lies below the top hideHeight band. onTouchEvent
 * then maps finger travel to an offset. A release past refreshHeight eases the offset to
 * refreshHeight, posts a ClassifyPullRefreshEvent and then animates back to zero; a shorter pull
 * goes straight back.
 */
package com.vivo.space.forum.topic.widget;

import com.vivo.space.lib.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.view.CustomHFRecyclerview;
import com.vivo.space.lib.base.BaseApplication;
import events.ClassifyPullRefreshEvent;

public class ForumClassifyPullRefreshLayout extends RelativeLayout {
    /**
     * 手机固件定义的滑动阻尼距离
     */
    private static final int touchSlop = ViewConfiguration.get(BaseApplication.getInstance())
            .getScaledTouchSlop();
    /**
     * 刷新UI的高度
     */
    private final int refreshHeight;
    /**
     * Height of the top band where touches are not claimed, and the divisor that scales the
     * release animation's duration.
     */
    private final int hideHeight;
    /**
     * Halved finger travel that counts as a pull progress of 1; beyond it the offset grows only by
     * a damped amount, topping out at 1.25 times this value.
     */
    private final int maxPullDistance;
    /**
     * Y of the last DOWN seen in onInterceptTouchEvent; every drag distance is measured from it.
     */
    private float touchDownY;
    private View contentView;
    private RecyclerView recyclerView;
    private ForumClassifyPullRefreshHeadView headView;
    private CustomHFRecyclerview hfRecyclerView;
    private ValueAnimator returnAnimator;
    private ValueAnimator releaseAnimator;
    /**
     * True from the move that passes touchSlop until the gesture ends; it decides both
     * interception and whether onTouchEvent handles events itself.
     */
    private boolean pulling;
    /**
     * 0-1f 大于1后按比例滑动，且加入阻力修正
     */
    private float pullProgress;
    /**
     * Offset last applied by setContentOffset; both animators start from it.
     */
    private int headOffset;
    /**
     * Set while the return animation runs; interception then claims each event and onTouchEvent
     * falls through to the default handling.
     */
    private boolean animatingBack = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplied from outside; any state other than idle stops interception.
     */
    private int mScrollStatus = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Both lists must be set, or onInterceptTouchEvent never claims a gesture.
     */
    public void setHfRecyclerView(CustomHFRecyclerview hfRecyclerView) {
        this.hfRecyclerView = hfRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setScrollStatus(int scrollStatus) {
        mScrollStatus = scrollStatus;
    }

    public ForumClassifyPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public ForumClassifyPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshHeight = context.getResources().getDimensionPixelSize(R.dimen.dp66);
        hideHeight = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        maxPullDistance = context.getResources().getDimensionPixelSize(R.dimen.dp342);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup waits until inflation has added the XML children.
        findChildViews();
    }

    /**
     * Walks children in order: a header child is remembered and skipped, and the first other child
     * becomes the content view. Runs only while no content view is known, so later calls change
     * nothing.
     */
    private void findChildViews() {
        if (contentView == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ForumClassifyPullRefreshHeadView) {
                    headView = (ForumClassifyPullRefreshHeadView) child;
                    continue;
                } else if (child == headView) {
                    continue;
                }
                contentView = child;
                break;
            }

        }
    }

    /**
     * Animates the offset from its current value to zero, then hides the header. Duration is 800
     * ms times the last pull progress, which can exceed 1: 0.5 gives 400 ms, 1.2 gives 960 ms, 0
     * ends at once. Reached through a release, headOffset is already refreshHeight while
     * pullProgress still holds the last move's value.
     */
    private void startHeaderBackAnimation() {
        float currentProgress = pullProgress;
        // Captured so each update scales from the offset at the start, not from the value the
        // updates keep changing.
        final int headOffsetCopy = headOffset;
        if (returnAnimator == null) {
            returnAnimator = ValueAnimator.ofFloat(0, 100);
            returnAnimator.setInterpolator(new DecelerateInterpolator(2));
        } else {
            // Old listeners go before end() so the run being cut short neither pushes a stale
            // offset nor fires the old end callback.
            returnAnimator.removeAllListeners();
            returnAnimator.removeAllUpdateListeners();
            returnAnimator.end();
        }

        returnAnimator.addUpdateListener(animation -> {
            Object obj = animation.getAnimatedValue();
            if (obj instanceof Float) {
                // Values 0 to 100 map to a fraction of the start offset: at 25 the content sits at
                // 75% of it.
                setContentOffset((int) ((1 - (float) obj / 100) * headOffsetCopy));
            }
        });
        returnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animatingBack = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatingBack = false;
                // A zero offset clears the content's top margin and returns the header to
                // refreshHeight before it is hidden.
                resetHeadOffset();
                if (headView != null) {
                    headView.setVisibility(GONE);
                }
            }
        });
        currentProgress = Math.abs(currentProgress);
        returnAnimator.setDuration((long) (800 * currentProgress));
        returnAnimator.start();
    }

    /** After the release animation: the header goes back on the next frame of the main thread. */
    void returnAfterRelease() {
        mHandler.post(this::startHeaderBackAnimation);
    }

    void resetHeadOffset() {
        setContentOffset(0);
    }

    private void setContentOffset(int offset) {
        // Does nothing until both header and content are known.
        if (headView != null && contentView != null) {
            ViewGroup.LayoutParams lpHead = headView.getLayoutParams();
            if (lpHead != null) {
                // setContentOffset never makes the header shorter than refreshHeight, so the
                // animation keeps its room even at offset 0.
                lpHead.height = Math.max(offset, refreshHeight);
            }
            // The cast relies on the content's params carrying margins, which
            // RelativeLayout.LayoutParams do.
            MarginLayoutParams lpContent = (MarginLayoutParams) contentView.getLayoutParams();
            if (lpContent != null) {
                lpContent.topMargin = offset;
            }
            this.headOffset = offset;
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (hfRecyclerView != null && recyclerView != null && isEnabled()) {
            // Only when neither list can scroll further up may a pull start; otherwise the gesture
            // stays with the lists.
            if (!recyclerView.canScrollVertically(-1)
                    && !hfRecyclerView.canScrollVertically(-1)) {
                if (mScrollStatus != RecyclerView.SCROLL_STATE_IDLE || event == null) {
                    return false;
                }
                int action = event.getActionMasked();
                float touchY = event.getY();
                if (((MotionEvent.ACTION_MOVE == action || MotionEvent.ACTION_DOWN == action)
                        && touchY < hideHeight)) {
                    if (MotionEvent.ACTION_DOWN == action) {
                        touchDownY = touchY;
                    }
                    return false;
                }
                if (this.animatingBack) {
                    return true;
                } else {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // A fresh DOWN clears any leftover offset and pull state.
                            setContentOffset(0);
                            pulling = false;
                            touchDownY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dy = event.getY() - touchDownY;
                            // Only downward travel beyond the slop starts a pull and shows the
                            // header.
                            if (dy > touchSlop) {
                                pulling = true;
                                if (headView != null) {
                                    headView.setVisibility(VISIBLE);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            pulling = false;
                            break;
                    }
                }
                // Returning true once pulling hands the rest of the gesture to onTouchEvent.
                return pulling;
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling && !animatingBack) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    float touchY = event.getY();
                    float dy = touchY - touchDownY + 0;
                    // Finger travel is halved: 200 px of movement gives dy 100.
                    dy = dy * 0.5f;//模拟拖拽阻力
                    pullProgress = dy / maxPullDistance;
                    // Dragging back above the start point is refused without moving the content.
                    if (pullProgress < 0) {
                        return false;
                    } else {
                        float progress = Math.min(1f, Math.abs(pullProgress));
                        float extraOS = Math.abs(dy) - maxPullDistance;
                        float slingshotDist = maxPullDistance;
                        // Overshoot past maxPullDistance, as a share of it clamped to 0..2, feeds
                        // the damping term (t/4 - (t/4)^2) * 2. With maxPullDistance 300, finger
                        // travel 900 gives dy 450, progress 1, overshoot 150, t 0.5, tension
                        // 0.21875, extra move about 32, so the offset is 332.
                        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                        float extraMove = slingshotDist * tensionPercent / 2;
                        int targetY = (int) ((slingshotDist * progress) + extraMove);
                        setContentOffset((int) (targetY + 0.5f));
                        return true;
                    }
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float touchY = event.getY();
                    float dy = touchY - touchDownY;
                    dy = dy * 0.5f;//模拟拖拽阻力
                    pulling = false;
                    // Release is judged on halved travel, not on the drawn offset: with
                    // refreshHeight 66, finger travel of 140 gives 70 and triggers a refresh.
                    if (dy > refreshHeight) {
                        // The release animation runs from the current offset down to
                        // refreshHeight.
                        final int offsetDistance = headOffset - refreshHeight;
                        final int startOffsetDistance = headOffset;
                        if (releaseAnimator == null) {
                            releaseAnimator = ValueAnimator.ofFloat(0f, 100);
                            releaseAnimator.setInterpolator(new DecelerateInterpolator(2));
                        } else {
                            releaseAnimator.removeAllUpdateListeners();
                            releaseAnimator.removeAllListeners();
                            releaseAnimator.end();
                        }
                        releaseAnimator.addUpdateListener(animation -> {
                            Object animatedValue = animation.getAnimatedValue();
                            if (animatedValue instanceof Float) {
                                setContentOffset(startOffsetDistance - (int) (offsetDistance * (((float) animatedValue) / 100)));
                            }
                        });
                        // When this animation ends, the chained handler posts the return
                        // animation.
                        releaseAnimator.addListener(new BaseChainHandler(this));
                        // 300 ms scaled by the distance to cover over hideHeight, capped at 1:
                        // with hideHeight 60, 24 px takes 120 ms and 60 px or more takes 300 ms.
                        releaseAnimator.setDuration((long) (300 * Math.abs((Math.min(1F, Math.abs(offsetDistance) * 1F / hideHeight)))));
                        releaseAnimator.start();
                        // Posted once per qualifying release, as the release animation starts.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyPullRefreshEvent());
                    } else {
                        startHeaderBackAnimation();
                    }
                    return false;
            }
            // Other actions during a pull, such as DOWN, are consumed.
            return true;
        }
        // Without an active pull, or while returning, default handling applies.
        return super.onTouchEvent(event);
    }

    /**
     * End of the release animation: once the header has settled at the refresh height (and the
     * refresh was asked for), it goes back.
     */
    private static final class BaseChainHandler extends AnimatorListenerAdapter {
        private final ForumClassifyPullRefreshLayout layout;

        BaseChainHandler(ForumClassifyPullRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            layout.returnAfterRelease();
        }
    }
}
