package com.vivo.space.core.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal pager of the core tab host and face panel, under the names these call: the
 * scroll of a page (getScrollForPage), showing a page at once (setCurrentPage) and taking the page
 * the scroll rests on as current (syncCurrentPage).
 */
public class PagedView extends com.vivo.space.component.widget.tabhost.PagedView {

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected int getScrollForPage(int page) {
        return getPageScrollX(page);
    }

    public void setCurrentPage(int page) {
        jumpToPage(page);
    }

    /**
     * Makes the page nearest the scroll position current.
     */
    protected void syncCurrentPage() {
        if (getMeasuredWidth() > 0 && getChildCount() > 0) {
            int page = (getScrollX() + getMeasuredWidth() / 2) / getMeasuredWidth();
            currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        }
    }
}
