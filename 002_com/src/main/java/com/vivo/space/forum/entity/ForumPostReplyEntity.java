/*
 * Models one reply under a comment: ids, texts, the quoted reply's details, like state and counts,
 * permission flags, corner-style flags and images. The no-argument constructor leaves every field
 * at its default. The two-argument constructor prepares a like: it stores the topic id and like
 * type, sets the comment id to an empty string and sets mType to LIKE.
 */
package com.vivo.space.forum.entity;

import java.io.File;
import java.util.List;

public class ForumPostReplyEntity {

    /**
     * 1 回复，
     * 2 对评论的回复
     */
    public static final int REPLY_TYPE = 1;
    public static final int REF_REPLY_TYPE = 2;


    /**
     * 1 点赞数据类型为 文章点赞算
     * 2 点赞数据类型为 评论点赞
     */
    public static final int ARTCLE_LIKE = 1;
    public static final int COMMENT_LIKE = 2;
    /**
     * LIKE and CANCEL_LIKE reuse the values 1 and 2, as do the reply-type and like-type constants.
     * A raw value therefore only makes sense together with the field that holds it.
     */
    public static final int LIKE = 1;
    public static final int CANCEL_LIKE = 2;

    private String mTopicId;
    private String mCommentId;
    private String mReplyId;
    private String mOpenId;
    private int mType;
    private String mReplyText;
    private String mReplyCreateTime;
    private String mRefReplyId;
    private String mReplyUserName;
    private int mReplyType;
    private String mRefOpenyId;
    private String mAuthorAvatar;
    private String mRefReplyAvatar;
    private String mRefReplyUserName;
    private String mRefReplyText;
    private String mReplyAvatar;
    private boolean mMylike;
    private boolean mCanAudit;
    private int mLikeNum;
    private int mLikeType;

    private int mUserType;
    private boolean mIsFirstPosition;

    /**
     * 只有一条回复时，该条回复的样式
     */
    private boolean mIsOnlyReply;
    /**
     * 是否显示像上的圆角
     */
    private boolean mIsShowUpRadius;
    /**
     * 是否显示像下的圆角
     */
    private boolean mIsShowDownRadius;

    private boolean mCanDel;

    /**
     * 评论的图片
     */
    private List<File> mImageListFiles;

    /**
     * 最终用于显示的图片集合
     */
    private List<ForumImageListBean.ImageListModel> mImageListModels;

    /**
     * 方便于业务的展示
     */
    private ForumCommentImageDto mForumCommentImageDto;

    /**
     * Leaves strings and lists null, counts zero and flags false.
     */
    public ForumPostReplyEntity() {
    }

    public ForumPostReplyEntity(String topicId, int likeType) {
        // Set to an empty string rather than left null.
        this.mCommentId = "";
        this.mTopicId = topicId;
        this.mLikeType = likeType;
        // mType becomes 1, the LIKE value.
        this.mType = LIKE;
    }

    public final int getLikeType() {
        return mLikeType;
    }

    public final String getTopicId() {
        return mTopicId;
    }

}
