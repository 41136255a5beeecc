/*
 * Mutable row model for one comment in a comment list, extending BaseItem. Each field has a getter
 * and a setter, and no method derives one field from another, so whatever fills an instance must
 * copy each value across. Besides the comment's own data, it holds list-row state: whether the row
 * is a load-more row, whether load-more is shown, whether it belongs to the detail screen, a
 * phone-model flag, an index and the outside comment count. Replies are held as a list of
 * VPickDetailReplyData, stored through setReplyList.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.vivo.space.core.jsonparser.data.BaseItem;

import java.util.ArrayList;

/**
 * 评论列表comment数据
 */
public class VPickDetailCommentsData extends BaseItem {

    private String mOpenId;
    private String mAvatar;
    /**
     * A String, while mUpdateTime is a long. Each keeps whatever form the caller passes in.
     */
    private String mCreateTime;
    private int mDetectStatus;
    private boolean mIsEssence;
    private boolean mIsTop;
    /**
     * Independent of mLikeNum. setMylike does not change the count, so a like change needs both
     * setters.
     */
    private boolean mMylike;
    private int mLikeNum;
    private int mReplyNum;
    private String mText;
    private String mTopicId;
    private int mTotalReplyNum;
    private String mUserName;
    private String mCommentId;
    private long mUpdateTime;
    /**
     * Null until setReplyList is called. getReplyList hands back this same list, so edits made
     * through it change this item.
     */
    private ArrayList<VPickDetailReplyData> mReplyList;
    private String mReplyText;

    private boolean mIsLoadMoreView;//加载更多
    private boolean mIsShowLoadMore;//显示加载更多
    private boolean mIsVPickDetail;
    private int mOutCommentNums;
    private boolean mPhoneModel;
    /**
     * Changed only through setIndex. No method here keeps it in step with the row's position in
     * any list.
     */
    private int mIndex;

    /**
     * Leaves every field null, 0 or false, including the reply list.
     */
    public VPickDetailCommentsData() {

    }

    /**
     * Stores replyText in mText, which getText returns. mReplyText stays null until setReplyText
     * is called, so getReplyText returns null for an instance built here.
     */
    public VPickDetailCommentsData(String topicId, String replyText) {
        mTopicId = topicId;
        mText = replyText;
    }

    public boolean isIsLoadMoreView() {
        return mIsLoadMoreView;
    }

    public void setIsLoadMoreView(boolean isLoadMoreView) {
        this.mIsLoadMoreView = isLoadMoreView;
    }

    public boolean isIsShowLoadMore() {
        return mIsShowLoadMore;
    }

    public void setIsShowLoadMore(boolean isShowLoadMore) {
        this.mIsShowLoadMore = isShowLoadMore;
    }

    public boolean isIsVPickDetail() {
        return mIsVPickDetail;
    }

    public void setIsVPickDetail(boolean isVPickDetail) {
        this.mIsVPickDetail = isVPickDetail;
    }

    public int getOutCommentNums() {
        return mOutCommentNums;
    }

    public void setOutCommentNums(int outCommentNums) {
        this.mOutCommentNums = outCommentNums;
    }

    public boolean isPhoneModel() {
        return mPhoneModel;
    }

    public void setPhoneModel(boolean phoneModel) {
        this.mPhoneModel = phoneModel;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getReplyText() {
        return mReplyText;
    }

    public void setReplyText(String replyText) {
        this.mReplyText = replyText;
    }


    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }


    public boolean isIsEssence() {
        return mIsEssence;
    }

    public void setIsEssence(boolean isEssence) {
        this.mIsEssence = isEssence;
    }

    public boolean isIsTop() {
        return mIsTop;
    }

    public void setIsTop(boolean isTop) {
        this.mIsTop = isTop;
    }

    public boolean isMylike() {
        return mMylike;
    }

    public void setMylike(boolean mylike) {
        this.mMylike = mylike;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
    }

    public int getReplyNum() {
        return mReplyNum;
    }

    public void setReplyNum(int replyNum) {
        this.mReplyNum = replyNum;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        this.mTopicId = topicId;
    }

    public int getTotalReplyNum() {
        return mTotalReplyNum;
    }

    public void setTotalReplyNum(int totalReplyNum) {
        this.mTotalReplyNum = totalReplyNum;
    }


    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public int getDetectStatus() {
        return mDetectStatus;
    }

    public void setDetectStatus(int detectStatus) {
        this.mDetectStatus = detectStatus;
    }


    public String getCommentId() {
        return mCommentId;
    }

    public void setCommentId(String commentId) {
        this.mCommentId = commentId;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public ArrayList<VPickDetailReplyData> getReplyList() {
        return mReplyList;
    }

    public void setReplyList(ArrayList<VPickDetailReplyData> replyList) {
        this.mReplyList = replyList;
    }
}
