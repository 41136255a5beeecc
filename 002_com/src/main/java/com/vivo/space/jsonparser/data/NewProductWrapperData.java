/*
 * Bundles four content variants of a new-product slot (a before cover, a video, a live entry and
 * an after cover) and picks one to show from a MiddleLiveTimePhase. Callers fill the variants and
 * the phase through setters, and getCurrentShowData then maps the phase to its variant. It also
 * stores recommendation ids, show-user and version strings behind overridden base accessors, plus
 * a tick flag.
 */
package com.vivo.space.jsonparser.data;

public class NewProductWrapperData extends BaseNewProductWrapperData {

    private static final long serialVersionUID = -8256133518870263851L;

    /**
     * Read by getCurrentShowData through getTimePhase; while it is null, that method returns null.
     */
    private MiddleLiveTimePhase mTimePhase;

    private NewProductVideoData mNewProductVideoData;
    private NewProductLiveData mNewProductLiveData;
    /**
     * Before and after share the NewProductCoverData type but live in separate fields, so
     * BEFORE_PIC and AFTER_PIC can show different covers.
     */
    private NewProductCoverData mNewProductBeforeData;
    private NewProductCoverData mNewProductAfterData;

    /**
     * Starts true; within this class only setNeedTick changes it.
     */
    private boolean mIsNeedTick = true;

    private String mRecommendIds;

    private String mShowUser;
    private String mVersionCode;

    /**
     * 当前展示的数据源
     */
    public BaseNewProductData getCurrentShowData() {
        // Each branch calls getTimePhase again rather than reading mTimePhase. A null phase, or
        // one outside these four, gives null. A matched phase whose variant was never set also
        // gives null (for example, ON_LIVE with no live data), so a null result does not tell
        // which case occurred.
        if (getTimePhase() == MiddleLiveTimePhase.BEFORE_PIC) {
            return mNewProductBeforeData;
        } else if (getTimePhase() == MiddleLiveTimePhase.BEFORE_VIDEO) {
            return mNewProductVideoData;
        } else if (getTimePhase() == MiddleLiveTimePhase.ON_LIVE) {
            return mNewProductLiveData;
        } else if (getTimePhase() == MiddleLiveTimePhase.AFTER_PIC) {
            return mNewProductAfterData;
        } else {
            return null;
        }
    }

    public NewProductCoverData getNewProductAfterData() {
        return mNewProductAfterData;
    }

    public NewProductCoverData getNewProductBeforeData() {
        return mNewProductBeforeData;
    }

    public NewProductLiveData getNewProductLiveData() {
        return mNewProductLiveData;
    }

    public NewProductVideoData getNewProductVideoData() {
        return mNewProductVideoData;
    }

    @Override
    public String getRecommendIds() {
        return mRecommendIds;
    }

    @Override
    public String getShowUser() {
        return mShowUser;
    }

    public MiddleLiveTimePhase getTimePhase() {
        return mTimePhase;
    }

    @Override
    public String getVersionCode() {
        return mVersionCode;
    }

    public boolean isNeedTick() {
        return mIsNeedTick;
    }

    public void setNeedTick(boolean mIsNeedTick) {
        this.mIsNeedTick = mIsNeedTick;
    }

    public void setNewProductAfterData(NewProductCoverData mNewProductAfterData) {
        this.mNewProductAfterData = mNewProductAfterData;
    }

    public void setNewProductBeforeData(NewProductCoverData mNewProductBeforeData) {
        this.mNewProductBeforeData = mNewProductBeforeData;
    }

    public void setNewProductLiveData(NewProductLiveData mNewProductLiveData) {
        this.mNewProductLiveData = mNewProductLiveData;
    }

    public void setNewProductVideoData(NewProductVideoData mNewProductVideoData) {
        this.mNewProductVideoData = mNewProductVideoData;
    }

    @Override
    public void setRecommendIds(String mRecommendIds) {
        this.mRecommendIds = mRecommendIds;
    }

    @Override
    public void setShowUser(String mShowUser) {
        this.mShowUser = mShowUser;
    }

    public void setTimePhase(MiddleLiveTimePhase mTimePhase) {
        this.mTimePhase = mTimePhase;
    }

    @Override
    public void setVersionCode(String mVersionCode) {
        this.mVersionCode = mVersionCode;
    }
}
