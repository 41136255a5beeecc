/*
 * Sets up and drives the no-result tab list. init wires the RecyclerView to a 12-column
 * NoResultGridLayoutManager, its span lookup, the adapter and a NoResultItemDecoration.
 * setProductList then loads rows, records where products start and gives the decoration the last
 * index. The layout manager and span lookup read this manager's fields through the static
 * accessors, so init must run before rows are laid out. Exposure reporting has two paths: a
 * delayed no-result report after data is set or exposure resumes, and the AbsGridManagerExposure
 * listener, fired once after layout while exposePending is true.
 */
package com.vivo.space.search.searchresult.noresult;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.report.AbsGridManagerExposure;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.noresult.viewholder.NoResultItemDecoration;

import search.report.SearchReporter;
import app.screen.ScreenSizeUtil;

import java.util.ArrayList;

/**
 * tab页无结果页面管理
 */
public final class SearchTabNoResultManager {

    private SpaceRecyclerView recyclerView;
    private SearchTabNoResultAdapter adapter;
    private GridLayoutManager layoutManager;
    private Activity activity;
    /**
     * Passed to the no-result report; a negative value makes reportExposure return early, and the
     * constructor sets it to 3.
     */
    private int reportPosition = -1;
    /**
     * Adapter index of the first SearchProductBean; NoResultSpanSizeLookup gives every earlier row
     * the full 12 columns.
     */
    private int firstProductIndex = 0;

    public SearchTabNoResultManager() {
        reportPosition = 3;
    }

    /**
     * These package-level static accessors let NoResultGridLayoutManager and
     * NoResultSpanSizeLookup read and clear this manager's private state.
     */
    static Activity getActivity(SearchTabNoResultManager manager) {
        return manager.activity;
    }

    static SearchTabNoResultAdapter getAdapter(SearchTabNoResultManager manager) {
        return manager.adapter;
    }

    static boolean isExposePending(SearchTabNoResultManager manager) {
        return manager.exposePending;
    }

    static int getFirstProductIndex(SearchTabNoResultManager manager) {
        return manager.firstProductIndex;
    }

    static void clearExposePending(SearchTabNoResultManager manager) {
        manager.exposePending = false;
    }

    /**
     * 获取spanCount
     *
     * @return spanCount
     */
    public static int calculateSpanCount(Activity activity) {
        // Defaults to 2 columns. The large check comes first, so a width above the large threshold
        // gives 4, and a width above only the medium threshold gives 3.
        int spanCount = 2;
        int width = ScreenSizeUtil.getRealScreenWidth(activity);
        if (width > ScreenSizeUtil.getLargeScreenThreshold(activity)) {
            spanCount = 4;
        } else if (width > ScreenSizeUtil.getMediumScreenThreshold(activity)) {
            spanCount = 3;
        }

        return spanCount;
    }

    /**
     * True from construction and after resetExposePending; the layout manager clears it once it
     * has called notifyExposure.
     */
    private boolean exposePending = true;

    private final NoResultItemDecoration itemDecoration = new NoResultItemDecoration();
    private AbsGridManagerExposure exposure;

    /**
     * 设置曝光监听
     * @param exposure 曝光监听器
     */
    public void setExposure(AbsGridManagerExposure exposure) {
        this.exposure = exposure;
        // If this is called before init, the listener is only stored and is not added for
        // scrolling; notifyExposure, startExposure and stopExposure can still use it once
        // recyclerView is set.
        if (recyclerView != null && exposure != null) {
            recyclerView.addOnScrollListener(exposure);
        }
    }

    /**
     * 初始化
     * @param recyclerView 列表view
     * @param adapter adapter
     */
    public void init(SpaceRecyclerView recyclerView, SearchTabNoResultAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;

        // The cast requires the RecyclerView to have an Activity context; any other context throws
        // ClassCastException here.
        activity = (Activity) recyclerView.getContext();

        // This value is only logged; product row widths are computed again by
        // NoResultSpanSizeLookup on each lookup.
        int spanCount = calculateSpanCount(activity);
        LogUtils.debug("SearchTabNoResultManager", "spanCount: " + spanCount);
        layoutManager = new NoResultGridLayoutManager(this, activity);
        // 12 divides evenly by 2, 3 and 4, so every column count calculateSpanCount can return
        // fills a line exactly.
        layoutManager.setSpanCount(12);
        NoResultSpanSizeLookup sizeLookup = new NoResultSpanSizeLookup(this);
        layoutManager.setSpanSizeLookup(sizeLookup);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 更新适配器
     */
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定数据
     * @param list list
     */
    public void setProductList(ArrayList<Object> list) {
        // An empty list clears the previous items and keeps firstProductIndex.
        if (adapter == null) {
            return;
        }

        // The scan stops at the first SearchProductBean; if the list holds none, the index from
        // the previous list stays.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof SearchProductBean) {
                firstProductIndex = i;
                break;
            }
        }

        adapter.setItems(list);
        int lastPosition = list.size() - 1;
        // The decoration uses this index to find the footer when drawing; for an empty list the
        // value is -1, which setLastPosition ignores.
        itemDecoration.setLastPosition(lastPosition);

        reportExposure(reportPosition);
    }

    private void reportExposure(int position) {
        if (adapter == null || recyclerView == null || position < 0) {
            return;
        }
        if (adapter.getItems().size() > 0) {
            // The report runs 50 ms later on the view's message queue, and only if the list is
            // shown at that moment.
            recyclerView.postDelayed(() -> {
                if (recyclerView.isShown()) {
                    SearchReporter.getInstance().reportNoResult(position);
                }
            }, 50);
        }
    }

    /**
     * 出现曝光
     */
    public void notifyExposure() {
        if (recyclerView != null && exposure != null) {
            exposure.onAttachExposure(recyclerView);
        }
    }

    /**
     * 暂停曝光
     */
    public void stopExposure() {
        if (exposure != null) {
            exposure.onPause();
        }
    }

    /**
     * 开始曝光
     */
    public void startExposure() {
        if (recyclerView != null && exposure != null) {
            exposure.onResume(recyclerView);
            // Each resume sends the no-result report again, on top of the one sent by
            // setProductList.
            reportExposure(reportPosition);
        }
    }

    /**
     * 重置布局完成后的曝光标记
     */
    public void resetExposePending() {
        // Lets the next completed layout pass call notifyExposure once more.
        exposePending = true;
    }
}
