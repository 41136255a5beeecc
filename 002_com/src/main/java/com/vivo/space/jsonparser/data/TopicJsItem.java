/*
 * Bundles the ids, user, share, like, collect, image-viewer and permission values for one post
 * into a Serializable bean of private fields, each with one getter and one setter. Nothing is
 * computed: every accessor reads or writes a single field. No constructor is declared, so a new
 * instance starts with null strings, false flags, 0 for mPage and mImgIndex, and a null image
 * list. toString gives a quoted dump of most fields for logging.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * web兼容
 * 为了兼容js
 */
public class TopicJsItem implements Serializable{

	/**
	 * A fixed serialVersionUID keeps data written before compatible field additions readable;
	 * changing it makes Java deserialization reject earlier serialized instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -60083152813269244L;
	private String mUid;
	private String mPid;
	private String mTid;
	private String mFid;
	private String mFloor;
	private String mUserName;
	private String mAid;
	private String mDownloadUrl;
	private String mWebCallBackInterface;
	private String mToast;
	private String mForumName;
	private boolean mIsCollect;//收藏
	private String mFavId;//收藏
	private String mShareContent;//转发
	private String mShareTitle;
	private String mShareUrl;
	private String mShareImgUrl;
	private String mShareDesc;
	private String mLikeHash;//喜欢
	private String mFormHash;
	/**
	 * Defaults to 0 when unset; setPage stores any int.
	 */
	private int mPage;
	/**
	 * Raw ArrayList serialized along with this object, so each element must itself be Serializable
	 * or writing the item throws NotSerializableException; setImgList stores the caller's list by
	 * reference.
	 */
	private ArrayList mImgList;//网络大图
	/**
	 * Stored as given, whether negative or past the list's end; this class never compares it with
	 * the size of mImgList.
	 */
	private int mImgIndex;//网络大图
	/**
	 * The edit and delete permissions are separate flags, each false until set; toString reports
	 * only the edit one.
	 */
	private boolean mIsAllowEditTopic;
	private boolean mIsAllowDelTopic;// 是否能删除帖子
	/**
	 * mLikeNum is a String, not an int, so it is returned exactly as the setter received it, with
	 * no parsing.
	 */
	private String mLikeNum;
	private boolean mIsLiked;
	private String mTypeId;
	private String mPCid;
	private String mSid;
	private String mItemName;
	private String mItemId;
	private String mTName;
    private String mUserNameId;

	public String getUid() {
		return mUid;
	}
	public void setUid(String mUid) {
		this.mUid = mUid;
	}
	public String getPid() {
		return mPid;
	}
	public void setPid(String mPid) {
		this.mPid = mPid;
	}
	public String getTid() {
		return mTid;
	}
	public void setTid(String mTid) {
		this.mTid = mTid;
	}
	public String getFid() {
		return mFid;
	}
	public void setFid(String mFid) {
		this.mFid = mFid;
	}
	public String getFloor() {
		return mFloor;
	}
	public void setFloor(String mFloor) {
		this.mFloor = mFloor;
	}
	public String getUserName() {
		return mUserName;
	}
	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public String getAid() {
		return mAid;
	}
	public void setAid(String mAid) {
		this.mAid = mAid;
	}
	public String getDownloadUrl() {
		return mDownloadUrl;
	}
	public void setDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}
	public String getWebCallBackInterface() {
		return mWebCallBackInterface;
	}
	public void setWebCallBackInterface(String mWebCallBackInterface) {
		this.mWebCallBackInterface = mWebCallBackInterface;
	}
	public String getToast() {
		return mToast;
	}
	public void setToast(String mToast) {
		this.mToast = mToast;
	}
	public String getForumName() {
		return mForumName;
	}
	public void setForumName(String mForumName) {
		this.mForumName = mForumName;
	}
	/**
	 * Call sites must use these accessor names exactly as spelled, for example ismIsCollect,
	 * getmShareTitle and getIsLiked, since renaming one changes the public API.
	 */
	public boolean ismIsCollect() {
		return mIsCollect;
	}
	public void setIsCollect(boolean mIsCollect) {
		this.mIsCollect = mIsCollect;
	}
	public String getShareContent() {
		return mShareContent;
	}
	public void setShareContent(String mShareContent) {
		this.mShareContent = mShareContent;
	}
	public String getmShareTitle() {
		return mShareTitle;
	}
	public void setmShareTitle(String mShareTitle) {
		this.mShareTitle = mShareTitle;
	}
	public String getmShareUrl() {
		return mShareUrl;
	}
	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}
	public String getmShareImgUrl() {
		return mShareImgUrl;
	}
	public void setmShareImgUrl(String mShareImgUrl) {
		this.mShareImgUrl = mShareImgUrl;
	}
	public String getmShareDesc() {
		return mShareDesc;
	}
	public void setmShareDesc(String mShareDesc) {
		this.mShareDesc = mShareDesc;
	}
	public String getLikeHash() {
		return mLikeHash;
	}
	public void setLikeHash(String mLikeHash) {
		this.mLikeHash = mLikeHash;
	}
	public String getFormHash() {
		return mFormHash;
	}
	public void setFormHash(String mFormHash) {
		this.mFormHash = mFormHash;
	}
	public String getFavId() {
		return mFavId;
	}
	public void setFavId(String mFavId) {
		this.mFavId = mFavId;
	}
	public int getPage() {
		return mPage;
	}
	public void setPage(int page) {
		this.mPage = page;
	}
	public ArrayList getImgList() {
		return mImgList;
	}
	public void setImgList(ArrayList imgList) {
		this.mImgList = imgList;
	}
	public int getImgIndex() {
		return mImgIndex;
	}
	public void setImgIndex(int imgIndex) {
		this.mImgIndex = imgIndex;
	}
	public boolean getIsAllowEditTopic() {
		return mIsAllowEditTopic;
	}
	public void setIsAllowEditTopic(boolean isAllowEditTopic) {
		this.mIsAllowEditTopic = isAllowEditTopic;
	}
	public boolean getIsAllowDelTopic() {
		return mIsAllowDelTopic;
	}

	public void setIsAllowDelTopic(boolean isAllowDelTopic) {
		this.mIsAllowDelTopic = isAllowDelTopic;
	}

	public String getLikeNum() {
		return mLikeNum;
	}

	public void setLikeNum(String likeNum) {
		this.mLikeNum = likeNum;
	}

	public boolean getIsLiked() {
		return mIsLiked;
	}

	public void setIsLiked(boolean isLiked) {
		this.mIsLiked = isLiked;
	}

	public String getTypeId() {
		return mTypeId;
	}

	public void setTypeId(String typeId) {
		this.mTypeId = typeId;
	}

	public String getSid() {
		return mSid;
	}

	public void setSid(String sid) {
		this.mSid = sid;
	}

	public String getItemName() {
		return mItemName;
	}

	public void setItemName(String itemName) {
		this.mItemName = itemName;
	}

	public String getItemId() {
		return mItemId;
	}

	public void setItemId(String itemId) {
		this.mItemId = itemId;
	}

	public String getTName() {
		return mTName;
	}

	public void setTName(String name) {
		this.mTName = name;
	}

	public String getPCid() {
		return mPCid;
	}

	public void setPCid(String PCid) {
		this.mPCid = PCid;
	}

	public String getUserNameId() {
		return mUserNameId;
	}

	public void setUserNameId(String mUserNameId) {
		this.mUserNameId = mUserNameId;
	}

	/**
	 * Wraps string fields in single quotes, so a null shows as 'null': a fresh instance prints
	 * TopicJsItem{mUid='null', mPid='null', and later shows mPage=0. mIsAllowDelTopic, mSid,
	 * mItemName, mItemId, mTName and mUserNameId are not printed.
	 */
	@Override
	public String toString() {
		return "TopicJsItem{" +
				"mUid='" + mUid + '\'' +
				", mPid='" + mPid + '\'' +
				", mTid='" + mTid + '\'' +
				", mFid='" + mFid + '\'' +
				", mFloor='" + mFloor + '\'' +
				", mUserName='" + mUserName + '\'' +
				", mAid='" + mAid + '\'' +
				", mDownloadUrl='" + mDownloadUrl + '\'' +
				", mWebCallBackInterface='" + mWebCallBackInterface + '\'' +
				", mToast='" + mToast + '\'' +
				", mForumName='" + mForumName + '\'' +
				", mIsCollect=" + mIsCollect +
				", mFavId='" + mFavId + '\'' +
				", mShareContent='" + mShareContent + '\'' +
				", mShareTitle='" + mShareTitle + '\'' +
				", mShareUrl='" + mShareUrl + '\'' +
				", mShareImgUrl='" + mShareImgUrl + '\'' +
				", mShareDesc='" + mShareDesc + '\'' +
				", mLikeHash='" + mLikeHash + '\'' +
				", mFormHash='" + mFormHash + '\'' +
				", mPage=" + mPage +
				", mImgList=" + mImgList +
				", mImgIndex=" + mImgIndex +
				", mIsAllowEditTopic=" + mIsAllowEditTopic +
				", mLikeNum='" + mLikeNum + '\'' +
				", mIsLiked=" + mIsLiked +
				", mTypeId='" + mTypeId + '\'' +
				", mPCid='" + mPCid + '\'' +
				'}';
	}
}
