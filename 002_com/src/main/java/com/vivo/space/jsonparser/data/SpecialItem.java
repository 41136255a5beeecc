/*
 * Holds one entry as plain strings with accessors; the constructor fills only id, name and icon,
 * and the six other fields stay null until their setters run.
 */
package com.vivo.space.jsonparser.data;

public class SpecialItem extends Item {
	
	private String mSid; // 专区ID
	private String mSname; // 专区名称
	private String mIcon; // 专区图标
	private String mPosts;
	private String mType;
	private String mDes;
	private String mViews;
	private String mReplies;
	private String mSummary;
	
	/**
	 * Sets only mSid, mSname and mIcon; mPosts, mType, mDes, mViews, mReplies and mSummary remain
	 * null here.
	 */
	public SpecialItem(String sid, String sname, String icon) {
		mSid = sid;
		mSname = sname;
		mIcon = icon;
	}
	
	public String getSid() {
		return mSid;
	}

	public void setSid(String sid) {
		mSid = sid;
	}

	public String getSname() {
		return mSname;
	}

	public void setSname(String sname) {
		mSname = sname;
	}

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String icon) {
		mIcon = icon;
	}

	public String getmPosts() {
		return mPosts;
	}

	public void setmPosts(String mPosts) {
		this.mPosts = mPosts;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getDes() {
		return mDes;
	}

	public void setDes(String des) {
		this.mDes = des;
	}

	public String getViews() {
		return mViews;
	}

	public void setViews(String views) {
		this.mViews = views;
	}

	public String getReplies() {
		return mReplies;
	}

	public void setReplies(String replies) {
		this.mReplies = replies;
	}
	
	public String getmSummary() {
		return mSummary;
	}

	public void setmSummary(String mSummary) {
		this.mSummary = mSummary;
	}

	/**
	 * Prints only the three constructor fields, so two items that differ only in the other six
	 * print alike.
	 */
	@Override
	public String toString() {
		return "mSid:" + mSid + " mSname:" + mSname + " mIcon:" + mIcon;
	}
}
