/*
 * Describes one comment on a post: ids, author name and avatar, text, time, like and reply counts,
 * and nested replies. It also carries permission flags, review state, and images in three forms:
 * local files, display models and a DTO. List-view state sits alongside the data, such as first
 * position, load-more flags, top placement and the index of the nearest comment with images.
 */
package com.vivo.space.forum.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumPostCommentEntity {
    /**
     * Exposes the literal key "images" as a shared constant.
     */
    public static final String ID_IMAGES = "images";

    private String mCommentId;
    private String mTopicId;
    /**
     * 用户昵称
     */
    private String mUserName;
    /**
     * 发帖内容
     */
    private String mText;
    private String mCreateTime;
    /**
     * 用户名旁的标志
     */
    private int mUserType;
    private String mAvatar;
    /**
     * 评论帖的点赞数量
     */
    private int mLikeNum;
    /**
     * 评论帖的回复数量
     */
    private int mReplyNum;
    /**
     * Not initialised here, so it starts null rather than as an empty list.
     */
    private ArrayList<ForumPostReplyEntity> mReplyList;

    //回复文案
    private String mReplyText;
    //是否是回复列表的第一项
    private boolean mIsFirstPosition;
    private boolean mIsPostDetail;

    /**
     * 是否已点赞过该评论
     */
    private boolean mMylike;
    /**
     * 是否可以删除该评论
     */
    private boolean mCanDel;
    /**
     * 是否可以举报
     */
    private boolean mCanAudit;
    private String mOpenId;
    /**
     * 审核状态
     */
    private int mDetectStatus;
    private int mPostDetailPosition;

    /**
     * 外部观察评论数量，包括自身和其子回复
     */
    private int mOutCommentNums;

    //该条评论下所有评论数，包括自身和其子回复评论数
    private int mTotalReplyNum;

    //是否为批复
    private boolean mIsOfficialReplied;

    //是否为精华
    private boolean mIsEssence;

    private boolean mIsLocationComment;

    //是否已被置顶
    private boolean mIsTop;

    //用于展示是否在加载更多过程中
    private boolean mIsShowLoadMore;

    //数据更新时间戳
    private long mUpdateTime;

    /**
     * 评论集合中最近有图评论的索引
     */
    private int mIndex;

    /**
     * 是否是加载到底部加载更多布局的标志
     */
    private boolean mIsLoadMoreView;

    /**
     * 最终用于显示的图片集合
     */
    private List<ForumImageListBean.ImageListModel> mImageListModels;

    /**
     * 评论图片
     */
    private List<File> mImageListFiles;

    /**
     * 方便于业务的展示
     */
    private ForumCommentImageDto mForumCommentImageDto;

    /**
     * 精简版标识
     */
    private boolean mPhoneModel;

}
