/*
 * Holds the state of the top product slot while it shows a video. The state covers a start/end
 * time window, link content, a jump target, the video URL and its MD5, appointment flags, a
 * background colour and a publicity list. Every member is a plain field with a getter and usually
 * a setter, and none of them validates or transforms its value. TopNewProductWrapperData keeps one
 * of these as its video-phase item and pushes its shared appointment status into it through
 * setAppointStatus. Ordering behaviour comes from SortableItem.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

/**
 * <p>顶部产品运营位视频状态数据类</p>
 */

public class TopNewProductVideoData extends SortableItem {
    /**
     * The two timestamps are stored exactly as set, and this class does no ordering or range check
     * between them.
     */
    private long mStartTimeStamp;
    private long mEndTimeStamp;
    private ContentLinkBean mContent;
    /**
     * 材质属性
     */
    private int mMaterialType = 1;
    private String mName;
    private int mResourceType;
    private String mAppointActivityId;

    /**延时预约读条*/
    private int mDelayTime;

    /**跳转地址*/
    private String mJumpUrl;

    /**跳转类型*/
    private int mJumpType;

    /**视频地址*/
    private String mVideoUrl;

    /**视频品控md5*/
    private String mVideoMd5;

    /**
     * Defaults to 0 until setBackgroundColor is called, so a caller cannot tell an unset colour
     * from an explicit 0.
     */
    private int mBackgroundColor = 0;

    /**
     * A plain int with no default beyond Java's 0, and nothing in this class interprets or bounds
     * it.
     */
    private int mTimePeriod;

    /**
     * Stays null until set. The getter and setter pass the same ArrayList reference through, so
     * changing the returned list also changes this object's list.
     */
    private ArrayList<SpecInfoBean> mPublicityList;
    /**
     * 预约状态
     */
    private boolean mAppointStatus;

    /**
     * true需请求预约人数
     */
    private boolean mNeedRequestAppointNumber = false;

    /**
     * true代表是缓存数据
     */
    private boolean mIsFromCache;

    /**
     * Kept separately from the wrapper's own RecommendBaseData, and setting one never updates the
     * other.
     */
    private RecommendBaseData mRecommendBaseData;

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.mStartTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.mEndTimeStamp = endTimeStamp;
    }

    public ContentLinkBean getContent() {
        return mContent;
    }

    public void setContent(ContentLinkBean content) {
        this.mContent = content;
    }

    public int getMaterialType() {
        return mMaterialType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setResourceType(int resourceType) {
        this.mResourceType = resourceType;
    }

    public String getAppointActivityId() {
        return mAppointActivityId;
    }

    public void setAppointActivityId(String appointActivityId) {
        this.mAppointActivityId = appointActivityId;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    public void setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public void setJumpType(int jumpType) {
        this.mJumpType = jumpType;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public void setVideoMd5(String videoMd5) {
        this.mVideoMd5 = videoMd5;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVideoMd5() {
        return mVideoMd5;
    }

    /**
     * TopNewProductWrapperData.setAppointStatus calls this to keep the video item in step with the
     * wrapper. Calling it directly changes only this item, which can leave it disagreeing with the
     * wrapper's value.
     */
    public void setAppointStatus(boolean appointStatus) {
        this.mAppointStatus = appointStatus;
    }

    public boolean isAppointStatus() {
        return mAppointStatus;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    /**
     * False by default, so callers only request the appointment count after something explicitly
     * sets this flag to true.
     */
    public boolean isNeedRequestAppointNumber() {
        return mNeedRequestAppointNumber;
    }

    public void setNeedRequestAppointNumber(boolean needRequestAppointNumber) {
        this.mNeedRequestAppointNumber = needRequestAppointNumber;
    }

    public int getTimePeriod() {
        return mTimePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.mTimePeriod = timePeriod;
    }

    public ArrayList<SpecInfoBean> getPublicityList() {
        return mPublicityList;
    }

    public void setPublicityList(ArrayList<SpecInfoBean> publicityList) {
        this.mPublicityList = publicityList;
    }

    /**
     * The flag lets callers treat cached data differently from freshly loaded data. It is false
     * unless setFromCache(true) is called.
     */
    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.mIsFromCache = fromCache;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }
}
