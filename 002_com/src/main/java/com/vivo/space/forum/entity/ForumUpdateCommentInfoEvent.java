/*
 * Carries one comment-list update: a type code from the four constants below, a like flag, a reply
 * count and a clicked position, plus the removed comment or reply entity for deletions.
 */
package com.vivo.space.forum.entity;

public class ForumUpdateCommentInfoEvent {
    //更新回复数量
    public static final int UPDATE_REPLY_NUM_TYPE = 1;
    //更新点赞状态
    public static final int UPDATE_LIKE_STATE_TYPE = 2;
    //删除评论
    public static final int UPDATE_DEL_COMMENT_TYPE = 3;
    //删除回复
    public static final int UPDATE_DEL_REPLY_TYPE = 4;

    private Boolean mIsLike;
    private int mReplyNum;
    private int mClickPosition;
    private int mUpdateType;
    //在评论列表删除时,需要提供一楼数据
    public ForumPostCommentEntity mForumPostCommentEntity;
    //在回复列表删除时，需要提供哪个回复，回复数据
    public ForumPostReplyEntity mForumPostReplyEntity;

}
