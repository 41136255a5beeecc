/*
 * Holds a parent comment's id, its topic id, the total reply count and an all-replies-deleted
 * flag.
 */
package com.vivo.space.forum.entity;

public class ForumPostMoreCommentEntity {
    /**
     * 父评论总共回复数量，不考虑折叠非首屏可见数量，包括首屏回复
     */
    private int mTotalReplyNum;
    private String mCommentId;
    private String mTopicId;

    /**
     * 评论被删除后所有子回复都被删除为true，否则为false
     */
    private boolean mIsAllReplyDel;
}
