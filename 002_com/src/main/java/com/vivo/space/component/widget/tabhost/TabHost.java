/*
 * Tab container that pairs a TabWidget strip of indicators with a TabContent pager, both looked up
 * by id once the layout is inflated. addTab adds a page, an indicator and the spec in that order,
 * so the three share one index. Selection comes from an indicator click through setCurrentTab,
 * which moves both pager and strip, or from a swipe through selectTabFromContent, which moves only
 * the strip. A listener is told by tag which tab was left and which was entered. Before the first
 * layout a selection is only recorded, and onLayout applies it without animation.
 */
package com.vivo.space.component.widget.tabhost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.input.face.FacePanelBuilder;
import com.vivo.space.component.widget.input.face.FaceInputController;
import com.vivo.space.component.widget.input.face.FaceTabIndicator;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

public class TabHost extends RelativeLayout {

  /**
   * Index of the selected tab, or -1 when none is selected.
   */
  private int currentTab;

  private TabWidget tabWidget;
  private TabContent tabContent;
  private OnTabChangeListener tabChangeListener;

  private ArrayList tabSpecs;
  private boolean firstLayout = true;

  public TabHost(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabHost(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    tabSpecs = new ArrayList(2);
  }

  static TabWidget getTabWidget(TabHost th) {
    return th.tabWidget;
  }

  static void selectTabFromContent(TabHost th, int index) {
    th.setCurrentTabInternal(index, true);
  }

  private void setCurrentTabInternal(int newTab, boolean causedByTabPageChanged) {
    LogUtils.debug("TabHost", "setCurrentTab, index = " + newTab + ", mCurrentTab = "
        + currentTab + ", causedByTabPageChanged = " + causedByTabPageChanged);
    // Out-of-range indexes are ignored, which covers every call while the host has no tabs.
    if (newTab < 0 || newTab >= tabSpecs.size()) return;

    boolean changed = newTab != currentTab;
    // -1 means no tab is selected yet (set after inflate, or when the current tab is removed). In
    // that case there is no unselect callback.
    if (currentTab != -1) {
      if (tabChangeListener != null && changed && !TextUtils.isEmpty(getCurrentTabTag())) {
        tabChangeListener.onTabUnselected(getCurrentTabTag());
      }
    } else {
      getContentFactory(newTab);
    }

    currentTab = newTab;

    // Until the first layout the pager and strip have not been positioned, so only the index is
    // stored and onLayout applies it.
    if (firstLayout) {
      requestLayout();
    } else {
      // A swipe has already brought the pager to this page, so only a click or a code call snaps
      // it.
      if (!causedByTabPageChanged) {
        tabContent.setCurrentPage(newTab, true);
      }
      tabWidget.setCurrentTab(newTab, true);
    }

    // Focus moves into the new page only when the strip does not hold it, so keyboard focus on the
    // indicators is left alone.
    if (!tabWidget.hasFocus()) {
      if (newTab < tabContent.getChildCount()) {
        View toFocus = tabContent.getChildAt(newTab);
        if (toFocus != null) {
          toFocus.requestFocus();
        }
      }
    }

    // Reselecting the current tab gives no callbacks; coming from -1, onTabSelected fires without
    // a matching onTabUnselected.
    if (tabChangeListener != null && changed) {
      tabChangeListener.onTabSelected(getCurrentTabTag());
    }
  }

  public final void addTab(TabSpec tabSpec) {
    if (TabSpec.getIndicatorFactory(tabSpec) == null) {
      Drawable iconDrawable = getContext().getResources().getDrawable(
          com.vivo.space.component.R.drawable.space_component_tab_icon_selector);
      tabSpec.setIndicatorDrawable(iconDrawable);
    }
    if (TabSpec.getContentFactory(tabSpec) == null) {
      // A null content installs EmptyContentFactory, so createView below has a factory to call.
      tabSpec.setContent(null);
    }

    // Requires onFinishInflate to have run, since tabContent and tabWidget are found there.
    View contentView = TabSpec.getContentFactory(tabSpec).createView(getContext());
    contentView.setClickable(true);
    tabContent.addView(contentView);
    tabWidget.addView(TabSpec.getIndicatorFactory(tabSpec).createView(getContext()));

    tabSpecs.add(tabSpec);
  }

  public final String getCurrentTabTag() {
    if (currentTab >= 0 && currentTab < tabSpecs.size()) {
      return ((TabSpec) tabSpecs.get(currentTab)).getTag();
    }
    return null;
  }

  public final TabWidget.TabIndicatorFactory getIndicatorByTag(String tag) {
    for (int i = 0, N = tabSpecs.size(); i < N; i++) {
      TabSpec ts = (TabSpec) tabSpecs.get(i);
      // Each spec needs a non-null tag, as it is the receiver of equals; the first match wins.
      if (ts.getTag().equals(tag)) {
        return TabSpec.getIndicatorFactory(ts);
      }
    }
    return null;
  }

  public final TabContent getTabContent() {
    return tabContent;
  }

  public final int getTabCount() {
    if (tabSpecs != null) return tabSpecs.size();
    else return 0;
  }

  public final TabContentFactory getContentFactory(int index) {
    if (index >= 0 && index < tabSpecs.size()) {
      return TabSpec.getContentFactory((TabSpec) tabSpecs.get(index));
    }
    return null;
  }

  public final TabContentFactory getContentFactoryByTag(String tag) {
    int index = -1;
    for (int i = 0, N = tabSpecs.size(); i < N; i++) {
      TabSpec ts = (TabSpec) tabSpecs.get(i);
      if (ts.getTag().equals(tag)) {
        index = i;
        break;
      }
    }
    // An unknown tag leaves index at -1, which makes getContentFactory return null.
    return getContentFactory(index);
  }

  public final void removeTab(int index) {
    int count = tabSpecs.size();
    if (index < 0 || index >= count) return;

    TabSpec tabToRemove = (TabSpec) tabSpecs.get(index);
    if (tabToRemove == null) return;

    tabSpecs.remove(index);
    count--;

    if (tabSpecs.size() == 0) {
      currentTab = -1;
    } else if (index == currentTab) {
      // Example: three tabs with tab 2 current; removing 2 leaves count 2, so tab 1 is selected.
      // currentTab is set to -1 first, so the removed tab gets no unselect callback and the new
      // one counts as a change.
      int newSelected = currentTab;
      currentTab = -1;
      setCurrentTabInternal(Math.max(0, Math.min(newSelected, count - 1)), false);
    } else if (index < currentTab) {
      currentTab--;
    }

    // The page and indicator are removed only after the reselection above, so that call still sees
    // the removed view in place.
    tabContent.removeViewAt(index);
    int currentPage = tabContent.currentPage;
    // Removing a page before the current one shifts it down, e.g. current page 3 and index 1 jump
    // to page 2. Removing the current page jumps to the same index, which now holds the next page.
    if (index < currentPage) {
      currentPage--;
      tabContent.jumpToPage(currentPage);
    } else if (index == currentPage) {
      tabContent.jumpToPage(currentPage);
    }

    tabWidget.removeTab(index);
  }

  public final void setCurrentTab(int index) {
    setCurrentTabInternal(index, false);
  }

  public final void setOnTabChangeListener(OnTabChangeListener l) {
    tabChangeListener = l;
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();

    tabContent = (TabContent) findViewById(com.vivo.space.component.R.id.space_component_base_widget_tab_host_content);
    tabWidget = (TabWidget) findViewById(com.vivo.space.component.R.id.space_component_base_widget_tab_host_widget);
    tabWidget.setBackgroundResource(LibExtendHelper.isContextNightMode(getContext()) ?
        com.vivo.space.lib.R.color.color_282828 :
        com.vivo.space.component.R.drawable.space_component_web_face_tab_widget_full_bg);

    tabWidget.setListener(new TabWidgetBridge());

    TabContentBridge bridge = new TabContentBridge();
    tabContent.setHostBridge(bridge);

    // Starting at -1 means the first selection sends no unselect callback.
    currentTab = -1;
  }

  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Only the first layout places the pager and strip, without animation, on the stored tab or on
    // tab 0. After that firstLayout stays false and selections animate.
    if (firstLayout) {
      int initialTab = currentTab;
      if (initialTab < 0) {
        initialTab = 0;
      }
      tabContent.setCurrentPage(initialTab, false);
      tabWidget.setCurrentTab(initialTab, false);
    }

    firstLayout = false;
  }

  // Lets the tab widget reach back to this host when a tab is clicked.
  final class TabWidgetBridge implements TabWidget.TabSelectionListener {
    final TabHost host = TabHost.this;
  }

  // Lets the tab content reach back to this host when its pages move.
  final class TabContentBridge {
    final TabHost host = TabHost.this;
  }

  /**
   * Told when a tab stops and starts being the current one, by its tag.
   */
  public interface OnTabChangeListener {
    void onTabSelected(String tag);

    void onTabUnselected(String tag);
  }

  public static interface TabContentFactory {
    View createView(Context context);
  }

  /**
   * Placeholder page filling its parent (-1 is MATCH_PARENT) with the text "No Page!".
   */
  private static final class EmptyContentFactory implements TabContentFactory {
    @Override
    public final View createView(Context context) {
      TextView view = new TextView(context);
      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
      view.setLayoutParams(lp);
      view.setText("No Page!");
      return view;
    }

    public EmptyContentFactory() {}
  }

  public static final class TabSpec {
    private String tag;
    private TabWidget.TabIndicatorFactory indicatorFactory;
    private TabContentFactory contentFactory;

    public TabSpec(String tag) {
      this.tag = tag;
    }

    static TabWidget.TabIndicatorFactory getIndicatorFactory(TabSpec tabSpec) {
      return tabSpec.indicatorFactory;
    }

    static TabContentFactory getContentFactory(TabSpec tabSpec) {
      return tabSpec.contentFactory;
    }

    public final String getTag() {
      return tag;
    }

    public final void setIndicatorDrawable(Drawable drawable) {
      indicatorFactory = new TabWidget.DrawableTabIndicator(drawable);
    }

    /**
     * Assigned directly, so FaceTabIndicator is a TabIndicatorFactory; likewise FacePanelBuilder
     * in setContent is a TabContentFactory.
     */
    public final void setIndicatorView(FaceTabIndicator factory) {
      indicatorFactory = factory;
    }

    public final void setContent(FacePanelBuilder content) {
      contentFactory = content == null ? new EmptyContentFactory() : content;
    }
  }
}
