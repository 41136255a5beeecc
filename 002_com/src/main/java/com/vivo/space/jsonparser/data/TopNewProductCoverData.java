/*
 * Holds the data behind one new-product cover card as a SortableItem. It carries a name, recommend
 * data, a content link, countdown start and end timestamps, cover and fold image URLs, image
 * height, and resource, material and jump types. It also holds a jump URL, appointment status and
 * activity id, a cache flag, duration, delay, a bottom product list and a bubble list. Every
 * member is a plain field with a getter and setter, no value is checked or derived, and unset
 * fields read as null, 0 or false.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class TopNewProductCoverData extends SortableItem {

    private String mName;
    private RecommendBaseData mRecommendBaseData;
    private ContentLinkBean mContent;
    private long mStartTimeStamp;//倒计时开始时间
    private long mEndTimeStamp;//倒计时结束时间
    private String mImgUrl;//商品封面图
    private int mResourceType;//资源类型
    /**
     * Zero until setImgHeight is called; nothing here derives it from the image.
     */
    private int mImgHeight;
    private int mMaterialType;//素材类型
    private String mJumpUrl;//跳转链接
    /**
     * Stored as given; unlike StartPageData, no fallback replaces 0 or negative values.
     */
    private int mJumpType;
    private boolean mAppointStatus;//预约状态 true:已预约，false:未预约
    private boolean mFromCache;//数据是否是缓存数据
    private int mTimePeriod;//活动持续时间
    private ArrayList<ProductDetailBean> mBottomPublicityList;//底部浮层
    private String mFoldImgUrl;
    private String mAppointActivityId;//预约Id
    private ArrayList<ItemInfoBean> mBubbleList;
    /**
     * The class attaches no unit to this value; it reads 0 until set.
     */
    private int mDelayTime;

    /**
     * Reads mNeedRequestAppointNumber, which is declared below; false until the setter is called.
     */
    public boolean isNeedRequestAppointNumber() {
        return mNeedRequestAppointNumber;
    }

    public void setNeedRequestAppointNumber(boolean needRequestAppointNumber) {
        mNeedRequestAppointNumber = needRequestAppointNumber;
    }

    private boolean mNeedRequestAppointNumber = false;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public void setRecommendBaseData(RecommendBaseData data) {
        mRecommendBaseData = data;
    }

    public void setContent(ContentLinkBean item) {
        mContent = item;
    }

    public ContentLinkBean getContent() {
        return mContent;
    }

    /**
     * Returns 0 when no start time was set; the class does not check that start precedes end.
     */
    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        mStartTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        mEndTimeStamp = endTimeStamp;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setResourceType(int mResourceType) {
        this.mResourceType = mResourceType;
    }

    public int getImgHeight() {
        return mImgHeight;
    }

    public void setImgHeight(int mImgHeight) {
        this.mImgHeight = mImgHeight;
    }

    public int getMaterialType() {
        return mMaterialType;
    }

    public void setMaterialType(int mMaterialType) {
        this.mMaterialType = mMaterialType;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }

    public boolean isAppointStatus() {
        return mAppointStatus;
    }

    public void setAppointStatus(boolean appointStatus) {
        this.mAppointStatus = appointStatus;
    }

    /**
     * Reports only what setFromCache stored; this class never sets it itself.
     */
    public boolean isFromCache() {
        return mFromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.mFromCache = fromCache;
    }

    public int getTimePeriod() {
        return mTimePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.mTimePeriod = timePeriod;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * item; null until set.
     */
    public ArrayList<ProductDetailBean> getBottomPublicityList() {
        return mBottomPublicityList;
    }

    public void setBottomPublicityList(ArrayList<ProductDetailBean> bottomPublicityList) {
        this.mBottomPublicityList = bottomPublicityList;
    }

    public String getFoldImgUrl() {
        return mFoldImgUrl;
    }

    public void setFoldImgUrl(String foldImgUrl) {
        this.mFoldImgUrl = foldImgUrl;
    }

    /**
     * Null until setAppointActivityId is called; no link to mAppointStatus is kept, so the two can
     * disagree.
     */
    public String getAppointActivityId() {
        return mAppointActivityId;
    }

    public void setAppointActivityId(String appointActivityId) {
        this.mAppointActivityId = appointActivityId;
    }

    /**
     * Shares its list the same way as the bottom list: the stored list is returned directly and is
     * null until set.
     */
    public ArrayList<ItemInfoBean> getBubbleList() {
        return mBubbleList;
    }

    public void setBubbleList(ArrayList<ItemInfoBean> bubbleList) {
        this.mBubbleList = bubbleList;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    public void setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
    }

}
