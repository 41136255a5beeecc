/*
 * Click event with public mutable fields. mClickType is meant to hold one of the four constants, 1
 * to 4; an unset event keeps 0, which matches none of them.
 */
package com.vivo.space.forum.entity;

public class ForumCommentMessageEvent {

    public static final int CLICK_COMMENT_TYPE = 1;
    public static final int CLICK_REPLY_TYPE = 2;
    public static final int CLICK_DEFAULT_TYPE = 3;
    public static final int CLICK_SORT_TYPE = 4;
    public int mClickType;
    public int mClickPosition;
    public ForumPostCommentEntity mForumPostCommentEntity;
    public ForumPostReplyEntity mForumPostReplyEntity;
    public boolean mIsSortHot;
}
