/*
 * Holds a topic bean from the post detail server data and returns it through its getter.
 */
package com.vivo.space.forum.entity;

/**
 * 论坛帖子话题型
 */
public class ForumPostTopicEntity {
    private ForumPostDetailServerBean.DataBean.TopicsBean mTopic;

    public ForumPostDetailServerBean.DataBean.TopicsBean getTopic() {
        return mTopic;
    }
}
