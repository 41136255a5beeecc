/*
 * Holds one forum board's display data: id, name, second name, icon, position, post counts for
 * total, today and yesterday, and a flag for showing today's count. Values come in through the
 * five-argument constructor or the setters and are read back through the getters. The class can be
 * serialized and shallow-cloned.
 */
package com.vivo.space.forum.playskill.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.io.Serializable;

public class BoardInfoItem extends RecommendBaseData implements Serializable, Cloneable {
	/**
	 * Fixed serial id; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -9059545574777679926L;
	
	protected String mFid;
	protected String mForumName;
	protected String mBoardSecondName;
	protected long mTodayPostNums;
	/**
	 * Starts as true, and only setIsShowTodayPostNums changes it.
	 */
	protected boolean mIsShowTodayPostNums = true;
	// 昨日帖子数
	protected long mYesterdayposts;
	protected String mForumIcon;
	private long mPostNums;
	private String mPosition;

	public BoardInfoItem() {

	}

	/**
	 * Leaves the second name and position null and yesterday's count at 0, so set them afterwards
	 * if they are needed.
	 */
	public BoardInfoItem(String fid, String forumName, long postNums,
			long todayPostNums, String forumIcon) {
		super();
		mFid = fid;
		mForumName = forumName;
		mPostNums = postNums;
		mTodayPostNums = todayPostNums;
		mForumIcon = forumIcon;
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

	public void setBoardSecondName(String mBoardSecondName) {
		this.mBoardSecondName = mBoardSecondName;
	}

	public void setFid(String mFid) {
		this.mFid = mFid;
	}

	public void setForumIcon(String mForumIcon) {
		this.mForumIcon = mForumIcon;
	}

	public void setForumName(String mForumName) {
		this.mForumName = mForumName;
	}

	public void setIsShowTodayPostNums(boolean isShowTodayPostNums) {
		this.mIsShowTodayPostNums = isShowTodayPostNums;
	}

	public void setPosition(String mPosition) {
		this.mPosition = mPosition;
	}

	public void setPostNums(long mPostNums) {
		this.mPostNums = mPostNums;
	}

	public void setTodayPostNums(long mTodayPostNums) {
		this.mTodayPostNums = mTodayPostNums;
	}

	public void setmYesterdayposts(long mYesterdayposts) {
		this.mYesterdayposts = mYesterdayposts;
	}

	@Override
	public String toString() {
		// The text covers id, both names, today's count, icon and total count, but not position,
		// yesterday's count or the show flag.
		return new StringBuffer("mFid ").append(mFid).append(" mForumName ")
				.append(mForumName).append(" mBoardSecondName ")
				.append(mBoardSecondName).append(" mTodayPostNums ")
				.append(mTodayPostNums).append(" mForumIcon ")
				.append(mForumIcon).append(" mPostNums ").append(mPostNums)
				.toString();
	}

	@Override
	public BoardInfoItem clone() {
        try {
            return (BoardInfoItem)super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot normally fire because the class implements Cloneable; it only turns the
            // checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
