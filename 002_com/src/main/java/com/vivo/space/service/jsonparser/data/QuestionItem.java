/*
 * One FAQ question. The constructor sets the id in BaseItem's mId along with the title, content,
 * category id and tag. The other fields have no setters here, so they stay null or 0 unless
 * assigned elsewhere in the package.
 */
package com.vivo.space.service.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class QuestionItem extends BaseItem {

    private static final long serialVersionUID = 1312331463457759971L;

    private String mContentPreview;
    private String mCategoryId;
    private String mUpdateBy;
    private String mTitle;
    /**
     * Counts are stored as strings, so a caller must parse them before doing arithmetic.
     */
    private String mEvaluateGoodNum;
    private String mEvaluateBadNum;
    /**
     * These int flags and counters default to 0 because the constructor never sets them.
     */
    private int mIsValid;
    private int mPv;
    private int mIsHot;
    private String mContent;
    private int mSortPosition;
    private String mQuestionTag;

    public QuestionItem(String id, String title, String content, String categoryId, String questionTag) {
        // The id lives in the inherited mId rather than in a field of this class.
        super.mId = id;
        this.mTitle = title;
        this.mContent = content;
        this.mCategoryId = categoryId;
        this.mQuestionTag = questionTag;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getContent() {
        return mContent;
    }

    public String getContentPreview() {
        return mContentPreview;
    }

    public String getEvaluateBadNum() {
        return mEvaluateBadNum;
    }

    public String getEvaluateGoodNum() {
        return mEvaluateGoodNum;
    }

    public int getIsHot() {
        return mIsHot;
    }

    public int getIsValid() {
        return mIsValid;
    }

    public int getPv() {
        return mPv;
    }

    public String getQuestionTag() {
        return mQuestionTag;
    }

    public int getSortPosition() {
        return mSortPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUpdateBy() {
        return mUpdateBy;
    }

    /**
     * Lists every field declared in this class but leaves out the inherited mId.
     */
    @Override
    public String toString() {
        return "QuestionItem{" +
                "mContentPreview='" + mContentPreview + '\'' +
                ", mUpdateBy='" + mUpdateBy + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mEvaluateGoodNum='" + mEvaluateGoodNum + '\'' +
                ", mEvaluateBadNum='" + mEvaluateBadNum + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                ", mIsValid=" + mIsValid +
                ", mPv=" + mPv +
                ", mIsHot=" + mIsHot +
                ", mSortPosition=" + mSortPosition +
                ", mQuestionTag='" + mQuestionTag + '\'' +
                '}';
    }
}
