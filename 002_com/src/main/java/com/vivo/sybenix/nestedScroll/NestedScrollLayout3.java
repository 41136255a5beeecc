/*
 * Acts as a nested-scrolling parent on top of NestedScrollLayout, accepting nested scrolls only
 * along its own orientation axis and routing the child's pre-scroll, touch scroll and fling events
 * into the base class's dispatchPreScroll, onNestedScroll and dispatchFling. The older
 * NestedScrollingParent overloads all delegate to the typed versions with TYPE_TOUCH, so both
 * callback families share one path. State inherited from the base, chiefly mMoveDistance,
 * mIsSpringingBack and the mCanScroll flags, decides whether a fling is swallowed. When the nested
 * scroll stops with a nonzero mMoveDistance, mOverScroller springs the content back and a redraw
 * is posted.
 */
package com.vivo.sybenix.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;

import app.sybenix.SybeNixLog;

public class NestedScrollLayout3 extends NestedScrollLayout
        implements NestedScrollingParent2, NestedScrollingParent3 {
    @Override
    public final void onNestedScrollAccepted(@NonNull View view, @NonNull View targetView, int axes,
            int type) {
        // The super call reaches NestedScrollLayout's three-argument version, not this class's
        // override, so it does not loop back into this method.
        super.onNestedScrollAccepted(view, targetView, axes);
        SybeNixLog.verbose("NestedScrollLayout", "onNestedScrollAccepted");
        // Recording the axes and type in the helper is what getNestedScrollAxes later reports.
        mParentHelper.onNestedScrollAccepted(view, targetView, axes, type);
        mNestedScrollTarget = targetView;
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull View view, @NonNull View targetView, int axes,
            int type) {
        SybeNixLog.verbose("NestedScrollLayout", "onStartNestedScroll2");
        // Bit 1 is the horizontal axis and bit 2 the vertical one; for example a vertical layout
        // given axes 2 returns true, while axes 1 returns false.
        int i = axes & 1;
        if (getOrientation() == 1) {
            if ((axes & 2) != 0) {
                return true;
            }
            return false;
        } else if (i != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onNestedScrollAccepted(@NonNull View view, @NonNull View targetView, int axes) {
        onNestedScrollAccepted(view, targetView, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull View view, @NonNull View targetView,
            int axes) {
        return onStartNestedScroll(view, targetView, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final void onNestedScroll(@NonNull View view, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Non-touch (fling) scrolls are dropped and the consumed array is left untouched, so
        // leftover fling distance is not taken by this parent.
        if (type == ViewCompat.TYPE_TOUCH) {
            super.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public final void onNestedScroll(@NonNull View view, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {
        // This overload forwards the type it was given, so only touch calls through it reach the
        // base handler.
        onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type, mParentScrollConsumed);
    }

    @Override
    public final void onNestedScroll(@NonNull View view, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean onNestedPreFling(@NonNull View targetView, float velocityX,
            float velocityY) {
        ParametersBundleCreator.appendAndLog(new StringBuilder("onNestedPreFling, velocityX = ")
                .append(velocityX).append(", velocityY = ").append(velocityY)
                .append(", moveDistance = "), "NestedScrollLayout", mMoveDistance);
        // While the content is displaced or springing back, returning true claims the fling so the
        // child does not fling on its own.
        if (mMoveDistance != 0 || mIsSpringingBack) {
            return true;
        }

        boolean canDispatch = true;

        if (getOrientation() == LinearLayout.VERTICAL) {
            // A fling toward an edge this layout cannot scroll past is not dispatched, though the
            // child still gets the fling because false is returned.
            if ((!mCanScrollUp && velocityY < 0)
                    || (!mCanScrollDown && velocityY > 0)) {
                canDispatch = false;
            }
        } else {
            if ((!mCanScrollLeft && velocityX < 0)
                    || (!mCanScrollRight && velocityX > 0)) {
                canDispatch = false;
            }
        }
        if (canDispatch) {
            dispatchFling(velocityX, velocityY);
        }
        return false;
    }

    public NestedScrollLayout3(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedScrollLayout3(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onStopNestedScroll(@NonNull View view, int type) {
        ParametersBundleCreator.appendAndLog(new StringBuilder("onStopNestedScroll, mMoveDistance = "),
                "NestedScrollLayout", mMoveDistance);
        mParentHelper.onStopNestedScroll(view, type);
        // The cast below drops any fraction of mMoveDistance before it seeds the springback.
        if (mMoveDistance != 0) {
            mIsSpringingBack = true;
            if (getOrientation() == LinearLayout.VERTICAL) {
                mOverScroller.startSpringbackY((int) mMoveDistance, 0, 0);
            } else {
                mOverScroller.startSpringbackX((int) mMoveDistance, 0);
            }
            // Posting invalidation on the next animation frame starts the redraws that follow the
            // scroller.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onStopNestedScroll(@NonNull View view) {
        onStopNestedScroll(view, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    public final void onNestedPreScroll(@NonNull View view, int dx, int dy,
            @NonNull int[] consumed) {
        // Both pre-scroll overloads ignore the type, so fling-driven pre-scrolls are handled like
        // touch ones.
        dispatchPreScroll(dx, dy, consumed);
    }

    @Override
    public final void onNestedPreScroll(@NonNull View view, int dx, int dy, @NonNull int[] consumed,
            int type) {
        dispatchPreScroll(dx, dy, consumed);
    }
}
