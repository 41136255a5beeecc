/*
 * Handles a tap on a topic in an article's label row. It reports a trace event with the post tid
 * and the topic id, switches the context to portrait, then opens the topic detail for the topic's
 * thread type.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.layout.ForumPostDetailArticleLableLayout;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumRouterHelper;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/* 文章标签中话题的点击监听器：先上报再跳转 */
public final class ForumTopicClickListener implements View.OnClickListener {
    public final ForumPostDetailArticleLabelDto presenter;
    public final long topicId;
    public final ForumPostDetailArticleLableLayout layout;
    public final ForumPostDetailServerBean.DataBean.TopicsBean topic;

    public ForumTopicClickListener(long topicId, ForumPostDetailServerBean.DataBean.TopicsBean topic,
                           ForumPostDetailArticleLableLayout layout, ForumPostDetailArticleLabelDto presenter) {
        this.presenter = presenter;
        this.topicId = topicId;
        this.layout = layout;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        HashMap map = new HashMap<>();
        map.put("tid", presenter.getTid());
        // The topic id is stored as a decimal string; for example, 1234L becomes "1234".
        map.put("topic_id", String.valueOf(topicId));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|015|01|077", map);
        // Portrait is set after reporting here. ForumTopicOpenListener sets it first; it sends the
        // same event id and payload.
        ForumExtend.setPortraitOrientation(layout.getContext());
        // The thread type comes from the topic bean, while the id is the separately passed
        // topicId, so the two must describe the same topic.
        ForumRouterHelper.openTopicDetail(topic.getThreadType(), topicId, layout.getContext());
    }
}
