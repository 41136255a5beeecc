/*
 * Holds one post in a post list: ids, author name, subject, body text, timestamp as a string,
 * whether replying is allowed, and the position last recorded for a reply click. The full
 * constructor fills every field except the click position, which stays 0 until setClickPos is
 * called. The empty constructor leaves the strings null and the reply flag false.
 */
package com.vivo.space.jsonparser.data;

/**
 * 贴子列表中每个贴子数据结构
 */
public class Blog extends Item {
	private static final long serialVersionUID = -8344605645668240311L;
	public static final int NO_REPLY = 1;
	
	/**
	 * 贴子Id
	 */
	private String mBlogId;
	/**
	 * 贴子发布用户Id
	 */
	private String mUserId;
	/**
	 * 贴子内容body
	 */
	private String mMessage;
	/**
	 * 贴子发布用户名
	 */
	private String mUserName;
	/**
	 * 贴子标题
	 */
	private String mSubject;
	/**
	 * 贴子发布时间戳
	 */
	private String mDateline;
	/**
	 * 回贴按钮是否使能标志
	 */
	private boolean mIsCanReply;
	
	private int mClickPos;

	public Blog() {
		
	}
	
	public Blog(String blogId, String userId, String message, String userName,
			String subject, String dateline, boolean isCanReply) {
		mBlogId = blogId;
		mUserId = userId;
		mMessage = message;
		mUserName = userName;
		mSubject = subject;
		mDateline = dateline;
		mIsCanReply = isCanReply;
	}

	/**
	 * 贴子Id
	 */
	public String getBlogId() {
		return mBlogId;
	}

	public void setBlogId(String blogId) {
		this.mBlogId = blogId;
	}

	/**
	 * 贴子发布用户Id
	 */
	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	/**
	 * 贴子内容body
	 */
	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	/**
	 * 贴子发布用户名
	 */
	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	/**
	 * 主贴标题
	 */
	public String getSubject() {
		return mSubject;
	}

	public void setSubject(String subject) {
		this.mSubject = subject;
	}

	/**
	 * 贴子发布时间
	 */
	public String getDateline() {
		return mDateline;
	}

	public void setDateline(String dateline) {
		this.mDateline = dateline;
	}

	/**
	 * 回贴按钮是否使能标志
	 */
	public boolean isCanReply() {
		return mIsCanReply;
	}

	public void setCanReply(boolean isCanReply) {
		mIsCanReply = isCanReply;
	}
	
	/**
	 * 回贴点击位置
	 */
	public int getClickPos() {
		return mClickPos;
	}
	
	/**
	 * 记录回贴点击位置
	 */
	public void setClickPos(int pos) {
		mClickPos = pos;
	}

	/**
	 * Joins each label directly to the previous value with no separator, so ids 12 and 34 give
	 * "mBlogId=12mUserId=34...". The reply flag and click position are left out, and null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("mBlogId=").append(mBlogId).append("mUserId=").append(mUserId)
				.append("mMessage=").append(mMessage).append("mUserName=")
				.append(mUserName).append("mSubject=").append(mSubject)
				.append("mDateline=").append(mDateline);
		return sb.toString();
	}
}
