package com.vivo.space.ui.forum;

/**
 * Told by CategoryHelper about the category list (the left list of the category panel).
 */
public interface CategoryListener {
    /** A category row was tapped; cursorOrder is its position, where the panel's cursor moves. */
    void onCategoryClick(int cursorOrder);

    /**
     * The categories were asked for: isLoad is false when none could be had; needCache is true
     * when they came from the server (not from the list already held).
     */
    void onCategoryLoad(boolean isLoad, boolean needCache);
}
