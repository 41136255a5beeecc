/*
 * Smooth-scrolls a RecyclerView to a target item more slowly than a plain LinearSmoothScroller.
 * Snap preferences are chosen from the target vector's sign or the layout direction. Once the
 * target view is found, both offsets are folded into one decelerating move.
 */
package com.torviria.widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VDisplayUtils;

/**
 * 定制 LinearSmoothScroller，降低滚动速度
 *
 */
public class LinearSmoothScrollerOffset extends LinearSmoothScroller{

    protected LinearSmoothScrollerOffset(Context context) {
        super(context);
    }

    @Override
    protected final int getHorizontalSnapPreference() {
        if (mTargetVector != null && mTargetVector.y != 0) {
            return mTargetVector.y > 0 ? SNAP_TO_END : SNAP_TO_START;
        }
        // When the vector gives no direction here, right-to-left layouts snap to the end and
        // others to the start.
        return VDisplayUtils.isRtl() ? SNAP_TO_END : SNAP_TO_START;
    }

    @Override
    public final int getVerticalSnapPreference() {
        if (mTargetVector != null && mTargetVector.x != 0) {
            return mTargetVector.x > 0 ? SNAP_TO_END : SNAP_TO_START;
        }
        return SNAP_TO_START;
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // Both offsets are computed first so that one diagonal move of a single duration can be
        // scheduled instead of two separate ones.
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        // Euclidean distance, for example dx 30 and dy 40 give a distance of 50 pixels.
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForDeceleration(distance);
        // A zero time means there is nothing to move, so the action is left unchanged.
        if (time > 0) {
            // The calculate methods return how far the view must move, so the scroll itself goes
            // the opposite way.
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }

    /**
     * 设置移动速度（每像素毫秒数），值越大，移动越慢。
     */
    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This equals 100 milliseconds per inch; at 480 dpi it is about 0.21 ms per pixel, so a
        // 1000-pixel scroll takes about 208 ms before deceleration adjusts it.
        return 100f / displayMetrics.densityDpi;
    }
}
