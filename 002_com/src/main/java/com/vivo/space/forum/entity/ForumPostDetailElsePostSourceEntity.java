/*
 * Wraps the source value for other posts on the post detail screen; it is set at construction and
 * has no setter.
 */
package com.vivo.space.forum.entity;

/**
 * 帖子详情的其他帖子来源数据对象
 */

public class ForumPostDetailElsePostSourceEntity {
    //默认为0
    private int mElsePostSource = 0;

    public ForumPostDetailElsePostSourceEntity(int elsePostSource) {
        mElsePostSource = elsePostSource;
    }

    public int getElsePostSource() {
        return mElsePostSource;
    }
}
