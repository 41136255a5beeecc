/*
 * Handles taps on the no-result page's hot words. The tapped word is posted on the default
 * EventBus inside a SearchHeaderItemHolder. When the word list is non-empty, a click event is also
 * sent with the current keyword, tab title, position and the tapped word's name and id. Any
 * exception while building or sending that event is logged and does not reach the caller.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.widget.HotNoResultSearchView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.data2.SearchHeaderItemHolder;
import app.cashier.ErrorLogUtil;
import search.state.SearchWordState;
import app.stats.VivoDataReportUtils;

final class HotWordClickListener implements HotNoResultSearchView.OnHotWordClickListener {

    @Override
    public void onWordClick(SearchHeaderResponse.SearchWord word, int position, List<SearchHeaderResponse.SearchWord> allList) {
        SearchHeaderItemHolder itemHolder = new SearchHeaderItemHolder(word);
        // The post comes before the reporting block, so a failure while reporting cannot stop the
        // word from being delivered.
        EventBus.getDefault().post(itemHolder);

        // 上报无结果页热词点击
        if (!allList.isEmpty()) {
            HashMap<String, String> params = new HashMap<>();
            try {
                params.put("keyword", SearchWordState.getInstance().getSource());
                params.put("source", "0");
                params.put("position", String.valueOf(position));
                StringBuilder result = new StringBuilder();
                // allList.get throws for a position outside the list; the catch below logs that
                // exception, and no event is sent.
                if (allList.get(position) != null) {
                    SearchHeaderResponse.SearchWord clicked = allList.get(position);
                    if (clicked != null) {
                        result.append(clicked.getName());
                        result.append("_");
                        result.append(clicked.getId());
                        // Example: a word named A with id 5 gives the result A_5_null; a null
                        // element leaves the result empty.
                        result.append("_null");
                    }
                }
                params.put("result", result.toString());
                params.put("reqid", SearchWordState.getSavedKeyword());
                params.put("tab_name", SearchWordState.getInstance().getTitle());
                params.put("type", "");
                params.put("tag", "");
                params.put("source_type", SearchSourceHelper.getSourceType());
                LogUtils.debug("SearchReporter", "reportNoResultHotWordsClick() params=" + params);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "032|002|01|077", params);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("reportNoResultHotWordsClick()="), "SearchReporter");
            }
        }
    }
}
