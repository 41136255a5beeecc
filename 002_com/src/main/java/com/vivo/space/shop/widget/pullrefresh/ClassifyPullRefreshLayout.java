/*
 * Turns a downward drag into a pull-to-refresh offset that grows the header and pushes the content
 * down through updateHeightAndMargin, which also records offsetTop. A drag is intercepted only
 * when both registered scroll views are at their top, hoverState is 0 and the touch lies below
 * minRefreshDistance. On release past the threshold, the hover animator settles the offset at
 * minRefreshDistance and posts ClassifyPullRefreshLoadNetDataEvent. HoverAnimatorListener then
 * plays the header animation and schedules ResetRunnable, which springs back through
 * animateToPeak; shorter pulls spring back at once. The shared isAnimating flag blocks new drags
 * from hover start until the spring-back ends.
 */
package com.vivo.space.shop.widget.pullrefresh;

import com.vivo.space.lib.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import event.ClassifyPullRefreshLoadNetDataEvent;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

import logging.TwoValueLogger;

public class ClassifyPullRefreshLayout extends RelativeLayout {
    private static final String TAG = "ClassifyPullRefreshLayout";

    private ClassifyPullRefreshHeadView headView;
    /**
     * Status bar plus toolbar height; without restore, the header height is this plus offsetTop,
     * floored at minRefreshDistance.
     */
    private final int headerBaseHeight;

    private View contentView;
    private View upperScrollView;
    private View lowerScrollView;
    private ValueAnimator peakAnimator;
       private ValueAnimator hoverAnimator;
    private boolean isDragging;
    private boolean isAnimating = false;
    /**
     * Offset last applied by updateHeightAndMargin, and the starting point of both animators.
     */
    private int offsetTop;
    /**
     * Finger Y at ACTION_DOWN in this layout's coordinates; every drag distance is measured from
     * it.
     */
    private float initialTouchY;
    /**
     * Last drag fraction seen on ACTION_MOVE; animateToPeak uses it to scale its duration.
     */
    private float dragPercent;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Serves at once as the height of the top band where touches are ignored, the release
     * threshold and the hover resting offset.
     */
    private final int minRefreshDistance;
    /**
     * Drag distance that maps to full progress, e.g. a 156 px minRefreshDistance gives 234 px.
     */
    private final int dragRange;
    private static final int touchSlop = ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();
    /**
     * Any nonzero value disables interception entirely.
     */
    private int hoverState = 0;
    /**
     * How long the header stays at its hover offset before springing back.
     */
    private static final int REFRESH_DELAY_MS = 1600;
    public ClassifyPullRefreshLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources resources = context.getResources();
        minRefreshDistance = resources.getDimensionPixelSize(R.dimen.dp52);
        dragRange = (int) (minRefreshDistance * 1.5f);
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
        headerBaseHeight = TorviRiaUtils.getToolbarHeight(context) + statusBarHeight;
        setWillNotDraw(false);
    }

    public final void setUpperScrollView(View upperScrollView) {
        this.upperScrollView = upperScrollView;
    }

    public final void setLowerScrollView(View lowerScrollView) {
        this.lowerScrollView = lowerScrollView;
    }

    public final void setHoverState(int hoverState) {
        this.hoverState = hoverState;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        findChildViews();
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        if (upperScrollView == null || lowerScrollView == null) {
            LogUtils.debug(TAG, "onInterceptTouchEvent false 1");
            return false;
        }
        // Only pulls that start with both lists already scrolled to the top can become a refresh
        // drag.
        if (!isEnabled() || lowerScrollView.canScrollVertically(-1) || upperScrollView.canScrollVertically(-1)
                || hoverState != 0 || event == null) {
            LogUtils.debug(TAG, "onInterceptTouchEvent false 1");
            return false;
        }
        int action = event.getActionMasked();
        float y = event.getY();
        // Touches in the top band are never taken, but a DOWN there still records initialTouchY so
        // a later MOVE measures from it.
        if ((MotionEvent.ACTION_MOVE == action || MotionEvent.ACTION_DOWN == action)
                && y < minRefreshDistance) {
            if (MotionEvent.ACTION_DOWN == action) {
                initialTouchY = y;
            }
            LogUtils.debug(TAG, "onInterceptTouchEvent false 1");
            return false;
        }
        // While an animation runs, the whole gesture is kept away from the children.
        if (isAnimating) {
            LogUtils.debug(TAG, "onInterceptTouchEvent true 1");
            return true;
        }

        action = event.getActionMasked();
        androidx.constraintlayout.widget.b_2.b(action, "onInterceptTouchEvent enabled: true action: ", TAG);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new DOWN clears any leftover offset before tracking starts.
                updateHeightAndMargin(0, false);
                isDragging = false;
                initialTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float shifted = event.getY() - initialTouchY;
                // Only downward movement beyond the system touch slop counts as a drag; the header
                // is made visible at that point.
                if (shifted > touchSlop) {
                    isDragging = true;
                    if (headView != null) {
                        headView.setVisibility(VISIBLE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }

        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG, new StringBuilder("onInterceptTouchEvent mIsDragging="), isDragging);

        // Returning true sends the rest of the gesture to onTouchEvent.
        return isDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isDragging || isAnimating) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                final float y = event.getY();
                final float shifted = y - initialTouchY;
                // Resistance of 0.25: 400 px of finger travel becomes a 100 px overscroll.
                final float overscrollTop = (shifted + 0) * 0.25f;
                dragPercent = overscrollTop / dragRange;

                if (dragPercent < 0) {
                    return false;
                }

                // Example with dragRange 234: overscroll 100 gives a percent of 0.427 and no
                // tension, so targetY is 100; overscroll 350 gives percent 1, extraOS 116, tension
                // 0.496 then 0.217, extraMove 12.7, so targetY is 246.
                final float boundedDragPercent = Math.min(1f, Math.abs(dragPercent));
                final float extraOS = Math.abs(overscrollTop) - dragRange;
                float slingshotDist = dragRange;
                // Tension saturates at 2 once extraOS reaches 2 × dragRange, giving a
                // tensionPercent of 0.5, so the offset never exceeds dragRange × 1.125.
                float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                float extraMove = slingshotDist * tensionPercent / 4;

                int targetY = (int) ((dragRange * boundedDragPercent) + extraMove);

                updateHeightAndMargin(targetY, false);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 松手
                final float y = event.getY();
                final float shifted = y - initialTouchY;
                // The same 0.25 factor applies, so passing the threshold needs finger travel above
                // four times minRefreshDistance.
                final float distance = shifted * 0.25f;
                isDragging = false;
                if (distance > minRefreshDistance) {
                    int startPosition = offsetTop;
                    // Example: offsetTop 246 with threshold 156 gives 90 px to travel; the
                    // animation percent is 0.577, so the duration is 461 ms.
                    final int totalOffsetDistance = startPosition - minRefreshDistance;
                    TwoValueLogger.log(startPosition, minRefreshDistance, "animateToHover startPosition = ", " mMinRefreshDistance = ", TAG);
                    if (hoverAnimator == null) {
                        hoverAnimator = ValueAnimator.ofFloat(0, 100);
                        hoverAnimator.setInterpolator(new DecelerateInterpolator(2));
                    } else {
                        // Listeners are removed before end() so ending a previous run does not
                        // fire its old end callback and schedule another reset.
                        hoverAnimator.removeAllUpdateListeners();
                        hoverAnimator.removeAllListeners();
                        hoverAnimator.end();
                    }
                    hoverAnimator.addUpdateListener(animation -> {
                        Object object = animation.getAnimatedValue();
                        if (object instanceof Float) {
                            // The animated value runs from 0 to 100, moving the offset from
                            // startPosition down to minRefreshDistance.
                            int offset = startPosition - (int) (totalOffsetDistance * ((float) object / 100));
                            updateHeightAndMargin(offset, false);
                        }
                    });
                    hoverAnimator.addListener(new HoverAnimatorListener(this));
                    float animationPercent = Math.min(1, ((float) Math.abs(totalOffsetDistance) * 1f) / minRefreshDistance);
                    LogUtils.debug(TAG, "animateToHover animationPercent = " + animationPercent + " startPosition = " + startPosition
                            + " totalOffsetDistance = " + totalOffsetDistance);
                    long duration = Math.abs((long) (animationPercent * 800));
                    hoverAnimator.setDuration(duration);
                    hoverAnimator.start();
                    // The load event is posted as the hover animation starts, not when it
                    // finishes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyPullRefreshLoadNetDataEvent());
                } else {
                    animateToPeak();
                }
                return false;
            }
        }
        // Remaining actions during a drag are consumed.
        return true;
    }


    private void animateToPeak() {
        android.support.v4.media.a_2.b(new StringBuilder("animateToPeak mOffsetTop = "), offsetTop, TAG);
        // Duration scales with the last drag fraction, e.g. 0.427 gives about 55 ms and 1.5 gives
        // 195 ms.
        float startPercent = dragPercent;
        int startPosition = offsetTop;
        if (peakAnimator == null) {
            peakAnimator = ValueAnimator.ofFloat(0, 100);
            peakAnimator.setInterpolator(new DecelerateInterpolator(2));
        } else {
            // Cleared first for the same reason as the hover animator: ending the old run must not
            // trigger its listeners.
            peakAnimator.removeAllListeners();
            peakAnimator.removeAllUpdateListeners();
            peakAnimator.end();
        }
        peakAnimator.addUpdateListener(
            animation -> {
                Object object = animation.getAnimatedValue();
                if (object instanceof Float) {
                    // restoreLayout lets the header height follow the offset below
                    // minRefreshDistance, so the header can shrink all the way to 0.
                    updateHeightAndMargin((int) (startPosition * (1 - (float) object / 100)), true);
                }
            });
        peakAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后务必将高度恢复默认，不然再次下拉，悬停效果失效。
                isAnimating = false;
                updateHeightAndMargin(0, true);
                if (headView != null) {
                    // Hiding the header means the next drag must pass the touch slop again before
                    // it reappears.
                    headView.setVisibility(GONE);
                }
            }
        });
        float animateTime = Math.abs(startPercent) * 130;
        peakAnimator.setDuration((long) (animateTime));
        peakAnimator.start();
    }

    /**
     * Static listener holding an explicit layout reference; its end callback starts the
     * hold-then-reset sequence.
     */
    private static class HoverAnimatorListener extends AnimatorListenerAdapter {
        private final ClassifyPullRefreshLayout layout;

        HoverAnimatorListener(ClassifyPullRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            layout.isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            final ClassifyPullRefreshLayout layout = this.layout;
            // Plays the header animation unless it is already running, in which case the call
            // cancels it.
            layout.headView.updateAnimationState(true);
            // keep only the latest pending reset
            layout.uiHandler.removeCallbacksAndMessages(null);
            // isAnimating stays true during this delay, so no new drag starts while the header
            // hovers.
            layout.uiHandler.postDelayed(new ResetRunnable(this), REFRESH_DELAY_MS);
        }
    }

    /**
     * Scans only while contentView is unset; each non-header child overwrites contentView, so the
     * last one wins, and likewise for the header.
     */
    private void findChildViews() {
        if (contentView == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                final boolean isHeadView = child instanceof ClassifyPullRefreshHeadView;

                if (isHeadView) {
                    headView = (ClassifyPullRefreshHeadView) child;
                }
                if (!isHeadView) {
                    contentView = child;
                }
            }
        }
    }

    /**
     * Does nothing until both the header and the content have been found.
     */
    private void updateHeightAndMargin(int offsetTop, boolean restoreLayout) {
        androidx.constraintlayout.widget.b_2.b(offsetTop, "updateHeightAndMargin offsetTop = ", TAG);
        if (headView == null || contentView == null) {
            return;
        }
        ViewGroup.LayoutParams headViewLayoutParams = headView.getLayoutParams();
        // Example with headerBaseHeight H: offset 0 without restore gives max(H, 156); with
        // restore, offset 100 gives 100 and offset 0 gives 0.
        if (headViewLayoutParams instanceof LayoutParams) {
            if (restoreLayout && offsetTop < minRefreshDistance) {
                headViewLayoutParams.height = offsetTop;
            } else {
                headViewLayoutParams.height = Math.max(headerBaseHeight + offsetTop, minRefreshDistance);
            }
        }
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        if (contentLayoutParams != null) {
            // Content is pushed down by exactly the offset, so it stays just below the pulled
            // header.
            contentLayoutParams.topMargin = offsetTop;
        }
        this.offsetTop = offsetTop;
        // Layout parameters were changed in place, so a new layout pass is needed for them to take
        // effect.
        requestLayout();
    }

    /**
     * Runs on the main looper once the hover delay has elapsed, ending the refresh cycle.
     */
    private static class ResetRunnable implements Runnable {
        private final HoverAnimatorListener listener;

        ResetRunnable(HoverAnimatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ClassifyPullRefreshLayout layout = listener.layout;
            // Once the layout is detached, the spring-back is skipped and the state is reset
            // directly.
            if (!layout.isAttachedToWindow()) {
                layout.headView.updateAnimationState(false);
                layout.isAnimating = false;
                layout.updateHeightAndMargin(0, true);
                layout.headView.setVisibility(View.GONE);
                return;
            }
            // Passing false always cancels the header animation before the spring-back.
            layout.headView.updateAnimationState(false);
            // Only rescans when contentView is still unset.
            layout.findChildViews();
            // Springs back from the hover offset; the peak animator's end callback clears
            // isAnimating and hides the header.
            layout.animateToPeak();
        }
    }
}
