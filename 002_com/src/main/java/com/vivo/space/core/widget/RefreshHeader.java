package com.vivo.space.core.widget;

import android.view.View;

/**
 * The pull-to-refresh header of a RefreshRecyclerView: the list moves it while the finger drags
 * (offset of this move, total of the drag), asks on release whether a refresh starts, and folds
 * it up when the refresh is complete.
 */
public interface RefreshHeader {
    View getHeaderView();

    /**
     * The height the header shows now; above 0 the list leaves the drag to the header.
     */
    int getVisibleHeight();

    void onMove(float offset, float sumOffset);

    /**
     * True when the header was pulled far enough to start a refresh.
     */
    boolean onRelease();

    void refreshComplete();
}
