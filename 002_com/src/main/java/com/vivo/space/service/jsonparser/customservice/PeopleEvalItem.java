/*
 * Holds the state of one rating card for a chat with a human agent. That state covers who served
 * the user, the rating configuration, the star score, the chosen reasons, whether the issue was
 * solved and whether the rating was committed. Gson reads and writes the annotated fields under
 * the JSON keys in @SerializedName, and the unannotated ones under their own field names with
 * default naming. All methods are plain accessors, and the setters store any int without checking
 * it against the status constants below.
 */
package com.vivo.space.service.jsonparser.customservice;

import app.service2.ServiceConfigResponse;
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PeopleEvalItem extends CtsDataItem {

    /**
     * Values for mDealStatus, read from the isDeal key: 0 not rated, 1 solved, 2 unsolved.
     */
    public final static int EVALUATION_UNSELECT_STATUS = 0; // 未评分
    public final static int EVALUATION_DEAL_STATUS = 1; // 已经解决
    public final static int EVALUATION_UNDEAL_STATUS = 2; // 未解决

    /**
     * The value of mNewData that marks a new record; only 1 is named here.
     */
    public final static int EVALUATION_NEW_DATA = 1; // 新数据

    /**
     * Values for mCommitStatus: 0 not committed, 1 committed, 2 past its time limit.
     */
    public static final int EVALUATION_STATUS_UNCOMMIT = 0;
    public static final int EVALUATION_STATUS_COMMIT = 1;
    public static final int EVALUATION_STATUS_OVERTIME = 2;

    /**
     * The JSON key strings must stay as written, because renaming one here breaks reading of data
     * stored or sent under the old key.
     */
    @SerializedName("connectID")
    private String mConnectID;
    @SerializedName("useRanService")
    private boolean mUseRanService; // 是否使用随机的 人工评价的 url
    /**
     * Defaults to false, and Gson keeps that value when the isPrev key is absent, since the class
     * has a no-argument constructor.
     */
    @SerializedName("isPrev")
    private boolean mIsPrev = false;
    @SerializedName("servicePeopleIndex")
    private int mServicePeopleIndex;
    @SerializedName("servicePeopleName")
    private String mServicePeopleName; // 对应agent客服的名字
    @SerializedName("serviceHeadImage")
    private String mServiceHeadImage; // 对应agent客服的头像
    /**
     * Rating configuration taken from the service config response, serialized as a nested object
     * under satisfyConfigBean.
     */
    @SerializedName("satisfyConfigBean")
    private ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.
            RelatedCategory.SatisfyDataConfig mSatisfyConfigBean;
    @SerializedName("commitStatus")
    private int mCommitStatus;
    /**
     * The star score is an int with no range enforced here, and a missing evalStars key leaves it
     * at 0.
     */
    @SerializedName("evalStars")
    private int mEvalStars;
    @SerializedName("feedbackReason")
    private String mFeedbackReason;
    /**
     * A missing isDeal key leaves 0, which equals EVALUATION_UNSELECT_STATUS.
     */
    @SerializedName("isDeal")
    private int mDealStatus; // 是否已解决

    /**
     * Both lists start empty, so callers can add to them without a null check until a setter
     * stores null.
     */
    @SerializedName("satisfyList")
    private List<String> mSatisfyList = new ArrayList<>();
    /**
     * Has no SerializedName, so Gson with default naming maps it under mUnSatisfyList, unlike its
     * partner satisfyList.
     */
    private List<String> mUnSatisfyList = new ArrayList<>();

    @SerializedName("newData")
    private int mNewData;

    /**
     * Kept as the string read from cuttingSaveTime; nothing in this class parses it.
     */
    @SerializedName("cuttingSaveTime")
    private String mSaveTime;

    /**
     * Not annotated, so Gson stores it in JSON under its own field name.
     */
    private String mRobotSessionId;

    @SerializedName("ToUserName")
    private String mToUserName;
    @SerializedName("agentId")
    private String mAgentId;
    @SerializedName("agentName")
    private String mAgentName;

    // 仅作内部使用
    private boolean mIsStarExposure = false;
    // 仅作内部使用
    private boolean mIsFeedbackReasonExposure = false;

    public String getAgentId() {
        return mAgentId;
    }

    public String getAgentName() {
        return mAgentName;
    }

    public int getCommitStatus() {
        return mCommitStatus;
    }

    public String getConnectID() {
        return mConnectID;
    }

    public int getDealStatus() {
        return mDealStatus;
    }

    public int getEvalStars() {
        return mEvalStars;
    }

    public String getFeedbackReason() {
        return mFeedbackReason;
    }

    public int getNewData() {
        return mNewData;
    }

    public String getRobotSessionId() {
        return mRobotSessionId;
    }

    public SatisfyDataConfig getSatisfyConfigBean() {
        return mSatisfyConfigBean;
    }

    public List<String> getSatisfyList() {
        return mSatisfyList;
    }

    public String getSaveTime() {
        return mSaveTime;
    }

    public String getServiceHeadImage() {
        return mServiceHeadImage;
    }

    public int getServicePeopleIndex() {
        return mServicePeopleIndex;
    }

    public String getServicePeopleName() {
        return mServicePeopleName;
    }

    public String getToUserName() {
        return mToUserName;
    }

    public List<String> getUnSatisfyList() {
        return mUnSatisfyList;
    }

    public boolean isFeedbackReasonExposure() {
        return mIsFeedbackReasonExposure;
    }

    public boolean isPrev() {
        return mIsPrev;
    }

    public boolean isStarExposure() {
        return mIsStarExposure;
    }

    public boolean isUseRandomService() {
        return mUseRanService;
    }

    public void setAgentId(String agentId) {
        mAgentId = agentId;
    }

    public void setAgentName(String agentName) {
        mAgentName = agentName;
    }

    public void setCommitStatus(int commitStatus) {
        mCommitStatus = commitStatus;
    }

    public void setConnectID(String connectID) {
        mConnectID = connectID;
    }

    public void setDealStatus(int dealStatus) {
        mDealStatus = dealStatus;
    }

    public void setEvalStars(int evalStars) {
        mEvalStars = evalStars;
    }

    public void setFeedbackReason(String feedbackReason) {
        mFeedbackReason = feedbackReason;
    }

    public void setFeedbackReasonExposure(boolean feedbackReasonExposure) {
        mIsFeedbackReasonExposure = feedbackReasonExposure;
    }

    public void setIsPrev(boolean prev) {
        mIsPrev = prev;
    }

    public void setNewData(int newData) {
        mNewData = newData;
    }

    public void setRobotSessionId(String robotSessionId) {
        mRobotSessionId = robotSessionId;
    }

    public void setSatisfyConfigBean(SatisfyDataConfig satisfyConfigBean) {
        mSatisfyConfigBean = satisfyConfigBean;
    }

    public void setSatisfyList(List<String> satisfyList) {
        mSatisfyList = satisfyList;
    }

    public void setSaveTime(String saveTime) {
        mSaveTime = saveTime;
    }

    public void setServiceHeadImage(String serviceHeadImage) {
        mServiceHeadImage = serviceHeadImage;
    }

    public void setServicePeopleIndex(int servicePeopleIndex) {
        mServicePeopleIndex = servicePeopleIndex;
    }

    public void setServicePeopleName(String servicePeopleName) {
        mServicePeopleName = servicePeopleName;
    }

    public void setStarExposure(boolean starExposure) {
        mIsStarExposure = starExposure;
    }

    public void setToUserName(String toUserName) {
        mToUserName = toUserName;
    }

    public void setUnSatisfyList(List<String> unSatisfyList) {
        mUnSatisfyList = unSatisfyList;
    }

    public void setUseRandomService(boolean useRanService) {
        mUseRanService = useRanService;
    }

    @Override
    public String toString() {
        // Agent id and name, user name, robot session id, unsatisfied reasons and both exposure
        // flags are left out of this text.
        return "PeopleEvalItem{" +
                "mConnectID='" + mConnectID + '\'' +
                ", mUseRanService=" + mUseRanService +
                ", mIsPrev=" + mIsPrev +
                ", mServicePeopleIndex=" + mServicePeopleIndex +
                ", mServicePeopleName='" + mServicePeopleName + '\'' +
                ", mServiceHeadImage='" + mServiceHeadImage + '\'' +
                ", mSatisfyConfigBean=" + mSatisfyConfigBean +
                ", mCommitStatus=" + mCommitStatus +
                ", mEvalStars=" + mEvalStars +
                ", mFeedbackReason=" + mFeedbackReason +
                ", mDealStatus=" + mDealStatus +
                ", mSatisfyList=" + mSatisfyList +
                ", mNewData=" + mNewData +
                ", mSaveTime=" + mSaveTime +
                '}';
    }
}
