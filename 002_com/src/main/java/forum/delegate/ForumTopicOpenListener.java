/*
 * Handles a tap on a topic label. It first switches the context to portrait, then reports a trace
 * event with the post tid and topic id, then opens the topic detail page for the topic's thread
 * type.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.layout.ForumPostDetailArticleLableLayout;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumRouterHelper;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/* 话题标签的点击监听器：先调整方向，再上报并跳转 */
public final class ForumTopicOpenListener implements View.OnClickListener {
    public final long topicId;
    public final ForumPostDetailServerBean.DataBean.TopicsBean topic;
    public final ForumPostDetailArticleLableLayout layout;
    public final ForumPostDetailArticleLabelDto presenter;

    public ForumTopicOpenListener(long topicId, ForumPostDetailServerBean.DataBean.TopicsBean topic,
                          ForumPostDetailArticleLableLayout layout, ForumPostDetailArticleLabelDto presenter) {
        this.topicId = topicId;
        this.topic = topic;
        this.layout = layout;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Orientation is set before the trace event here, the reverse of the order used in
        // ForumTopicClickListener.
        ForumExtend.setPortraitOrientation(layout.getContext());
        HashMap map = new HashMap<>();
        map.put("tid", presenter.getTid());
        // The topic id is stored as a decimal string; for example, 42L becomes "42".
        map.put("topic_id", String.valueOf(topicId));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|015|01|077", map);
        // The thread type is read from the topic bean, while the id is the separately passed
        // topicId, so the caller must pass a matching pair.
        ForumRouterHelper.openTopicDetail(topic.getThreadType(), topicId, layout.getContext());
    }
}
