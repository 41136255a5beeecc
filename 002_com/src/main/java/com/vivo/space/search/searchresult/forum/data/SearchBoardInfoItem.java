/*
 * Describes one forum board in search results: id, name, second name, icon, a position string and
 * post counts, layered on the recommendation fields of SearchRecommendBaseData. It is built either
 * empty and filled by setters or through the five-argument constructor, and clone gives a
 * field-by-field copy.
 */
package com.vivo.space.search.searchresult.forum.data;

import java.io.Serializable;

public class SearchBoardInfoItem extends SearchRecommendBaseData implements Serializable, Cloneable {
    private static final long serialVersionUID = -9059545574777679926L;
    protected String mForumName;

    protected String mBoardSecondName;

    protected long mTodayPostNums;

    protected long mYesterdayposts;

    protected String mFid;

    /**
     * Starts true; it is written only through setIsShowTodayPostNums and has no getter here, so
     * reading it needs subclass or same-package access to the protected field.
     */
    protected boolean mIsShowTodayPostNums = true;
    protected String mForumIcon;

    private String mPosition;

    private long mPostNums;

    public SearchBoardInfoItem() {
    }

    public String getBoardSecondName() {
        return mBoardSecondName;
    }

    public String getFid() {
        return mFid;
    }

    public String getForumIcon() {
        return mForumIcon;
    }

    public String getForumName() {
        return mForumName;
    }

    public String getPosition() {
        return mPosition;
    }

    public long getPostNums() {
        return mPostNums;
    }

    public long getTodayPostNums() {
        return mTodayPostNums;
    }

    public void setBoardSecondName(String boardSecondName) {
        this.mBoardSecondName = boardSecondName;
    }

    public void setFid(String fid) {
        this.mFid = fid;
    }

    public void setForumIcon(String forumIcon) {
        this.mForumIcon = forumIcon;
    }

    public void setForumName(String forumName) {
        this.mForumName = forumName;
    }

    public void setIsShowTodayPostNums(boolean isShowTodayPostNums) {
        this.mIsShowTodayPostNums = isShowTodayPostNums;
    }

    public void setPosition(String position) {
        this.mPosition = position;
    }

    public void setPostNums(long postNums) {
        this.mPostNums = postNums;
    }

    public void setTodayPostNums(long todayPostNums) {
        this.mTodayPostNums = todayPostNums;
    }

    public void setmYesterdayposts(long yesterdayposts) {
        this.mYesterdayposts = yesterdayposts;
    }

    @Override
    public String toString() {
        // Leaves out mYesterdayposts, mPosition and the show-today flag, so two boards that differ
        // only there print the same.
        return new StringBuffer().append("mFid ").append(mFid).append(" mForumName ")
                .append(mForumName).append(" mBoardSecondName ").append(mBoardSecondName)
                .append(" mTodayPostNums ").append(mTodayPostNums).append(" mForumIcon ")
                .append(mForumIcon).append(" mPostNums ").append(mPostNums).toString();
    }

    @Override
    public SearchBoardInfoItem clone() {
        try {
            // The cast relies on super.clone returning an object of this runtime type; the checked
            // exception is rethrown unchecked so callers need no try block.
            return (SearchBoardInfoItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets only id, name, total and today's post counts and icon; second name, yesterday's count
     * and position stay null or 0, and the show-today flag stays true.
     */
    public SearchBoardInfoItem(String mFid, String mForumName, long mPostNums, long mTodayPostNums,
                               String mForumIcon) {
        super();
        this.mFid = mFid;
        this.mForumName = mForumName;
        this.mPostNums = mPostNums;
        this.mTodayPostNums = mTodayPostNums;
        this.mForumIcon = mForumIcon;
    }
}
