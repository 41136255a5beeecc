/*
 * A message-board entry parsed from strings: post id, kind, author id and name, date line and
 * text, with a reply flag, plus a click position and uid that are set after construction.
 */
package com.vivo.space.jsonparser.data;

public class MsgBoardItem extends Item{
	/**
	 * Fills every parsed field; the click position stays 0 and the uid stays null until their
	 * setters run.
	 */
	public MsgBoardItem(String cid, String idType, String authorId,
			String author, String dateLine, String msg, boolean hasReplay) {
		super();
		mCid = cid;
		mIdType = idType;
		mAuthorId = authorId;
		mAuthor = author;
		mDateLine = dateLine;
		mMsg = msg;
		mHasReplay = hasReplay;
	}

	public String getCid() {
		return mCid;
	}
	public void setCid(String cid) {
		mCid = cid;
	}
	public String getIdType() {
		return mIdType;
	}
	public void setIdType(String idType) {
		mIdType = idType;
	}
	public String getAuthorId() {
		return mAuthorId;
	}
	public void setAuthorId(String authorId) {
		mAuthorId = authorId;
	}
	public String getAuthor() {
		return mAuthor;
	}
	public void setAuthor(String author) {
		mAuthor = author;
	}
	/**
	 * The date line is kept as the raw string and is never parsed into a time.
	 */
	public String getDateLine() {
		return mDateLine;
	}
	public void setDateLine(String dateLine) {
		mDateLine = dateLine;
	}
	public String getMsg() {
		return mMsg;
	}
	public void setMsg(String msg) {
		mMsg = msg;
	}
	/**
	 * Returns the reply flag given to the constructor or to setHasReplay.
	 */
	public boolean isHasReplay() {
		return mHasReplay;
	}
	public void setHasReplay(boolean hasReplay) {
		mHasReplay = hasReplay;
	}

	/** 存储索引 */
	private int mClickPos;
	/** Uid */
	private String mUid;
	/**
	 * Returns 0 until setClickPos is called.
	 */
	public int getClickPos() {
		return mClickPos;
	}
	public void setClickPos(int clickPos) {
		mClickPos = clickPos;
	}

	public String getUid() {
		return mUid;
	}
	public void setUid(String mUid) {
		this.mUid = mUid;
	}

	/**
	 * Keep this fixed so that serialized entries stay readable.
	 */
	private static final long serialVersionUID = -8344605645668240311L;	
	
	/** 帖子id */
	private String mCid;
	
	/** 种类 */
	private String mIdType;
	
	/** 作者id */
	private String mAuthorId;
	
	/** 作者 */
	private String mAuthor;
	
	/** 发帖时间 */
	private String mDateLine;
	
	/** 信息内容 */
	private String mMsg;
	
	private boolean mHasReplay;
	
}
