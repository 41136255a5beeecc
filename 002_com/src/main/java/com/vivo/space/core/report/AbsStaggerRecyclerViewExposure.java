/*
 * Reports the visible data items of a RecyclerView laid out by a StaggeredGridLayoutManager,
 * replacing the linear range logic of AbsRecyclerViewExposure. It merges the per-span first and
 * last visible positions into one range and maps it to data indices. It then walks the end back to
 * the last item whose on-screen start lies within the screen length minus limitOffset, and hands
 * the result to reportVisibleItems. Header counts come from HeaderAndFooterRecyclerView; the start
 * edge is never trimmed and exposureRatio is not used.
 */
package com.vivo.space.core.report;

import android.view.View;

import androidx.compose.runtime.d;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.core.widget.recyclerview.HeaderAndFooterRecyclerView;

import java.util.Arrays;
import java.util.List;


import device.DeviceUtils;

public abstract class AbsStaggerRecyclerViewExposure extends AbsRecyclerViewExposure {

    /**
     * 获取header数量
     */
    @Override
    public final int getHeaderCount(RecyclerView recyclerView) {
        // Any other RecyclerView type counts no headers.
        if (recyclerView instanceof HeaderAndFooterRecyclerView) {
            HeaderAndFooterRecyclerView headerAndFooterRecyclerView = (HeaderAndFooterRecyclerView) recyclerView;
            return headerAndFooterRecyclerView.getHeaderCount();
        }
        return 0;
    }


    @Override
    protected final boolean exposeVisibleItems(RecyclerView recyclerView) {
        List dataList = getDataList(recyclerView);
        if (dataList == null
                || dataList.isEmpty()
                || recyclerView == null) {
            return false;
        }

        Object layoutManagerObj = recyclerView.getLayoutManager();
        StaggeredGridLayoutManager layoutManager;
        if (layoutManagerObj instanceof StaggeredGridLayoutManager) {
            layoutManager = (StaggeredGridLayoutManager) layoutManagerObj;
        } else {
            return false;
        }
        int itemCount = recyclerView.getChildCount();
        if (itemCount <= 0) {
            return false;
        }
        int dataSize = dataList.size();

        // Each array holds one adapter position per span; passing null makes the manager allocate
        // new arrays, so sorting them in place below touches nothing else.
        int[] firstCompletelyVisible = layoutManager.findFirstVisibleItemPositions(null);
        int[] lastCompletelyVisible = layoutManager.findLastVisibleItemPositions(null);

        if (firstCompletelyVisible == null
                || lastCompletelyVisible == null
                || firstCompletelyVisible.length == 0
                || lastCompletelyVisible.length == 0) {
            return false;
        }

        LogUtils.debug("AbsStaggerRecyclerViewExposure", "onScrollStateChanged XfirstVisiblePos: " + Arrays.toString(firstCompletelyVisible) + " YlastVisiblePos: " + Arrays.toString(lastCompletelyVisible));

        {
            // The smallest first position and the largest last position bound the range across all
            // spans; a negative entry sorts first and, with headerCount 0 or 1, sends start to 0.
            int firstValue = 0;
            int lastValue = 0;

            // 对数组进行排序，得到第一个位置和最后一个位置
            Arrays.sort(firstCompletelyVisible); // 将X排序
            Arrays.sort(lastCompletelyVisible); // 将Y排序

            firstValue = firstCompletelyVisible[0]; // X的第一位
            lastValue = lastCompletelyVisible[lastCompletelyVisible.length - 1]; // Y的最后一位


            // Any header count above zero is treated as one, so with three headers positions are
            // still offset by only one.
            int headerCount = getHeaderCount(recyclerView) > 0 ? 1 : 0;

            LogUtils.debug("AbsStaggerRecyclerViewExposure", "headerCount = " + getHeaderCount(recyclerView));
            LogUtils.debug("AbsStaggerRecyclerViewExposure", "onScrollStateChanged firstVisiblePos: " + firstValue + " lastVisiblePos: " + lastValue);
            int startPosition;
            // With headerCount 1, firstValue 4 gives start 3.
            if (firstValue < headerCount) {
                startPosition = 0;
            } else {
                startPosition = firstValue - headerCount;
            }
            int endPosition;
            // With headerCount 1 and 10 data items, lastValue 12 gives end 9 and lastValue 7 gives
            // end 6.
            if (lastValue >= dataSize + headerCount) {
                endPosition = dataSize - headerCount;
            } else {
                endPosition = lastValue - headerCount;
            }
            LogUtils.debug("AbsStaggerRecyclerViewExposure", "onScrollStateChanged startPosition0: " + startPosition + " endPosition0: " + endPosition);
            int screenLength;
            // Vertical lists use the screen height and horizontal ones the screen width, both from
            // DeviceUtils.
            if (getOrientation() == RecyclerView.VERTICAL) {
                boolean isTablet = DeviceUtils.isTablet();
                if (isTablet) {
                    screenLength = DeviceUtils.getScreenHeight();
                } else {
                    screenLength = DeviceUtils.getScreenHeight();
                }
            } else {
                screenLength = DeviceUtils.getScreenWidth(recyclerView.getContext());
            }
            // A screen height of 2400 and limitOffset 200 give 2200, so trailing items whose top
            // edge sits below 2200 px on screen are not reported.
            int limit = screenLength - limitOffset;

            int translation;
            // 从后往前找到第一个起点不超过limit的item，作为结束位置
            for (; endPosition >= 0; endPosition--) {
                LogUtils.debug("AbsStaggerRecyclerViewExposure", "endPosition = " + endPosition);
                // The data index is mapped to a child index by adding headerCount and offsetting it
                // from firstValue. A missing child is skipped.
                View view = recyclerView.getChildAt(endPosition + headerCount - firstValue);
                if (view == null) {
                    continue;
                }
                int[] location = new int[2];
                // getLocationOnScreen gives absolute screen coordinates, which match the
                // screen-based limit rather than the RecyclerView's bounds.
                view.getLocationOnScreen(location);
                if (getOrientation() == RecyclerView.VERTICAL) {
                    translation = location[1];
                } else {
                    translation = location[0];
                }
                LogUtils.debug("AbsStaggerRecyclerViewExposure", "translation = " + translation);
                LogUtils.debug("AbsStaggerRecyclerViewExposure", "limit = " + limit);

                // If no child qualifies, the loop ends with endPosition -1, and the check below
                // returns false without reporting.
                if (translation > limit) {
                    continue;
                }
                break;
            }
            d.e("onScrollStateChanged startPosition: ", startPosition, " endPosition: ", endPosition,
                    "AbsStaggerRecyclerViewExposure");
            if (startPosition < 0 || startPosition > endPosition) {
                return false;
            }

            // reportVisibleItems still rejects an end at or past the data size.
            return reportVisibleItems(startPosition, endPosition, dataList);
        }
    }
}
