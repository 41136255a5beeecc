/*
 * Pages the tab host's content and reports page movement back to the host. The page listener must
 * be a TabHost.TabHostContentListener, because each callback casts it to reach the host. When a
 * page move ends, the landed page's onSelected runs. A page switch selects the matching tab, and
 * scroll changes move the tab strip's position. setPageListener must therefore be called before
 * any paging, which TabHost does in onFinishInflate.
 */
package com.vivo.space.core.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;

import logging.Logger;

public class TabContent extends PagedView {
    private static final String TAG = "TabContent";
    private PageChangeListener pageListener;
    public TabContent(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public TabContent(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // The snap duration is the same value that setCurrentTabPage passes to snapToPage;
        // overscroll is turned off.
        this.pageSnapDuration = 350;
        this.allowOverScroll = false;
    }
    @Override
    protected final void onPageEndMoving() {
        // Called before currentPage is read, and the tab lookup below uses that value.
        syncCurrentPage();
        int currentPage = this.currentPage;
        TabHost.TabPage tab = ((TabHost.TabHostContentListener) pageListener).host.getTabAt(currentPage);
        if (tab != null) {
            tab.onSelected();
        }
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            invalidate();
        }
    }
    @Override
    protected final void onPageSwitched(int page) {
        // A swipe selects the tab with skipAnim true, so the host updates the strip without
        // snapping the content again.
        TabHost.TabHostContentListener listener = (TabHost.TabHostContentListener) pageListener;
        listener.host.selectTab(page, true);
    }
    @Override
    protected final void onPageBeginMoving() {
    }
    interface PageChangeListener {
    }
    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only scroll positions between the first and last page are forwarded. Example: if page 1
        // starts at scroll 1080 and the width is 1080, a scroll of 1620 gives an offset of 0.5.
        if ((l >= 0) && (l <= getScrollForPage(getChildCount() - 1))) {
            PageChangeListener listener = this.pageListener;
            int currentPage = this.currentPage;
            // Fraction of a page scrolled past the current page, forwarded to the tab strip.
            float offset = (float) (l - getScrollForPage(currentPage)) / getMeasuredWidth();
            TabHost.TabHostContentListener tabListener = (TabHost.TabHostContentListener) listener;
            tabListener.host.tabWidget.setScrollPosition(offset, currentPage);
        }

    }
    final void setCurrentTabPage(int page, boolean smooth) {
        Logger.debug(TAG, "setCurrentTabPage, index = " + page +
                ", mCurrentPage = " + this.currentPage +
                ", anim = " + smooth);
        // Pages outside the child range are ignored; a smooth move snaps over 350, and any other
        // move jumps straight to the page.
        if ((page >= 0) && (page < getChildCount())) {
            if (smooth) {
                snapToPage(page, 350);
            } else {
                setCurrentPage(page);
            }
        }
    }
    final void setPageListener(PageChangeListener listener) {
        this.pageListener = listener;
    }
}
