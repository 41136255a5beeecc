/*
 * Holds an author name and post time for another post; both are set once in the constructor and
 * only read afterwards.
 */
package com.vivo.space.forum.entity;

/**
 * 其他帖子的作者信息数据
 */

public class ForumPostElseAuthorEntity {

    private String mAuthorName;
    private String mPostTime;

    public ForumPostElseAuthorEntity(String authorName, String postTime) {
        mAuthorName = authorName;
        mPostTime = postTime;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getPostTime() {
        return mPostTime;
    }
}
