/*
 * Carries one entry for forum lists and banners as a mutable bean extending RecommendBaseData.
 * Each constructor fills a different subset of fields, and every field it skips keeps its Java
 * default or its initializer until a setter runs. mItemFlag holds one of the FLAG constants to
 * tell the kind of entry. Getters return stored values unchanged, except getUserAvatar, which
 * turns the stored avatar into a full image URL on each call.
 */
package com.vivo.space.forum.normalentity;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.forum.utils.ForumCommonUtils;

import java.util.List;

/**
 * 话题Banner、广场和话题列表数据.
 *
 */
public class TopicItem extends RecommendBaseData {

    /**
     * Fixes the serialization id used when an instance is serialized through its superclass chain;
     * changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 3211032947492780419L;

    /**
     * Sentinel -1 for "no publish time". It is unboxed into the long field mPublishTime, so a
     * fresh item returns -1 from getPublishTime until setPublishTime runs.
     */
    public static final Long PUBLISH_NON = -1L;
    /**
     * Item kind codes 0 to 8, stored with setmItemFlag and read with getmItemFlag. Nothing here
     * checks that a stored value is one of them, and a new item holds 0, the same as
     * FLAG_RECOMMEND_ITEM.
     */
    public static final int FLAG_RECOMMEND_ITEM               = 0;
    public static final int FLAG_FORUM_SPECIAL_ITEM = 1;
    public static final int FLAG_FORUM_BOARD_ITEM             = 2;
    public static final int FLAG_SPECIAL_DETAIL_ITEM          = 3;
    public static final int FLAG_BOARD_DETAIL_ITEM            = 4;
    public static final int FLAG_FORUM_RECOMMEND_ITEM         = 5;
    public static final int FLAG_FORUM_WELFARE_ITEM            = 6;
    public static final int FLAG_FORUM_PLAY_SKILL_ITEM = 7;
    public static final int FLAG_FORUM_EVALUATION_ITEM = 8;

    public static final int OPEN_MODE_H5 = 2; // 打开h5页面

    /**
     * Read state, false on construction and changed only by setIsReaded.
     */
    private boolean mIsReaded;
    private int mItemFlag;

    //-------------------板块列表----------------------------
    /**
     * 板块id.
     */
    private int mTopicId;
    /**
     * 板块名.
     */
    private String mTopicName;
    /**
     * 板块icon.
     */
    private List<ImageData> mTopicIcons;
    /**
     * 板块背景色.
     */
    private String mBgColor;
    /**
     * 板块右上角是否展示最新图标.
     */
    private boolean mIsOrder;
    /**
     * 板块权重.
     */
    private int mDisplayOrder;
    /**
     * Set through setIsDividerView and read through isIsDividerView; no constructor sets it, so it
     * starts false.
     */
    private boolean mIsDividerView;


    /**
     * Every constructor except the no-argument one fills these user fields. mUserAvatar holds the
     * raw value that getUserAvatar later expands.
     */
    private String mUserName;
    private String mUserAvatar;
    private int mUserType;
    private String mUserId;
    /**
     * VIP mark as an int. The first, second and fourth argument constructors set it; the others
     * leave it at 0.
     */
    private int mIsVip;

    //-------------------帖子列表----------------------------
    /**
     * 帖子id.
     */
    private String mTid;
    /**
     * 帖子标题.
     */
    private String mTopicTitle;
    /**
     * 板块id.
     */
    private String mTopicForumId;
    /**
     * ab标识符.
     */
    private String mAbId;
    /**
     * Set only through their setters; no constructor writes them, so they stay null otherwise.
     */
    private String mOpenId;
    private String mPid;
    private String mReqid;
    private String mRecallSource;

    /**
     * 数据源列表tab的文案.
     */
    private String mTabName;

    public int getAttachment() {
        return mAttachment;
    }

    public void setAttachment(int attachment) {
        this.mAttachment = attachment;
    }

    private int mAttachment;
    /**
     * Set only by setTopicPics, unlike mTopicIcons, which the first two argument constructors
     * fill.
     */
    private List<ImageData> mTopicPics;
    private String mPostTime;
    private String mPostTimeShow;
    private String mTopicTimeShow;
    /**
     * Width and height have no setters. Only the constructor taking coverIcon assigns them, so
     * every other path leaves both at 0.
     */
    private int mWidth;
    private int mHeight;

    /**
     * 0 until setOpenMode runs; OPEN_MODE_H5 is the only named value.
     */
    private int mOpenMode;

    public String getmBgColor() {
        return mBgColor;
    }

    public void setmBgColor(String mBgColor) {
        this.mBgColor = mBgColor;
    }

    public int getmDisplayOrder() {
        return mDisplayOrder;
    }

    public void setmDisplayOrder(int mDisplayOrder) {
        this.mDisplayOrder = mDisplayOrder;
    }

    public int getThreadType() {
        return mThreadType;
    }

    public void setThreadType(int mThreadType) {
        this.mThreadType = mThreadType;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setTopicName(String topicName) {
        this.mTopicName = topicName;
    }

    /**
     * Written only through setThreadType and 0 by default.
     */
    private int mThreadType;


    private String mLinkUrl;


    /**
     * First and last markers start false and change only through setmIsFrist and setmIsLast.
     */
    private boolean mIsLast = false;
    private boolean mIsFrist = false;

    /**
     * 标识当前item是否包含视频 .
     */
    private boolean mIsContainsVideo = false;
    /**
     * Set by setNextCrossBanner and read by isNextCrossBanner; false until set.
     */
    private boolean mNextCrossBanner = false;
    public boolean ismIsDigest() {
        return mIsDigest;
    }

    public void setmIsDigest(boolean mIsDigest) {
        this.mIsDigest = mIsDigest;
    }

    private boolean mIsDigest;

    /**
     * Leaves every field at its default, including mPublishTime at -1, for callers that fill the
     * item through setters.
     */
    public TopicItem() {

    }


    public long getPublishTime() {
        return mPublishTime;
    }
    public void setPublishTime(long publishTime) {
        this.mPublishTime = publishTime;
    }
    /**
     * Instance initializers run before any constructor body, even though this field is declared
     * after the constructors, so every constructor also starts with -1 here.
     */
    private long mPublishTime = PUBLISH_NON;
    private String mSpecialIconUrl;
    /**
     * Stored by setPosition only; nothing here keeps it in step with any list.
     */
    private int mPosition;

    private String mTopicForum;

    private String mTopicSummary;
    private String mTopicRecommends;
    private String mCoverIcon;

    public List<ImageData> getTopicPics() {
        return mTopicPics;
    }

    public void setTopicPics(List<ImageData> topicpics) {
        this.mTopicPics = topicpics;
    }

    public String getTopicSummary() {
        return mTopicSummary;
    }

    public void setTopicSummary(String topicSummary) {
        this.mTopicSummary = topicSummary;
    }
    public int getmItemFlag() {
        return mItemFlag;
    }
    public void setmItemFlag(int itemFlag) {
        this.mItemFlag = itemFlag;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String tid) {
        this.mTid = tid;
    }

    /**
     * Date line, level and last reply are set only through their setters and are null by default.
     */
    private String mDateLine;

    private String mLevel;
    private String mLastReply;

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

    /**
     * Stored by reference and returned unchanged, null until setTopicsBean runs.
     */
    private TopicsBean mTopicsBean;

    /**
     * 话题发布时间
     */
    private String mTopicTime;

    public String getSpecialIconUrl() {
        return mSpecialIconUrl;
    }

    public void setSpecialIconUrl(String specialIconUrl) {
        mSpecialIconUrl = specialIconUrl;
    }


    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public String getmTopicTimeShow() {
        return mTopicTimeShow;
    }

    public void setmTopicTimeShow(String mTopicTimeShow) {
        this.mTopicTimeShow = mTopicTimeShow;
    }

    public String getDateLine() {
        return mDateLine;
    }

    public void setDateLine(String dateLine) {
        this.mDateLine = dateLine;
    }

    public String getTopicTime() {
        return mTopicTime;
    }

    public void setTopicTime(String topicTime) {
        this.mTopicTime = topicTime;
    }

    public String getTabName() {
        return mTabName;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public int getOpenMode() {
        return mOpenMode;
    }

    public void setOpenMode(int openMode) {
        this.mOpenMode = openMode;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String pid) {
        this.mPid = pid;
    }

    public String getReqid() {
        return mReqid;
    }

    public void setReqid(String reqid) {
        this.mReqid = reqid;
    }

    public String getAbId() {
        return mAbId;
    }

    public void setAbId(String abId) {
        this.mAbId = abId;
    }

    public int getWidth() {
        return mWidth;
    }

    public String getTopicForumId() {
        return mTopicForumId;
    }

    public void setTopicForumId(String topicForumId) {
        this.mTopicForumId = topicForumId;
    }

    public int getHeight() {
        return mHeight;
    }

    public List<ImageData> getTopicIcons() {
        return mTopicIcons;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public void setTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    public int getmIsVip() {
        return mIsVip;
    }


    public void setmIsVip(int mIsVip) {
        this.mIsVip = mIsVip;
    }

    public void setTopicIcons(List<ImageData> topicIcons) {
        this.mTopicIcons = topicIcons;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.mTopicTitle = topicTitle;
    }

    public boolean isContainsVideo() {
        return mIsContainsVideo;
    }

    public void setContainsVideo(boolean isContainsVideo) {
        this.mIsContainsVideo = isContainsVideo;
    }
    public void setIsOrder(boolean isOrder) {
        this.mIsOrder = isOrder;
    }

    public void setIsDividerView(boolean isDividerView) {
        this.mIsDividerView = isDividerView;
    }

    public TopicsBean getTopicsBean() {
        return mTopicsBean;
    }

    public void setTopicsBean(TopicsBean topicsBean) {
        this.mTopicsBean = topicsBean;
    }

    /**
     * Reply and view counts are kept as strings exactly as supplied; every argument-taking
     * constructor sets both.
     */
    private String mTopicReplys;

    private String mTopicViews;
    public boolean isNextCrossBanner() {
        return mNextCrossBanner;
    }
    public void setNextCrossBanner(boolean nextCrossBanner) {
        this.mNextCrossBanner = nextCrossBanner;
    }
    public int getImgCount() {
        return mImgCount;
    }

    public void setImgCount(int imgCount) {
        this.mImgCount = imgCount;
    }

    public boolean isIsOrder() {
        return mIsOrder;
    }
    /**
     * 0 until setImgCount runs.
     */
    private int mImgCount;


    public boolean isIsReaded() {
        return mIsReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.mIsReaded = isReaded;
    }
    /**
     * Fills the title, forum, counts, summary, user data, time, icons, request URL and VIP mark.
     * mRequestUrl is not declared in this class, so it comes from RecommendBaseData. The recommend
     * count, cover icon and size stay unset.
     */
    public TopicItem(String topicTitle, String topicForum, String topicReplys, String topicViews, String topicSummary,
                     String userName, String userAvatar, int userType, String userId, String topicTime, List<ImageData> icons,
                     String requestUrl, int vip) {
        super();
        mTopicTitle = topicTitle;
        mTopicForum = topicForum;
        mTopicReplys = topicReplys;
        mTopicViews = topicViews;
        mTopicSummary = topicSummary;
        mUserName = userName;
        mUserAvatar = userAvatar;
        mUserType = userType;
        mUserId = userId;
        mTopicTime = topicTime;
        mTopicIcons = icons;
        mRequestUrl = requestUrl;
        mIsVip = vip;
    }

    /**
     * Takes a recommend count instead of forum, summary and request URL. topicTime comes after
     * icons in the parameter order, unlike the first constructor.
     */
    public TopicItem(String topicTitle, String topicReplys, String topicViews, String topicRecommends, String userName,
                     String userAvatar, int userType, String userId, List<ImageData> icons,
                     String topicTime, int vip) {
        super();
        mTopicTitle = topicTitle;
        mTopicReplys = topicReplys;
        mTopicViews = topicViews;
        mTopicRecommends = topicRecommends;
        mUserName = userName;
        mUserAvatar = userAvatar;
        mUserType = userType;
        mUserId = userId;
        mTopicIcons = icons;
        mTopicTime = topicTime;
        mIsVip = vip;

    }



    /**
     * Smallest argument form: title, counts, user data and time only. Icons, VIP mark and
     * recommend count keep their defaults.
     */
    public TopicItem(String topicTitle, String topicReplys, String topicViews,String userName,
                     String userAvatar, int userType, String userId, String topicTime) {
        super();
        mTopicTitle = topicTitle;
        mTopicReplys = topicReplys;
        mTopicViews = topicViews;
        mUserName = userName;
        mUserAvatar = userAvatar;
        mUserType = userType;
        mUserId = userId;
        mTopicTime = topicTime;
    }

    /**
     * Takes a single cover icon string instead of an icon list, plus width and height; this is the
     * only place those two fields are assigned.
     */
    public TopicItem(String topicTitle, String topicReplys, String topicViews, String topicRecommends, String userName,
                     String userAvatar, int userType, String userId, String coverIcon, String topicTime, int vip,
                     int width, int height) {
        super();
        mTopicTitle = topicTitle;
        mTopicReplys = topicReplys;
        mTopicViews = topicViews;
        mTopicRecommends = topicRecommends;
        mUserName = userName;
        mUserAvatar = userAvatar;
        mUserType = userType;
        mUserId = userId;
        mCoverIcon = coverIcon;
        mTopicTime = topicTime;
        mIsVip = vip;
        mWidth = width;
        mHeight = height;
    }

    public boolean ismIsFrist() {
        return mIsFrist;
    }

    public void setmIsFrist(boolean mIsFrist) {
        this.mIsFrist = mIsFrist;
    }

    public boolean ismIsLast() {
        return mIsLast;
    }

    public void setmIsLast(boolean mIsLast) {
        this.mIsLast = mIsLast;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }


    /**
     * Builds the URL on every call from the application context, a fixed 0 argument and the stored
     * raw avatar, so the result differs from what setUserAvatar stored. A null raw avatar is
     * passed straight to the helper.
     */
    public String getUserAvatar() {
        return ForumCommonUtils.buildImageUrl(AppContext.getApplication(), 0, mUserAvatar);
    }

    public void setUserAvatar(String userAvatar) {
        this.mUserAvatar = userAvatar;
    }


    public String getTopicReplys() {
        return mTopicReplys;
    }

    public void setTopicReplys(String topicReplys) {
        this.mTopicReplys = topicReplys;
    }

    public String getTopicRecommends() {
        return mTopicRecommends;
    }

    public void setTopicRecommends(String topicRecommends) {
        this.mTopicRecommends = topicRecommends;
    }

    public String getCoverIcon() {
        return mCoverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.mCoverIcon = coverIcon;
    }

    public String getTopicViews() {
        return mTopicViews;
    }

    public void setTopicViews(String topicViews) {
        this.mTopicViews = topicViews;
    }



    /**
     * Lists title, forum, counts, summary, user fields, icons and time, using the raw avatar
     * rather than the built URL; ids, flags and sizes are left out.
     */
    @Override
    public String toString() {
        return "TopicItem [mTopicTitle=" + mTopicTitle + ", mTopicForum=" + mTopicForum + ", mTopicReplys=" + mTopicReplys
                + ", mTopicViews=" + mTopicViews + ", mTopicSummary=" + mTopicSummary + ", mUserName=" + mUserName
                + ", mUserAvatar=" + mUserAvatar + ", mUserId=" + mUserId + ", mTopicIcons=" + mTopicIcons
                + ", mTopicTime=" + mTopicTime + "]";
    }

    public String getTopicForum() {
        return mTopicForum;
    }

    public void setTopicForum(String topicForum) {
        this.mTopicForum = topicForum;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }

    public String getLastReply() {
        return mLastReply;
    }

    public void setLastReply(String lastReply) {
        this.mLastReply = lastReply;
    }

    public String getRecallSource() {
        return mRecallSource;
    }

    public void setRecallSource(String recallSource) {
        this.mRecallSource = recallSource;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public boolean isIsDividerView() {
        return mIsDividerView;
    }

    /**
     * Returns the stored list itself, null until setSpecialList runs, so every holder of that list
     * sees the same changes.
     */
    public List<SpecialItem> getSpecialList() {
        return mSpecialList;
    }

    public void setSpecialList(List<SpecialItem> specialList) {
        this.mSpecialList = specialList;
    }

    /**
     * Declared last but still null until setSpecialList, the only writer, runs.
     */
    private List<SpecialItem> mSpecialList;
}
