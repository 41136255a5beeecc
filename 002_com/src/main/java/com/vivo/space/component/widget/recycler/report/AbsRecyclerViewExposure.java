/*
 * A scroll listener that works out which data items of a LinearLayoutManager list are shown
 * enough, then reports them as exposure events. Subclasses supply the item list, the report maps
 * built for a start..end index range, the tag, the scroll orientation and an optional header
 * count. checkExposure converts visible adapter positions into list indices and drops an edge item
 * that is less than visibleRatio on screen. reportExposure then sends one event per map. Checks
 * run on the first successful onScrolled, on every scroll idle and on explicit calls. The paused
 * flag only decides whether onResume checks again.
 */
package com.vivo.space.component.widget.recycler.report;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.d_2;
import androidx.constraintlayout.widget.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.decoder.a_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import app.stats.VivoDataReportUtils;

import payment.util.PaymentLog;

import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView通用上报方案
 */
public abstract class AbsRecyclerViewExposure extends RecyclerView.OnScrollListener {

    private static final String TAG = "AbsRecyclerViewExposure";

    /**
     * Minimum visible share of the first or last visible child for it to count; 0.2 means at least
     * a fifth must be on screen.
     */
    protected float visibleRatio = 0.2f;
    // 判断曝光时屏幕边界的偏移量
    protected int limitOffset = 0;
    // 暂停标识
    protected boolean paused;
    /**
     * Set after the first successful check in onScrolled, so later scroll callbacks stop checking
     * until setExposed(false); idle-state checks ignore it.
     */
    private boolean hasExposed;

    /**
     * 获取上报列表
     */
    public abstract List getExposureList(RecyclerView recyclerView);

    /**
     * 根据数据构造上报数据格式
     */
    public abstract List<HashMap<String, String>> buildExposureData(List recyclerViewItems, int startPosition, int endPosition);

    /**
     * 获取Tag
     */
    public abstract String getExposureTag();

    /**
     * 是否实时上报
     */
    public abstract boolean isRealTime();

    /**
     * 滚动方向
     */
    public abstract int getOrientation();


    /**
     * 检查当前可见的item是否满足曝光并上报
     */
    public void onAttachExposure(SpaceRecyclerView mRecyclerView) {
        checkExposure(mRecyclerView);
    }

    /**
     * 如果之前暂停过，重新检查曝光
     */
    public void onResume(RecyclerView mRecyclerView) {
        a_2.b(TAG, new StringBuilder("onResume: "), paused);
        // 判断是否手动暂停
        if (paused) {
            checkExposure(mRecyclerView);
            paused = false;
        }
    }

    /**
     * 手动去获取曝光
     */
    public void onRefreshExposure(SpaceRecyclerView mRecyclerView) {
        checkExposure(mRecyclerView);
    }

    /**
     * 检查是否满足曝光并上报
     */
    public final void onVisibleExposure(RecyclerView recyclerView) {
        checkExposure(recyclerView);
    }

    /**
     * 暂停
     */
    public void onPause() {
        LogUtils.debug(TAG, "onPause: ");
        paused = true;
    }

    /**
     * 计算可见item的范围并上报曝光
     * @param recyclerView recyclerView
     * @return 是否进行了上报
     */
    protected boolean checkExposure(RecyclerView recyclerView) {
        List exposureList = getExposureList(recyclerView);
        // An empty list, a null view, a manager other than LinearLayoutManager or no attached
        // children all return false without a report.
        if (exposureList != null && !exposureList.isEmpty() && recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return false;
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int childCount = recyclerView.getChildCount();
            if (childCount <= 0) {
                return false;
            }

            int exposureListSize = exposureList.size();
            int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            int headerCount = getHeaderCount(recyclerView);
            // Adapter positions become list indices by removing headers and clamping to the list.
            // With 1 header, 10 items and visible positions 0..5, start is 0 and end is 4.
            int startPosition = firstVisiblePos <= headerCount - 1 ? 0 : firstVisiblePos - headerCount;
            int endPosition = lastVisiblePos >= headerCount + exposureListSize - 1 ? exposureListSize - 1 : lastVisiblePos - headerCount;
            float visiblePercent = 0f;
            // The first child is measured only when it is a data row; a header at the top is
            // already excluded by the clamp.
            if (firstVisiblePos >= headerCount) {
                View childAt = recyclerView.getChildAt(0);
                if (childAt != null) {
                    // For the first child, the hidden part is its offset past the start edge. A
                    // 200-pixel row with top at -150 is (200-150)/200 = 0.25 visible.
                    if (getOrientation() == RecyclerView.HORIZONTAL) {
                        int width = childAt.getWidth();
                        if (width != 0) {
                            visiblePercent = (float) (width - Math.abs(childAt.getLeft())) / width;
                        }
                    } else {
                        int height = childAt.getHeight();
                        if (height != 0) {
                            visiblePercent = (float) (height - Math.abs(childAt.getTop())) / height;
                        }
                    }

                    // Below the threshold the first item is left out: 0.15 against 0.2 moves start
                    // forward by one.
                    if (visiblePercent < visibleRatio) {
                        startPosition++;
                    }

                    d_2.d("1 visiblePercent: ", visiblePercent, TAG);
                }
            }

            // Reset so the last child is judged on its own; a zero-size last child keeps 0 and is
            // left out.
            visiblePercent = 0f;
            // Skipped when the last visible position lies past the data, such as a footer row,
            // since the end index was already clamped.
            if (lastVisiblePos < headerCount + exposureListSize) {
                View childAt2 = recyclerView.getChildAt(childCount - 1);
                if (childAt2 != null) {
                    if (getOrientation() == RecyclerView.HORIZONTAL) {
                        int width2 = childAt2.getWidth();
                        if (width2 != 0) {
                            visiblePercent = (float)(recyclerView.getWidth() - Math.abs(childAt2.getLeft())) / width2;
                        }
                    } else {
                        int height2 = childAt2.getHeight();
                        if (height2 != 0) {
                            // For the last child, the visible part is the view's length minus the
                            // child's start offset. In a 1000-pixel view, a 200-pixel row at top
                            // 900 gives (1000-900)/200 = 0.5.
                            visiblePercent = (float)(recyclerView.getHeight() - Math.abs(childAt2.getTop())) / height2;
                        }
                    }

                    if (visiblePercent < visibleRatio) {
                        endPosition--;
                    }
                    d_2.d("2 visiblePercent: ", visiblePercent, TAG);
                }
            }

            PaymentLog.logIndexAndLength(firstVisiblePos, lastVisiblePos,
                    "onScrollStateChanged firstVisiblePos: ", " lastVisiblePos: ", TAG);

            // Both trims can cross. A single visible item whose two edges both fail gives start
            // above end and no report.
            if (startPosition >= 0 && startPosition <= endPosition) {
                return reportExposure(exposureList, startPosition, endPosition);
            }

            return false;
        }
        return false;
    }

    /**
     * Rejects an empty list or a range outside it. Otherwise it returns true even when the tag is
     * empty or no maps were built, so the check counts as done for hasExposed.
     */
    protected boolean reportExposure(List exposureList, int startPosition, int endPosition) {
        if (exposureList.isEmpty()) {
            return false;
        }
        if (startPosition < 0 || startPosition > endPosition) {
            return false;
        }

        if (endPosition >= exposureList.size()) {
            return false;
        }
        String exposureTag = getExposureTag();
        List<HashMap<String, String>> infos = buildExposureData(exposureList, startPosition, endPosition);
        if (!TextUtils.isEmpty(exposureTag) && infos != null && infos.size() > 0) {
            boolean isRealTime = isRealTime();
            // Each non-empty map becomes one event under the tag; null or empty maps are skipped.
            for (HashMap<String, String> info : infos) {
                if (info != null && !info.isEmpty()) {
                    if (isRealTime) {
                        VivoDataReportUtils.reportTraceImmediateEvent(1, exposureTag, info);
                    } else {
                        VivoDataReportUtils.reportTraceImmediateEvent(1, exposureTag, info);
                    }
                }
            }
        }

        return true;
    }

@Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LogUtils.debug(TAG, "onScrolled: ");
        // Only the first successful check while scrolling reports; after that, reports come from
        // the idle-state check.
        if (!hasExposed) {
            if (checkExposure(recyclerView)) {
                hasExposed = true;
            }
        }

    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        b_2.b(newState, "onScrollStateChanged newState: ", TAG);

        // Checks once each time scrolling settles, regardless of hasExposed and paused.
        if (newState == 0) { //RecyclerView.SCROLL_STATE_IDLE
            checkExposure(recyclerView);
        }
    }

    /**
     * Default of no headers; overrides shift adapter positions by the count returned.
     */
    public int getHeaderCount(RecyclerView recyclerView) {
        return 0;
    }

    /**
     * Read by the staggered subclass, which moves the screen edge in by this many pixels.
     */
    public final void setLimitOffset(int limitOffset) {
        this.limitOffset = limitOffset;
    }

    /**
     * Passing false lets the next onScrolled report again.
     */
    public final void setExposed(boolean isExposed) {
        this.hasExposed = isExposed;
    }
}
