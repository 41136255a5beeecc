/*
 * Holds one forum topic entry as a mutable bean whose fields stay at their defaults until a
 * constructor or setter fills them. Each of the four constructors fills a different subset of
 * fields, and everything else is set afterwards through setters. Most getters return the stored
 * value unchanged, but getUserAvatar passes the stored avatar through
 * ForumCommonUtils.buildImageUrl. getOfflineActivityExpMap builds a fresh exposure map keyed on
 * mTid. Nothing in this class checks or converts values, so callers own the meaning and range of
 * each field.
 */
package com.vivo.space.forum.entity;

import androidx.activity.result.c_2;

import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.forum.utils.ForumCommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Implements IOfflineActivityExposureData through getOfflineActivityExpMap, and uses mRequestUrl,
 * which is not declared here and comes from RecommendBaseData.
 */
public class TopicItem extends RecommendBaseData implements IOfflineActivityExposureData {
    /**
     * 打开方式 2：H5
     */
    public static final int OPEN_MODE_H5 = 2;
    /**
     * Candidate values for mItemFlag, from 0 to 8. mItemFlag starts at 0, which equals
     * FLAG_RECOMMEND_ITEM, and setmItemFlag stores any int without checking it against these
     * constants.
     */
    public static final int FLAG_RECOMMEND_ITEM = 0; //默认是推荐列表的
    public static final int FLAG_FORUM_SPECIAL_ITEM = 1;
    public static final int FLAG_FORUM_BOARD_ITEM = 2;
    public static final int FLAG_SPECIAL_DETAIL_ITEM = 3;
    public static final int FLAG_BOARD_DETAIL_ITEM = 4;
    public static final int FLAG_FORUM_RECOMMEND_ITEM = 5;
    public static final int FLAG_FORUM_WELFARE_ITEM = 6;
    public static final int FLAG_FORUM_PLAY_SKILL_ITEM = 7;
    public static final int FLAG_FORUM_EVALUATION_ITEM = 8;
    /**
     * Fixes the version id used if instances go through Java serialization, so a changed value
     * makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 3211032947492780419L;
    /**
     * Boxed Long marker for "no publish time". It is unboxed into mPublishTime at field
     * initialization, so getPublishTime returns -1 until setPublishTime is called.
     */
    public static final Long PUBLISH_NON = -1L;
    private long mPublishTime = PUBLISH_NON;
    private String mTopicForum;
    private String mTopicForumId;
    private String mTopicTitle;
    private String mTopicName;
    private String mTopicSummary;
    private String mTopicViews;
    private String mTopicReplys;
    private String mTopicRecommends; //论坛推荐
    private String mTopicTime;
    private String mTopicTimeShow;
    private String mUserName;
    private String mUserAvatar;
    private int mUserType;
    private int mIsVip;
    private String mUserId;
    /**
     * Filled by the first two constructors or setTopicIcons. mTopicPics on the next line is only
     * reachable through setTopicPics, so it stays null for constructor-only items.
     */
    private List<ImageData> mTopicIcons;
    private List<ImageData> mTopicPics;
    private TopicsBean mTopicsBean;
    private String mCoverIcon;
    private boolean mIsDividerView;
    private String mSpecialIconUrl;
    //特殊精华贴数据
    private List<SpecialItem> mSpecialList;
    private boolean mIsOrder = false; // 是否使用“上次看到这”功能
    private boolean mIsReaded = false;
    private boolean mIsDigest;
    /**
     * Numeric topic id kept apart from the string mTid. Only mTid feeds the exposure map, and
     * setting one never updates the other.
     */
    private int mTopicId;
    private boolean mIsLast = false;
    private boolean mIsFrist = false;
    /**
     * Starts at FLAG_RECOMMEND_ITEM (0), so an item whose flag is never set is treated as a
     * recommend-list item by any code that compares against these flags.
     */
    private int mItemFlag = 0;
    private boolean mNextCrossBanner = false;
    private int mDisplayOrder;
    private String mBgColor;
    private int mThreadType; //帖子类型 1为视频
    private String mTid;
    private String mPid;
    private String mLinkUrl;
    private String mDateLine; //发帖时间的时间戳
    private String mOpenId;
    private int mOpenMode; //打开方式 2 为H5
    private int mWidth;
    private int mHeight;
    private String mReqid;
    private String mTabName; //一级栏目的名称
    private String mLastReply; //上次看到这的信息
    private int mPosition;//上次看到这时帖子的位置
    private String mRecallSource; //分身帖标识 1 为分身帖
    private String mLevel;
    private String mAbId;//实验ab
    //帖子的附件数量
    private int mAttachment;
    private int mImgCount; // 页面埋点：发帖图片数量
    //帖子是否附带视频
    private boolean mIsContainsVideo = false;
    // 页面埋点：该帖子所处列表的发帖时间戳的最大值
    private String mPostTime;
    // 页面埋点：发帖时间显示值
    private String mPostTimeShow;

    public TopicItem() {

    }

    /**
     * Stores requestUrl into the inherited mRequestUrl and isCert into mIsVip. Fields not passed
     * here keep their defaults: null references, 0, false, and mPublishTime of -1.
     */
    public TopicItem(String topicTitle, String topicForum, String topicReplys,
                     String topicViews, String topicSummary, String userName, String userAvatar,
                     int userType, String userId, String topicTime,
                     List<ImageData> topicIcons, String requestUrl, int isCert) {
        super();
        this.mTopicTitle = topicTitle;
        this.mTopicForum = topicForum;
        this.mTopicReplys = topicReplys;
        this.mTopicViews = topicViews;
        this.mTopicSummary = topicSummary;
        this.mUserName = userName;
        this.mUserAvatar = userAvatar;
        this.mUserType = userType;
        this.mUserId = userId;
        this.mTopicTime = topicTime;
        this.mTopicIcons = topicIcons;
        this.mRequestUrl = requestUrl;
        this.mIsVip = isCert;
    }

    /**
     * Takes topicRecommends in place of forum, summary and request url. Unlike the first
     * constructor, topicIcons comes before topicTime here, so check the argument order when
     * switching between the two.
     */
    public TopicItem(String topicTitle, String topicReplys,
                     String topicViews, String topicRecommends, String userName,
                     String userAvatar, int userType, String userId,
                     List<ImageData> topicIcons, String topicTime, int isCert) {
        super();
        this.mTopicTitle = topicTitle;
        this.mTopicReplys = topicReplys;
        this.mTopicViews = topicViews;
        this.mTopicRecommends = topicRecommends;
        this.mUserName = userName;
        this.mUserAvatar = userAvatar;
        this.mUserType = userType;
        this.mUserId = userId;
        this.mTopicIcons = topicIcons;
        this.mTopicTime = topicTime;
        this.mIsVip = isCert;
    }

    /**
     * Minimal variant with no icon list and no isCert argument, so mIsVip stays 0 and mTopicIcons
     * stays null.
     */
    public TopicItem(String topicTitle, String topicReplys, String topicViews,
                     String userName, String userAvatar, int userType, String userId,
                     String topicTime) {
        super();
        this.mTopicTitle = topicTitle;
        this.mTopicReplys = topicReplys;
        this.mTopicViews = topicViews;
        this.mUserName = userName;
        this.mUserAvatar = userAvatar;
        this.mUserType = userType;
        this.mUserId = userId;
        this.mTopicTime = topicTime;
    }

    /**
     * Cover-image variant that stores a single coverIcon with its width and height instead of an
     * icon list. mTopicIcons stays null and mWidth and mHeight take the given values.
     */
    public TopicItem(String topicTitle, String topicReplys,
                     String topicViews, String topicRecommends, String userName,
                     String userAvatar, int userType, String userId,
                     String coverIcon, String topicTime, int isCert, int width, int height) {
        super();
        this.mTopicTitle = topicTitle;
        this.mTopicReplys = topicReplys;
        this.mTopicViews = topicViews;
        this.mTopicRecommends = topicRecommends;
        this.mUserName = userName;
        this.mUserAvatar = userAvatar;
        this.mUserType = userType;
        this.mUserId = userId;
        this.mCoverIcon = coverIcon;
        this.mTopicTime = topicTime;
        this.mIsVip = isCert;
        this.mWidth = width;
        this.mHeight = height;
    }


    /**
     * Builds a new HashMap on every call, so callers may change the result without touching this
     * item. For mTid "123" the map is {offlineact_id=123, type=3}. If mTid was never set, HashMap
     * keeps a null value under offlineact_id.
     */
    @Override
    public HashMap<String, String> getOfflineActivityExpMap() {
        HashMap<String, String> values = new HashMap<>();
        values.put("offlineact_id", mTid);
        // The type value is a fixed "3" for every topic item, whatever mThreadType or mItemFlag
        // hold.
        values.put("type", "3");
        return values;
    }

    public String getUserAvatar() {
        // Returns the output of ForumCommonUtils.buildImageUrl, given c_2.a(), 0 and the stored
        // value, not the raw string passed to setUserAvatar. A get followed by a set can therefore
        // change the stored avatar.
        return ForumCommonUtils.buildImageUrl(c_2.a(), 0, mUserAvatar);
    }

    public String getAbId() {
        return mAbId;
    }

    public int getAttachment() {
        return mAttachment;
    }

    public String getCoverIcon() {
        return mCoverIcon;
    }

    public String getDateLine() {
        return mDateLine;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getImgCount() {
        return mImgCount;
    }

    public String getLastReply() {
        return mLastReply;
    }

    public String getLevel() {
        return mLevel;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public int getOpenMode() {
        return mOpenMode;
    }

    public String getPid() {
        return mPid;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Returns -1 (PUBLISH_NON) when no publish time was ever set, so callers must handle that
     * value before treating the result as a timestamp.
     */
    public long getPublishTime() {
        return mPublishTime;
    }

    public String getRecallSource() {
        return mRecallSource;
    }

    public String getReqid() {
        return mReqid;
    }

    public String getSpecialIconUrl() {
        return mSpecialIconUrl;
    }

    public List<SpecialItem> getSpecialList() {
        return mSpecialList;
    }

    public String getTabName() {
        return mTabName;
    }

    public int getThreadType() {
        return mThreadType;
    }

    public String getTid() {
        return mTid;
    }

    public String getTopicForum() {
        return mTopicForum;
    }

    public String getTopicForumId() {
        return mTopicForumId;
    }

    public List<ImageData> getTopicIcons() {
        return mTopicIcons;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public List<ImageData> getTopicPics() {
        return mTopicPics;
    }

    public String getTopicRecommends() {
        return mTopicRecommends;
    }

    public String getTopicReplys() {
        return mTopicReplys;
    }

    public String getTopicSummary() {
        return mTopicSummary;
    }

    public String getTopicTime() {
        return mTopicTime;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public String getTopicViews() {
        return mTopicViews;
    }

    public TopicsBean getTopicsBean() {
        return mTopicsBean;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getUserType() {
        return mUserType;
    }

    public int getWidth() {
        return mWidth;
    }

    public String getmBgColor() {
        return mBgColor;
    }

    public int getmDisplayOrder() {
        return mDisplayOrder;
    }

    public int getmIsVip() {
        return mIsVip;
    }

    /**
     * Returns whatever int was last stored, by default 0. It is one of the FLAG_ constants only if
     * callers passed one.
     */
    public int getmItemFlag() {
        return mItemFlag;
    }

    public String getmPostTime() {
        return mPostTime;
    }

    public String getmPostTimeShow() {
        return mPostTimeShow;
    }

    public String getmTopicTimeShow() {
        return mTopicTimeShow;
    }

    public boolean isContainsVideo() {
        return mIsContainsVideo;
    }

    public boolean isIsDividerView() {
        return mIsDividerView;
    }

    public boolean isIsOrder() {
        return mIsOrder;
    }

    public boolean isIsReaded() {
        return mIsReaded;
    }

    public boolean isNextCrossBanner() {
        return mNextCrossBanner;
    }

    public boolean ismIsDigest() {
        return mIsDigest;
    }

    public boolean ismIsFrist() {
        return mIsFrist;
    }

    public boolean ismIsLast() {
        return mIsLast;
    }

    public void setAbId(String mAbId) {
        this.mAbId = mAbId;
    }

    public void setAttachment(int mAttachment) {
        this.mAttachment = mAttachment;
    }

    public void setContainsVideo(boolean mIsContainsVideo) {
        this.mIsContainsVideo = mIsContainsVideo;
    }

    public void setCoverIcon(String mCoverIcon) {
        this.mCoverIcon = mCoverIcon;
    }

    public void setDateLine(String mDateLine) {
        this.mDateLine = mDateLine;
    }

    /**
     * Stores the image count unchanged, and negative values are not rejected. This count is
     * independent of the size of mTopicPics or mTopicIcons.
     */
    public void setImgCount(int imageCount) {
        this.mImgCount = imageCount;
    }

    public void setIsDividerView(boolean mIsDividerView) {
        this.mIsDividerView = mIsDividerView;
    }

    public void setIsOrder(boolean isOrder) {
        this.mIsOrder = isOrder;
    }

    public void setIsReaded(boolean mIsReaded) {
        this.mIsReaded = mIsReaded;
    }

    public void setLastReply(String mLastReply) {
        this.mLastReply = mLastReply;
    }

    public void setLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public void setLinkUrl(String mLinkUrl) {
        this.mLinkUrl = mLinkUrl;
    }

    public void setNextCrossBanner(boolean isNext) {
        this.mNextCrossBanner = isNext;
    }

    public void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public void setOpenMode(int mOpenMode) {
        this.mOpenMode = mOpenMode;
    }

    public void setPid(String mPid) {
        this.mPid = mPid;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Passing PUBLISH_NON here, unboxed to -1, restores the "no publish time" state that the field
     * starts in.
     */
    public void setPublishTime(long mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public void setRecallSource(String mRecallSource) {
        this.mRecallSource = mRecallSource;
    }

    public void setReqid(String mReqid) {
        this.mReqid = mReqid;
    }

    public void setSpecialIconUrl(String mSpecialIconUrl) {
        this.mSpecialIconUrl = mSpecialIconUrl;
    }

    public void setSpecialList(List<SpecialItem> mSpecialList) {
        this.mSpecialList = mSpecialList;
    }

    public void setTabName(String mTabName) {
        this.mTabName = mTabName;
    }

    public void setThreadType(int mThreadType) {
        this.mThreadType = mThreadType;
    }

    public void setTid(String mTid) {
        this.mTid = mTid;
    }

    public void setTopicForum(String mTopicForum) {
        this.mTopicForum = mTopicForum;
    }

    public void setTopicForumId(String mTopicForumId) {
        this.mTopicForumId = mTopicForumId;
    }

    public void setTopicIcons(List<ImageData> mTopicIcons) {
        this.mTopicIcons = mTopicIcons;
    }

    public void setTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    public void setTopicName(String mTopicName) {
        this.mTopicName = mTopicName;
    }

    public void setTopicPics(List<ImageData> mTopicPics) {
        this.mTopicPics = mTopicPics;
    }

    public void setTopicRecommends(String mTopicRecommends) {
        this.mTopicRecommends = mTopicRecommends;
    }

    public void setTopicReplys(String mTopicReplys) {
        this.mTopicReplys = mTopicReplys;
    }

    public void setTopicSummary(String mTopicSummary) {
        this.mTopicSummary = mTopicSummary;
    }

    public void setTopicTime(String mTopicTime) {
        this.mTopicTime = mTopicTime;
    }

    public void setTopicTitle(String mTopicTitle) {
        this.mTopicTitle = mTopicTitle;
    }

    public void setTopicViews(String mTopicViews) {
        this.mTopicViews = mTopicViews;
    }

    public void setTopicsBean(TopicsBean mTopicsBean) {
        this.mTopicsBean = mTopicsBean;
    }

    /**
     * Stores the raw avatar value; only getUserAvatar applies the URL building, so toString and
     * this field keep the unbuilt string.
     */
    public void setUserAvatar(String mUserAvatar) {
        this.mUserAvatar = mUserAvatar;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setUserType(int mUserType) {
        this.mUserType = mUserType;
    }

    public void setmBgColor(String mBgColor) {
        this.mBgColor = mBgColor;
    }

    public void setmDisplayOrder(int mDisplayOrder) {
        this.mDisplayOrder = mDisplayOrder;
    }

    /**
     * Writes mIsDigest, which is read back through ismIsDigest; the m-prefixed names are the only
     * accessors for this flag.
     */
    public void setmIsDigest(boolean isdigest) {
        this.mIsDigest = isdigest;
    }

    public void setmIsFrist(boolean isFirst) {
        this.mIsFrist = isFirst;
    }

    public void setmIsLast(boolean isLast) {
        this.mIsLast = isLast;
    }

    public void setmIsVip(int mIsVip) {
        this.mIsVip = mIsVip;
    }

    /**
     * Accepts any int, so values outside FLAG_RECOMMEND_ITEM..FLAG_FORUM_EVALUATION_ITEM are
     * stored as given.
     */
    public void setmItemFlag(int mItemFlag) {
        this.mItemFlag = mItemFlag;
    }

    public void setmPostTime(String postTime) {
        this.mPostTime = postTime;
    }

    public void setmPostTimeShow(String mPostTimeShow) {
        this.mPostTimeShow = mPostTimeShow;
    }

    public void setmTopicTimeShow(String mTopicTimeShow) {
        this.mTopicTimeShow = mTopicTimeShow;
    }

    /**
     * Prints only ten fields: title, forum, replies, views, summary, user name, raw avatar, user
     * id, icon list and topic time. Ids such as mTid, flags and layout fields are left out. A null
     * field prints as "null", and the icon list prints through List.toString.
     */
    @Override
    public String toString() {
        return "TopicItem [mTopicTitle=" + mTopicTitle + ", mTopicForum="
                + mTopicForum + ", mTopicReplys=" + mTopicReplys
                + ", mTopicViews=" + mTopicViews + ", mTopicSummary="
                + mTopicSummary + ", mUserName=" + mUserName + ", mUserAvatar="
                + mUserAvatar + ", mUserId=" + mUserId + ", mTopicIcons="
                + mTopicIcons + ", mTopicTime=" + mTopicTime + "]";
    }
}
