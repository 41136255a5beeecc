/*
 * Gson-mapped model for one campaign or promotion entry. Each @SerializedName ties a field to its
 * JSON key. The begin and end diffs are millisecond offsets that CampaignInfoLayout reduces by the
 * adapter's elapsed time to decide whether the campaign is upcoming, running or ended. The url
 * type and url together pick the page opened on a tap, and the status picks the badge shown once a
 * campaign has ended.
 */
package com.vivo.space.forum.campaign.data;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.normalentity.RecommendBaseData;

public class CampaignData extends RecommendBaseData {
    /**
     * A fixed version id for Java serialization, so stored instances stay compatible while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7460356981988122342L;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mActName;
    @SerializedName("image")
    private String mActUrl;
    @SerializedName("beginTime")
    private String mActBeginTimeStr;
    @SerializedName("endTime")
    private String mActEndTimeStr;
    /**
     * A positive value, after subtracting the elapsed time, means the campaign has not begun yet.
     * The layout counts down to the start from it.
     */
    @SerializedName("beginTimeDiff")
    private long mActBeginTimeDiff;
    /**
     * Checked only when the begin diff is no longer positive. A positive value means the campaign
     * is running and counts down to its end.
     */
    @SerializedName("endTimeDiff")
    private long mActEndTimeDiff;
    /**
     * Paired with the url to choose how a tap opens the target and what link type is reported.
     */
    @SerializedName("urlType")
    private int mActType;
    /**
     * Read only after the campaign has ended: 0 hides the badge, 2 and 3 select the review and
     * publish icons.
     */
    @SerializedName("activityStatus")
    private int mActState;
    @SerializedName("url")
    private String mJumpUrl;
    // 增加自定义
    private long mTimeCnt = 0;

    /**
     * The argument order differs from the field order: actType and jumpUrl come before the diffs,
     * and the state comes before the two time strings.
     */
    public CampaignData(String id, String actName, String actUrl, int actType, String jumpUrl
            , long actBeginTimeDiff, long actEndTimeDiff, int actState, String mActBeginTimeStr
            , String mActEndTimeStr) {
        this.mId = id;
        this.mActName = actName;
        this.mActUrl = actUrl;
        this.mActType = actType;
        this.mJumpUrl = jumpUrl;
        this.mActBeginTimeDiff = actBeginTimeDiff;
        this.mActEndTimeDiff = actEndTimeDiff;
        this.mActState = actState;
        this.mActBeginTimeStr = mActBeginTimeStr;
        this.mActEndTimeStr = mActEndTimeStr;
    }

    public long getActBeginTimeDiff() {
        return mActBeginTimeDiff;
    }

    public long getActEndTimeDiff() {
        return mActEndTimeDiff;
    }

    public String getActName() {
        return mActName;
    }

    public int getActState() {
        return mActState;
    }

    public int getActType() {
        return mActType;
    }

    public String getActUrl() {
        return mActUrl;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public long getTimeCnt() {
        return mTimeCnt;
    }

    public String getmActBeginTimeStr() {
        return mActBeginTimeStr;
    }

    public String getmActEndTimeStr() {
        return mActEndTimeStr;
    }

    public void setActBeginTimeDiff(long actBeginTimeDiff) {
        this.mActBeginTimeDiff = actBeginTimeDiff;
    }

    public void setActEndTimeDiff(long actEndTimeDiff) {
        this.mActEndTimeDiff = actEndTimeDiff;
    }

    public void setActName(String actName) {
        this.mActName = actName;
    }

    public void setActState(int actState) {
        this.mActState = actState;
    }

    public void setActType(int actType) {
        this.mActType = actType;
    }

    public void setActUrl(String actUrl) {
        this.mActUrl = actUrl;
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public void setTimeCnt(long timeCnt) {
        this.mTimeCnt = timeCnt;
    }

    public void setmActBeginTimeStr(String mActBeginTimeStr) {
        this.mActBeginTimeStr = mActBeginTimeStr;
    }

    public void setmActEndTimeStr(String mActEndTimeStr) {
        this.mActEndTimeStr = mActEndTimeStr;
    }
}
