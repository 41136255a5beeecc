/*
 * Bundles up to four phase items of the top slot: a cover before the event, a video, an on-live
 * item and a cover after it. Settings shared by those items sit alongside them, including button
 * colours, the current time phase, a tick flag, a dark-material flag, the video URL and MD5, and
 * the appointment status. haveTopNewProductData tells whether any phase item is present.
 * setAppointStatus copies the status down to every child that is already attached. Children should
 * therefore be set before the status, because a child attached later keeps whatever status it had.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * <p>顶部运营位封装数据类</p>
 */

public class TopNewProductWrapperData extends BaseNewProductWrapperData {
    /**
     * 序列化版本UID
     */
    private static final long serialVersionUID = -8256133518870263851L;
    /**
     * The before and after phases both use TopNewProductCoverData, so only the field tells them
     * apart. Any of the four items may be null.
     */
    private TopNewProductCoverData mTopNewProductBeforeData;
    private TopNewProductVideoData mTopNewProductVideoData;
    private TopNewProductOnLiveData mTopNewProductOnLiveData;
    private TopNewProductCoverData mTopNewProductAfterData;

    // 通用按钮色
    private String mCommonButtonColor = "";

    // 是否请求直播间跳转链接
    private boolean mIsRequestOnLiveUrl = false;

    /**
     * 当前周期时间段（活动前、活动中、活动后）
     */
    private TopLiveTimePhase mTimePhase;

    // 是否需要打勾
    private boolean mIsNeedTick = true;

    /**
     * A plain boolean that defaults to false, and nothing in this class derives it from the phase
     * items.
     */
    private boolean mMaterialDarkType;
    /**
     * 所有运营位预约状态取这个状态
     */
    private boolean mAppointStatus;

    /**
     * 直播预告按钮色
     */
    private String mPrePhaseButtonColor = "";

    /**
     * 直播预告素材类型
     */
    private int mPrePhaseMaterialType = -1;

    /**
     * This wrapper-level video URL and MD5 are independent of the fields inside
     * mTopNewProductVideoData, and neither setter updates the other.
     */
    private String mVideoUrl;
    private String mVideoMd5;

    private RecommendBaseData mRecommendBaseData;


    /**
     * Returns null when no before-phase cover was set, so callers must check for null.
     */
    public TopNewProductCoverData getTopNewProductBeforeData() {
        return mTopNewProductBeforeData;
    }

    public void setTopNewProductBeforeData(TopNewProductCoverData topNewProductBeforeData) {
        this.mTopNewProductBeforeData = topNewProductBeforeData;
    }

    public TopNewProductVideoData getTopNewProductVideoData() {
        return mTopNewProductVideoData;
    }

    public void setTopNewProductVideoData(TopNewProductVideoData topNewProductVideoData) {
        this.mTopNewProductVideoData = topNewProductVideoData;
    }

    public TopNewProductOnLiveData getTopNewProductOnLiveData() {
        return mTopNewProductOnLiveData;
    }

    public void setTopNewProductOnLiveData(TopNewProductOnLiveData topNewProductOnLiveData) {
        this.mTopNewProductOnLiveData = topNewProductOnLiveData;
    }

    public TopNewProductCoverData getTopNewProductAfterData() {
        return mTopNewProductAfterData;
    }

    public void setTopNewProductAfterData(TopNewProductCoverData topNewProductAfterData) {
        mTopNewProductAfterData = topNewProductAfterData;
    }

    /**
     * Stays null until setTimePhase is called, because the field has no default.
     */
    public TopLiveTimePhase getTimePhase() {
        return mTimePhase;
    }

    public void setTimePhase(TopLiveTimePhase timePhase) {
        mTimePhase = timePhase;
    }

    public String getCommonButtonColor() {
        return mCommonButtonColor;
    }

    public void setCommonButtonColor(String commonButtonColor) {
        mCommonButtonColor = commonButtonColor;
    }

    public boolean isRequestOnLiveUrl() {
        return mIsRequestOnLiveUrl;
    }

    public void setRequestOnLiveUrl(boolean requestOnLiveUrl) {
        mIsRequestOnLiveUrl = requestOnLiveUrl;
    }

    /**
     * Returns false only when all four phase items are null. For example, with only the on-live
     * item set, the third operand is true and the result is true.
     */
    public boolean haveTopNewProductData() {
        return mTopNewProductBeforeData != null || mTopNewProductVideoData != null
                || mTopNewProductOnLiveData != null || mTopNewProductAfterData != null;
    }

    /**
     * Defaults to true, unlike the other boolean flags here, so the tick shows unless
     * setNeedTick(false) is called.
     */
    public boolean isNeedTick() {
        return mIsNeedTick;
    }

    public void setNeedTick(boolean isNeedTick) {
        mIsNeedTick = isNeedTick;
    }

    public boolean isMaterialDarkType() {
        return mMaterialDarkType;
    }

    public void setMaterialDarkType(boolean materialDarkType) {
        this.mMaterialDarkType = materialDarkType;
    }

    public boolean isAppointStatus() {
        return mAppointStatus;
    }

    /**
     * Stores the status on the wrapper and then fans it out to each non-null phase item. If the
     * video item is attached after this call, it keeps its previous status until this method runs
     * again.
     */
    public void setAppointStatus(boolean appointStatus) {
        this.mAppointStatus = appointStatus;
        if (mTopNewProductBeforeData != null) {
            mTopNewProductBeforeData.setAppointStatus(appointStatus);
        }
        if (mTopNewProductVideoData != null) {
            mTopNewProductVideoData.setAppointStatus(appointStatus);
        }
        if (mTopNewProductOnLiveData != null) {
            mTopNewProductOnLiveData.setAppointStatus(appointStatus);
        }
        if (mTopNewProductAfterData != null) {
            mTopNewProductAfterData.setAppointStatus(appointStatus);
        }
    }

    public String getPrePhaseButtonColor() {
        return mPrePhaseButtonColor;
    }

    public void setPrePhaseButtonColor(String prePhaseButtonColor) {
        this.mPrePhaseButtonColor = prePhaseButtonColor;
    }

    public int getPrePhaseMaterialType() {
        return mPrePhaseMaterialType;
    }

    public void setPrePhaseMaterialType(int prePhaseMaterialType) {
        this.mPrePhaseMaterialType = prePhaseMaterialType;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public String getVideoMd5() {
        return mVideoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.mVideoMd5 = videoMd5;
    }

    /**
     * Overrides the BaseNewProductWrapperData accessors and keeps the value in this class's own
     * field.
     */
    @Override
    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    @Override
    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }
}
