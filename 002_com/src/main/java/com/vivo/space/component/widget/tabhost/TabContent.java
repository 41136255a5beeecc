/*
 * Paged view holding one page per tab, which reports its movement back to the owning TabHost
 * through a bridge. A finished swipe selects the matching tab, and each scroll step tells the tab
 * strip how far between pages the content is. setHostBridge must have been called before any page
 * moves, since these callbacks dereference the bridge.
 */
package com.vivo.space.component.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.lib.utils.LogUtils;

public class TabContent extends PagedView {
  private TabHost.TabContentBridge hostBridge;

  public TabContent(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabContent(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    pageSnapDuration = 350;
    scrollDisabled = false;
  }

  @Override
  protected final void onPageBeginMoving() { }

  @Override
  protected final void onPageEndMoving() {
    // Once the page settles, any scroll animation still running is aborted so the pager rests
    // where it is.
    updateCurrentPageScroll();

    int newCurrentTab = currentPage;
    hostBridge.host.getContentFactory(newCurrentTab);
    if (!scroller.isFinished()) {
      scroller.abortAnimation();
      invalidate();
    }
  }

  @Override
  protected final void onPageSwitched(int page) {
    // Goes through selectTabFromContent, which marks the change as coming from the pager so the
    // host does not snap the pager again.
    TabHost.selectTabFromContent(hostBridge.host, page);
  }

  @Override
  protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    if (l < 0 || l > getPageScrollX(getChildCount() - 1)) return;

    TabWidget tw = TabHost.getTabWidget(hostBridge.host);
    // The offset is relative to the current page and divided by the view width, e.g. a current
    // page starting at 1080, l at 1620 and a 1080-wide view pass 0.5.
    int offset = l - getPageScrollX(currentPage);
    tw.updateScroll((float) offset / getMeasuredWidth(), currentPage);
  }

  final void setCurrentPage(int page, boolean anim) {
    LogUtils.debug("TabContent", "setCurrentTabPage, index = " + page + ", mCurrentPage = " + currentPage
        + ", anim = " + anim);

    if (page < 0 || page >= getChildCount()) return;
    if (anim) {
      snapToPage(page, 350);
    } else {
      jumpToPage(page);
    }
  }

  /**
   * Empties the pager and goes back to the first page, before the tabs' pages are added.
   */
  public final void setup() {
    removeAllViews();
    // Stops any running scroll first so it cannot move the pager away from 0 after the reset.
    scroller.forceFinished(true);
    currentPage = 0;
    scrollTo(0, 0);
  }

  final void setHostBridge(TabHost.TabContentBridge hostBridge) {
    this.hostBridge = hostBridge;
  }
}
