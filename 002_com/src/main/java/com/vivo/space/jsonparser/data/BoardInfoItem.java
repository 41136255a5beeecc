/*
 * Holds one forum board's figures: id, name, topic and post totals, today's and yesterday's post
 * counts, a flag for showing today's count, a mark value, an icon, a favourite-forum id and a
 * position string. The six-argument constructor fills the id, name, totals, today's count and
 * icon. The other fields keep their defaults (0, null, and true for the show flag) until set.
 * Several fields are protected, so subclasses can reach them directly. clone returns a shallow
 * copy, and toString prints the ids and counts.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

public class BoardInfoItem extends Item implements Serializable, Cloneable {

	private static final long serialVersionUID = -9059545574777679926L;
	protected String mFid;
	protected String mForumName;
	private long mTopicNums;
	private long mPostNums;
	protected long mTodayPostNums;
	protected long mYesterdayposts;
	/**
	 * Starts true, so a new board shows today's count unless setIsShowTodayPostNums(false) is
	 * called.
	 */
	protected boolean mIsShowTodayPostNums = true;
	private int mMark;
	protected String mForumIcon;
	private String mFavForumId;

	public BoardInfoItem() {
		super();
	}

	public BoardInfoItem(String fid, String forumName, long topicNums, long postNums,
			long todayPostNums, String forumIcon) {
		this.mFid = fid;
		this.mForumName = forumName;
		this.mTopicNums = topicNums;
		this.mPostNums = postNums;
		this.mTodayPostNums = todayPostNums;
		this.mForumIcon = forumIcon;
	}
	
	public String getFid() {
		return this.mFid;
	}

	public void setFid(String fid) {
		this.mFid = fid;
	}

	public String getForumName() {
		return mForumName;
	}

	public void setForumName(String forumName) {
		this.mForumName = forumName;
	}

	public long getTopicNums() {
		return mTopicNums;
	}

	public void setTopicNums(long topicNums) {
		this.mTopicNums = topicNums;
	}

	public long getPostNums() {
		return mPostNums;
	}

	public void setPostNums(long postNums) {
		this.mPostNums = postNums;
	}

	public long getTodayPostNums() {
		return mTodayPostNums;
	}

	public void setTodayPostNums(long todayPostNums) {
		this.mTodayPostNums = todayPostNums;
	}
	public long getmYesterdayposts() {
		return mYesterdayposts;
	}
	public void setmYesterdayposts(long mYesterdayposts) {
		this.mYesterdayposts = mYesterdayposts;
	}
	
	public boolean getIsShowTodayPostNums(){
	    return mIsShowTodayPostNums;
	}
	
	public void setIsShowTodayPostNums(boolean isShow){
	    mIsShowTodayPostNums = isShow;
	}

	public String getForumIcon() {
		return mForumIcon;
	}

	public void setForumIcon(String forumIcon) {
		this.mForumIcon = forumIcon;
	}

	public String getFavForumId() {
		return mFavForumId;
	}

	public void setFavForumId(String favForumId) {
		this.mFavForumId = favForumId;
	}
	
	public int getMark() {
		return mMark;
	}

	public void setMark(int mark) {
		this.mMark = mark;
	}
	
	/**
	 * Null until setPosition is called. A clone carries it over, but toString leaves it out.
	 */
	private String mPosition;
	public void setPosition(String position) {
		mPosition = position;
	}
	
	public String getPosition() {
		return mPosition;
	}

	/**
	 * When super.clone() reaches Object.clone, it copies every field into a new object of the same
	 * runtime class, so subclass fields come along and strings are shared. The class declares
	 * Cloneable, and any CloneNotSupportedException that still escapes is rethrown unchecked, so
	 * callers need no try block.
	 */
	@Override
	public BoardInfoItem clone() {
		BoardInfoItem boardInfo = null;
		try {
			boardInfo = (BoardInfoItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		return boardInfo;
	}

    /**
     * Prints the id, the name, the four counts and the favourite-forum id. The icon, mark, show
     * flag and position are not included.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("mFid ")
        .append(mFid)
        .append(" mForumName ")
        .append(mForumName)
        .append(" mTopicNums ")
        .append(mTopicNums)
        .append(" mPostNums ")
        .append(mPostNums)
        .append(" mTodayPostNums ")
        .append(mTodayPostNums)
        .append(" mYesterdayposts ")
        .append(mYesterdayposts)
        .append(" mFavForumId ")
        .append(mFavForumId);
        return sb.toString();
    }

}
