/*
 * Click handler for an activity banner in search results. It first launches the bean's link
 * through the forward-type start helper. It then builds a map of report fields from the bean and
 * the search word state and sends it at once as a trace event under a fixed event id.
 */
package com.vivo.space.search.searchresult.viewholder;

import android.view.View;

import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchresult.data.SearchActivityBean;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import search.state.SearchWordState;

import java.util.HashMap;

public final class SearchActivityClickListener implements View.OnClickListener {
    public final SearchActivityViewHolder holder;
    public final Object item;

    public SearchActivityClickListener(SearchActivityViewHolder holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BridgeCenter.getBridge();
        // item must be a SearchActivityBean; any other object throws ClassCastException here,
        // before navigation or reporting happens.
        CommonStartHelper.startByForwardType(holder.getContext(), ((SearchActivityBean) item).getLinkUrl(), null);
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", SearchWordState.getInstance().getSource());
        String bannerTitle = ((SearchActivityBean) item).getBannerTitle();
        // A null title or report content is stored as an empty string, so these two keys never
        // carry null into the report.
        map.put("name", bannerTitle == null ? "" : bannerTitle);
        String reportContent = ((SearchActivityBean) item).getReportContent();
        map.put("content", reportContent == null ? "" : reportContent);
        // reqid comes from the saved keyword state, not from the bean.
        map.put("reqid", SearchWordState.getSavedKeyword());
        map.put("source", SearchWordState.getInstance().getSource().toString());
        map.put("type", String.valueOf(((SearchActivityBean) item).getBannerType()));
        map.put("source_type", SearchSourceHelper.getSourceType());
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "032|008|01|077", map);
    }
}
