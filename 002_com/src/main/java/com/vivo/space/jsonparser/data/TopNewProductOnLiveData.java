/*
 * Holds the data behind one new-product live card as a SortableItem. It carries a content link,
 * live and jump URLs, live times id, room id, plan id, test id, name, recommend data, start and
 * end timestamps, a cover image, and material, resource and jump types. It also holds a duration,
 * request delays, a hot-value refresh period, a publicity list, a floor title, a background color,
 * and flags for cache origin, appointment and hot-value requests. Every member is a plain field
 * with a getter and setter that store values as given; only a few fields start at values other
 * than Java defaults.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class TopNewProductOnLiveData extends SortableItem {


    private ContentLinkBean mContent;

    private String mLiveUrl;//跳转到直播链接

    private int mLiveTimesId;

    private int mRequestKeyDelayTime;//请求key的时间

    private String mPlanId;

    private int mJumpType;

    private String mJumpUrl;

    private int mLiveRoomId;

    private boolean mAppointStatus;

    private String mName;

    private RecommendBaseData mRecommendBaseData;
    //时间戳
    private long mStartTimeStamp;
    private long mEndTimeStamp;
    private String mLiveCoverImg; //封面图
    /**
     * Starts at 1, not 0, so an item whose material type is never set reads 1 here, while
     * TopNewProductCoverData reads 0.
     */
    private int mMaterialType = 1;
    private String mTestId;
    /**
     * The unit is not fixed by this class; the value reads 0 until setRequestUrlDelayTime is
     * called.
     */
    private int mRequestUrlDelayTime;

    private int mRequestHotPeriod;//定时获取热度值的周期

    private int mResourceType;

    private int mTimePeriod;

    //气泡浮层信息
    private ArrayList<SpecInfoBean> mPublicityList;

    /**
     * False until setFromCache is called; read back through isFromCache.
     */
    private boolean mIsFromCache = false;

    /**
     * Starts as an empty string, so getFloorTitle returns "" rather than null before a title is
     * set, though setFloorTitle can still store null.
     */
    private String mFloorTitle = "";

    /**
     * 0 until setBackgroundColor is called; the int is stored and returned without conversion.
     */
    private int mBackgroundColor = 0;

    /**
     * False by default; only setNeedRequestHotValue changes it.
     */
    private boolean mNeedRequestHotValue = false;

    public boolean isNeedRequestHotValue() {
        return mNeedRequestHotValue;
    }

    public void setNeedRequestHotValue(boolean needRequestHotValue) {
        mNeedRequestHotValue = needRequestHotValue;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public String getFloorTitle() {
        return mFloorTitle;
    }

    public void setFloorTitle(String floorTitle) {
        mFloorTitle = floorTitle;
    }

    public void setFromCache(boolean isFromCache) {
        mIsFromCache = isFromCache;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    /**
     * Returns the stored list itself, not a copy; null until setPublicityList is called.
     */
    public ArrayList<SpecInfoBean> getPublicityList() {
        return mPublicityList;
    }

    public void setPublicityList(ArrayList<SpecInfoBean> publicityList) {
        this.mPublicityList = publicityList;
    }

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

    public boolean isAppointStatus() {
        return mAppointStatus;
    }

    public void setAppointStatus(boolean appointStatus) {
        this.mAppointStatus = appointStatus;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public String getTestId() {
        return mTestId;
    }

    public void setTestId(String testId) {
        this.mTestId = testId;
    }

    public int getRequestUrlDelayTime() {
        return mRequestUrlDelayTime;
    }

    public void setRequestUrlDelayTime(int requestUrlDelayTime) {
        this.mRequestUrlDelayTime = requestUrlDelayTime;
    }

    /**
     * Stored as an int while the plan id and test id are strings; 0 until set.
     */
    public int getLiveRoomId() {
        return mLiveRoomId;
    }

    public void setLiveRoomId(int roomId) {
        this.mLiveRoomId = roomId;
    }

    public int getLiveTimesId() {
        return mLiveTimesId;
    }

    public void setLiveTimesId(int liveTimesId) {
        this.mLiveTimesId = liveTimesId;
    }

    /**
     * The unit is not fixed by this class; the stored int is returned as given.
     */
    public int getRequestKeyDelayTime() {
        return mRequestKeyDelayTime;
    }

    public void setRequestKeyDelayTime(int keyDelayTime) {
        this.mRequestKeyDelayTime = keyDelayTime;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    /**
     * 0 until set; no minimum is enforced here, so a 0 period passes through unchanged.
     */
    public int getRequestHotPeriod() {
        return mRequestHotPeriod;
    }

    public void setRequestHotPeriod(int requestHotPeriod) {
        this.mRequestHotPeriod = requestHotPeriod;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setResourceType(int resourceType) {
        this.mResourceType = resourceType;
    }

    public int getTimePeriod() {
        return mTimePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.mTimePeriod = timePeriod;
    }

    public void setContent(ContentLinkBean item) {
        mContent = item;
    }

    public ContentLinkBean getContent() {
        return mContent;
    }

    /**
     * Returns 0 when never set; no check ties start to end.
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

    public String getLiveCoverImg() {
        return mLiveCoverImg;
    }

    public void setLiveCoverImg(String mLiveCoverImg) {
        this.mLiveCoverImg = mLiveCoverImg;
    }

    public int getMaterialType() {
        return mMaterialType;
    }

    public void setMaterialType(int mMaterialType) {
        this.mMaterialType = mMaterialType;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.mLiveUrl = liveUrl;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }
}
