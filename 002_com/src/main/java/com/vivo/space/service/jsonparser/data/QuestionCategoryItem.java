/*
 * Pairs a question category's display name with its id, both fixed at construction and only read
 * afterwards.
 */
package com.vivo.space.service.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class QuestionCategoryItem extends BaseItem {

    private static final long serialVersionUID = -8113677075568845147L;

    private String mCategoryName;
    private String mCategoryId;

    public QuestionCategoryItem(String categoryName, String categoryId) {
        this.mCategoryName = categoryName;
        this.mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Prints both fields in single quotes, so a null value appears as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "QuestionCategoryItem{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                '}';
    }
}
