/*
 * Carries one recommended article for the detail page list. Its constructor fixes the title, id,
 * picture, link and type. Summary, read count, source, last-position flag, inner position and the
 * recommendation tracking ids arrive through setters. VPickDetailRecommendArticleView reads these
 * values to fill its row, hides the divider when isLastPosition is true, and sends the tracking
 * fields and the inner position in its click report.
 */
package com.vivo.space.ui.vpick.detail;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class MoreRecommendedData extends BaseItem {
    private String mTraceId;
    private String mReqId;
    private String mAbId;
    private String mRecallSource;
    private String mArticleId;
    private String mContentTitle;
    private String mSummary;
    private String mArticleLink;
    private String mPicture;
    private int mReadNums;
    private int mArticleType;
    private String mSource;
    private boolean mIsLastPosition;
    private int mInnerPosition;

    /**
     * Fields not passed here start as null, 0 or false, so the String getters may return null
     * until their setters run.
     */
    public MoreRecommendedData(String title, String articleId, String picture, String articleLink, int articleType) {
        mContentTitle = title;
        mArticleId = articleId;
        mPicture = picture;
        mArticleLink = articleLink;
        mArticleType = articleType;
    }

    public String getAbId() {
        return mAbId;
    }

    public void setAbId(String abId) {
        mAbId = abId;
    }

    public String getReqId() {
        return mReqId;
    }

    public void setReqId(String reqId) {
        mReqId = reqId;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public String getRecallSource() {
        return mRecallSource;
    }

    public void setRecallSource(String recallSource) {
        mRecallSource = recallSource;
    }

    public String getSource() {
        return mSource;
    }

    /**
     * VPickDetailRecommendArticleView overwrites this with "6" every time it binds the item.
     */
    public void setSource(String source) {
        mSource = source;
    }

    /**
     * Returns the type given to the constructor, and the recommend view passes it to
     * ArticleJumper.openArticle.
     */
    public int getmArticleType() {
        return mArticleType;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getContentTitle() {
        return mContentTitle;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getArticleLink() {
        return mArticleLink;
    }

    public int getReadNums() {
        return mReadNums;
    }

    public void setReadNums(int readNums) {
        mReadNums = readNums;
    }

    public boolean isLastPosition() {
        return mIsLastPosition;
    }

    public void setIsLastPosition(boolean isLastPosition) {
        mIsLastPosition = isLastPosition;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public void setInnerPosition(int innerPosition) {
        mInnerPosition = innerPosition;
    }

}
