package com.vivo.space.search.searchresult;

import com.vivo.space.search.searchresult.data.FilterItem;
import com.vivo.space.search.searchresult.data.SearchProductBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One search as the result screen shows it: the tabs in server order with the selected one, each
 * loaded tab's page data keyed by tab type, the products recommended when nothing was found, and
 * the topic filters, kept here so later pages without filters can show the same ones.
 */
public final class SearchResultWrapper {
    private final ArrayList<SearchResultTabUIBean> tabInfoList = new ArrayList<>();
    private final HashMap<Integer, SearchResultChildWrapper> childFragmentDataMap = new HashMap<>();
    private final ArrayList<SearchProductBean> recommendItems = new ArrayList<>();
    private SearchResultTabUIBean selectTabData;
    private FilterItem filterItem;

    public ArrayList<SearchResultTabUIBean> getTabInfoList() {
        return tabInfoList;
    }

    public HashMap<Integer, SearchResultChildWrapper> getChildFragmentDataMap() {
        return childFragmentDataMap;
    }

    public ArrayList<SearchProductBean> getRecommendItems() {
        return recommendItems;
    }

    public SearchResultTabUIBean getSelectTabData() {
        return selectTabData;
    }

    public void setSelectTabData(SearchResultTabUIBean selectTabData) {
        this.selectTabData = selectTabData;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }
}
