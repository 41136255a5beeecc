/*
 * Holds one appeal's data for a forum post: an id, reason, status, type, a nullable server appeal
 * object and whether appealing is allowed, all fixed at construction. Only the handled flag
 * changes afterwards, through setHandled. The empty onTrigger meets the action-listener contract
 * without touching any state.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import forum.delegate.OnActionListener;

public final class AppealEntity implements OnActionListener {
    private String appealReason;
    private String appealStatus;
    private int appealType;
    /**
     * Starts false and is changed only through setHandled; onTrigger leaves it alone.
     */
    private boolean handled = false;
    private ForumPostDetailServerBean.DataBean.AppealDtoBean mAppealDto;
    private boolean mCanAppeal;
    private int mId;

    /**
     * Stores every argument exactly as given, with no null checks, so appealDto can be null, as
     * the Nullable getter allows.
     */
    public AppealEntity(int id, String appealReason, ForumPostDetailServerBean.DataBean.AppealDtoBean appealDto, boolean canAppeal, String appealStatus, int appealType) {
        this.mId = id;
        this.appealReason = appealReason;
        this.mAppealDto = appealDto;
        this.mCanAppeal = canAppeal;
        this.appealStatus = appealStatus;
        this.appealType = appealType;
    }

    @Nullable
    public final ForumPostDetailServerBean.DataBean.AppealDtoBean getAppealDto() {
        return this.mAppealDto;
    }

    public final int getAppealId() {
        return this.mId;
    }

    public final String getAppealReason() {
        return this.appealReason;
    }

    public final int getAppealType() {
        return this.appealType;
    }

    public final String getAppealStatus() {
        return this.appealStatus;
    }

    public final boolean isHandled() {
        return this.handled;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }

    public final boolean canAppeal() {
        return this.mCanAppeal;
    }

    @Override
    public final void onTrigger() {
    }
}
