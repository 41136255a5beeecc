/*
 * Base for one row of the shop list UI: part id, type and name, divider and first-floor flags, an
 * inner position, and tracking ids, all set and read through getters and setters. Implementing
 * Serializable here makes every subclass serializable too.
 */
package com.vivo.space.shop.uibean;

import java.io.Serializable;

/**
 * @description 一行ui的基类
 */
public class BaseUiBean implements Serializable {
    /**
     * Fixed, so serialized rows stay compatible as long as this value and the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1418049781471238997L;
// 缺省-1

    int mPartId = -1;
    int mPartType = -1;
    /**
     * Empty, not null, until setPartName is called.
     */
    String mPartName = "";
    // 是否显示分割线
    boolean mShowDivder = false;

    //是否第一楼层
    private boolean mIsFirstFloor = false;

    // 位置信息，缺省-1
    int mInnerPosition = -1;

    //ab信息
    private String mAbId;
    //计划Id
    public String mPlanId;
    //召回Id
    private String mRecallSourceId;
    /**
     * mPlanId, mReqId and mTestId are public and also have accessors.
     */
    public String mReqId;
    public String mTestId;

    /**
     * Unlike the public ids, the ab and recall ids are private and default to null.
     */
    public String getAbId() {
        return mAbId;
    }

    public void setAbId(final String abId) {
        this.mAbId = abId;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(final String planId) {
        this.mPlanId = planId;
    }

    public String getRecallSourceId() {
        return mRecallSourceId;
    }

    public void setRecallSourceId(final String recallSourceId) {
        this.mRecallSourceId = recallSourceId;
    }

    public String getReqId() {
        return mReqId;
    }

    public void setReqId(final String reqId) {
        this.mReqId = reqId;
    }

    public void setTestId(final String testId) {
        this.mTestId = testId;
    }

    public String getTestId() {
        return mTestId;
    }

    /**
     * No range check is made: any int, including the default -1, is stored.
     */
    public void setInnerPosition(final int position) {
        this.mInnerPosition = position;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public int getPartId() {
        return mPartId;
    }

    public void setPartId(final int partId) {
        this.mPartId = partId;
    }

    public int getPartType() {
        return mPartType;
    }

    public void setPartType(final int partType) {
        this.mPartType = partType;
    }

    public String getPartName() {
        return mPartName;
    }

    public void setPartName(final String partName) {
        this.mPartName = partName;
    }

    public boolean isShowDivder() {
        return mShowDivder;
    }

    public void setShowDivder(final boolean showDivder) {
        this.mShowDivder = showDivder;
    }

    public boolean isFirstFloor() {
        return mIsFirstFloor;
    }

    public void setFirstFloor(final boolean firstFloor) {
        this.mIsFirstFloor = firstFloor;
    }
}
