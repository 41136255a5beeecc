package com.vivo.space.alsavex.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smoothScrollToPosition glides the target item to the top of the
 * list at an even pace. The distance is worked out from the item's bounds alone, so the scroll also
 * runs for subclasses that refuse drags (canScrollVertically false).
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /** Time to scroll one inch; larger is slower. */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null) {
                    return 0;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int top = layoutManager.getDecoratedTop(view) - params.topMargin;
                int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
                int start = layoutManager.getPaddingTop();
                int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                return calculateDtToFit(top, bottom, start, end, snapPreference);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
