/*
 * Creates topic card adapters and reports topic card clicks. createAdapter stores the context and
 * name in this builder before passing the builder to a new ForumMainTabTopicCardAdapter, and the
 * static getters return those stored values. A later createAdapter call on the same builder
 * overwrites both for every adapter that shares it.
 */
package com.vivo.space.forum.widget;

import android.content.Context;

import app.stats.VivoDataReportUtils;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TopicAdapterBuilder {
    private Context context;
    private String name;

    public static final Context getContext(TopicAdapterBuilder builder) {
        return builder.context;
    }

    public static final String getName(TopicAdapterBuilder builder) {
        return builder.name;
    }

    public final ForumMainTabTopicCardAdapter createAdapter(List<ForumMainPageThreadListServerBean.DataBean.TopicsCardBean> datas, Context context, String name) {
        this.context = context;
        this.name = name;
        return new ForumMainTabTopicCardAdapter(datas, this);
    }

    public static final class TopicCardReporter {
        public static void reportTopicClick(ForumMainPageThreadListServerBean.DataBean.TopicsCardBean topicsCardBean, int position, String tabName) {
            // A null card gives an empty topic_id, tag_content and topic_name. Null names are also
            // turned into empty strings, while tabName is sent as given.
            String topicId = topicsCardBean != null ? String.valueOf(topicsCardBean.getTopicId()) : "";
            String tagContent = topicsCardBean != null ? topicsCardBean.getName() : null;
            if (tagContent == null) {
                tagContent = "";
            }
            String topicName = topicsCardBean != null ? topicsCardBean.getTagName() : null;
            if (topicName == null) {
                topicName = "";
            }
            // A position of -1 sends an empty position and click_Pos "2". Any other value sends
            // the number and click_Pos "1"; for example, position 3 gives "3" and "1".
            VivoDataReportUtils.reportTraceImmediateEvent(1, "001|031|01|077", MapsKt.hashMapOf(TuplesKt.to("topic_id", topicId),
                    TuplesKt.to("position", position == -1 ? "" : String.valueOf(position)),
                    TuplesKt.to("tab_name", tabName),
                    TuplesKt.to("tag_content", tagContent),
                    TuplesKt.to("topic_name", topicName),
                    TuplesKt.to("click_Pos", position == -1 ? "2" : "1")));
        }
    }

}
