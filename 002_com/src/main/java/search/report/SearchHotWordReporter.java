/*
 * Builds and sends hot-word click and exposure tracking events for the search header's word list.
 * Both report methods read the same scene field. It starts at 0 and setSceneDefault sets it to 1.
 * Scenes 2 through 5 switch both events to a second event id and add source "0". The request id
 * comes from SearchWordsManager in scene 1 and from SearchWordState's saved keyword in every other
 * scene, including the unset 0.
 */
package search.report;

import android.text.TextUtils;

import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.SearchSourceHelper;
import search.state.SearchWordState;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索热词行为分析Report
 **/
public final class SearchHotWordReporter {
    // 上报场景
    private int scene;

    public final void setSceneDefault() {
        scene = 1;
    }

    /**
     * 搜索热词点击Report上报
     *
     * @param content 上报点击时点击的热词数据
     * @param i 上报点击时点击的热词数据的位置
     */
    public final void reportClick(SearchHeaderResponse.SearchWord content, int i) {
        if (content == null) {
            return;
        }
        LogUtils.debug("SearchHotWordReporter", "clickReport data: " + content + " position: " + i + " mScene: " + scene);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(content.getName()));
        // Position is reported 1-based, so index 0 is sent as "1".
        params.put("position", String.valueOf(i + 1));
        params.put("type", String.valueOf(content.getWordType()));
        params.put("tag", String.valueOf(content.getLabelText()));

        String source = null;
        if (scene == 2 || scene == 3 || scene == 4 || scene == 5) {
            source = "0";
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        params.put("source_type", SearchSourceHelper.getSourceType());
        // Only scene 1 reads the request id from SearchWordsManager; scenes 0 and 2 to 5 all use
        // the saved keyword.
        if (1 == scene) {
            params.put("reqid", SearchWordsManager.getRequestId());
        } else {
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        }

        String eventId = "031|006|01|077";
        if (scene == 2 || scene == 3 || scene == 4 || scene == 5) {
            eventId = "032|002|01|077";
        }
        // Click events pass 2 as the first argument, while the exposure event below passes 1.
        VivoDataReportUtils.reportTraceImmediateEvent(2, eventId, params);
    }

    /**
     * 搜索热词曝光Report上报
     */
    public final void reportExposure(List dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        StringBuilder cb = new StringBuilder();

        for (int i = 0; i < size; i++) {
            Object object = dataList.get(i);
            // Skipped elements leave no gap or extra separator in the joined string, because the
            // separator is added only before a kept entry.
            if (!(object instanceof SearchHeaderResponse.SearchWord)) {
                continue;
            }
            SearchHeaderResponse.SearchWord word = (SearchHeaderResponse.SearchWord) object;
            String keyword = word.getName();
            String wordType = String.valueOf(word.getWordType());
            String tag = word.getLabelText();
            // Entries whose name or type string is empty are left out entirely rather than padded.
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(wordType)) {
                continue;
            }

            if (cb.length() > 0) {
                cb.append("|");
            }
            // Each entry is name_type_tag, and entries are joined by "|". For example, word A of
            // type 1 with no label and word B of type 2 labelled hot give "A_1_null|B_2_hot".
            cb.append(keyword).append("_").append(wordType).append("_");

            if (TextUtils.isEmpty(tag)) {
                tag = "null";
            }
            cb.append(tag);
        }

        // If every element was skipped, result is an empty string but the event is still sent.
        HashMap<String, String> params2 = new HashMap<>();
        String result = cb.toString();
        LogUtils.debug("SearchHotWordReporter", "handleExposure result: " + result + " mScene: " + scene);
        params2.put("result", result);
        String source2 = null;
        if (scene == 2 || scene == 3 || scene == 4 || scene == 5) {
            source2 = "0";
        }
        if (!TextUtils.isEmpty(source2)) {
            params2.put("source", source2);
        }
        params2.put("source_type", SearchSourceHelper.getSourceType());
        if (1 == scene) {
            params2.put("reqid", SearchWordsManager.getRequestId());
        } else {
            params2.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        }

        String eventId2 = "031|006|02|077";
        if (scene == 2 || scene == 3 || scene == 4 || scene == 5) {
            eventId2 = "032|002|02|077";
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, eventId2, params2);
    }
}
