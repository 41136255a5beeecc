/*
 * Keeps one activity entry as built by its constructor: id, name, image URL, type, jump URL, begin
 * and end values as longs together with their text forms, and a state code. The three public
 * string constants give a key name and its two list values, "0" and "1", for callers that tell the
 * two activity lists apart. All fields are plain values with matching getters and setters, and
 * nothing checks them or keeps them in step with one another.
 */
package com.vivo.space.jsonparser.data;

public class ActivityData extends Item{
    public static final String ACTIVITY_LIST_TYPE = "activityListType";
    public static final String PROMOTION_ACTIVITY_LIST = "0";
    public static final String BBS_ACTIVITY_LIST = "1";
    
    /**
     * Fixed version number used by Java serialization of this class. Changing it makes instances
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = -7460356981988122342L;
    /**
     * 活动ID
     */
    private String mId;
    /**
     * 活动名称
     */
    private String mActName;
    /**
     * 活动图片URL
     */
    private String mActUrl;
    /**
     * 活动类别
     */
    private int mActType;
    /**
     * 跳转URL
     */
    private String mJumpleUrl;
    /**
     * 活动开始时间
     */
    private long mActBeginTimeDiff;
    /**
     * 活动结束时间
     */
    private long mActEndTimeDiff;
    /**
     * 活动状态
     */
    private int mActState;
    /**
     * Text forms of the begin and end times, stored apart from the long values, so setting one
     * does not update the other.
     */
    private String mActBeginTimeStr;
    private String mActEndTimeStr;
    
    /**
     * Each argument is stored unchanged. actBeginTime and actEndTime go into the TimeDiff fields
     * with no conversion, and nulls are accepted.
     */
    public ActivityData(String id, String actName, String actUrl, int actType, String jumpleUrl, 
            long actBeginTime, long actEndTime, int actState, String actBeginTimeStr, String actEndTimeStr){
        mId = id;
        mActName = actName;
        mActUrl = actUrl;
        mActType = actType;
        mJumpleUrl = jumpleUrl;
        mActBeginTimeDiff = actBeginTime;
        mActEndTimeDiff = actEndTime;
        mActState = actState;
        mActBeginTimeStr = actBeginTimeStr;
        mActEndTimeStr = actEndTimeStr;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmActName() {
        return mActName;
    }

    public void setmActName(String mActName) {
        this.mActName = mActName;
    }

    public String getmActUrl() {
        return mActUrl;
    }

    public void setmActUrl(String mActUrl) {
        this.mActUrl = mActUrl;
    }

    public int getmActType() {
        return mActType;
    }

    public void setmActType(int mActType) {
        this.mActType = mActType;
    }

    public String getmJumpleUrl() {
        return mJumpleUrl;
    }

    public void setmJumpleUrl(String mJumpleUrl) {
        this.mJumpleUrl = mJumpleUrl;
    }

    public long getmActBeginTimeDiff() {
        return mActBeginTimeDiff;
    }

    public void setmActBeginTimeDiff(long mActBeginTimeDiff) {
        this.mActBeginTimeDiff = mActBeginTimeDiff;
    }

    public long getmActEndTimeDiff() {
        return mActEndTimeDiff;
    }

    public void setmActEndTimeDiff(long mActEndTimeDiff) {
        this.mActEndTimeDiff = mActEndTimeDiff;
    }

    public int getmActState() {
        return mActState;
    }

    public void setmActState(int mActState) {
        this.mActState = mActState;
    }

    public String getActBeginTimeStr() {
        return mActBeginTimeStr;
    }

    public void setActBeginTimeStr(String actBeginTimeStr) {
        this.mActBeginTimeStr = actBeginTimeStr;
    }

    public String getActEndTimeStr() {
        return mActEndTimeStr;
    }

    public void setActEndTimeStr(String actEndTimeStr) {
        this.mActEndTimeStr = actEndTimeStr;
    }
    
}
