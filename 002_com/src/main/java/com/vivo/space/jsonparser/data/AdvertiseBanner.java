/*
 * Holds one banner entry for a recommend feed: the constructor fills the core display, link,
 * forward and placement fields, and the setters fill the rest afterwards. Placement is read back
 * by comparing the insert position with three private constants. The top flag is derived from a
 * raw integer in setTopValue, and whether the banner is a video banner depends only on whether
 * video data has been set. An optional immutable BannerActivity object carries index, count, start
 * and end time, status, type and text for the banner.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 广告轮播数据
 */
public class AdvertiseBanner extends RecommendBaseData {

    /**
     * Sets thirteen fields. The top and bottom flags, left and right product fields, video data,
     * fold image, living label and recall source keep their field defaults until their setters
     * run.
     */
    public AdvertiseBanner(String des, String id, int type, String imgUrl,
            String linkUrl, String anotherImgUrl, String anotherLinkUrl,
            int forwardType, int anotherForwardType, int insertPos,
            int sourceType, BannerActivity bannerActivity,
            String requestId) {
        // Field initializers run before this constructor body, so the null initializers on
        // mDescript and mBannerId are always overwritten here by the arguments.
        mDescript = des;
        mBannerId = id;
        mBannerType = type;
        mImgUrl = imgUrl;
        mLinkUrl = linkUrl;
        mAnotherImgUrl = anotherImgUrl;
        mAnotherLinkUrl = anotherLinkUrl;
        mForwardType = forwardType;
        mAnotherForwardType = anotherForwardType;
        mInsertPos = insertPos;
        mSourceType = sourceType;
        mBannerActivity = bannerActivity;
        mRequestId = requestId;
    }
    /**
     * These are compared only against mInsertPos. Any insert position other than 0, -1 or 1 makes
     * all three isUnder checks return false.
     */
    private static final int CROSS_BANNER_UNDER_BOARDS = 0;
    private static final int CROSS_BANNER_UNDER_COMMODITIES = -1;
    private static final int CROSS_BANNER_UNDER_TOPICS = 1;
    /** 顶部轮播图 */
    public static final int TOP_BANNER = 1;
    /** 跨螢-置顶大图 */
    public static final int CROSS_BANNER_TOP = TOP_BANNER;
    /** 跨螢-其他轮播图 */
    public static final int OTHER_BANNER = 2;
    /** 跨螢-推荐页面banner */
    public static final int RECOMMEND_CROSS_BANNER = 5;

    /**
     * Only read by Java serialization. Changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 5267767593811511603L;


    private String mDescript = null;
    private String mBannerId = null;
    private int mBannerType;
    private String mImgUrl;
    private String mLinkUrl;
    private String mAnotherImgUrl;
    private String mAnotherLinkUrl;
    private int mForwardType;
    private int mAnotherForwardType;
    /**
     * 0：代表板块下，-1商品之下，1话题下
     */
    private int mInsertPos;
    private int mSourceType;
    private BannerActivity mBannerActivity;

    public String getBannerId() {
        return mBannerId;
    }

    public int getBannerType() {
        return mBannerType;
    }

    public String getDescript() {
        return mDescript;
    }

    public String getFoldImgUrl() {
        return mFoldImgUrl;
    }

    public int getForwardType() {
        return mForwardType;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getInsertPos() {
        return mInsertPos;
    }

    /**
     * Stays false until setIsBottom is called, because the constructor never touches this flag.
     */
    public boolean getIsBottom() {
        return mIsBottom;
    }

    public ItemDetail getLeftDetail() {
        return null;
    }

    public String getLeftId() {
        return mLeftId;
    }

    public int getLeftLabelImg() {
        return mLeftLabelImg;
    }

    public String getLeftProductBackgroundColor() {
        return mLeftProductBackgroundColor;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public int getLivingLabel() {
        return mLivingLabel;
    }

    public String getRecallBannerSource() {
        return mRecallBannerSource;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getRightDescript() {
        return mRightDescript;
    }

    public ItemDetail getRightDetail() {
        return null;
    }

    public String getRightId() {
        return mRightId;
    }

    public int getRightLabelImg() {
        return mRightLabelImg;
    }

    public String getRightProductBackgroundColor() {
        return mRightProductBackgroundColor;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public VideoData getVideoData() {
        return mVideoData;
    }

    /**
     * Stays false until setTopValue receives TOP_BANNER, and is recomputed on every such call.
     */
    public boolean isTop() {
        return mIsTop;
    }

    /**
     * Example: with an insert position of 0 this returns true and the other two checks return
     * false. With 2, all three checks return false.
     */
    public boolean isUnderBoards() {
        return mInsertPos == CROSS_BANNER_UNDER_BOARDS;
    }

    public boolean isUnderCommodities() {
        return mInsertPos == CROSS_BANNER_UNDER_COMMODITIES;
    }

    public boolean isUnderTopics() {
        return mInsertPos == CROSS_BANNER_UNDER_TOPICS;
    }

    /**
     * Becomes true once setVideoData stores a non-null value. Passing null afterwards makes it
     * false again.
     */
    public boolean isVideoBanner() {
        return mVideoData != null;
    }

    public void setBannerId(String bannerId) {
        mBannerId = bannerId;
    }

    public void setBannerType(int bannerType) {
        mBannerType = bannerType;
    }

    public void setDescript(String descript) {
        mDescript = descript;
    }

    public void setFoldImgUrl(String foldImgUrl) {
        mFoldImgUrl = foldImgUrl;
    }

    public void setForwardType(int forwardType) {
        mForwardType = forwardType;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setInsertPos(int insertPos) {
        mInsertPos = insertPos;
    }

    public void setIsBottom(boolean isBottom) {
        this.mIsBottom = isBottom;
    }

    public void setLeftDetail(ItemDetail leftDetail) {
    }

    public void setLeftId(String leftId) {
        this.mLeftId = leftId;
    }

    public void setLeftLabelImg(int leftImg) {
        this.mLeftLabelImg = leftImg;
    }

    public void setLeftProductBackgroundColor(String leftProductBackgroundColor) {
        this.mLeftProductBackgroundColor = leftProductBackgroundColor;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void setLivingLabel(int livingLabel) {
        this.mLivingLabel = livingLabel;
    }

    public void setRecallBannerSource(String recallBannerSource) {
        this.mRecallBannerSource = recallBannerSource;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setRightDescript(String rightDescript) {
        this.mRightDescript = rightDescript;
    }

    public void setRightDetail(ItemDetail rightDetail) {
    }

    public void setRightId(String rightId) {
        this.mRightId = rightId;
    }

    public void setRightLabelImg(int rightImg) {
        this.mRightLabelImg = rightImg;
    }

    public void setRightProductBackgroundColor(String rightProductBackgroundColor) {
        this.mRightProductBackgroundColor = rightProductBackgroundColor;
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    /**
     * The integer is converted to a boolean here rather than stored. For example, top = 1 sets
     * mIsTop to true, while top = 2 (OTHER_BANNER) or any other value clears it.
     */
    public void setTopValue(int top) {
        mIsTop = (top == TOP_BANNER);
    }

    public void setVideoData(VideoData videoData) {
        this.mVideoData = videoData;
    }

    /**
     * The alternate forward type, image and link come from the constructor and can be replaced
     * later through the matching setters below.
     */
    public int getmAnotherForwardType() {
        return mAnotherForwardType;
    }

    public String getmAnotherImgUrl() {
        return mAnotherImgUrl;
    }

    public String getmAnotherLinkUrl() {
        return mAnotherLinkUrl;
    }

    public void setmAnotherForwardType(int mAnotherForwardType) {
        this.mAnotherForwardType = mAnotherForwardType;
    }

    public void setmAnotherImgUrl(String mAnotherImgUrl) {
        this.mAnotherImgUrl = mAnotherImgUrl;
    }

    public void setmAnotherLinkUrl(String mAnotherLinkUrl) {
        this.mAnotherLinkUrl = mAnotherLinkUrl;
    }

    /**
     * Returns whatever the constructor or the setter received, so it is null when no activity was
     * supplied.
     */
    public BannerActivity getmBannerActivity() {
        return mBannerActivity;
    }

    public void setmBannerActivity(BannerActivity mBannerActivity) {
        this.mBannerActivity = mBannerActivity;
    }

    /**
     * Starts as a non-null empty string, so the getter returns a non-null value unless the setter
     * is given null.
     */
    private String mRecallBannerSource = "";
    private String mRequestId;
    private VideoData mVideoData;
    private String mFoldImgUrl;
    private int mLivingLabel;
    /** 是否置顶 */
    private boolean mIsTop;
    private boolean mIsBottom;

    /**
     * 跨螢-banner左侧商品数据
     */
    private ItemDetail mLeftDetail;
    /**
     * 跨螢-banner右侧商品数据
     */
    private ItemDetail mRightDetail;
    /**
     * 跨螢-banner右侧商品id
     */
    private String mRightId;
    /**
     * 跨螢-banner左侧商品id
     */
    private String mLeftId;
    /**
     * 跨螢-banner右侧商品描述
     */
    private String mRightDescript;
    /**
     * 跨螢-banner左侧商品背景色
     */
    private String mLeftProductBackgroundColor;

    /**
     * 跨螢-banner右侧商品背景色
     */
    private String mRightProductBackgroundColor;
    /**
     * 跨螢-banner左侧商品角标图片
     */
    private int mLeftLabelImg;
    /**
     * 跨螢-banner右侧商品角标图片
     */
    private int mRightLabelImg;

    /**
     * A static nested class, so it holds no reference to an outer banner. All fields are private,
     * there are no setters, and its state is fixed once constructed.
     */
    public static final class BannerActivity {
        private int index;
        private int count;
        private long startTime;
        private long endTime;
        private int status;
        private int type;
        private String text;

        /**
         * index, count, status and type are all int, and startTime and endTime are both long.
         * Passing these in the wrong order still compiles and silently stores the wrong values.
         */
        public BannerActivity(int index, int count, long startTime, long endTime, int status, int type, String text) {
            this.index = index;
            this.count = count;
            this.startTime = startTime;
            this.endTime = endTime;
            this.status = status;
            this.type = type;
            this.text = text;
        }

        public final int getIndex() {
            return index;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final String getText() {
            return text;
        }

        public final int getType() {
            return type;
        }

        public final int getStatus() {
            return status;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final int getCount() {
            return count;
        }
    }

}
