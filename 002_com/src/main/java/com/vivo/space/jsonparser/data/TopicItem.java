/*
 * Carries one forum post as strings, ints and flags, filled either by one of four constructors,
 * each setting a different subset, or by setters after the no-argument constructor. Fields a
 * constructor does not set keep their defaults: null, 0, false, and -1 for the publish time. Every
 * getter but getUserAvatar returns the stored value unchanged; getUserAvatar instead passes the
 * stored avatar to ImageUrlUtils with a context taken from ScreenUtils. mItemFlag, meant to hold
 * one of the FLAG_ constants, and mDisplayOrder are plain values held for callers.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 论坛帖子(topic)对象
 *
 */
public class TopicItem extends SortableItem {

	private String mTopicTitle; // 帖子标题

	private String mTopicForum; // 帖子所属版块

	private String mTopicReplys; // 帖子回复数

	private String mTopicViews; // 帖子查看数

	private int mAttachment;

	private String mTopicSummary; // 帖子摘要

	private String mTopicRecommends;

	private String mUserName; // 用户名

	private String mUserAvatar; // 用户头像

	private String mCoverIcon; // 帖子封面

	private String mUserId; // 用户id

	/**
	 * Raw ArrayList with no fixed element type, stored by reference by the constructors and
	 * setTopicIcons, so later changes to the caller's list show through here.
	 */
	private ArrayList mTopicIcons;

	private String mTopicTime; // 帖子时间

	private int mIsVip;

	private String mTopicTimeShow;

	private String mPostTime;

	private String mPostTimeShow;

	/**
	 * mWidth and mHeight have no setters; only the twelve-argument constructor assigns them, so
	 * items built any other way report 0 for both.
	 */
	private int mWidth;

	private int mHeight;

	private String mTopicForumId; // 帖子所属版块Id

	private String mTid; // 帖子id

	private String mPid;

	private int mImgCount;

	/**
	 * Starts at PUBLISH_NON, the boxed -1L unboxed to -1, so getPublishTime returns -1 until
	 * setPublishTime is called. PUBLISH_NON is static and is initialized when the class loads, so
	 * it already holds -1L here even though it is declared below.
	 */
	private long mPublishTime = PUBLISH_NON;

	public static final Long PUBLISH_NON = -1L;

	private String mLastReply;

	private String mSpecialIconUrl;

	private boolean mIsOrder;//用来判断排列顺序的；
	private boolean mIsDigest;

	private boolean mIsReaded;

	private boolean mIsDividerView;

	/**
	 * Values for mItemFlag, 0 to 5; since mItemFlag defaults to 0, an item never given a flag
	 * reads as FLAG_RECOMMEND_ITEM.
	 */
	public static final int FLAG_RECOMMEND_ITEM = 0;
	public static final int FLAG_FORUM_SPECIAL_ITEM = 1;
	public static final int FLAG_FORUM_BOARD_ITEM = 2;
	public static final int FLAG_SPECIAL_DETAIL_ITEM = 3;
	public static final int FLAG_BOARD_DETAIL_ITEM = 4;
	public static final int FLAG_FORUM_RECOMMEND_ITEM = 5;
	private int mItemFlag;
	private int mDisplayOrder;

	/**
	 * Leaves every field at its default; callers fill it through setters.
	 */
	public TopicItem() {

	}

	public TopicItem(String title, String replys, String views,
			String userName, String userAvatar, String userId, String topicTime) {
		this.mTopicTitle = title;
		this.mTopicReplys = replys;
		this.mTopicViews = views;
		this.mUserName = userName;
		this.mUserAvatar = userAvatar;
		this.mUserId = userId;
		this.mTopicTime = topicTime;
	}

	/**
	 * dateline is stored in mTopicTime and vip in mIsVip; among the constructors, this is the only
	 * one that sets mCoverIcon, mWidth and mHeight.
	 */
	public TopicItem(String title, String replys, String views, String recommends,
			String userName, String userAvatar, String userId, String coverIcon,String dateline,int vip,int width,int height) {
		this.mTopicTitle = title;
		this.mTopicReplys = replys;
		this.mTopicViews = views;
		this.mTopicRecommends = recommends;
		this.mUserName = userName;
		this.mUserAvatar = userAvatar;
		this.mUserId = userId;
		this.mCoverIcon = coverIcon;
		this.mTopicTime = dateline;
		this.mIsVip = vip;
		this.mWidth = width;
		this.mHeight = height;
	}

	/**
	 * The only constructor that sets mTopicForum, mTopicSummary and the inherited mRequestUrl
	 * (from rqUrl); vipType is stored in mIsVip.
	 */
	public TopicItem(String title, String forum, String replys, String views,
			String summary, String userName, String userAvatar, String userId,
			String time, ArrayList imgs, String rqUrl,int vipType) {
		this.mTopicTitle = title;
		this.mTopicForum = forum;
		this.mTopicReplys = replys;
		this.mTopicViews = views;
		this.mTopicSummary = summary;
		this.mUserName = userName;
		this.mUserAvatar = userAvatar;
		this.mUserId = userId;
		this.mTopicTime = time;
		this.mTopicIcons = imgs;
		this.mRequestUrl = rqUrl;
		this.mIsVip = vipType;
	}

	/**
	 * Same as the twelve-argument form except that it takes an image list for mTopicIcons in place
	 * of a cover icon and a size.
	 */
	public TopicItem(String title, String replys, String views, String recommends,
			String userName, String userAvatar, String userId, ArrayList imgs,
			String time,int vip) {
		this.mTopicTitle = title;
		this.mTopicReplys = replys;
		this.mTopicViews = views;
		this.mTopicRecommends = recommends;
		this.mUserName = userName;
		this.mUserAvatar = userAvatar;
		this.mUserId = userId;
		this.mTopicIcons = imgs;
		this.mTopicTime = time;
		this.mIsVip = vip;
	}

	public String getTopicTitle() {
		return mTopicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.mTopicTitle = topicTitle;
	}

	public String getTopicForum() {
		return mTopicForum;
	}

	public void setTopicForum(String topicForum) {
		this.mTopicForum = topicForum;
	}

	public String getTopicReplys() {
		return mTopicReplys;
	}

	public void setTopicReplys(String topicReplys) {
		this.mTopicReplys = topicReplys;
	}

	public String getTopicViews() {
		return mTopicViews;
	}

	public void setTopicViews(String topicViews) {
		this.mTopicViews = topicViews;
	}

	public String getTopicRecommends() {
		return mTopicRecommends;
	}

	public void setTopicRecommends(String topicRecommends) {
		this.mTopicRecommends = topicRecommends;
	}

	public String getTopicSummary() {
		return mTopicSummary;
	}

	public void setTopicSummary(String topicSummary) {
		this.mTopicSummary = topicSummary;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	/**
	 * Returns what ImageUrlUtils.getImageUrl gives for the stored avatar rather than mUserAvatar
	 * itself, so a value read back after setUserAvatar need not equal what was set.
	 * ScreenUtils.init() runs before getContext is read, and this item is passed as the third
	 * argument.
	 */
	public String getUserAvatar() {
		ScreenUtils.init();
		return ImageUrlUtils.getImageUrl(
				ScreenUtils.getContext(), mUserAvatar, this);
	}

	public void setUserAvatar(String userAvatar) {
		this.mUserAvatar = userAvatar;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public ArrayList getTopicIcons() {
		return mTopicIcons;
	}

	public void setTopicIcons(ArrayList topicIcons) {
		this.mTopicIcons = topicIcons;
	}

	public String getTopicTime() {
		return mTopicTime;
	}

	public void setTopicTime(String topicTime) {
		this.mTopicTime = topicTime;
	}

	public String getmTopicTimeShow() {
		return mTopicTimeShow;
	}

	public void setmTopicTimeShow(String mTopicTimeShow) {
		this.mTopicTimeShow = mTopicTimeShow;
	}

	public String getmPostTime() {
		return mPostTime;
	}

	public void setmPostTime(String mPostTime) {
		this.mPostTime = mPostTime;
	}

	public String getmPostTimeShow() {
		return mPostTimeShow;
	}

	public void setmPostTimeShow(String mPostTimeShow) {
		this.mPostTimeShow = mPostTimeShow;
	}

	public String getCoverIcon() {
		return mCoverIcon;
	}

	public void setCoverIcon(String coverIcon) {
		this.mCoverIcon = coverIcon;
	}

	public int getAttachment() {
		return mAttachment;
	}

	public void setAttachment(int attachment) {
		this.mAttachment = attachment;
	}

	public String getLastReply() {
		return mLastReply;
	}

	public void setLastReply(String lastReply) {
		this.mLastReply = lastReply;
	}

	/**
	 * mIsVip is an int, not a boolean; the constructors copy vip or vipType into it unchanged.
	 */
	public int getmIsVip() {
		return mIsVip;
	}

	public void setmIsVip(int mIsVip) {
		this.mIsVip = mIsVip;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public String getTopicForumId() {
		return mTopicForumId;
	}

	public void setTopicForumId(String mTopicForumId) {
		this.mTopicForumId = mTopicForumId;
	}

	public String getTid() {
		return mTid;
	}

	public void setTid(String mTid) {
		this.mTid = mTid;
	}

	public int getImgCount() {
		return mImgCount;
	}

	public void setImgCount(int mImgCount) {
		this.mImgCount = mImgCount;
	}

	public void setSpecialIconUrl(String mSpecialIconUrl) {
		this.mSpecialIconUrl = mSpecialIconUrl;
	}

	public String getSpecialIconUrl(){
		return this.mSpecialIconUrl;
	}

	public boolean isIsOrder() {
		return mIsOrder;
	}

	public void setIsOrder(boolean mIsOrder) {
		this.mIsOrder = mIsOrder;
	}

	public boolean ismIsDigest() {
		return mIsDigest;
	}

	public void setmIsDigest(boolean mIsDigest) {
		this.mIsDigest = mIsDigest;
	}

	public void setPid(String pid){
		this.mPid = pid;
	}

	public String getPid(){
		return this.mPid;
	}

	public boolean isIsReaded() {
		return mIsReaded;
	}

	public void setIsReaded(boolean mIsReaded) {
		this.mIsReaded = mIsReaded;
	}

	public boolean isIsDividerView() {
		return mIsDividerView;
	}

	public void setIsDividerView(boolean mIsDividerView) {
		this.mIsDividerView = mIsDividerView;
	}

	public long getPublishTime() {
		return mPublishTime;
	}

	public void setPublishTime(long publishTime) {
		this.mPublishTime = publishTime;
	}

	/**
	 * Returns whatever int was set; setmItemFlag does not limit it to the FLAG_ constants.
	 */
	public int getmItemFlag(){
		return this.mItemFlag;
	}

	public void setmItemFlag(int flag){
		this.mItemFlag = flag;
	}

	public int getmDisplayOrder() {
		return mDisplayOrder;
	}

	public void setmDisplayOrder(int mDisplayOrder) {
		this.mDisplayOrder = mDisplayOrder;
	}

	/**
	 * Lists the title, forum, reply and view counts, summary, user fields, icons and time. It
	 * prints the raw mUserAvatar, not the getUserAvatar result, and leaves out flags, ids and
	 * sizes.
	 */
	@Override
	public String toString() {
		return "TopicItem [mTopicTitle=" + mTopicTitle + ", mTopicForum="
				+ mTopicForum + ", mTopicReplys=" + mTopicReplys
				+ ", mTopicViews=" + mTopicViews + ", mTopicSummary="
				+ mTopicSummary + ", mUserName=" + mUserName
				+ ", mUserAvatar=" + mUserAvatar + ", mUserId=" + mUserId
				+ ", mTopicIcons=" + mTopicIcons + ", mTopicTime=" + mTopicTime
				+ "]";
	}
}
