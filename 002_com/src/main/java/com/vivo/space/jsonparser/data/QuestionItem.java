/*
 * Holds one question entry: its id, title, content, category id and tag, plus preview text, an
 * editor, good and bad evaluation counts stored as strings, and int values for validity, page
 * views, hotness and sort position. It offers only getters, and toString prints every field except
 * the inherited id.
 */
package com.vivo.space.jsonparser.data;

public class QuestionItem extends Item {

    private static final long serialVersionUID = 1312331463457759971L;
    private String mContentPreview;
    private String mUpdateBy;
    private String mTitle;
    private String mEvaluateGoodNum;
    private String mEvaluateBadNum;
    private String mContent;
    private String mCategoryId;
    private int mIsValid;
    private int mPv;
    private int mIsHot;
    /**
     * This sort position is a plain field. The class does not extend SortableItem, so
     * SortableItem's compareTo does not apply to it.
     */
    private int mSortPosition;
    private String mQuestionTag;

    /**
     * Stores id in the inherited mId and questionTagId in mQuestionTag. The class's own code never
     * assigns the preview, editor, counts or int fields, so through it they read null or 0.
     */
    public QuestionItem(String id, String title, String content,
                        String categoryId, String questionTagId) {
        this.mId = id;
        this.mTitle = title;
        this.mContent = content;
        this.mCategoryId = categoryId;
        this.mQuestionTag = questionTagId;
    }

    public String getContentPreview() {
        return mContentPreview;
    }

    public String getUpdateBy() {
        return mUpdateBy;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getEvaluateGoodNum() {
        return mEvaluateGoodNum;
    }

    public String getEvaluateBadNum() {
        return mEvaluateBadNum;
    }

    public String getContent() {
        return mContent;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public int getIsValid() {
        return mIsValid;
    }

    public int getPv() {
        return mPv;
    }

    public int getIsHot() {
        return mIsHot;
    }

    public int getSortPosition() {
        return mSortPosition;
    }

    public String getQuestionTag() {
        return mQuestionTag;
    }

    @Override
    public String toString() {
        return "QuestionItem{" + "mContentPreview='" + mContentPreview + '\'' + ", mUpdateBy='"
                + mUpdateBy + '\'' + ", mTitle='" + mTitle + '\'' + ", mEvaluateGoodNum='"
                + mEvaluateGoodNum + '\'' + ", mEvaluateBadNum='" + mEvaluateBadNum + '\''
                + ", mContent='" + mContent + '\'' + ", mCategoryId='" + mCategoryId + '\''
                + ", mIsValid=" + mIsValid + ", mPv=" + mPv + ", mIsHot=" + mIsHot
                + ", mSortPosition=" + mSortPosition + ", mQuestionTag='" + mQuestionTag + '\'' +
                '}';
    }

}
