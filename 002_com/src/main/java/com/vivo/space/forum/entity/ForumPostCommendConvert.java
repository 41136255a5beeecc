/*
 * Converts comment responses for a post into flat lists of display rows and keeps the ids needed
 * to page further. parseMiddleCommentList and parseCommentsList both fill a shared working list
 * through parseCommentList. That method expands each comment into a comment row, up to
 * replyShowCount reply rows and, when more replies exist, a more-replies row. The type set through
 * setLoadType decides which last-id field parseCommentList writes and which one getCommentLastId
 * reads, so it should be set before parsing. parseCommentDetail builds the comment-detail list and
 * records the reply paging id and the located reply.
 */
package com.vivo.space.forum.entity;

import com.alibaba.android.arouter.d.c_2;
import com.vivo.ic.VLog;
import com.vivo.space.core.utils.time.TimeFormatUtils;
import com.vivo.space.forum.widget.ForumCommentTotalViewHolder;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.loadingview.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论数据解析对象
 */

public class ForumPostCommendConvert {
    private static final String TAG = "ForumPostCommendConvert";
    /**
     * 默认类型加载是拉取一页，再次获取是根据上一页最后一项评论id获取下一页分页
     */
    public static final int LOAD_DEFAULT_TYPE = 1;
    /**
     * 定位之后的分页加载，使用上一页最后一项的评论id
     */
    public static final int LOAD_AFTER_LOCATION_TYPE = 2;
    /**
     * 定位之后的第一次分页加载，使用定位页返回的lastId
     */
    public static final int LOAD_FIRST_AFTER_LOCATION_TYPE = 3;
    /**
     * 加载定位之前的中间数据，使用上一页最后一项的评论id
     */
    public static final int LOAD_LOCATION_TYPE = 4;
    /**
     * 第一次加载定位之前的中间数据，使用首页返回的lastId
     */
    public static final int LOAD_FIRST_LOCATION_TYPE = 5;
    /**
     * 官方回复类型
     */
    private static final int OFFICIAL_REPLIED_TYPE = 1;
    /**
     * 定位的评论id，加载中间数据时遇到该评论即停止
     */
    private String mLocationCommentId;
    /**
     * The first comment of the location page, flagged as located by parseCommentList; it keeps its
     * value until a later location parse replaces it.
     */
    private ForumPostCommentEntity mLocationCommentData;
    /**
     * 请求评论详情的评论id，用于匹配定位的回复
     */
    private String mRequestCommentDetailId;
    /**
     * Reply row whose comment id matched mRequestCommentDetailId; it is taken only from the last
     * shown reply of a comment and is never cleared by this class.
     */
    private ForumPostReplyEntity mLocationReplyData;
    /**
     * Located reply of the comment detail list; written only when parseCommentDetail finds a
     * match, so it otherwise keeps its old value.
     */
    private ForumCommentDetailReplyEntity mLocationRplyData;
    /**
     * Index within the server's reply list, not within the built data list, where the main comment
     * and the total-count row come first.
     */
    private int mLocationRplyPosition;
    //回复最后一条的id
    private String mReplyLastId = "0";
    //评论列表分页需要用到，默认从"0"开始加载
    private String mCommentLastId = "0";
    /**
     * Chooses which last-id field parseCommentList writes and whether it stops at the located
     * comment; starts as the default paging type.
     */
    private int mLoadType = LOAD_DEFAULT_TYPE;
    /**
     * Copied onto every comment, reply and more-replies row that parseCommentList builds.
     */
    private final String mArticleId;
    /**
     * Working list that parseCommentList appends to; the public list parsers replace it with a new
     * list before filling it.
     */
    private ArrayList<Object> mCommentDataList;
    /**
     * Last comment id of the latest middle page (types 4 and 5), returned for type 4.
     */
    private String mLocationLastId;
    /**
     * Last comment id of the latest page after the location page (types 2 and 3), returned for
     * type 2.
     */
    private String mAfterLocationLastId;
    /**
     * lastId of the first page, stored by parseMiddleCommentList and returned for type 5.
     */
    private String mDefaultLocationLastId;
    /**
     * lastId of the location page, stored by parseMiddleCommentList and returned for type 3.
     */
    private String mDefaultAfterLocationLastId;
    /**
     * Becomes true when a middle page reaches the located comment; nothing in this class sets it
     * back to false.
     */
    private boolean mLoadMiddleComplete = false;

    public ForumPostCommendConvert(String articleId) {
        mArticleId = articleId;
    }

    public ForumPostLoadMiddleEntity getPostLoadMiddleEntity() {
        return mForumPostLoadMiddleEntity;
    }

    /**
     * Middle-loader row placed between the first page and the location page; assigned only when
     * loadNext is set, so it can still hold an earlier object or be null.
     */
    private ForumPostLoadMiddleEntity mForumPostLoadMiddleEntity;

    /**
     * 根据后台service返回的评论数据list生成对应样式的list
     *
     * @param replyShowCount 评论对应回复要显示的条数
     * @param commentList    根据后台service返回的service互动（评论列表）对象解析出来的评论list
     * @param isLocation     是否添加定位数据（定位的数据需要改变标识）
     */
    private void parseCommentList(int replyShowCount, List<ForumCommentItemBean> commentList,
                                  boolean isLocation) {
        // A null working list means neither public parser has created one yet, and the rows are
        // dropped.
        if (commentList.size() == 0 || mCommentDataList == null) {
            return;
        }
        for (int i = 0; i < commentList.size(); i++) {
            ForumCommentItemBean commentsBean = commentList.get(i);

            VLog.e(TAG, "parseCommentList: commentsBean id= " + commentsBean.getCommentId() +
                    "locationCommentId =" +mLocationCommentId+" mLoadType="+mLoadType);
            // During middle loading the located comment is already shown from the location page,
            // so parsing stops there. Rows after it are dropped, and if it comes before the last
            // item, mLocationLastId is not updated.
            if ((mLoadType == LOAD_LOCATION_TYPE || mLoadType == LOAD_FIRST_LOCATION_TYPE)&& commentsBean.getCommentId().equals(mLocationCommentId)){
                mLoadMiddleComplete=true;
                break;
            }

            ForumPostCommentEntity forumCommentsData = convertCommentData(commentsBean);
            forumCommentsData.setArticleId(mArticleId);
            forumCommentsData.setAuthorLabel(commentsBean.getAuthorLabel());
            forumCommentsData.setReplyShowCount(replyShowCount);
            forumCommentsData.setReplyCount(commentsBean.getReplyCount());
            //列表分隔线需要
            forumCommentsData.setShowDivider(true);
            // Position and first flag are indexes within this response, so they restart at 0 on
            // every page.
            forumCommentsData.setPosition(i);
            forumCommentsData.setFirst(i == 0);
            //最后一条评论需要更新分页使用的评论id
            if (i == (commentList.size() - 1)) {
                // Types 2 and 3 share one field and types 4 and 5 share another; every other
                // value, including 1, falls to mCommentLastId.
                if (mLoadType == LOAD_AFTER_LOCATION_TYPE || mLoadType == LOAD_FIRST_AFTER_LOCATION_TYPE) {
                    //更新定位之后分页使用的lastId
                    mAfterLocationLastId = forumCommentsData.getCommentId();
                } else if (mLoadType == LOAD_LOCATION_TYPE || mLoadType == LOAD_FIRST_LOCATION_TYPE) {
                    //更新中间数据分页使用的lastId
                    mLocationLastId = forumCommentsData.getCommentId();
                    VLog.e(TAG, "parseCommentList: commentsBean " + " forumCommentsData.getCommentId()= " + forumCommentsData.getCommentId() +
                            "locationCommentId =" + mLocationCommentId );
                } else {
                    //更新正常分页使用的lastId
                    mCommentLastId = forumCommentsData.getCommentId();
                }
            }
            // Only the first comment of the location page is marked, and parseMiddleCommentList
            // passes true only for that page.
            if (isLocation && i == 0) {
                forumCommentsData.setLocated(true);
                mLocationCommentData = forumCommentsData;
            }
            //添加评论
            mCommentDataList.add(forumCommentsData);
            //根据后台返回的子回复的相关的数据，解析出评论对应的子回复类型
            List<ForumCommentItemBean.TopReplyDtosBean> topReplyDtos = commentsBean.getTopReplyDtos();
            // With no top replies nothing below runs, so hasMoreReply stays at the entity's
            // default and no more-replies row is added, even when the reply count is positive.
            if (topReplyDtos != null && topReplyDtos.size() > 0) {
                // Example: replyShowCount 3 with 5 returned replies shows 3, and with 2 returned
                // replies shows 2; a replyShowCount of 0 shows none.
                int realSubReplyCount = Math.min(replyShowCount, topReplyDtos.size());
                int hasShowCount = realSubReplyCount;//其大小代表要显示的回复数量
                for (int j = 0; j < hasShowCount; j++) {
                    ForumCommentItemBean.TopReplyDtosBean subReply = topReplyDtos.get(j);
                    ForumPostReplyEntity forumPostSubCommentsData = convertReplyData(subReply);
                    forumPostSubCommentsData.setArticleId(mArticleId);
                    // Only the last shown reply is compared, and it is matched by its comment id,
                    // not by its reply id.
                    if (j == ((realSubReplyCount - 1)) && forumPostSubCommentsData.getCommentId().equals(mRequestCommentDetailId)) {
                        mLocationReplyData = forumPostSubCommentsData;
                    }
                    //如果子节点只有一条，则显示时判断是否为最后一个的标识默认需要为true
                    if (realSubReplyCount==1) {
                        forumPostSubCommentsData.setOnlyOne(true);
                    }else {
                        if (j==0) {
                            forumPostSubCommentsData.setFirst(true);
                        }
                        // The last reply row gets its closing flag only when every reply fits.
                        // With a show count of 3, a replyCount of 2 sets the flag; a replyCount of
                        // 8 does not, because a more-replies row follows.
                        if (j==(realSubReplyCount - 1)&&replyShowCount >= commentsBean.getReplyCount()) {
                            forumPostSubCommentsData.setLast(true);
                        }
                    }
                    mCommentDataList.add(forumPostSubCommentsData);
                }
                //当回复数量多于当前显示数量的时候添加查看更多回复的项
                if (replyShowCount < commentsBean.getReplyCount()) {
                    // Carries the parent comment's id and total reply count; with a show count of
                    // 3 and a replyCount of 8, this row comes after 3 reply rows.
                    ForumPostMoreCommentEntity moreCommentEntity = new ForumPostMoreCommentEntity();
                    moreCommentEntity.setArticleId(mArticleId);
                    moreCommentEntity.setCommentId(forumCommentsData.getCommentId());
                    moreCommentEntity.setReplyCount(forumCommentsData.getReplyCount());
                    forumCommentsData.setHasMoreReply(true);
                    mCommentDataList.add(moreCommentEntity);
                } else {
                    forumCommentsData.setHasMoreReply(false);
                }
            }
        }
    }


    /**
     * 解析中间数据，格式：首页评论 + 中间加载项 + 定位页评论
     */
    public ArrayList<Object> parseMiddleCommentList(ForumPostCommentMiddleBean forumPostCommentMiddleBean) {
        // Returns null when the data or either page is missing, before any field changes.
        if (forumPostCommentMiddleBean == null || forumPostCommentMiddleBean.getData() == null) {
            VLog.e(TAG, "ForumPostComment data is null");
            return null;
        }
        ForumPostCommentMiddleBean.DataBean dataBean = forumPostCommentMiddleBean.getData();
        boolean loadNext = dataBean.isLoadNext();
        ForumPostCommentMiddleBean.DataBean.FirstPageBean dataBeanFirstPage = dataBean.getFirstPage();
        ForumPostCommentMiddleBean.DataBean.LocationPageBean dataBeanLocationPage = dataBean.getLocationPage();
        if (dataBeanFirstPage == null || dataBeanLocationPage == null) {
            return null;
        }
        // These ids seed the first middle load (type 5) and the first load after the location page
        // (type 3).
        mDefaultLocationLastId=dataBeanFirstPage.getLastId();
        mDefaultAfterLocationLastId=dataBeanLocationPage.getLastId();;
        List<ForumCommentItemBean> commentList = dataBeanFirstPage.getCommentList();
        List<ForumCommentItemBean> commentListLocation = dataBeanLocationPage.getCommentList();
        // Both pages are parsed with the first page's reply show count.
        int firstPageCount = dataBeanFirstPage.getReplyShowCount();
        // parseCommentList reads mLoadType, so the current type decides which last-id field each
        // page updates; with type 1, the location page's last id overwrites the first page's in
        // mCommentLastId.
        mCommentDataList = new ArrayList<>();
        if (commentList != null && commentList.size() > 0) {
            parseCommentList(firstPageCount, commentList, false);
        }
        if (commentListLocation != null && commentListLocation.size() > 0) {
            // The loader row goes between the two pages only when loadNext is set; without it, the
            // pages sit back to back.
            if (loadNext) {
                //需要加载中间数据时添加中间加载数据的实体
                mForumPostLoadMiddleEntity = new ForumPostLoadMiddleEntity();
                mForumPostLoadMiddleEntity.setLoadState(LoadState.SUCCESS);
                mCommentDataList.add(mForumPostLoadMiddleEntity);
            }
            parseCommentList(firstPageCount, commentListLocation, true);
        }
        // An empty result is turned into null, so this method never returns an empty list.
        if (mCommentDataList.size() > 0) {
            return mCommentDataList;
        } else {
            return null;
        }
    }

    /**
     * 解析单独的评论列表数据，例如分页加载使用的评论列表数据
     */
    public ArrayList<Object> parseCommentsList(ForumPostCommentsBean forumPostCommentsBean) {

        // A null bean, null data, or an empty or missing list returns null and leaves the previous
        // working list in place.
        if (forumPostCommentsBean == null) {
            VLog.e(TAG, "ForumPostComment data is null");
            return null;
        }
        ForumPostCommentsBean.DataBean dataBean = forumPostCommentsBean.getData();
        if (dataBean == null) {
            return null;
        }
        int replyShowCount = dataBean.getReplyShowCount();
        List<ForumCommentItemBean> commentsBeanList = dataBean.getCommentList();
        if (commentsBeanList != null && commentsBeanList.size() > 0) {
            // A fresh list per page means the result holds only this page's rows; with type 4 or 5
            // it can still come back empty, not null, when the first comment is the located one.
            mCommentDataList = new ArrayList<>();
            parseCommentList(replyShowCount, commentsBeanList, false);
            return mCommentDataList;
        } else {
            return null;
        }
    }

    public ForumPostCommentEntity getLocationCommentData() {
        return mLocationCommentData;
    }

    public ForumPostReplyEntity getLocationReplyData() {
        return mLocationReplyData;
    }

    public ForumCommentDetailReplyEntity getLocationRplyData() {
        return mLocationRplyData;
    }

    public int getLocationRplyPosition() {
        return mLocationRplyPosition;
    }

    /**
     * 评论详情数据解析，主要流程：
     * 1、非定位回复请求时添加主评论和回复总数项
     * 2、根据后台返回的list生成回复的对象
     *
     * @param commentDetailBean     网络请求返回的原始数据（数据对象）
     * @param isLocationRplyRequest 是否定位回复跳转来的
     * @param locationCommentId     设置给评论和回复的帖子id
     * @param locationReplyId       定位回复的id
     */
    public ForumCommentDetailEntity parseCommentDetail(ForumCommentDetailBean commentDetailBean, boolean isLocationRplyRequest,
                                                       String locationCommentId, String locationReplyId) {
        // The response itself is dereferenced at once, so callers must pass a non-null bean.
        ForumCommentDetailBean.DataBean commentDetailListBean = commentDetailBean.getData();
        if (commentDetailListBean == null) {
            return null;
        }
        ArrayList<Object> commentDetailData = new ArrayList<>();
        ForumCommentDetailEntity commentDetailEntity = new ForumCommentDetailEntity();
        // A location-reply request skips the main comment and the total row, so its data list
        // holds replies only.
        if (!isLocationRplyRequest) {
            //添加主评论和回复总数项
            ForumPostCommentEntity mainCommentEntity = new ForumPostCommentEntity();
            ForumCommentDetailBean.DataBean.CommentDtoBean commentDto = commentDetailListBean.getCommentDto();
            mainCommentEntity.setReplyCount(commentDto.getReplyCount());
            mainCommentEntity.setAuthorId(commentDto.getAuthorId());
            mainCommentEntity.setDeviceName(commentDto.getDeviceName());
            mainCommentEntity.setCommentId(commentDto.getCommentId());
            //评论服务器返回的评论是格式化后的时间，使用的时候需要二次格式化处理
            String commentTime = commentDto.getCommentTime();
            // Here the time is a String passed to TimeFormatUtils, while list comments and replies
            // pass a Long to c_2.o0.
            commentTime = TimeFormatUtils.formatTime(commentTime, BaseApplication.getApplication());
            mainCommentEntity.setCommentTime(commentTime);
            mainCommentEntity.setContent(commentDto.getContent());
            mainCommentEntity.setLikeCount(commentDto.getLikeCount());
            mainCommentEntity.setLikeStatus(commentDto.getLikeStatus());
            mainCommentEntity.setUserLevel(commentDto.getUserLevel());
            mainCommentEntity.setDesignation(commentDto.getDesignation());
            mainCommentEntity.setAvatar(commentDto.getAvatar());
            mainCommentEntity.setAuthorName(commentDto.getAuthorName());
            mainCommentEntity.setAuthorLabel(commentDto.getAuthorLabel());
            mainCommentEntity.setFloor(commentDto.getFloor());
            // Only the first image is kept; a null or empty image list leaves the image unset,
            // here and in the other converters.
            if (commentDto.getImages() != null && !commentDto.getImages().isEmpty()) {
                mainCommentEntity.setImage(commentDto.getImages().get(0));
            }
            // True only for the value 1, the same value as OFFICIAL_REPLIED_TYPE.
            mainCommentEntity.setOfficialReplied(commentDetailListBean.getCommentDto().getOfficialReplied() == 1);
            // The article id field receives locationCommentId, here and on every reply row.
            mainCommentEntity.setArticleId(locationCommentId);
            mainCommentEntity.setShowDivider(false);
            commentDetailEntity.setComment(mainCommentEntity);

            commentDetailData.add(mainCommentEntity);
            // The total-count row shows the main comment's reply count and always follows it, so
            // replies start at index 2 of this list.
            ForumCommentTotalViewHolder.TotalCountHolder totalCountHolder = new ForumCommentTotalViewHolder.TotalCountHolder();
            totalCountHolder.setTotalCount(mainCommentEntity.getReplyCount());
            commentDetailData.add(totalCountHolder);
            commentDetailEntity.setDataList(commentDetailData);

        }
        commentDetailEntity.setHasMore(commentDetailListBean.getHasMore());
        commentDetailEntity.setReplyTotal(commentDetailListBean.getReplyTotal());
        //详情页回复数据也是评论列表之后添加
        List<ForumCommentDetailBean.DataBean.ReplysBean> replys = commentDetailListBean.getReplys();
        if (replys != null && replys.size() > 0) {
            for (int i = 0; i < replys.size(); i++) {
                ForumCommentDetailBean.DataBean.ReplysBean sourceRplyData = replys.get(i);
                ForumCommentDetailReplyEntity commentDetailRplyEntity = new ForumCommentDetailReplyEntity();
                commentDetailRplyEntity.setCommentId(sourceRplyData.getCommentId());
                commentDetailRplyEntity.setReplyId(sourceRplyData.getReplyId());
                commentDetailRplyEntity.setAuthorId(sourceRplyData.getAuthorId());
                commentDetailRplyEntity.setUserLevel(sourceRplyData.getUserLevel());
                commentDetailRplyEntity.setAuthorLabel(sourceRplyData.getAuthorLabel());
                commentDetailRplyEntity.setLikeCount(sourceRplyData.getLikeCount());
                commentDetailRplyEntity.setLikeStatus(sourceRplyData.getLikeStatus());
                // The reply user id is filled from the reply's own author id.
                commentDetailRplyEntity.setReplyUserId(sourceRplyData.getAuthorId());
                commentDetailRplyEntity.setAuthorName(sourceRplyData.getAuthorName());
                commentDetailRplyEntity.setAvatar(sourceRplyData.getAvatar());
                //重构成帖子详情的格式，对时间格式进行二次处理
                Long replyTime = sourceRplyData.getReplyTime();
                commentDetailRplyEntity.setReplyTime(c_2.o0(replyTime, BaseApplication.getApplication()));
                commentDetailRplyEntity.setContent(sourceRplyData.getContent());
                commentDetailRplyEntity.setDesignation(sourceRplyData.getDesignation());
                // A reply that quotes another gets type 2 and the author, content and id of the
                // first quoted reply; otherwise it gets type 1.
                if (sourceRplyData.getRefReplyDtos() != null && sourceRplyData.getRefReplyDtos().size() > 0) {
                    ForumCommentDetailBean.DataBean.ReplysBean.RefReplyDtosBean refReplyDto = sourceRplyData.getRefReplyDtos().get(0);
                    commentDetailRplyEntity.setReplyType(2);
                    commentDetailRplyEntity.setRefAuthorId(refReplyDto.getAuthorId());
                    commentDetailRplyEntity.setRefAuthorName(refReplyDto.getAuthorName());
                    commentDetailRplyEntity.setRefContent(refReplyDto.getContent());
                    commentDetailRplyEntity.setRefReplyId(refReplyDto.getReplyId());
                } else {
                    commentDetailRplyEntity.setReplyType(1);
                }
                if(i==0) {
                    commentDetailRplyEntity.setFirst(true);
                }
                // Matching happens only for non-location requests, so the two header rows are
                // always present and the located row sits at data index i + 2.
                if (!isLocationRplyRequest && commentDetailRplyEntity.getReplyId().equals(locationReplyId)) {
                    mLocationRplyPosition = i;
                    commentDetailRplyEntity.setLocated(true);
                    mLocationRplyData = commentDetailRplyEntity;
                }
                if (sourceRplyData.getImages() != null && !sourceRplyData.getImages().isEmpty()) {
                    commentDetailRplyEntity.setImage(sourceRplyData.getImages().get(0));
                }
                commentDetailRplyEntity.setArticleId(locationCommentId);
                commentDetailData.add(commentDetailRplyEntity);
                // The last reply's id becomes the paging id returned by getReplyLastId; with no
                // replies it keeps its previous value, "0" at first.
                if (i == replys.size() - 1) {
                    mReplyLastId = commentDetailRplyEntity.getReplyId();
                }
            }
            // For non-location requests the data list was already set above, with the main comment.
            commentDetailEntity.setDataList(commentDetailData);
        }
        return commentDetailEntity;
    }


    /**
     * 生成评论的对象并且返回
     */
    private ForumPostCommentEntity convertCommentData(ForumCommentItemBean forumCommentsBean) {
        // Copies display fields only; parseCommentList adds article id, author label, reply counts
        // and layout flags afterwards.
        ForumPostCommentEntity postCommentEntity = new ForumPostCommentEntity();
        postCommentEntity.setAuthorId(forumCommentsBean.getAuthorId());
        postCommentEntity.setCommentId(forumCommentsBean.getCommentId());
        Long commentTime = forumCommentsBean.getCommentTime();
        postCommentEntity.setCommentTime(c_2.o0(commentTime, BaseApplication.getApplication()));
        postCommentEntity.setContent(forumCommentsBean.getContent());
        postCommentEntity.setLikeCount(forumCommentsBean.getLikeCount());
        postCommentEntity.setLikeStatus(forumCommentsBean.getLikeStatus());
        postCommentEntity.setUserLevel(forumCommentsBean.getUserLevel());
        postCommentEntity.setDesignation(forumCommentsBean.getDesignation());
        postCommentEntity.setAvatar(forumCommentsBean.getAvatar());
        postCommentEntity.setAuthorName(forumCommentsBean.getAuthorName());
        postCommentEntity.setFloor(forumCommentsBean.getFloor());
        if (forumCommentsBean.getImages() != null && !forumCommentsBean.getImages().isEmpty()) {
            postCommentEntity.setImage(forumCommentsBean.getImages().get(0));
        }
        postCommentEntity.setOfficialReplied(forumCommentsBean.getOfficialReplied() == OFFICIAL_REPLIED_TYPE);
        postCommentEntity.setDeviceName(forumCommentsBean.getDeviceName());
        return postCommentEntity;
    }

    /**
     * 生成回复的对象并且返回
     */
    private ForumPostReplyEntity convertReplyData(ForumCommentItemBean.TopReplyDtosBean subReply) {
        // Builds a reply row from a top reply; parseCommentList sets its article id and its first,
        // last and only-one flags afterwards.
        ForumPostReplyEntity forumPostSubCommentsData = new ForumPostReplyEntity();
        forumPostSubCommentsData.setCommentId(subReply.getCommentId());
        forumPostSubCommentsData.setReplyId(subReply.getReplyId());
        forumPostSubCommentsData.setAuthorId(subReply.getAuthorId());
        forumPostSubCommentsData.setAuthorName(subReply.getAuthorName());
        forumPostSubCommentsData.setAvatar(subReply.getAvatar());
        forumPostSubCommentsData.setAuthorLabel(subReply.getAuthorLabel());
        //重构成帖子详情回复的格式，对时间格式进行二次处理
        Long replyTime = subReply.getReplyTime();
        forumPostSubCommentsData.setReplyTime(c_2.o0(replyTime, BaseApplication.getApplication()));
        forumPostSubCommentsData.setContent(subReply.getContent());
        forumPostSubCommentsData.setDesignation(subReply.getDesignation());

        if (subReply.getImages() != null && !subReply.getImages().isEmpty()) {
            forumPostSubCommentsData.setImage(subReply.getImages().get(0));
        }
        // Same rule as detail replies: type 2 with the first quoted reply's fields, otherwise type
        // 1.
        if (subReply.getRefReplyDtos() != null && subReply.getRefReplyDtos().size() > 0) {
            ForumCommentItemBean.TopReplyDtosBean.RefReplyDtosBean refReplyDto = subReply.getRefReplyDtos().get(0);
            forumPostSubCommentsData.setReplyType(2);
            forumPostSubCommentsData.setRefAuthorId(refReplyDto.getAuthorId());
            forumPostSubCommentsData.setRefAuthorName(refReplyDto.getAuthorName());
            forumPostSubCommentsData.setRefContent(refReplyDto.getContent());
            forumPostSubCommentsData.setRefReplyId(refReplyDto.getReplyId());
        } else {
            forumPostSubCommentsData.setReplyType(1);
        }
        return forumPostSubCommentsData;
    }

    public String getReplyLastId() {
        return mReplyLastId;
    }

    /**
     * Set this before parsing a page, since parseCommentList reads the type while it runs.
     */
    public void setLoadType(int mLoadType) {
        this.mLoadType = mLoadType;
    }

    //根据加载类型返回对应的评论加载id，每次加载带入的lastId不一致，使用不同的id
    public String getCommentLastId(int mType) {
        // An unlisted type returns this initial value; the four location-related ids stay null
        // until a parse sets them, while mCommentLastId starts at "0".
        String commentId = "";
        VLog.e(TAG, "getCommentLastId: type = " + mType);
        switch (mType) {
            case LOAD_AFTER_LOCATION_TYPE:
                commentId = mAfterLocationLastId;
                break;
            case LOAD_DEFAULT_TYPE:
                commentId = mCommentLastId;
                break;
            case LOAD_LOCATION_TYPE:
                commentId = mLocationLastId;
                break;
            case LOAD_FIRST_LOCATION_TYPE:
                commentId = mDefaultLocationLastId;
                break;
            case LOAD_FIRST_AFTER_LOCATION_TYPE:
                commentId = mDefaultAfterLocationLastId;
                break;
        }
        VLog.e(TAG, "getCommentLastId: commentId =" + commentId);
        return commentId;
    }

    /**
     * Needed before middle loading with type 4 or 5; otherwise parseCommentList finds no stop
     * point and parses the whole page.
     */
    public void setLocationCommentId(String locationCommentId) {
        mLocationCommentId = locationCommentId;
    }

    /**
     * Compared with reply comment ids in parseCommentList to choose mLocationReplyData.
     */
    public void setRequestCommentDetailId(String requestCommentDetailId) {
        mRequestCommentDetailId = requestCommentDetailId;
    }

    public boolean isLoadMiddleComplete() {
        return mLoadMiddleComplete;
    }
}
