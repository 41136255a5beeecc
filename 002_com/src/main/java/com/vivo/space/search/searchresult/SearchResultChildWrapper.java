package com.vivo.space.search.searchresult;

import com.vivo.space.search.searchresult.data.FilterItem;

import java.util.ArrayList;

/**
 * One page of one result tab: the items to show in response order, the tab it belongs to, its
 * sort orders and filters, the page number and whether another page follows.
 */
public final class SearchResultChildWrapper {
    private final ArrayList<Object> showDataSource = new ArrayList<>();
    private SearchResultTabUIBean currentTabInfo;
    private FilterItem orderItem;
    private FilterItem filterItem;
    private boolean hasNextPage;
    private int curPage = 1;

    public ArrayList<Object> getShowDataSource() {
        return showDataSource;
    }

    public SearchResultTabUIBean getCurrentTabInfo() {
        return currentTabInfo;
    }

    public void setCurrentTabInfo(SearchResultTabUIBean currentTabInfo) {
        this.currentTabInfo = currentTabInfo;
    }

    public FilterItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(FilterItem orderItem) {
        this.orderItem = orderItem;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }
}
