/*
 * Carries the inputs needed to edit a forum post: the ids fid, tid, pid and typeId, the new
 * subject and message, and a flag saying whether the edit targets a reply. The constructor fills
 * all seven fields, and each field has its own setter for later changes.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class TopicEdit extends BaseItem {
    /**
     * 序列化版本UID
     */
    private static final long serialVersionUID = -5227393874348681127L;

    private String mFid;
    private String mTid;
    private String mPid;
    private String mTypeId;
    private boolean mIsEditReply;
    private String mSubject;
    private String mMessage;

    /**
     * Assigns every argument as given, with no null or emptiness checks, so any argument passed as
     * null stays null.
     */
    public TopicEdit(String fid, String tid, String pid, String typeId, boolean isEditReply, String subject, String message) {
        mFid = fid;
        mTid = tid;
        mPid = pid;
        mTypeId = typeId;
        mIsEditReply = isEditReply;
        mSubject = subject;
        mMessage = message;
    }

    public String getFid() {
        return mFid;
    }

    public void setFid(String fid) {
        this.mFid = fid;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String tid) {
        this.mTid = tid;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String pid) {
        this.mPid = pid;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        this.mTypeId = typeId;
    }

    /**
     * The getter is isEditReply and the matching setter is setIsEditReply. Both work on the same
     * mIsEditReply field.
     */
    public boolean isEditReply() {
        return mIsEditReply;
    }

    /**
     * This is the only way to change the reply flag after construction.
     */
    public void setIsEditReply(boolean isEditReply) {
        this.mIsEditReply = isEditReply;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Replaces the message without touching the subject or the ids.
     */
    public void setMessage(String message) {
        this.mMessage = message;
    }
}
