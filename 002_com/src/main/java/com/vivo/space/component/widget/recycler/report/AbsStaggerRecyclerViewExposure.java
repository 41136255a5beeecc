/*
 * Adapts the exposure check to staggered grids. The first visible position is the smallest across
 * spans and the last is the largest. The end of the range is then walked back to the latest item
 * whose on-screen start lies within the screen length minus limitOffset. Headers come from
 * HeaderAndFooterRecyclerView and count as one row at most. No visible fraction is used, and the
 * start of the range is never trimmed.
 */
package com.vivo.space.component.widget.recycler.report;

import android.view.View;

import androidx.multidex.b_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;

import app.screen.ScreenSizeUtil;

import payment.util.PaymentLog;

import java.util.Arrays;
import java.util.List;

public abstract class AbsStaggerRecyclerViewExposure extends AbsRecyclerViewExposure {

    private static final String TAG = "AbsStaggerRecyclerViewExposure";

    public AbsStaggerRecyclerViewExposure() {
    }

    @Override
    public final int getHeaderCount(RecyclerView recyclerView) {
        int headerCount = 0;
        if (recyclerView instanceof HeaderAndFooterRecyclerView) {
            headerCount = ((HeaderAndFooterRecyclerView) recyclerView).getHeaderViewCount();
        }

        return headerCount;
    }

    @Override
    protected final boolean checkExposure(RecyclerView recyclerView) {
        List exposureList = getExposureList(recyclerView);
        if (exposureList != null && !exposureList.isEmpty() && recyclerView != null) {
            // Requires a StaggeredGridLayoutManager; a null manager returns false.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return false;
            }

            int childCount = recyclerView.getChildCount();
            if (childCount <= 0) {
                return false;
            }

            int exposureListSize = exposureList.size();
            // Passing null lets the manager allocate a fresh array with one entry per span.
            int[] xfirstVisiblePos = layoutManager.findFirstVisibleItemPositions(null);
            int[] ylastVisiblePos = layoutManager.findLastVisibleItemPositions(null);
            if (xfirstVisiblePos != null && ylastVisiblePos != null && xfirstVisiblePos.length != 0 && ylastVisiblePos.length != 0) {
                LogUtils.debug(TAG, "onScrollStateChanged XfirstVisiblePos: " + Arrays.toString(xfirstVisiblePos) + " YlastVisiblePos: " + Arrays.toString(ylastVisiblePos));
                // Sorting selects the earliest first position and the latest last position over
                // all spans: spans giving first [4, 3] and last [9, 10] yield the range 3..10.
                Arrays.sort(xfirstVisiblePos);
                Arrays.sort(ylastVisiblePos);
                int firstVisiblePos = xfirstVisiblePos[0];
                int lastVisiblePos = ylastVisiblePos[ylastVisiblePos.length - 1];

                // Any number of headers counts as one row.
                int headerCount = this.getHeaderCount(recyclerView) > 0 ? 1 : 0;
                LogUtils.debug(TAG, "headerCount = " + this.getHeaderCount(recyclerView));
                b_2.c(new StringBuilder("onScrollStateChanged firstVisiblePos: "), firstVisiblePos, " lastVisiblePos: ", lastVisiblePos, TAG);
                int startPosition0 = firstVisiblePos < headerCount ? 0 : firstVisiblePos - headerCount;
                // With 1 header and 10 items, last position 11 clamps end to 9, while last
                // position 6 gives 5.
                int endPosition0 = lastVisiblePos >= headerCount + exposureListSize ? exposureListSize - headerCount : lastVisiblePos - headerCount;
                PaymentLog.logIndexAndLength(startPosition0, endPosition0, "onScrollStateChanged startPosition0: ", " endPosition0: ", TAG);
                int startPosition = startPosition0;
                int endPosition = endPosition0;
                // Screen length along the scroll axis, less limitOffset, is the line an item's
                // start must not pass. Vertical lists use the current screen height, horizontal
                // ones the real screen width.
                int screenLimit = (this.getOrientation() == RecyclerView.VERTICAL ? ScreenSizeUtil.getCurrentScreenHeight(recyclerView.getContext()) : ScreenSizeUtil.getRealScreenWidth(recyclerView.getContext())) - limitOffset;

                // Walks back from the end, so the last counted item is the latest one whose start
                // is on screen. If none qualifies, the loop stops at -1 and nothing is reported.
                for (endPosition = endPosition0; endPosition >= 0; --endPosition) {
                    LogUtils.debug(TAG, "endPosition = " + endPosition);
                    // Child indices begin at the first visible adapter position. With first
                    // visible 3, no header and end 7, child 4 is read.
                    View childAt2 = recyclerView.getChildAt(endPosition + headerCount - firstVisiblePos);
                    // A missing child or an index past the list just moves on to the previous
                    // item.
                    if (childAt2 != null && endPosition < exposureList.size()) {
                        int[] location = new int[2];
                        childAt2.getLocationOnScreen(location);
                        // Uses absolute screen coordinates, so the list's own position on screen
                        // is included.
                        int translation = this.getOrientation() == RecyclerView.VERTICAL ? location[1] : location[0];
                        LogUtils.debug(TAG, "translation = " + translation);
                        LogUtils.debug(TAG, "limit = " + screenLimit);
                        if (translation <= screenLimit) {
                            break;
                        }
                    }
                }

                PaymentLog.logIndexAndLength(startPosition0, endPosition, "onScrollStateChanged startPosition: ", " endPosition: ", TAG);
                // startPosition is not changed after clamping, so only an end walked below it
                // stops the report.
                if (startPosition >= 0 && startPosition <= endPosition) {
                    return reportExposure(exposureList, startPosition, endPosition);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
