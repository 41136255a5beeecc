/*
 * A paged view that holds one page per tab. It snaps in 350 ms and has over-scroll and long press
 * turned off. Scroll progress, settling and selection are reported to a TabPageListener, which
 * must be set before any scrolling happens because it is used without a null check.
 * lastSelectedPage follows the page on each snap start, settle and selection.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.VLog;

public class TabContent extends PagedView {
    protected int lastSelectedPage = 0;

	public TabContent(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        
		// Changes inherited paging settings, so it must come after the super constructor has run.
		snapDuration = 350;
		allowOverScroll = false;
		allowLongPress = false;
        lastSelectedPage = currentPage;
	}

	public TabContent(Context context) {
        this(context, null);
	}

	public TabContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
	}

	/**
	 * Out-of-range indices are ignored. Without animation the page is set directly; with animation
	 * it snaps in the same 350 ms.
	 */
	final void setCurrentTab(int index, boolean anim) {
		VLog.d("TabContent", "setCurrentTabPage, index = " + index + ", mCurrentPage = " + currentPage + ", anim = "+ anim);
        if (index >= 0 && index < getChildCount()) {
        	if (!anim) {
        		setCurrentPage(index);
        	} else {
        		snapToPage(index, 350);
        	}
        }
	}

	/**
	 * Keeps the same page showing: with the current page at 3, removing page 1 moves the current
	 * page to 2. Removing the current page re-applies its index, which now names the page that
	 * followed it.
	 */
	final void removeTab(int index) {
		removeViewAt(index);
		if (index < currentPage) {
			setCurrentPage(currentPage-1);
		} else if (index == currentPage) {
			setCurrentPage(currentPage);
		}
	}

    @Override
    protected final void onSnapStart() {
    	super.onSnapStart();
    	lastSelectedPage = currentPage;
    }
    
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Scroll positions before the first page or past the last page are not reported.
		if (l < 0 || l > getScrollForPage(getChildCount()-1)) {
			return;
		}
		// The offset is the distance from the current page's scroll position in page widths: half
		// a page beyond it reports 0.5.
		pageListener.onPageScrolled(currentPage, (float) (l-getScrollForPage(currentPage)) / (float) getMeasuredWidth());
	}

    @Override
    protected final void onPageSettled() {
    	super.onPageSettled();
    	lastSelectedPage = currentPage;
    	pageListener.onPageSettled(currentPage);
		// If the scroller is still moving when the page settles, it is stopped and the view is
		// redrawn at its final position.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
			invalidate();
		}
    }
    @Override
    protected final void onPageSelected(int page) {
        super.onPageSelected(page);
        lastSelectedPage = page;
        pageListener.onPageSelected(page);
    }
    
    private TabPageListener pageListener;
    final void setPageListener(TabPageListener l) {
    	pageListener = l;
    }
}
