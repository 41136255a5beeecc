/*
 * Describes one new-product floor as a sortable item. It carries the display attributes (name,
 * images, mask and floor colours, image style), a start and end timestamp with a time period and
 * delay, a jump type and URL, a title tag and button label, and a list of ProductBannerData
 * entries. The setters fill these fields, and a flag records whether the data came from cache.
 * getItems never returns null: it substitutes a fresh empty list when the stored list has been set
 * to null.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class BaseNewProductData extends SortableItem {

    public static final int LIVE = 2;

    /** 视频 */
    public static final int VIDEO = 1;
    private String mMaskColor;
    private String mName;
    private int mResourceType;
    private String mImgUrl;
    private String mFoldImgUrl;
    private int mItemType;
    private int mImageStyle;
    private int mTimePeriod;
    /**
     * Both timestamps default to 0 until set. Nothing here checks that the start comes before the
     * end.
     */
    private long mStartTimeStamp;
    private long mEndTimeStamp;
    private int mDelayTime;
    private String mVersionCode;
    /**
     * Defaults to the string "0", so getContainerSize returns non-null until setContainerSize is
     * given null.
     */
    private String mContainerSize = "0";
    /**
     * A new instance starts with its own empty list, which getItems returns directly.
     */
    private ArrayList<ProductBannerData> mItems = new ArrayList<ProductBannerData>();
    private int mJumpType;
    private String mJumpUrl;
    private RecommendBaseData mRecommendBaseData;

    private TagInfoBean mBannerTitleInfo;
    private LabelInfoBean mButtonInfo;

    private String mFloorBgColor;//楼层背景色

    private boolean mFromCache;

    public TagInfoBean getBannerTitleInfo() {
        return mBannerTitleInfo;
    }

    public LabelInfoBean getButtonInfo() {
        return mButtonInfo;
    }

    public String getContainerSize() {
        return mContainerSize;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public String getFloorBgColor() {
        return mFloorBgColor;
    }

    public String getFoldImgUrl() {
        return mFoldImgUrl;
    }

    public int getImageStyle() {
        return mImageStyle;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getItemType() {
        return mItemType;
    }

    /**
     * If mItems is null, which only happens after setItems(null), a new empty list is returned on
     * every call. Anything added to that list is lost. Otherwise the stored list itself is
     * returned, so changes made by the caller alter this object's items.
     */
    public ArrayList<ProductBannerData> getItems() {
        if (mItems == null) {
            return new ArrayList<ProductBannerData>();
        } else {
            return mItems;
        }
    }

    public int getJumpType() {
        return mJumpType;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getMaskColor() {
        return mMaskColor;
    }

    public String getName() {
        return mName;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public int getTimePeriod() {
        return mTimePeriod;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    /**
     * The argument is stored as the banner title info, despite its parameter name.
     */
    public void setBannerTitleInfo(TagInfoBean category) {
        this.mBannerTitleInfo = category;
    }

    public void setButtonInfo(LabelInfoBean buttonInfo) {
        this.mButtonInfo = buttonInfo;
    }

    public void setContainerSize(String containerSize) {
        this.mContainerSize = containerSize;
    }

    public void setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.mEndTimeStamp = endTimeStamp;
    }

    public void setFloorBgColor(String floorBgColor) {
        this.mFloorBgColor = floorBgColor;
    }

    public void setFoldImgUrl(String foldImgUrl) {
        this.mFoldImgUrl = foldImgUrl;
    }

    /**
     * Defaults to false, so data built without calling this setter is treated as not coming from
     * cache.
     */
    public void setFromCache(boolean fromCache) {
        this.mFromCache = fromCache;
    }

    public void setImageStyle(int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    /**
     * Stores the reference without copying it, so later changes to the passed list show through
     * getItems. Passing null switches getItems to its empty-list fallback.
     */
    public void setItems(ArrayList<ProductBannerData> items) {
        this.mItems = items;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public void setMaskColor(String maskColor) {
        this.mMaskColor = maskColor;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }

    public void setResourceType(int resourceType) {
        this.mResourceType = resourceType;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.mStartTimeStamp = startTimeStamp;
    }

    public void setTimePeriod(int timePeriod) {
        this.mTimePeriod = timePeriod;
    }

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }
}
