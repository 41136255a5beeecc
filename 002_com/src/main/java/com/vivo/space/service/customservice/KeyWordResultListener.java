/*
 * When a keyword suggestion is picked, the result is placed into the activity's input bar. An
 * immediate trace event is also reported with the typed keyword, the picked result and an appCode.
 * The appCode is the configured channel once CtsConfig is initialised, otherwise a fixed fallback.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.adapter.KeyWordDialogeRecycleViewAdapter;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

final class KeyWordResultListener implements KeyWordDialogeRecycleViewAdapter.KeywordSelectedListener{
    final CustomServiceActivity activity;
    final String keyword;

    /**
     * Despite its name, the first parameter is the activity whose input bar receives the
     * selection.
     */
    KeyWordResultListener(CustomServiceActivity recyclerView, String keyword) {
        this.activity = recyclerView;
        this.keyword = keyword;
    }

    @Override
    public void onKeywordSelected(String result) {
        activity.getInputBarView().select(result);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("result", result);
        CtsConfig config = CtsConfig.INSTANCE;
        if(config.isConfigInit()){
            params.put("appCode", config.config.getChannel());
        }else{
            params.put("appCode", "paradise");
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "169|012|01|077", params);
    }
}
