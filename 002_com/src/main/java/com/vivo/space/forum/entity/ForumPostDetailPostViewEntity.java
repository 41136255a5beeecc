/*
 * Holds a post's view count for the detail list; the int argument is widened to long.
 */
package com.vivo.space.forum.entity;

/**
 * 帖子详情列表的帖子浏览量数据
 */

public class ForumPostDetailPostViewEntity {
    private long mViews;

    public ForumPostDetailPostViewEntity(int views) {
        mViews = views;
    }

    public long getViews() {
        return mViews;
    }
}
