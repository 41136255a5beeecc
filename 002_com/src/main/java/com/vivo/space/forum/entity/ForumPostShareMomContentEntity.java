/*
 * Holds a forwarded post's content: the forwarding text, the original item's id and status, a map
 * for private-name labels and a topic tag. It tracks two display flags. The first-item flag is set
 * by markFirstItem. The ellipsize flag starts true and can only be turned off, by
 * disableEllipsize.
 */
package com.vivo.space.forum.entity;

import java.util.Map;

import postitem.FirstItemAware;

public class ForumPostShareMomContentEntity implements FirstItemAware {

    /**
     * 转发内容
     */
    private String mContent;
    /**
     * 被转发内容的id
     */
    private String mTid;
    /**
     * 被转发内容的状态
     */
    private int mStatus;
    private boolean mIsEssence = false;
    private boolean mIsFirstItem = false;
    private boolean mEllipsizeFlag = true;
    /**
     * 私护名标记
     */
    private Map<String, String> mFriendInfoMap;

    /**
     * 被转发内容中的topic标签
     */
    private ForumPostDetailServerBean.DataBean.TopicsBean mTopic;
    private boolean mIsFeedBackPost;

    /**
     * Only the content is set here. Tid and the friend map stay null and the status stays 0 until
     * their setters run.
     */
    public ForumPostShareMomContentEntity(String content) {
        this.mContent = content;
    }

    @Override
    public final void markFirstItem() {
        mIsFirstItem = true;
    }

    public final String getContent() {
        return mContent;
    }

    public final Map<String, String> getFriendInfoMap() {
        return mFriendInfoMap;
    }

    public final String getTid() {
        return mTid;
    }

    public final boolean isFirstItem() {
        return mIsFirstItem;
    }

    public final boolean isEllipsizeFlag() {
        return mEllipsizeFlag;
    }

    /**
     * There is no matching call to turn ellipsizing back on for this instance.
     */
    public final void disableEllipsize() {
        this.mEllipsizeFlag = false;
    }

    public final void setFriendInfoMap(Map<String, String> mFriendInfoMap) {
        this.mFriendInfoMap = mFriendInfoMap;
    }

    public final void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public final void setTid(String mTid) {
        this.mTid = mTid;
    }
}
