package com.vivo.space.ui.forum;

/**
 * Told by SubCategoryHelper when a sub-category row (the right list of the category panel) was
 * picked.
 */
public interface SubCategorySelectListener {
    void onSelectSubCategory();
}
