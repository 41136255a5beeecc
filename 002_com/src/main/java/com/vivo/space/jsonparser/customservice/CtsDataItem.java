/*
 * Base record for one customer-service chat message, extending Item. It carries a user id,
 * content, an extra field, a message type, its database uri and id, a history flag, time, a
 * sequence index, link and image URLs, two click listeners and an evaluation value. It has only
 * accessors; subclasses add their own fields and string formats.
 */
package com.vivo.space.jsonparser.customservice;

import android.net.Uri;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.widget.customservice.GetItemClickListener;
import com.vivo.space.widget.customservice.SendItemClickListener;

/**
 * mDbId, mMsgTime and mTaskIndex start at -1, while mMsgType and mEvaluationValue start at 0 and
 * the strings start as null.
 */
public class CtsDataItem extends Item {
    /**
     * uid
     */
    protected String mUserId;
    /**
     * 消息内容
     */
    protected String mMsgInfo;
    /**
     * 扩展字段
     */
    protected String mFuncInfo;
    /**
     * 消息类型
     */
    protected int mMsgType;
    /**
     * 对应数据库的uri
     */
    protected Uri mDbUri;
    /**
     * 对应数据库的Id
     */
    protected long mDbId = -1;
    /**
     * 是否是历史数据
     */
    protected boolean mIsHistroy;
    /**
     * 消息的生成时间
     */
    protected long mMsgTime = -1;
    /**
     * 消息的序号,用来判断消息的发送的先后顺序
     */
    protected int mTaskIndex = -1;
    /**
     * 消息的超链接
     */
    protected String mLinkUrl;
    /**
     * 消息的图片url
     */
    protected String mImageUrl;
    /**
     * 获取消息体的点击监听
     */
    private GetItemClickListener mOnGetItemClickListener;
    /**
     * 发送消息体的点击监听
     */
    private SendItemClickListener mOnSendItemClickListener;
    /**
     * 评价
     */
    protected int mEvaluationValue;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getMsgInfo() {
        return mMsgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        mMsgInfo = msgInfo;
    }

    public String getFuncInfo() {
        return mFuncInfo;
    }

    public void setFuncInfo(String funcInfo) {
        mFuncInfo = funcInfo;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public Uri getDbUri() {
        return mDbUri;
    }

    public void setDbUri(Uri dbUri) {
        mDbUri = dbUri;
    }

    public long getDbId() {
        return mDbId;
    }

    public void setDbId(long dbId) {
        mDbId = dbId;
    }

    /**
     * Defaults to false until setIsHistroy is called.
     */
    public boolean isHistroy() {
        return mIsHistroy;
    }

    public void setIsHistroy(boolean isHistroy) {
        mIsHistroy = isHistroy;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long time) {
        mMsgTime = time;
    }

    public int getTaskIndex() {
        return mTaskIndex;
    }

    public void setTaskIndex(int index) {
        mTaskIndex = index;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String url) {
        mLinkUrl = url;
    }

    /**
     * CtsPictureItem overrides this pair with its own private field. For picture items, these
     * calls therefore never reach mImageUrl declared here.
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    /**
     * The two listeners are private, so subclasses reach them only through these accessors.
     */
    public GetItemClickListener getGetItemClickListener() {
        return mOnGetItemClickListener;
    }

    public void setGetItemClickListener(GetItemClickListener onGetItemClickListener) {
        mOnGetItemClickListener = onGetItemClickListener;
    }

    public SendItemClickListener getSendItemClickListener() {
        return mOnSendItemClickListener;
    }

    public void setSendItemClickListener(SendItemClickListener onSendItemClickListener) {
        mOnSendItemClickListener = onSendItemClickListener;
    }

    /**
     * Starts at 0; the setter stores any int without checking it.
     */
    public int getEvaluationValue() {
        return mEvaluationValue;
    }

    public void setEvaluationValue(int value) {
        mEvaluationValue = value;
    }
}
