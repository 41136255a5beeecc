/*
 * A personal message or notice built on PrivateMessageListItem, whose mId, mMessage, mToUserName
 * and mToUid fields it assigns directly. There are three constructors: a conversation summary
 * (text, recipient, last date line), a full notice (id, type, author, note, source and post ids)
 * and a single chat line (id, author, date, read flag, text). Each leaves the other shapes' fields
 * null or false, so callers must read only the fields that match how the item was built. All
 * values are kept as the strings they were parsed from, and mShowTime starts true for every shape.
 */
package com.vivo.space.jsonparser.data;

public class PersonalMessageItem extends PrivateMessageListItem {

	/**
	 * The four TYPE_ codes are consecutive ints from 4081 to 4084. The mType field is a separate
	 * String holding the parsed type.
	 */
	public static final int TYPE_PRIVATE_LETTER = 4081;

	public static final int TYPE_PUBLIC = 4082;

	public static final int TYPE_REMIND = 4083;
	
	public static final int TYPE_PRIVATE_LETTER_LIST = 4084;

	/**
	 * Keep this fixed so that serialized items stay readable.
	 */
	private static final long serialVersionUID = 6913534301926842345L;

	private String mType;

	private String mIsNew;

	private String mAuthorId;

	private String mAuthor;

	private String mNote;

	private String mDateline;

	private String mFromId;

	private String mFromIdType;

	private String mFromNum;

	private String mAvatar;

	private boolean mIsReaded;

	private boolean mIsExpanded;

	private String mTitle;

	private String mTid;

	private String mPid;
	
	private String mLastDateLine;
	
	private String mPmId;
	
	/**
	 * Starts true for every constructor; only setShowTime turns it off.
	 */
	private boolean mShowTime = true;
	
	/**
	 * The accessor is spelled Pmid while the field is mPmId. No constructor sets it, so it stays
	 * null until this is called.
	 */
	public void setPmid(String mPmId) {
		this.mPmId = mPmId;
	}

	public String getPmid() {
		return this.mPmId;
	}

	/**
	 * Conversation summary: id, type, author and the other notice fields stay null, and isReaded
	 * stays false.
	 */
	public PersonalMessageItem(String message, String toUserName, String toUid,
			String lastDateLine) {
		super();
		this.mMessage = message;	
		this.mToUserName = toUserName;
		this.mToUid = toUid;
		this.mLastDateLine = lastDateLine;
	}
	
	/**
	 * Not set by any constructor; it is null until setBlog is called.
	 */
	private Blog mBlog;

	public void setBlog(Blog blog) {
		this.mBlog = blog;
	}

	public Blog getBlog() {
		return mBlog;
	}
   
	/**
	 * Full notice: the message text, recipient, last date line and pm id are left null.
	 */
	public PersonalMessageItem(String id, String type, String isNew,
			String authorId, String author, String note, String dateline,
			String fromId, String fromIdType, String fromNum, String avatar,
			boolean isReaded, boolean isExpanded, String title, String tid,
			String pid) {
		super();
		this.mId = id;
		this.mType = type;
		this.mIsNew = isNew;
		this.mAuthorId = authorId;
		this.mAuthor = author;
		this.mNote = note;
		this.mDateline = dateline;
		this.mFromId = fromId;
		this.mFromIdType = fromIdType;
		this.mFromNum = fromNum;
		this.mAvatar = avatar;
		this.mIsReaded = isReaded;
		this.mIsExpanded = isExpanded;
		this.mTitle = title;
		this.mTid = tid;
		this.mPid = pid;
	}
	
	/**
	 * Single chat line: type, author name, note, source and post ids stay null.
	 */
	public PersonalMessageItem(String id, String authorId, String dateline, boolean isReaded,
			String message){
		super();
		this.mId = id;
		this.mAuthorId = authorId;
		this.mDateline = dateline;
		this.mIsReaded = isReaded;
		this.mMessage = message;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public String getIsNew() {
		return mIsNew;
	}

	public void setIsNew(String isNew) {
		this.mIsNew = isNew;
	}

	public String getAuthorId() {
		return mAuthorId;
	}

	public void setAuthorId(String authorId) {
		this.mAuthorId = authorId;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public void setAuthor(String author) {
		this.mAuthor = author;
	}

	public String getNote() {
		return mNote;
	}

	public void setNote(String note) {
		this.mNote = note;
	}

	public String getDateline() {
		return mDateline;
	}

	public void setDateline(String dateline) {
		this.mDateline = dateline;
	}

	public String getFromId() {
		return mFromId;
	}

	public void setFromId(String fromId) {
		this.mFromId = fromId;
	}

	public String getFromIdType() {
		return mFromIdType;
	}

	public void setFromIdType(String fromIdType) {
		this.mFromIdType = fromIdType;
	}

	public String getFromNum() {
		return mFromNum;
	}

	public void setFromNum(String fromNum) {
		this.mFromNum = fromNum;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public void setAvatar(String avatar) {
		this.mAvatar = avatar;
	}

	public boolean isReaded() {
		return mIsReaded;
	}

	public void setReaded(boolean isReaded) {
		this.mIsReaded = isReaded;
	}

	public boolean isExpanded() {
		return mIsExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.mIsExpanded = isExpanded;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTid() {
		return mTid;
	}

	public void setTid(String tid) {
		this.mTid = tid;
	}

	public String getPid() {
		return mPid;
	}

	public void setPid(String pid) {
		this.mPid = pid;
	}

	/**
	 * Reads the inherited message text, which only the summary and chat-line constructors set.
	 */
	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getLastDateLine() {
		return mLastDateLine;
	}
	
	public String getToUid() {
		return mToUid;
	}

	public void setToUid(String mToUid) {
		this.mToUid = mToUid;
	}

	public void setLastDateLine(String mLastDateLine) {
		this.mLastDateLine = mLastDateLine;
	}
	
	public boolean isShowTime() {
		return mShowTime;
	}

	public void setShowTime(boolean mShowTime) {
		this.mShowTime = mShowTime;
	}

	/**
	 * Prints every field set by the constructors, including the inherited ones, but leaves out
	 * mPmId, mBlog and mShowTime. Null fields print as "null" because of string concatenation.
	 */
	@Override
	public String toString() {
		return "PersonalMessageItem{" +
				"id='" + mId + '\'' +
				", type='" + mType + '\'' +
				", isNew='" + mIsNew + '\'' +
				", authorId='" + mAuthorId + '\'' +
				", author='" + mAuthor + '\'' +
				", note='" + mNote + '\'' +
				", dateline='" + mDateline + '\'' +
				", fromId='" + mFromId + '\'' +
				", fromIdType='" + mFromIdType + '\'' +
				", fromNum='" + mFromNum + '\'' +
				", avatar='" + mAvatar + '\'' +
				", isReaded=" + mIsReaded +
				", isExpanded=" + mIsExpanded +
				", title='" + mTitle + '\'' +
				", tid='" + mTid + '\'' +
				", pid='" + mPid + '\'' +
				", mMessage='" + mMessage + '\'' +
				", mToUserName='" + mToUserName + '\'' +
				", mToUid='" + mToUid + '\'' +
				", mLastDateLine='" + mLastDateLine + '\'' +
				'}';
	}
}
