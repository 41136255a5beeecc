/*
 * Reports which data items of a RecyclerView laid out by a LinearLayoutManager are on screen,
 * sending one event per item map through VivoDataReportUtils. Subclasses supply the data list,
 * tag, orientation and the maps for an index range. exposeVisibleItems turns the first and last
 * visible adapter positions into data indices, drops an edge item showing less than exposureRatio
 * of itself, and passes the range to reportVisibleItems. Reports run when scrolling comes to rest,
 * on scroll callbacks until the first success, on resume after pause, and on checkExposure; the
 * exposed and paused flags hold that state.
 */
package com.vivo.space.core.report;

import android.support.v4.media.c;
import android.support.v4.media.k_2;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.runtime.d;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import app.stats.VivoDataReportUtils;

public abstract class AbsRecyclerViewExposure extends RecyclerView.OnScrollListener {
    protected float exposureRatio = 0.2f; //item曝光比例，默认20%
    /**
     * AbsStaggerRecyclerViewExposure subtracts this from the screen length to get its cut-off
     * line; the linear logic here does not read it.
     */
    protected int limitOffset = 0;
    /**
     * Becomes true after the first successful report from onScrolled and then stops onScrolled
     * from exposing again until reset.
     */
    private boolean exposed = false;
    private boolean paused = false;

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        k_2.c("onScrollStateChanged newState: ", newState, "AbsRecyclerViewExposure");
        // Only the idle state reports, so a fling yields one exposure when it stops; each stop
        // reports the visible items again, repeats included.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            exposeVisibleItems(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LogUtils.debug("AbsRecyclerViewExposure", "onScrolled: ");
        if (!isExposed()) {
            if (exposeVisibleItems(recyclerView)) {
                setExposed(true);
            }
        }
    }

    //设置偏移量，相对于屏幕宽/高的偏移量
    public final void setLimitOffset(int limitOffset) {
        this.limitOffset = limitOffset;
    }

    /**
     * 是否开启可视化判断曝光逻辑
     */
    public abstract boolean shouldReport();

    /**
     * 获取recyclerview方向
     */
    public abstract int getOrientation();

    /**
     * 获取item曝光tag
     */
    public abstract String getExposureTag();

    /**
     * 获取曝光数据
     */
    public abstract List getExposureItems(int start, int end, List dataList);

    /**
     * 获取数据
     */
    public abstract List getDataList(RecyclerView recyclerView);

    /**
     * 获取header数量
     */
    public int getHeaderCount(RecyclerView recyclerView) {
        return 0;
    }

    /**
     * 设置曝光
     */
    public final void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    /**
     * 是否曝光
     */
    public final boolean isExposed() {
        return exposed;
    }

    /**
     * 上报item曝光
     */
    protected final boolean reportVisibleItems(int startPosition, int endPosition, List dataList) {
        // Positions are inclusive data indices with headers already removed; the checks reject an
        // empty list, a negative or reversed range, and an end past the last item.
        if (dataList.isEmpty()) {
            return false;
        }

        if (startPosition < 0 || startPosition > endPosition) {
            return false;
        }

        if (endPosition >= dataList.size()) {
            return false;
        }


        String exposureTag = getExposureTag();
        List exposureList = getExposureItems(startPosition, endPosition, dataList);
        if (!TextUtils.isEmpty(exposureTag) && exposureList != null && exposureList.size() > 0) {
            boolean shouldReport = shouldReport();
            for (Object map : exposureList) {
                if (map != null) {
                    // Each element must be a HashMap or null; any other type makes this cast
                    // throw.
                    HashMap exposureMap = (HashMap) map;
                    if (!exposureMap.isEmpty()) {
                        if (shouldReport) {
                            VivoDataReportUtils.reportEvent(1, exposureTag, exposureMap);
                        } else {
                            VivoDataReportUtils.reportEvent(1, exposureTag, exposureMap);
                        }
                    }
                }
            }
        }

        // True only means the range was valid: an empty tag or an empty exposure list still
        // returns true with nothing sent.
        return true;
    }

    /**
     * 曝光可见item
     */
    protected boolean exposeVisibleItems(RecyclerView recyclerView) {
        List dataList = getDataList(recyclerView);
        if (dataList != null && !dataList.isEmpty() && recyclerView != null) {
            Object layoutManagerObj = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager and passes; a
            // StaggeredGridLayoutManager fails here and is handled by the staggered subclass's
            // override.
            if (!(layoutManagerObj instanceof LinearLayoutManager)) {
                return false;
            }
            int itemCount = recyclerView.getChildCount();
            if (itemCount <= 0) {
                return false;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManagerObj;
            int dataSize = dataList.size();
            // These are adapter positions of the first and last items that are at least partly
            // visible, headers included.
            int firstCompletelyVisible = layoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisible = layoutManager.findLastVisibleItemPosition();
            int headerCount = getHeaderCount(recyclerView);
            int startPosition;
            // Adapter positions become data indices by subtracting headerCount; with 2 headers,
            // first visible 1 (a header) gives start 0 and first visible 5 gives 3.
            if (firstCompletelyVisible <= headerCount - 1) {
                startPosition = 0;
            } else {
                startPosition = firstCompletelyVisible - headerCount;
            }
            int endPosition;
            // With 2 headers and 10 data items, last visible 12 (past the data) gives end 9 and
            // last visible 8 gives 6.
            if (lastCompletelyVisible >= dataSize + headerCount - 1) {
                endPosition = dataSize - 1;
            } else {
                endPosition = lastCompletelyVisible - headerCount;
            }

            // Child 0 is measured only when the first visible item is data; its visible share is
            // (size - |offset|) / size. A 200 px tall child at top -170 shows 30/200 = 0.15, below
            // 0.2, so start moves past it.
            if (firstCompletelyVisible >= headerCount) {
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    float visiblePercent = 0f;
                    if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        int width = view.getWidth();
                        if (width != 0) {
                            int left = Math.abs(view.getLeft());
                            visiblePercent = (width - left) / (float) width;
                        }
                    } else {
                        int height = view.getHeight();
                        if (height != 0) {
                            int top = Math.abs(view.getTop());
                            visiblePercent = (height - top) / (float) height;
                        }
                    }
                    if (visiblePercent < exposureRatio) {
                        startPosition++;
                    }
                    d.d("1 visiblePercent: ", visiblePercent, "AbsRecyclerViewExposure");
                }
            }
            // Unless the last visible position lies past the data, the last child is measured
            // against the RecyclerView's own size. With a 1000 px view and a 300 px child at top
            // 960, the share is 40/300 ≈ 0.13, so end drops that item; at top 900 the share is
            // 0.33 and the item stays.
            if (lastCompletelyVisible < dataSize + headerCount) {
                View view = recyclerView.getChildAt(itemCount - 1);
                if (view != null) {
                    float visiblePercent = 0f;
                    if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        int width = view.getWidth();
                        if (width != 0) {
                            int recyclerViewVisibleWidth = recyclerView.getWidth();
                            int left = Math.abs(view.getLeft());
                            visiblePercent = (recyclerViewVisibleWidth - left) / (float) width;
                        }
                    } else {
                        int height = view.getHeight();
                        if (height != 0) {
                            int recyclerViewVisibleHeight = recyclerView.getHeight();
                            int top = Math.abs(view.getTop());
                            visiblePercent = (recyclerViewVisibleHeight - top) / (float) height;
                        }
                    }
                    if (visiblePercent < exposureRatio) {
                        endPosition--;
                    }
                    d.d("2 visiblePercent: ", visiblePercent, "AbsRecyclerViewExposure");
                }
            }
            d.e("onScrollStateChanged firstVisiblePos: ", firstCompletelyVisible, " lastVisiblePos: ",
                    lastCompletelyVisible, "AbsRecyclerViewExposure");
            // Trimming both edges can make them cross, for example when a single item shows less
            // than the ratio, and then start > end and nothing is reported.
            if (startPosition < 0 || startPosition > endPosition) {
                return false;
            }

            return reportVisibleItems(startPosition, endPosition, dataList);
        }
        return false;
    }

    /**
     * onPause
     */
    public final void pause() {
        LogUtils.debug("AbsRecyclerViewExposure", "onPause: ");
        // Only records the pause; scroll callbacks still report in the meantime.
        this.paused = true;
    }

    /**
     * onResume
     */
    public final void resume(RecyclerView recyclerView) {
        c.d(new StringBuilder("onResume: "), paused, "AbsRecyclerViewExposure");
        // A resume with no earlier pause does nothing.
        if (paused) {
            exposeVisibleItems(recyclerView);
            paused = false;
        }
    }

    /**
     * 重置
     */
    public final void reset() {
        // Clearing exposed lets the next onScrolled report again.
        paused = false;
        exposed = false;
    }

    public final void checkExposure(RecyclerView recyclerView) {
        // Reports at once, ignoring both flags, and discards the result.
        exposeVisibleItems(recyclerView);
    }
}
