/*
 * Base data holder for customer-service chat items, carrying message text, type and time, database
 * id and uri, user and session ids, click and send listeners, an avatar, and link and image urls.
 * The picture, quick-access and common-questions items in this package extend it with their own
 * fields and parsing. The class itself is plain state behind getters and setters; getTriggerType
 * is the only accessor that changes what it returns.
 */
package com.vivo.space.service.jsonparser.customservice;

import avatar.AvatarInfo;
import app.customservice.CtsItemListener;
import app.customservice.CtsSendListener;
import com.vivo.space.component.jsonparser.BaseItem;

public class CtsDataItem extends BaseItem {
    /**
     * Holds -1 until setDbId is called.
     */
    protected long mDbId = -1;
    protected String mDbUri;
    protected String mUserId;
    protected String mMsgInfo;
    protected int mMsgType;
    protected int mEvaluationValue;
    /**
     * Holds -1 until setMsgTime is called, and mTaskIndex below starts at -1 the same way.
     */
    protected long mMsgTime = -1;
    protected boolean mOverMultiChat = false;
    protected int mTaskIndex = -1;
    /**
     * Private, unlike most fields here, so subclasses change it only through setIsExposured.
     */
    private boolean mIsExposured = false;
    protected String mFuncInfo;

    /**
     * The listeners are only stored and returned; nothing in this class invokes them.
     */
    private CtsItemListener mOnGetItemClickListener;
    private CtsSendListener mOnSendItemClickListener;
    /**
     * The question and session id start as empty strings rather than null, so their getters return
     * "" until they are set.
     */
    private String mQuestion = "";
    private String mSessionId = "";
    /**
     * Null by default; getTriggerType then reports "1".
     */
    private String mTriggerType;
    /**
     * Who the card speaks as; null shows the robot.
     */
    private AvatarInfo mAvatarInfo;

    protected String mLinkUrl;
    protected String mImageUrl;
    /**
     * False until setIsHistroy is called.
     */
    protected boolean mIsHistroy;

    public long getDbId() {
        return mDbId;
    }

    public String getDbUri() {
        return mDbUri;
    }

    public int getEvaluationValue() {
        return mEvaluationValue;
    }

    public String getFuncInfo() {
        return mFuncInfo;
    }

    public AvatarInfo getAvatarInfo() {
        return mAvatarInfo;
    }

    public void setAvatarInfo(AvatarInfo avatarInfo) {
        mAvatarInfo = avatarInfo;
    }

    public CtsItemListener getGetItemClickListener() {
        return mOnGetItemClickListener;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }


    public String getMsgInfo() {
        return mMsgInfo;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public int getMsgType() {
        return mMsgType;
    }


    public String getQuestion() {
        return mQuestion;
    }


    public CtsSendListener getSendItemClickListener() {
        return mOnSendItemClickListener;
    }

    public String getSessionId() {
        return mSessionId;
    }


    public int getTaskIndex() {
        return mTaskIndex;
    }

    /**
     * A null or empty value reads as "1", so setTriggerType("") and never setting the field give
     * the same result; any other value is returned unchanged.
     */
    public String getTriggerType() {
        if (mTriggerType == null || mTriggerType.isEmpty()) {
            return "1";
        }
        return mTriggerType;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isExposured() {
        return mIsExposured;
    }

    public boolean isHistroy() {
        return mIsHistroy;
    }

    public boolean isOverMultiChat() {
        return mOverMultiChat;
    }


    public void setDbId(long dbId) {
        mDbId = dbId;
    }


    public void setDbUri(String dbUri) {
        mDbUri = dbUri;
    }


    public void setEvaluationValue(int evaluationValue) {
        mEvaluationValue = evaluationValue;

    }


    public void setFuncInfo(String funcInfo) {
        this.mFuncInfo = funcInfo;
    }


    public void setGetItemClickListener(CtsItemListener listener) {
        mOnGetItemClickListener = listener;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setIsExposured(boolean isExposured) {
        mIsExposured = isExposured;

    }

    public void setIsHistroy(boolean isHistroy) {
        mIsHistroy = isHistroy;
    }

    public void setLinkUrl(String mLinkUrl) {
        this.mLinkUrl = mLinkUrl;
    }


    public void setMsgInfo(String msgInfo) {
        mMsgInfo = msgInfo;
    }


    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }


    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }


    public void setOverMultiChat(boolean overMultiChat) {
        mOverMultiChat = overMultiChat;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }


    public void setSendItemClickListener(CtsSendListener listener) {
        mOnSendItemClickListener = listener;
    }


    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setTaskIndex(int taskIndex) {
        mTaskIndex = taskIndex;
    }

    public void setTriggerType(String mTriggerType) {
        this.mTriggerType = mTriggerType;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
