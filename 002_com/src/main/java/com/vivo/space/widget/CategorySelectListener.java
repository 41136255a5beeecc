package com.vivo.space.widget;

/**
 * The screen that a SelectCategoryView (and its presenter) tells about the category chosen for a
 * new post.
 */
public interface CategorySelectListener {
    /** The user picked a sub-category: both names, and the id of the category (forum) they are in. */
    void onCategorySelected(String category, String subCategory, String tid);

    /** The post's category and sub-category ids were set from outside (the screen's start). */
    void onSubCategoryChanged(String categoryId, String subCategoryId);
}
