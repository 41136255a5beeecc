/*
 * Holds a post's review result for display: status code, failure reason, appeal data and a
 * private-post flag, all fixed by the constructor. As a FirstItemAware, it records whether a list
 * builder marked it first. That flag starts false, and once markFirstItem sets it, nothing here
 * clears it.
 */
package com.vivo.space.forum.entity;

import postitem.FirstItemAware;

public class ForumPostCheckFlagEntity implements FirstItemAware {

    public static final int CEHCK_STATUS_FAILED = 2;
    public static final int CHECK_STATUS_PASS = 1;
    public static final int CEHCK_STATUS_PROCESSING = 3;

    /**
     * 1为审核通过，2为审核失败（不通过），3为审核中
     */
    private int mCheckStatus;
    /**
     * 审核失败的话，这里会有不通过的原因
     */
    private String mCheckStatusReason;
    /**
     * Written only by markFirstItem, which can turn it on but never off.
     */
    private boolean mIsFirstItem = false;
    //申诉内容
    private ForumPostDetailServerBean.DataBean.AppealDtoBean mAppealDtoBean;
    //是否有私密文章标记
    private boolean mSecretPostFlag;

    /**
     * Stores all four arguments as given, with no checks. A null reason or appeal bean is kept as
     * null.
     */
    public ForumPostCheckFlagEntity(int mCheckStatus, String mCheckStatusReason,
             ForumPostDetailServerBean.DataBean.AppealDtoBean mAppealDtoBean,
                                    boolean secretPostFlag) {
        this.mCheckStatus = mCheckStatus;
        this.mCheckStatusReason = mCheckStatusReason;
        this.mAppealDtoBean = mAppealDtoBean;
        mSecretPostFlag = secretPostFlag;
    }

    @Override
    public final void markFirstItem() {
        mIsFirstItem = true;
    }

    public final ForumPostDetailServerBean.DataBean.AppealDtoBean getAppealDtoBean() {
        return mAppealDtoBean;
    }

    public final int getCheckStatus() {
        return mCheckStatus;
    }

    public final String getCheckStatusReason() {
        return mCheckStatusReason;
    }

    public final boolean isFirstItem() {
        return mIsFirstItem;
    }

    public final boolean isSecretPostFlag() {
        return mSecretPostFlag;
    }
}
