package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.List;
import java.util.ArrayList;

import forum.delegate.ForumPostDetailArticleLabelDto;

/**
 * Adds the post's label row (PostDetailLabelDelegate): the top and essence marks, the topic
 * label, and the circle label, which is the post's question or suggestion topic for those
 * types and its zone for the others.
 */
public final class PostHeaderHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        Integer type = dataBean.getThreadType();
        PostThreadType threadType = PostThreadType.Companion.fromValue(type != null ? type : 0);
        boolean questionOrSuggest = threadType == PostThreadType.SHAREMOMENT_QUESTIONS
                || threadType == PostThreadType.SHAREMOMENT_SUGGEST;
        ForumPostDetailServerBean.DataBean.TopicsBean circleTopic = null;
        ForumPostDetailServerBean.DataBean.TopicsBean labelTopic = null;
        List<ForumPostDetailServerBean.DataBean.TopicsBean> topics = dataBean.getTopics();
        if (topics != null) {
            for (ForumPostDetailServerBean.DataBean.TopicsBean topic : topics) {
                if (topic == null) {
                    continue;
                }
                // The topic of the post's own question or suggestion type fills the circle label.
                if (questionOrSuggest && circleTopic == null && type != null
                        && topic.getThreadType() == type) {
                    circleTopic = topic;
                } else if (labelTopic == null) {
                    labelTopic = topic;
                }
            }
        }
        List<?> images = dataBean.getImages();
        List<?> videos = dataBean.getVideoDtos();
        boolean pureText = (images == null || images.isEmpty()) && (videos == null || videos.isEmpty());
        baseDtos.add(new ForumPostDetailArticleLabelDto(dataBean.getTopByStatus(), dataBean.getDigestByStatus(),
                labelTopic, circleTopic, dataBean.getForumZoneBean(), dataBean.getTid(), pureText, threadType));
    }
}
