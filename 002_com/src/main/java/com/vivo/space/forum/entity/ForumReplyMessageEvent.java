/*
 * Carries what was clicked when the reply page opens. The public type and position fields are
 * written directly, and either a comment entity or a reply entity is attached through its setter,
 * depending on which list the click came from.
 */
package com.vivo.space.forum.entity;

/**
 * 跳转到回复页面需要的数据实体
 */

public class ForumReplyMessageEvent {
    //发起点击的回复的类型
    //1，点击的评论列表的项，2，点击的回复列表的项跳转的
    public static final int CLICK_COMMENT_TYPE = 1;
    public static final int CLICK_REPLY_TYPE = 2;
    public int mClickType;
    public int mClickPosition;
    private ForumPostCommentEntity mClickCommentData;
    private ForumCommentDetailReplyEntity mClickReplyData;

    public ForumPostCommentEntity getClickCommentData() {
        return mClickCommentData;
    }

    public ForumCommentDetailReplyEntity getClickReplyData() {
        return mClickReplyData;
    }

    public void setClickCommentData(ForumPostCommentEntity clickCommentData) {
        mClickCommentData = clickCommentData;
    }

    public void setClickReplyData(ForumCommentDetailReplyEntity clickReplyData) {
        mClickReplyData = clickReplyData;
    }
}
