/*
 * Holds one reply to a post: the main post id, two user ids, the reply id, a type string, the
 * author name, a timestamp string, the body text and the last reply-click position. All text
 * fields come from the constructor and can be replaced by setters. The click position is not a
 * constructor argument and stays 0 until setClickPos is called.
 */
package com.vivo.space.jsonparser.data;

public class BlogDetail extends Item{
    private static final long serialVersionUID = 4039272228944051163L;
	/**
     * 回复的主贴子ID
     */
    private String mCid;
    /**
     * 回复贴子的用户id
     */
    private String mUid;
    /**
     * 回复贴子的Id
     */
    private String mBlogId;
    /**
     * 贴子类型
     */
    private String mIdType;
    /**
     * 回复贴子的用户名
     */
    private String mAuthor;
    /**
     * 回复贴子的用户id
     */
    private String mAuthorId;
    /**
     * 贴子回复时间戳
     */
    private String mDateline;
    /**
     * 贴子内容
     */
    private String mMessage;
    /**
     * 回贴点击位置
     */
    private int mClickPos;
    
    /**
     * Arguments map by position, not by name: postid fills mBlogId, idtype fills mIdType and
     * authorid fills mAuthorId. The parameters named mUid and mAuthor shadow the fields, so the
     * this prefix is what makes those two assignments reach the fields.
     */
    public BlogDetail(String cid,String mUid,String postid,String idtype,
    		String mAuthor,String authorid,String dateline,String message){
    	this.mCid =cid;
    	this.mUid =mUid;
    	this.mBlogId =postid;
    	this.mIdType =idtype;
    	this.mAuthor =mAuthor;
    	this.mAuthorId =authorid;
    	this.mDateline =dateline;
    	this.mMessage =message;
    }
    
    public String getCid() {
        return mCid;
    }
    public void setCid(String cid) {
        this.mCid = cid;
    }
   
	public String getUid() {
		return mUid;
	}
	public void setUid(String mUid) {
		this.mUid = mUid;
	}
	public String getBlogId() {
		return mBlogId;
	}
	public void setBlogId(String mBlogId) {
		this.mBlogId = mBlogId;
	}
	public String getIdType() {
		return mIdType;
	}
	public void setIdType(String mIdType) {
		this.mIdType = mIdType;
	}
	public String getAuthor() {
		return mAuthor;
	}
	public void setAuthor(String mAuthor) {
		this.mAuthor = mAuthor;
	}
	public String getAuthorId() {
		return mAuthorId;
	}
	public void setAuthorId(String mAuthorId) {
		this.mAuthorId = mAuthorId;
	}
	public String getDateline() {
		return mDateline;
	}
	public void setDateline(String mDateline) {
		this.mDateline = mDateline;
	}
	public String getMessage() {
		return mMessage;
	}
	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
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
    
}
