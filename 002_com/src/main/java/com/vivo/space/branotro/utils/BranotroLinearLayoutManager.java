/*
 * A LinearLayoutManager whose smoothScrollToPosition stops with the target item centred in the
 * RecyclerView, not aligned to an edge. The nested scroller supplies both the centring offset and
 * a fixed scroll speed that scales with screen density.
 */
package com.vivo.space.branotro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.branotro.activity.BranotroHomeActivity;

/**
 * @Description: 自定义LinearLayoutManager，平滑滚动时将目标项滚动至RecyclerView中心
 */
public class BranotroLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each request from the RecyclerView's context, so its speed
        // uses that display's metrics.
        CenteredSmoothScroller centeredSmoothScroller = new CenteredSmoothScroller(recyclerView.getContext());
        centeredSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centeredSmoothScroller);
    }

    /**
     * Centralized the View at the middle of the RecyclerView
     */
    private static final class CenteredSmoothScroller extends LinearSmoothScroller {

        public CenteredSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre and ignores snapPreference. For
            // example, a box of 0..1000 (centre 500) and a view at 800..1000 (centre 900) give
            // -400, which moves the view 400 px toward the start. Integer division truncates odd
            // spans.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //The larger the value, the slower the scrolling
            float MILLISECONDS_PER_INCH = 100f;
            // This is 100 ms per inch: at 480 dpi it is about 0.208 ms per pixel, so scrolling
            // 1000 px takes about 208 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }

    public BranotroLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BranotroLinearLayoutManager(BranotroHomeActivity branotroHomeActivity) {
        // Uses the activity as the Context, with LinearLayoutManager's default vertical,
        // non-reversed orientation.
        super(branotroHomeActivity);
    }
}
