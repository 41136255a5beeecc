/*
 * Handles a tap on a hot topic row. It routes to the forum topic detail page with the topic id
 * parsed as a long. Then, when the adapter has a reporter, it sends a click event carrying the
 * row's 1-based position, the tab index, and the topic's id and name.
 */
package com.vivo.space.search.searchhome;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.SearchSourceHelper;

import app.search.SearchHotProductBean;
import search.state.SearchWordState;
import search.report.TopicExposureReporter;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class HotTopicItemClickListener implements View.OnClickListener {
    final SearchHomeHotTabTopicAdapter adapter;
    final SearchHotProductBean.TopicInfo topic;
    final SearchHomeHotTabTopicAdapter.TopicViewHolder holder;

    HotTopicItemClickListener(SearchHomeHotTabTopicAdapter adapter, SearchHotProductBean.TopicInfo topic, SearchHomeHotTabTopicAdapter.TopicViewHolder holder) {
        this.adapter = adapter;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SearchHotProductBean.TopicInfo topicInfo = this.topic;
        // Topic ids arrive as strings; a null or non-numeric id makes parseLong throw, which is
        // logged, skips the navigation, and still lets the click be reported below.
        try {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/forum/topicDetail").withLong("topicsId", Long.parseLong(topicInfo.getId())).navigation();
        } catch (Exception e) {
            LogUtils.a("SearchHomeHotTabTopicAdapter", "parse id error " + e);
        }
        if (SearchHomeHotTabTopicAdapter.getReporter(this.adapter) != null) {
            TopicExposureReporter reporter = SearchHomeHotTabTopicAdapter.getReporter(this.adapter);
            SearchHomeHotTabTopicAdapter.TopicViewHolder topicViewHolder = this.holder;
            SearchHotProductBean.TopicInfo topicInfo2 = this.topic;
            int position = topicViewHolder.getBindingAdapterPosition();
            int tabIndex = SearchHomeHotTabTopicAdapter.getTabIndex(this.adapter);
            reporter.getClass();
            LogUtils.a("SearchHotListReport", "clickReport bean: " + topicInfo2 + " position: " + position);
            HashMap map = new HashMap();
            // The product field is empty and the name is fixed to hot_topic, separating these
            // events from product clicks, which carry brand or goods names.
            map.put("sku_id", "");
            map.put("name", "hot_topic");
            // Same 1-based rule as product rows: adapter position 0 is sent as "1".
            map.put("position", String.valueOf(position + 1));
            map.put("source_type", SearchSourceHelper.getSourceType());
            map.put("reqid", SearchWordState.getHotWord());
            map.put("tab_position", String.valueOf(tabIndex));
            map.put("topic_id", topicInfo2.getId());
            map.put("topic_name", topicInfo2.getTopicName());
            map.put("click_Pos", "1");
            VivoDataReportUtils.reportEvent(1, "031|008|01|077", map);
        }
    }
}
