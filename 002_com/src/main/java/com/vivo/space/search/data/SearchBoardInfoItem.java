/*
 * Describes one forum board with its mFid, name, second name, icon, position and post counts, on
 * top of the inherited recommendation data. An instance is built empty and filled through setters,
 * or built in one step from five core values. It can be serialized or copied with clone, and its
 * protected fields are open to subclasses such as SearchBoardItem.
 */
package com.vivo.space.search.data;

import java.io.Serializable;

public class SearchBoardInfoItem extends SearchRecommendBaseData implements Serializable , Cloneable{
    /**
     * Fixed so that serialized instances stay readable while the class shape stays compatible.
     * Changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -9059545574777679926L;

    protected String mFid;
    protected String mForumName;
    protected long mTodayPostNums;
    protected String mForumIcon;
    protected String mBoardSecondName;
    private long mPostNums;
    private String mPosition;
    public SearchBoardInfoItem() {
    }
    /**
     * Defaults to true and has only a setter here.
     */
    protected boolean mIsShowTodayPostNums = true;
    protected long mYesterdayposts;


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

    /**
     * Prints six fields in a fixed order and skips position, the show flag and yesterday posts. A
     * null String prints as null, so fid 12, name A, 3 today, 40 in total and nothing else set
     * gives mFid 12 mForumName A mBoardSecondName null mTodayPostNums 3 mForumIcon null mPostNums
     * 40.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("mFid ");
        sb.append(mFid);
        sb.append(" mForumName ");
        sb.append(mForumName);
        sb.append(" mBoardSecondName ");
        sb.append(mBoardSecondName);
        sb.append(" mTodayPostNums ");
        sb.append(mTodayPostNums);
        sb.append(" mForumIcon ");
        sb.append(mForumIcon);
        sb.append(" mPostNums ");
        sb.append(mPostNums);

        return sb.toString();
    }

    /**
     * Takes the copy from the superclass clone and casts it, and rethrows the checked exception
     * unchecked so callers need no try block. The fields declared here are primitives and Strings,
     * so the copy shares no mutable state from this class.
     */
    @Override
    public SearchBoardInfoItem clone() {
        try {
            return (SearchBoardInfoItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets only the five given fields. The second name and position stay null, yesterday posts
     * stays 0 and the show flag keeps its default of true.
     */
    public SearchBoardInfoItem(String fid, String name, long postNums, long todayPostNums, String icon) {
        this.mFid = fid;
        this.mForumName = name;
        this.mPostNums = postNums;
        this.mTodayPostNums = todayPostNums;
        this.mForumIcon = icon;
    }
}
