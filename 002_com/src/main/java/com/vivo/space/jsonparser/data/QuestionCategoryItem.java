/*
 * Pairs a question category's name with its id and prints both in toString.
 */
package com.vivo.space.jsonparser.data;

public class QuestionCategoryItem extends Item {

    private static final long serialVersionUID = -8113677075568845147L;
    private String mCategoryName;
    private String mCategoryId;

    /**
     * Both values are fixed here. The class offers no setters, so the name and id cannot be
     * changed through it after construction.
     */
    public QuestionCategoryItem(String categoryName, String category_id) {
        this.mCategoryName = categoryName;
        this.mCategoryId = category_id;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    @Override
    public String toString() {
        return "QuestionCategoryItem{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                '}';
    }

}
