package com.vivo.space.ui.base;

/** A page of a tabbed screen that shows a scrolling list: back to its top, and let go on close. */
public interface ImageBrowseItem {
    void scrollToTop();

    void release();
}
