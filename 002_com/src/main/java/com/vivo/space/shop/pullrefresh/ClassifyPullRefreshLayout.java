/*
 * Turns a downward pull into a top margin on the content child and a taller
 * ClassifyPullRefreshHeadView, but only while two registered scroll views are both at their top.
 * onInterceptTouchEvent filters events and lets onTouchAction start a drag. onTouchEvent maps
 * finger travel to the margin and, on release, animates either to minRefreshDistance, posting a
 * HoverRefreshEvent, or back to 0. Every change goes through updateHeightAndMargin, which records
 * offsetTop for the animations to start from and needs both children found by findChildViews
 * first.
 */
package com.vivo.space.shop.pullrefresh;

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

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;

import androidx.constraintlayout.widget.IntLogHelper;
import org.greenrobot.eventbus.EventBus;
import events.HoverRefreshEvent;
import logging.TwoIntLog;
import screen.ScreenAdapter;

public class ClassifyPullRefreshLayout extends RelativeLayout {
    /**
     * Created on first use and reused; each new run first drops the old listeners.
     */
    private ValueAnimator hoverAnimator;
    private ValueAnimator peakAnimator;
    private float initialTouchY;
    /**
     * Set once a downward move passes the touch slop; while true, this layout intercepts and
     * handles the gesture itself.
     */
    private boolean isDragging;
    /**
     * True while the collapse animation runs, or when set through setRefreshing; intercepted
     * touches then go to the default RelativeLayout handling.
     */
    private boolean isRefreshing;
    private View contentView;
    private ClassifyPullRefreshHeadView headView;
    /**
     * Fraction of maxDragDistance reached by the last move; it also sets the collapse duration.
     */
    private float dragPercent;
    private final int headerOffset;
    private static final int touchSlop = ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();
    private final Handler mainHandler;
    private int mode;
    /**
     * Both scroll views must be set, and neither may be able to scroll up, before a pull can
     * begin.
     */
    private View contentScrollView;
    private  View parentScrollView;
    /**
     * Release threshold for the scaled travel, and the margin the hover animation settles at.
     */
    private final int minRefreshDistance;
    private final int maxDragDistance;
    /**
     * Current top margin of the content, updated on every layout change and read as the start of
     * both animations.
     */
    private int offsetTop;

    public ClassifyPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyPullRefreshLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.isRefreshing = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mode = 0;
        this.minRefreshDistance = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp52);
        this.maxDragDistance = (int) (this.minRefreshDistance * 1.5f);
        this.headerOffset = AppUtils.getTopOffset() + ScreenAdapter.getHeaderHeight();
        setWillNotDraw(false);
    }

    static ClassifyPullRefreshHeadView getHeadView(ClassifyPullRefreshLayout layout) {
        return layout.headView;
    }

    static Handler getMainHandler(ClassifyPullRefreshLayout layout) {
        return layout.mainHandler;
    }

    static void setRefreshing(ClassifyPullRefreshLayout layout, boolean refreshing) {
        layout.isRefreshing = refreshing;
    }

    static void startPeakAnimation(ClassifyPullRefreshLayout layout) {
        layout.animateToPeak();
    }

    static void locateChildViews(ClassifyPullRefreshLayout layout) {
        layout.findChildViews();
    }

    static void resetHeaderHeight(ClassifyPullRefreshLayout layout) {
        layout.updateHeightAndMargin(0, true);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        findChildViews();
    }

    private void findChildViews() {
        // Runs only until contentView is set, so later calls do nothing. The head is the
        // ClassifyPullRefreshHeadView child, and the content is the last child of any other type.
        if (this.contentView == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof com.vivo.space.shop.pullrefresh.ClassifyPullRefreshHeadView) {
                    this.headView = (ClassifyPullRefreshHeadView) childView;
                }
                if (!(childView instanceof com.vivo.space.shop.pullrefresh.ClassifyPullRefreshHeadView)) {
                    this.contentView = childView;
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // A pull may only begin when all of these hold; otherwise every event goes to the
        // children.
        if (this.contentScrollView != null && this.parentScrollView != null && isEnabled() && !this.parentScrollView.canScrollVertically(-1) && !this.contentScrollView.canScrollVertically(-1) && this.mode == 0 && event != null) {
            int action = event.getActionMasked();
            float touchY = event.getY();
            // Actions 2 and 0 are MOVE and DOWN. Touches within the top minRefreshDistance px go
            // to the children, and such a DOWN only records initialTouchY.
            if ((2 == action || action == 0) && touchY < ((float) this.minRefreshDistance)) {
                if (action == 0) {
                    this.initialTouchY = touchY;
                }
                return false;
            }
            // While the collapse runs, every event is intercepted so the children get none, and
            // onTouchEvent then defers to the default handling.
            if (this.isRefreshing) {
                return true;
            }
            onTouchAction(event.getActionMasked(), event);
            return this.isDragging;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        // Only an active drag that is not refreshing is handled here.
        if (!this.isDragging || this.isRefreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE /*2*/:
                // Only a quarter of the finger travel counts. For example, with maxDragDistance at
                // 234 px, a 400 px pull gives 100 px and a percent of about 0.43.
                float dragDistance = 0.25f * ((event.getY() - this.initialTouchY) + 0.0f);
                this.dragPercent = dragDistance / ((float) this.maxDragDistance);
                if (dragPercent < 0.0f) {
                    return false;
                }
                float initialMovePercent = Math.min(1.0f, Math.abs(dragPercent));
                // Zero until the scaled travel passes maxDragDistance, then grows to at most 0.5
                // once the travel reaches three times maxDragDistance.
                double tensionSlingshotRatio = Math.max(0.0f, Math.min(Math.abs(dragDistance) - ((float) this.maxDragDistance), ((float) this.maxDragDistance) * 2.0f)
                        / ((float) this.maxDragDistance)) / 4.0f;
                // Below maxDragDistance the offset equals the scaled travel (100 px above). Past
                // it, growth slows and tops out at 1.125 times maxDragDistance: 300 px gives 234 +
                // 7.66, stored as 241.
                updateHeightAndMargin((int) ((int) (((float) this.maxDragDistance) * initialMovePercent + ((float) (tensionSlingshotRatio - Math.pow(tensionSlingshotRatio, 2.0d))) * 2.0f * ((float) this.maxDragDistance) / 4.0f) + 0.5f), false);
                return true;
            case MotionEvent.ACTION_UP /*1*/:
            case MotionEvent.ACTION_CANCEL /*3*/:
                // The release uses the unclamped quarter travel. With minRefreshDistance at 156 px
                // the finger must move more than 624 px to hover; anything less collapses.
                float overScrollDistance = 0.25f * (event.getY() - this.initialTouchY);
                this.isDragging = false;
                if (overScrollDistance > ((float) this.minRefreshDistance)) {
                    animateToHover();
                } else {
                    animateToPeak();
                }
                return false;
            default:
                return true;
        }
    }

    private boolean onTouchAction(int action, MotionEvent event) {
        IntLogHelper.log(action, "onInterceptTouchEvent enabled: true action: ", "ClassifyPullRefresh");
        switch (action) {
            case MotionEvent.ACTION_DOWN /*0*/:
                // A new touch resets the content margin to 0 and sets the header to
                // max(headerOffset, minRefreshDistance).
                updateHeightAndMargin(0, false);
                this.isDragging = false;
                this.initialTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP /*1*/:
                this.isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE /*2*/:
                float yDiff = event.getY() - this.initialTouchY;
                // Only downward travel beyond the touch slop starts a drag and makes the header
                // visible.
                if (yDiff > ((float) touchSlop)) {
                    this.isDragging = true;
                    if (this.headView != null) {
                        this.headView.setVisibility(VISIBLE);
                        break;
                    }
                }
                break;
            case 3:
                this.isDragging = false;
                break;
        }
        return this.isDragging;
    }

    /**
     * Marks the layout as refreshing for the whole collapse. When it ends, it sets the header
     * height to 0 and hides the header.
     */
    class PeakAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            isRefreshing = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isRefreshing = false;
            resetHeight();
            if (headView != null) {
                headView.setVisibility(GONE);
            }
        }
    }

    private void resetHeight() {
        updateHeightAndMargin(0, true);
    }

    private void animateToHover() {
        int startPosition = offsetTop;
        // Positive when the content sits below the hover position, so the margin shrinks toward
        // minRefreshDistance; for example, offsetTop 241 and 156 px give 85 px.
        int totalOffsetDistance = startPosition - minRefreshDistance;
        TwoIntLog.log(startPosition, minRefreshDistance, "animateToHover startPosition = ", " mMinRefreshDistance = ", "ClassifyPullRefresh");
        if (hoverAnimator == null) {
            hoverAnimator = ValueAnimator.ofFloat(0.0f, 100.0f);
            hoverAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
        } else {
            // Old listeners are removed before end(), so ending a running animation neither
            // applies its last frame nor fires its old end callback.
            hoverAnimator.removeAllUpdateListeners();
            hoverAnimator.removeAllListeners();
            hoverAnimator.end();
        }
        hoverAnimator.addUpdateListener(animation -> {
            Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                updateHeightAndMargin(startPosition - (int) (((Float) value / 100.0f) * totalOffsetDistance), false);
            }
        });
        hoverAnimator.addListener(new HoverAnimatorListener(this));
        // Duration is at most 800 ms and scales with the distance left: 85 / 156 gives about
        // 0.545, or 436 ms.
        float animationPercent = Math.min(1.0f, (1.0f * Math.abs(totalOffsetDistance)) / ((float) minRefreshDistance));
        AppLogger.log("ClassifyPullRefresh", "animateToHover animationPercent = " + animationPercent + " startPosition = " + startPosition + " totalOffsetDistance = " + totalOffsetDistance);
        hoverAnimator.setDuration((long) Math.abs((long) (animationPercent * ((float) 800))));
        hoverAnimator.start();
        // The event is posted as the animation starts, not when it ends.
        EventBus.getDefault().post(new HoverRefreshEvent());
    }

    private void animateToPeak() {
        androidx.appcompat.graphics.drawable.a_2.b(new StringBuilder("animateToPeak mOffsetTop = "), this.offsetTop, "ClassifyPullRefresh");
        // Snapshots are taken because offsetTop changes on every frame and a later touch can
        // change dragPercent.
        float dragPercentSnap = dragPercent;
        int offsetTopSnap = offsetTop;
        if (peakAnimator == null) {
            peakAnimator = ValueAnimator.ofFloat(0.0f, 100.0f);
            peakAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
        } else {
            peakAnimator.removeAllListeners();
            peakAnimator.removeAllUpdateListeners();
            peakAnimator.end();
        }
        peakAnimator.addUpdateListener(animation -> {
            Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                // Shrinks the margin from its snapshot to 0. With resetHeightFlag set, the header
                // height drops to 0 as soon as the margin is below minRefreshDistance.
                updateHeightAndMargin(
                        (int) (offsetTopSnap * (1.0f - ((float) value / 100.0f)))
                        , true);
            }
        });
        peakAnimator.addListener(new PeakAnimatorListener());
        // Duration follows the last drag percent: 0.43 gives about 55 ms and 1.28 about 166 ms.
        peakAnimator.setDuration((long) (Math.abs(dragPercentSnap) * 130.0f));
        peakAnimator.start();
    }

    /**
     * @param height          内容视图的上边距
     */
    private void updateHeightAndMargin(int height, boolean resetHeightFlag) {
        IntLogHelper.log(height, "updateHeightAndMargin offsetTop = ", "ClassifyPullRefresh");
        if (headView != null && contentView != null) {
            ViewGroup.LayoutParams lp = headView.getLayoutParams();
            if (lp instanceof LayoutParams) {
                // The header collapses only when asked to and the margin is under
                // minRefreshDistance. Otherwise it is headerOffset plus the margin, but never less
                // than minRefreshDistance.
                if (resetHeightFlag && height < minRefreshDistance) {
                    lp.height = 0;
                } else {
                    lp.height = Math.max(headerOffset + height, minRefreshDistance);
                }
            }
            MarginLayoutParams contentViewLp = (MarginLayoutParams) contentView.getLayoutParams();
            if (contentViewLp != null) {
                contentViewLp.topMargin = height;
            }
            offsetTop = height;
            requestLayout();
        }
    }

    public final void setContentScrollView(View scrollView) {
        this.contentScrollView = scrollView;
    }

    public final void setParentScrollView(View scrollView) {
        this.parentScrollView = scrollView;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }
}
