/*
 * Holds one new-product entry as a flat set of mutable fields: ids, titles, colours, countdown and
 * live values, image and video links, popup settings and a cache flag. A sixteen-argument
 * constructor fills the core fields, and every other field keeps its declared default until a
 * setter runs. Each accessor reads or writes exactly one field with no checks, copies or derived
 * values, so whatever a caller stores, null included, comes back unchanged. The id goes through
 * getId and setId, which override SortableItem, so code that works on the parent type reads the
 * same mId.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;
import java.util.List;

public class NewProductData extends SortableItem {

    /**
     * Backs the overridden getId/setId pair and is filled by the constructor's first argument, so
     * the id seen through the SortableItem type always comes from here.
     */
    private String mId;

    private String mVersionCode;
    private String mUploadTitle;
    /**
     * Starts false; only setFromCache changes it, and within this class only isFromCache reads it,
     * so an entry counts as cached only after a caller explicitly marks it.
     */
    private boolean mIsFromCache = false;

    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setFromCache(boolean isFrom) {
        this.mIsFromCache = isFrom;
    }


    /**
     * Returns whatever the constructor or setId last stored, which may be null, since neither path
     * checks the value.
     */
    @Override
    public String getId() {
        return this.mId;
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }


    /**
     * Fixed serialization version: if it changes, instances written with the old value can no
     * longer be read back through Java serialization.
     */
    private static final long serialVersionUID = -476207088837308205L;

    private String mAttachContent;

    private int mAttachType;

    /**
     * Defaults to the literal word "bannerTitle" rather than null, so getBannerTitle returns that
     * word until setBannerTitle replaces it.
     */
    private String mBannerTitle = "bannerTitle";
    /**
     * Starts as an empty ArrayList, so getBannerRollTitle returns a non-null list until
     * setBannerRollTitle stores another reference, which may be null.
     */
    private List<String> mBannerRollTitle = new ArrayList<>();
    private int mBackgroundType;
    private String mBackgroundColor;
    private String mButtonBackgroundColor;

    /**
     * Filled by the constructor's statusContent argument; afterwards only setStatusContent changes
     * it.
     */
    private String mStatusContent;

    /**
     * 预热数据存储
     */

    private String mPreLoadData;

    private String mCountDownColour;

    private String mCountDownBgColour;

    private String mCountDownTimeDesc;

    private String mCountDownTimeImgUrl;

    private String mFoldCountDownTimeImgUrl;

    private String mFoldImgUrl;

    private String mFoldJumpUrl;

    /**
     * Stored exactly as passed to the constructor or setter; no countdown is computed or
     * decremented here, so the value stays fixed until replaced.
     */
    private long mCountDownTimeSecond;

    private String mButtonContent;

    private String mButtonUrl;

    /**
     * Start and end times are independent longs; nothing here checks that start comes before end,
     * so a reversed pair is stored as given.
     */
    private long mStartTime;

    private long mEndTime;

    private String mImgLink;

    private String mVideoMd5;

    private String mVideoUrl;

    private String mFoldVideoMd5;

    private String mFoldVideoUrl;

    /**
     * Width and height start at 0, which is what getWidth and getHeight return if their setters
     * were never called.
     */
    private int mWidth = 0;

    private int mHeight = 0;

    private String mImgUrl;

    /**
     * Inner and floor positions are plain ints that default to 0, so an entry that was never
     * placed reads as position 0.
     */
    private int mInnerPosition;

    private String mJumpUrl;

    private int mFloorPosition;

    private String mTitle;

    private String mLiveUrl;

    private int mLiveStatus;

    /**
     * Boxed Long with a 0L default: the setter accepts null, and a caller that unboxes the
     * getter's result would then throw NullPointerException. The start time below behaves the same
     * way.
     */
    private Long mLiveCountDownEndTime = 0L;

    private Long mLiveCountDownStartTime = 0L;

    private String mLiveJumpType;

    private String mLiveJumpUrl;

    /**
     * Defaults to an empty string rather than null, as does mMoreButtonCopy below, so both getters
     * return non-null until a setter stores null.
     */
    private String mMoreButtonJumpLinks = "";

    private String mMoreButtonCopy = "";
    private String mDmpLabel;
    private int mImageStyle;
    private int mBackgroundColorType;
    private String mMaskColor;
    private int mFloorType;

    private String mTitleSecond;

    private int mShowUser;

    /**
     * Filled by the constructor's liveActivityId argument and replaceable through
     * setLiveActivityId; a plain int, so 0 when no value was given.
     */
    private int mLiveActivityId;
    private String mPlanId;
    private String mTestId;
    /**
     * mJumpType and mBannerStyle are set to 0 explicitly, which matches the int default, so both
     * read 0 until their setters run.
     */
    private int mJumpType = 0;
    private String mBannerTitleColor;
    private String mMoreTextColor;
    private int mBannerStyle = 0;
    /**
     * Kept as text with a default of "0"; nothing in this class parses or checks it, so any string
     * a caller sets is returned unchanged.
     */
    private String mContainerSize = "0";
    /*新品弹窗字段*/
    private int mPopType;

    /**
     * mPopUrl and mPopVideoDuration come from the constructor's popUrl and duration arguments,
     * alongside popType for mPopType.
     */
    private String mPopUrl;
    private int mPopVideoDuration;

    /**
     * 是否有新品
     */
    private boolean mHasNewProduct = false;
    /**
     * 大屏cut图
     **/
    private String mBoardCutImageUrl;
    /**
     * 横幅样式
     */
    private String mBannerType;

    public String getDmpLabel() {
        return mDmpLabel;
    }

    public void setDmpLabel(String mDmpLabel) {
        this.mDmpLabel = mDmpLabel;
    }

    public int getBannerStyle() {
        return mBannerStyle;
    }

    public void setBannerStyle(int mBannerStyle) {
        this.mBannerStyle = mBannerStyle;
    }

    public String getBannerTitleColor() {
        return mBannerTitleColor;
    }

    public void setBannerTitleColor(String mBannerTitleColor) {
        this.mBannerTitleColor = mBannerTitleColor;
    }

    public String getMoreTextColor() {
        return mMoreTextColor;
    }

    public void setMoreTextColor(String mMoreTextColor) {
        this.mMoreTextColor = mMoreTextColor;
    }

    public String getTitleSecond() {
        return mTitleSecond;
    }

    public void setTitleSecond(String mTitleSecond) {
        this.mTitleSecond = mTitleSecond;
    }

    public int getShowUser() {
        return mShowUser;
    }

    public void setShowUser(int showUser) {
        this.mShowUser = showUser;
    }

    public int getLiveActivityId() {
        return mLiveActivityId;
    }

    public void setLiveActivityId(int liveActivityId) {
        this.mLiveActivityId = liveActivityId;
    }

    public String getLiveJumpUrl() {
        return mLiveJumpUrl;
    }

    public void setLiveJumpUrl(String liveJumpUrl) {
        this.mLiveJumpUrl = liveJumpUrl;
    }

    public Long getLiveCountDownEndTime() {
        return mLiveCountDownEndTime;
    }

    public void setLiveCountDownEndTime(Long liveCountDownEndTime) {
        this.mLiveCountDownEndTime = liveCountDownEndTime;
    }

    public Long getLiveCountDownStartTime() {
        return mLiveCountDownStartTime;
    }

    public void setLiveCountDownStartTime(Long liveCountDownStartTime) {
        this.mLiveCountDownStartTime = liveCountDownStartTime;
    }

    public int getFloorType() {
        return mFloorType;
    }

    public void setFloorType(int floorType) {
        this.mFloorType = floorType;
    }

    public String getMaskColor() {
        return mMaskColor;
    }

    public void setMaskColor(String maskColor) {
        this.mMaskColor = maskColor;
    }

    public int getBackgroundColorType() {
        return mBackgroundColorType;
    }

    public void setBackgroundColorType(int backgroundColorType) {
        this.mBackgroundColorType = backgroundColorType;
    }

    public int getImageStyle() {
        return mImageStyle;
    }

    public void setImageStyle(int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    public String getMoreButtonJumpLinks() {
        return mMoreButtonJumpLinks;
    }

    public void setMoreButtonJumpLinks(String moreButtonJumpLinks) {
        this.mMoreButtonJumpLinks = moreButtonJumpLinks;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.mLiveUrl = liveUrl;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public void setFloorPosition(int floorPosition) {
        this.mFloorPosition = floorPosition;
    }


    /**
     * Only constructor of this class, so every instance starts from these sixteen values and the
     * field defaults above. Arguments are copied in one by one, so null strings or zero times pass
     * straight through; duration lands in mPopVideoDuration.
     */
    public NewProductData(String id, String title, String statusContent, int AttachType, String attachContent, long countDownTimeSecond, int liveActivityId, String buttonContent, String buttonUrl, String jumpUrl, long startTime, long endTime, String imgUrl, int popType, String popUrl, int duration) {
        this.mId = id;
        this.mTitle = title;
        this.mStatusContent = statusContent;
        this.mAttachType = AttachType;
        this.mAttachContent = attachContent;
        this.mCountDownTimeSecond = countDownTimeSecond;
        this.mLiveActivityId = liveActivityId;
        this.mButtonContent = buttonContent;
        this.mButtonUrl = buttonUrl;
        this.mJumpUrl = jumpUrl;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mImgUrl = imgUrl;
        this.mPopType = popType;
        this.mPopUrl = popUrl;
        this.mPopVideoDuration = duration;
    }

    public String getAttachContent() {
        return mAttachContent;
    }

    public void setAttachContent(String attachContent) {
        this.mAttachContent = attachContent;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public void setAttachType(int attachType) {
        this.mAttachType = attachType;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    public String getUploadTitle() {
        return mUploadTitle;
    }

    public void setUploadTitle(String uploadTitle) {
        this.mUploadTitle = uploadTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes titles changes
     * this object's state.
     */
    public List<String> getBannerRollTitle() {
        return mBannerRollTitle;
    }

    /**
     * Stores the caller's reference without copying, so later edits to that list show here;
     * passing null makes getBannerRollTitle return null.
     */
    public void setBannerRollTitle(List<String> mBannerRollTitle) {
        this.mBannerRollTitle = mBannerRollTitle;
    }

    public String getBannerTitle() {
        return mBannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.mBannerTitle = bannerTitle;
    }


    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    public String getTestId() {
        return mTestId;
    }

    public void setTestId(String testId) {
        this.mTestId = testId;
    }

    public String getLiveJumpType() {
        return mLiveJumpType;
    }

    public void setLiveJumpType(String liveJumpType) {
        this.mLiveJumpType = liveJumpType;
    }


    public String getStatusContent() {
        return mStatusContent;
    }

    public void setStatusContent(String statusContent) {
        this.mStatusContent = statusContent;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public String getCountDownColour() {
        return mCountDownColour;
    }

    public void setCountDownColour(String countDownColour) {
        this.mCountDownColour = countDownColour;
    }

    public String getCountDownBgColour() {
        return mCountDownBgColour;
    }

    public void setCountDownBgColour(String countDownBgColour) {
        this.mCountDownBgColour = countDownBgColour;
    }

    public String getCountDownTimeDesc() {
        return mCountDownTimeDesc;
    }

    public void setCountDownTimeDesc(String countDownTimeDesc) {
        this.mCountDownTimeDesc = countDownTimeDesc;
    }

    public String getCountDownTimeImgUrl() {
        return mCountDownTimeImgUrl;
    }

    public void setCountDownTimeImgUrl(String countDownTimeImgUrl) {
        this.mCountDownTimeImgUrl = countDownTimeImgUrl;
    }

    public long getCountDownTimeSecond() {
        return mCountDownTimeSecond;
    }

    public void setCountDownTimeSecond(long countDownTimeSecond) {
        this.mCountDownTimeSecond = countDownTimeSecond;
    }

    public String getButtonContent() {
        return mButtonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.mButtonContent = buttonContent;
    }

    public String getButtonUrl() {
        return mButtonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.mButtonUrl = buttonUrl;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public String getImgLink() {
        return mImgLink;
    }

    public void setImgLink(String imgLink) {
        this.mImgLink = imgLink;
    }

    /**
     * The hash and the URL are stored independently; nothing here checks that the hash matches the
     * video at the URL.
     */
    public String getVideoMd5() {
        return mVideoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.mVideoMd5 = videoMd5;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public void setInnerPosition(int position) {
        this.mInnerPosition = position;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }


    /**
     * The Fold-prefixed image, countdown image, jump and video fields are a separate set of values
     * beside the unprefixed ones; nothing in this class chooses between the two sets.
     */
    public String getFoldImgUrl() {
        return mFoldImgUrl;
    }

    public void setFoldImgUrl(String foldImgUrl) {
        this.mFoldImgUrl = foldImgUrl;
    }

    public String getFoldCountDownTimeImgUrl() {
        return mFoldCountDownTimeImgUrl;
    }

    public void setFoldCountDownTimeImgUrl(String foldCountDownTimeImgUrl) {
        this.mFoldCountDownTimeImgUrl = foldCountDownTimeImgUrl;
    }

    public String getFoldJumpUrl() {
        return mFoldJumpUrl;
    }

    public void setFoldJumpUrl(String foldJumpUrl) {
        this.mFoldJumpUrl = foldJumpUrl;
    }

    public String getMoreButtonCopy() {
        return mMoreButtonCopy;
    }

    public void setMoreButtonCopy(String moreButtonCopy) {
        this.mMoreButtonCopy = moreButtonCopy;
    }

    public String getFoldVideoMd5() {
        return mFoldVideoMd5;
    }

    public void setFoldVideoMd5(String foldVideoMd5) {
        this.mFoldVideoMd5 = foldVideoMd5;
    }

    public String getFoldVideoUrl() {
        return mFoldVideoUrl;
    }

    public void setFoldVideoUrl(String foldVideoUrl) {
        this.mFoldVideoUrl = foldVideoUrl;
    }

    /**
     * Reads a flag that defaults to false, so an entry reports no new product until
     * setHasNewProduct(true) is called.
     */
    public boolean isHasNewProduct() {
        return mHasNewProduct;
    }

    public void setHasNewProduct(boolean hasNewProduct) {
        this.mHasNewProduct = hasNewProduct;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.mBackgroundType = backgroundType;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public String getButtonBackgroundColor() {
        return mButtonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.mButtonBackgroundColor = buttonBackgroundColor;
    }

    public String getContainerSize() {
        return mContainerSize;
    }

    public void setContainerSize(String containerSize) {
        this.mContainerSize = containerSize;
    }

    public int getPopType() {
        return mPopType;
    }

    public void setPopType(int popType) {
        this.mPopType = popType;
    }

    public String getPopUrl() {
        return mPopUrl;
    }

    public void setPopUrl(String popUrl) {
        this.mPopUrl = popUrl;
    }

    public int getPopVideoDuration() {
        return mPopVideoDuration;
    }

    public void setPopVideoDuration(int duration) {
        this.mPopVideoDuration = duration;
    }

    public int getLiveStatus() {
        return mLiveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.mLiveStatus = liveStatus;
    }

    public String getBoardCutImageUrl() {
        return mBoardCutImageUrl;
    }

    public void setBoardCutImageUrl(String boardCutImageUrl) {
        this.mBoardCutImageUrl = boardCutImageUrl;
    }

    public String getBannerType() {
        return mBannerType;
    }

    public void setBannerType(String bannerType) {
        this.mBannerType = bannerType;
    }

    /**
     * Reads a field declared after these accessors; Java resolves fields regardless of where they
     * appear in the class, and the value is null until setButtonContentColor runs.
     */
    public String getButtonContentColor() {
        return mButtonContentColor;
    }

    public void setButtonContentColor(String buttonContentColor) {
        this.mButtonContentColor = buttonContentColor;
    }

    /**
     * No initializer, so it stays null for every instance the constructor builds.
     */
    private String mButtonContentColor;

}
