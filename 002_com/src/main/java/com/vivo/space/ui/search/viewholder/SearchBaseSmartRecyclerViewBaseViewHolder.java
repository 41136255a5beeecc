/*
 * Base holder for search result rows. It reports an exposure event built from the keyword set
 * through setKeyword plus the current tab name and source.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.View;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.report.DataReportHelper;
import com.vivo.space.ui.search.SearchHintManager;

import java.util.HashMap;

public class SearchBaseSmartRecyclerViewBaseViewHolder extends SmartRecyclerViewBaseViewHolder {
    private String keyword;

    public SearchBaseSmartRecyclerViewBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The reported position counts across pages of 20, and any page below 1 counts as page 1. For
     * example, page 3 position 5 gives 45, and page 0 position 5 gives 5.
     */
    public void reportExposure(String id, int type, int position, int currentPage) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("result_id", id);
        currentPage = currentPage < 1 ? 1 : currentPage;
        map.put("position", String.valueOf((currentPage - 1) * 20 + position));
        map.put("result_type", String.valueOf(type));
        map.put("tab_name", SearchHintManager.getInstance().getTabName());
        map.put("source", SearchHintManager.getInstance().getSource());
        DataReportHelper.reportSingleEvent(
                "032|001|01|077", 1, map);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
