/*
 * Scroll listener that works out which items of a LinearLayoutManager list count as exposed.
 * Subclasses provide the data list and turn a position range into report maps. reportExposure
 * clamps the visible range to the list, then drops trailing items whose top lies below the screen
 * height minus 66dp. A range is computed when scrolling goes idle, on each scroll until the first
 * valid range, and on resume after a pause.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import payment.util.PaymentLog;

import java.util.HashMap;
import java.util.List;

public abstract class ForumZoneTabRecyclerViewExposure extends RecyclerView.OnScrollListener{
    private static final String TAG = "AbsRecyclerViewExposure";

    /**
     * 是否处于暂停状态
     */
    private boolean paused;

    /**
     *  是否曝光
     */
    private boolean hasExposure;

    /**
     * @return 需要曝光的数据集列表 List
     */
    public abstract List getExposureItems(RecyclerView recyclerView);

    /**
     * @return 返回切割后的上报数据集合
     */
    public abstract List<HashMap<String, String>> buildExposureData(List list,int firstVisibleItem, int lastVisibleItem);


    /**
     * Returns true only when a non-empty position range was found and passed to buildExposureData.
     * It returns false for an empty or null list, a null view, a layout manager that is not
     * linear, or no attached children.
     */
    protected final boolean reportExposure(RecyclerView recyclerView) {

        List list = getExposureItems(recyclerView);
        if (list == null || list.isEmpty()) {
            return false;
        }

        if (recyclerView == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }

        if (recyclerView.getChildCount() <= 0) {
            return false;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        int itemCount = list.size();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        // A first position of -1 (no visible item) is clamped to 0.
        int validFirstPosition = firstVisibleItemPosition <= -1 ? 0 : firstVisibleItemPosition;

        // The last position is capped at the final list index: with 10 items and position 12
        // visible, it becomes 9.
        int validLastPosition = lastVisibleItemPosition < (itemCount - 1) ? lastVisibleItemPosition : itemCount - 1;

        // Cut-off line for exposure. On a 2400-pixel screen with 66dp equal to 198 pixels, items
        // must start at or above y = 2202.
        int screenBottom = ScreenSizeUtil.getCurrentScreenHeight(recyclerView.getContext())
                - ResourceUtils.getDimensionPixelSize(R.dimen.dp66, recyclerView.getContext());

        // Walks back from the last position until an item whose top is on or above the cut-off;
        // positions without a view are skipped. If none qualifies, the last position ends one
        // below the first, the range is empty, and the method returns false.
        for (; validLastPosition >= validFirstPosition; --validLastPosition) {
            View lastVisibleItemView = recyclerView.getLayoutManager().findViewByPosition(validLastPosition);
            if (lastVisibleItemView != null) {
                int[] location = new int[2];
                lastVisibleItemView.getLocationOnScreen(location);
                if (location[1] <= screenBottom) {
                    break;
                }
            }
        }



        PaymentLog.logIndexAndLength(firstVisibleItemPosition,
                lastVisibleItemPosition, "onScrollStateChanged firstVisiblePos: ", " lastVisiblePos: ",
                TAG);

         boolean isValidExposure = false;
        if (validFirstPosition >= 0 && validFirstPosition <= validLastPosition && !list.isEmpty()) {
            if ((validFirstPosition >= 0 && validFirstPosition <= validLastPosition) && (validLastPosition < list.size())) {
                List<HashMap<String, String>> exposureArray = buildExposureData(list, validFirstPosition, validLastPosition );
                if (!TextUtils.isEmpty(null)) {
                    if (exposureArray != null && exposureArray.size() > 0) {
                        for (HashMap<String, String> exposureItem : exposureArray) {
                            if (exposureItem != null && !exposureItem.isEmpty()){
                                VivoDataReportUtils.reportTraceImmediateEvent(1, null, exposureItem);
                            }
                        }
                    }
                }
                isValidExposure = true;
            }
        }
        return isValidExposure;
    }



    /**
     * activity or fragment onPause
     */
    public final void pauseExposure() {
        LogUtils.debug(TAG, "onPause: ");
        // The flag makes the next resumeExposure compute the range once.
        paused = true;
    }


    /**
     * activity或者fragment onResume, view visibility changed
     */
    public final void resumeExposure(RecyclerView recyclerView) {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG, new StringBuilder("onResume: "), paused);
        // A resume without a preceding pause does nothing.
        if (paused) {
            reportExposure(recyclerView);
            paused = false;
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        androidx.constraintlayout.widget.b_2.b(newState, "onScrollStateChanged newState: ", TAG);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportExposure(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LogUtils.debug(TAG, "onScrolled: ");
        // The first scrolls report until one succeeds; hasExposure is never reset in this class,
        // so later scrolls rely on the idle state instead.
        if (!hasExposure) {
            if (reportExposure(recyclerView)) {
                hasExposure = true;
            }
        }
    }
}
