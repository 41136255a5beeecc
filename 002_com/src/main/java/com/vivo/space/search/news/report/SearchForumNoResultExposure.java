/*
 * Grid exposure reporter for the no-result list: for each visible index passed in by
 * AbsGridManagerExposure it logs the item, and for SearchHeaderBean items it sends the bean's
 * items as an exposure under a fixed label.
 */
package com.vivo.space.search.news.report;

import com.vivo.space.component.widget.searchheader.SearchHeaderBean;
import com.vivo.space.lib.utils.LogUtils;

import datareport.ClickReporter;

import java.util.ArrayList;

public class SearchForumNoResultExposure extends AbsGridManagerExposure {

    public SearchForumNoResultExposure() {
    }

    @Override
    protected void reportItem(ArrayList list, int index) {
        Object dataItem = list.get(index);

        LogUtils.d("SearchForumNoResultExp", reportName + " | reportEvent index: " + index + " | object: " + dataItem);
        // Items of any other type are logged but not reported.
        if (dataItem instanceof SearchHeaderBean) {
            SearchHeaderBean searchHeaderBean = (SearchHeaderBean) dataItem;
            ClickReporter.getInstance().reportExposure("社区", searchHeaderBean.getItems());
        }
    }
}
