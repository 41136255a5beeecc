/*
 * Click listener with two behaviours chosen by kind. Kind 0 opens a live host's fans page from its
 * dialog. Any other kind opens a search function banner's link and then reports a trace event
 * built from the banner and the current search state.
 */
package com.vivo.space.live.fragment;

import com.vivo.space.search.SearchSourceHelper;
import android.app.Dialog;
import android.view.View;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import com.vivo.space.search.searchresult.data.SearchFunctionBean;
import com.vivo.space.search.searchresult.viewholder.SearchFunctionViewHolder;
import com.vivo.space.utils.CommonStartHelper;
import search.state.SearchWordState;

import java.util.HashMap;

public final class SearchFunctionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    public SearchFunctionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.v = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.v;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                // For kind 0, owner must be a LiveHostInfoDialogFragment and v a Dialog.
                LiveHostInfoDialogFragment.navigateToFansPage((LiveHostInfoDialogFragment) obj2, (Dialog) obj);
                return;
            default:
                int i = SearchFunctionViewHolder.DEFAULT_TYPE;
                BridgeCenter.getBridge();
                SearchFunctionViewHolder searchFunctionViewHolder = (SearchFunctionViewHolder) obj2;
                SearchFunctionBean searchFunctionBean = (SearchFunctionBean) obj;
                // For other kinds, owner must be a SearchFunctionViewHolder and v its
                // SearchFunctionBean. The link is opened with the holder's context before any of
                // the report is built.
                CommonStartHelper.startUrl(searchFunctionViewHolder.getContext(), searchFunctionBean.getLinkUrl(), null);
                String str = "";
                HashMap hashMap = new HashMap();
                hashMap.put("keyword", SearchWordState.getInstance().getSource());
                String bannerTitle = searchFunctionBean.getBannerTitle();
                // A null title and null report content are replaced by empty strings, so name and
                // content never go into the map as null.
                if (bannerTitle == null) {
                    bannerTitle = "";
                }
                hashMap.put("name", bannerTitle);
                String reportContent = searchFunctionBean.getReportContent();
                if (reportContent != null) {
                    str = reportContent;
                }
                hashMap.put("content", str);
                SearchWordState.getInstance().getClass();
                // The keyword entry is filled from the search source, while reqid takes the saved
                // keyword, and source is the text form of the state's extra object.
                hashMap.put("reqid", SearchWordState.getSavedKeyword());
                hashMap.put("source", SearchWordState.getInstance().getExtra().toString());
                // The banner type is sent as text; for example, type 3 becomes "3".
                hashMap.put("type", String.valueOf(searchFunctionBean.getBannerType()));
                hashMap.put("source_type", SearchSourceHelper.getSourceType());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "032|008|01|077", hashMap);
                return;
        }
    }
}
