/*
 * Joins a paged content area (TabContent) and a strip of indicators (TabWidget), both found by id
 * in onFinishInflate, into one tab control. addTab appends a page and an indicator for each
 * TabSpec and stores the specs in the same order, so one index addresses a spec, its page and its
 * indicator. Selection goes through selectTab from setCurrentTab, indicator clicks and page
 * swipes. selectTab notifies the OnTabChangeListener and moves both views, or leaves that to
 * onLayout until the first layout has run. Pages get onDestroy when removed or when the host
 * leaves the window.
 */
package com.vivo.space.core.widget.tabhost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.R;

import java.util.ArrayList;
import java.util.Iterator;

import tabpage.ContentPage;

import tabpage.IndicatorView;

import logging.Logger;

public class TabHost extends RelativeLayout {
    private static final String TAG = "TabHost";
    /**
     * Package-visible so TabContent can push scroll positions to the strip.
     */
    TabWidget tabWidget;
    private OnTabChangeListener tabChangeListener;
    /**
     * True until the first onLayout; selections made before then only record the index and request
     * a layout.
     */
    private boolean needsInitialLayout = true;
    /**
     * Index of the selected tab; -1 from onFinishInflate until a tab is selected, and again after
     * the last tab is removed.
     */
    private int currentTab;
    private TabContent tabContent;
    /**
     * TabSpec entries in the same order as the pages and indicators.
     */
    private ArrayList tabSpecs = new ArrayList(2);

    public TabHost(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public TabHost(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }
    /**
     * Indexes outside the spec list are ignored. skipAnim is true when a swipe has already moved
     * the content, so only the strip changes; otherwise the content also snaps smoothly.
     */
    final void selectTab(int tabIndex, boolean skipAnim) {
        Logger.debug(TAG, "setCurrentTab, index = " + tabIndex +
                ", mCurrentTab = " + this.currentTab +
                ", causedByTabPageChanged = " + skipAnim);
        if ((tabIndex >= 0) && (tabIndex < this.tabSpecs.size())) {

            int previousTabIndex = this.currentTab;
            boolean tabSwitchFlag;
            if (tabIndex != this.currentTab) {
                tabSwitchFlag = true;
            } else {
                tabSwitchFlag = false;
            }
            // With a previous selection, the listener hears onTabUnselected for the old tag only
            // when the index changes. On the first selection there is no old tab, and the new page
            // gets onSelected directly.
            if (previousTabIndex != -1) {
                if ((this.tabChangeListener != null) && (tabSwitchFlag) &&
                        (!TextUtils.isEmpty(getCurrentTabTag()))) {
                    this.tabChangeListener.onTabUnselected(getCurrentTabTag());
                }
            } else {
                TabPage tabPage = getTabAt(tabIndex);
                if (tabPage != null) {
                    tabPage.onSelected();
                }
            }
            this.currentTab = tabIndex;

            // Before the first layout only a layout is requested; onLayout then shows currentTab
            // without animation.
            if (needsInitialLayout) {
                requestLayout();
            } else {
                if (!skipAnim) {
                    this.tabContent.setCurrentTabPage(tabIndex, true);
                }
                this.tabWidget.setCurrentTab(tabIndex, true);
            }
            // Focus moves to the new page unless the tab strip holds focus.
            if (!this.tabWidget.hasFocus() && (tabIndex < tabContent.getChildCount())) {
                View tabContent = TabHost.this.tabContent.getChildAt(tabIndex);
                if (tabContent != null) {
                    tabContent.requestFocus();
                }
            }
            // onTabSelected fires after both views are updated, and only when the index changed.
            if ((tabChangeListener != null) && (tabSwitchFlag)){
                tabChangeListener.onTabSelected(getCurrentTabTag());
            }
        }

    }
    /**
     * A missing indicator gets the default icon selector and missing content gets the placeholder
     * page before any view is built.
     */
    public final void addTab(TabSpec inTabSpec) {
        if (inTabSpec.indicator == null) {
            Drawable icon = getContext().getResources()
                    .getDrawable(R.drawable.space_core_tab_icon_selector);
            inTabSpec.setIndicator(icon);
        }
        if (inTabSpec.content == null) {
            // setContent(null) installs the EmptyTabPage placeholder.
            inTabSpec.setContent(null);
        }
        // The page is added before the indicator. The indicator's click index is its position in
        // the strip when it is clicked.
        View contentTab = inTabSpec.content.createView(getContext());
        contentTab.setClickable(true);
        tabContent.addView(contentTab);
        View tabIndicator = inTabSpec.indicator.createIndicatorView(getContext());
        tabWidget.addView(tabIndicator);

        // The spec is stored after both views are added, keeping the indexes of spec, page and
        // indicator aligned.
        tabSpecs.add(inTabSpec);
    }
    /**
     * Returns null when no tab is selected or currentTab is out of range.
     */
    public final String getCurrentTabTag() {
        if ((currentTab >= 0) && (currentTab < tabSpecs.size())) {
            return ((TabSpec) tabSpecs.get(currentTab)).getTag();
        }
        return null;
    }
    /**
     * Linear search by tag: the first match wins, and null is returned when no tag matches.
     */
    public final TabWidget.IndicatorFactory getTabIndicator(String tabTag) {
        Iterator iterator = tabSpecs.iterator();
        while (iterator.hasNext()) {
            TabSpec spec = (TabSpec) iterator.next();
            if (spec.getTag().equals(tabTag)) {
                return spec.indicator;
            }
        }
        return null;
    }
    /**
     * Returns the page object, not its view; null for an index outside the spec list.
     */
    public final TabPage getTabAt(int tabIndex) {
        if ((tabIndex >= 0) && (tabIndex < tabSpecs.size())) {
            return ((TabSpec)tabSpecs.get(tabIndex)).content;
        }
        return null;
    }
    /**
     * When no tag matches, the index stays -1 and getTabAt returns null.
     */
    public final TabPage getTabContentByTag(String tag) {
        int tabIndex = -1;
        int count = tabSpecs.size();
        for (int index = 0; index < count; index++) {
            TabSpec spec = (TabSpec) tabSpecs.get(index);
            String tmpTag = spec.getTag();
            if (tmpTag.equals(tag)) {
                tabIndex = index;
                break;
            }
        }
        return getTabAt(tabIndex);
    }
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each page gets onDestroy when the host leaves the window.
        if ((tabSpecs != null) && (tabSpecs.size() > 0)) {
            Iterator iterator = tabSpecs.iterator();
            while (iterator.hasNext()) {
                TabSpec spec = (TabSpec) iterator.next();
                if (spec.content != null) {
                    spec.content.onDestroy();
                }
            }
            return;
        }
    }
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout under these ids; the listeners give each
        // child a back-reference to this host.
        tabContent = (TabContent) findViewById(R.id.space_core_base_widget_tab_host_content);
        tabWidget = (TabWidget) findViewById(R.id.space_core_base_widget_tab_host_widget);
        tabWidget.setTabSelectionListener(new TabWidgetSelectionHandler(this));
        tabContent.setPageListener(new TabHostContentListener(this));
        // Starting at -1 makes the first selectTab take the first-selection path.
        currentTab = -1;
    }
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only on the first layout, both views jump to currentTab, or to tab 0 if none is
        // selected, without animation; the flag is never set back to true.
        if (needsInitialLayout) {
            int tabIndex = this.currentTab;
            if (tabIndex < 0) {
                tabIndex = 0;
            }
            this.tabContent.setCurrentTabPage(tabIndex, false);
            tabWidget.setCurrentTab(tabIndex, false);
        }
        needsInitialLayout = false;
    }
    /**
     * Invalid indexes are ignored. The page gets onDestroy, then the spec, the page view and the
     * indicator are removed, and the host, content and strip each adjust their selection index.
     */
    public final void removeTab(int tabIndex) {
        int tabCount = this.tabSpecs.size();
        if ((tabIndex < 0) || (tabIndex >= tabCount)) {
            return;
        }
        TabSpec tabSpec = (TabSpec) this.tabSpecs.get(tabIndex);
        if (tabSpec == null) {
            return;
        }
        if (tabSpec.content != null) {
            tabSpec.content.onDestroy();
        }
        this.tabSpecs.remove(tabIndex);
        tabCount = this.tabSpecs.size();
        if (this.tabSpecs.size() == 0) {
            this.currentTab = -1;
        } else if ((tabIndex >= this.currentTab) && (tabIndex == this.currentTab)){
            selectTab(Math.max(0, Math.min(this.currentTab, tabCount - 1)), false);
        } else if (tabIndex < this.currentTab) {
            this.currentTab--;
        }
        tabContent.removeViewAt(tabIndex);
        // After its child is removed, the content's page index is shifted down when an earlier
        // page was removed and re-set when the current page was removed.
        int currentPage = tabContent.currentPage;
        if (tabIndex < currentPage) {
            tabContent.setCurrentPage(currentPage - 1);
        } else if (tabIndex == currentPage){
            tabContent.setCurrentPage(currentPage);
        }
        // The strip is removed last; removeTabAt corrects its own selection.
        tabWidget.removeTabAt(tabIndex);
    }
    public final TabContent getTabContent() {
        return tabContent;
    }
    public final void setCurrentTab(int tabIndex) {
        selectTab(tabIndex, false);
    }
    public final void setOnTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }
    /**
     * Describes one tab by tag, indicator factory and page; addTab fills in defaults when either
     * of the last two is unset.
     */
    public static final class TabSpec {
        private TabWidget.IndicatorFactory indicator;
        private TabPage content;
        private String tag;

        public TabSpec(String tag) {
            this.tag = tag;
        }
        public final void setContent(ContentPage page) {
            if (page == null) {
                this.content = new EmptyTabPage();
            } else {
                this.content = page;
            }
        }
        public final String getTag() {
            return this.tag;
        }
        public final void setIndicator(Drawable drawable) {
            // Wraps the drawable in a TabIndicator, replacing any indicator set earlier.
            this.indicator = new TabWidget.TabIndicator(drawable);
        }
        public final void setIndicatorView(IndicatorView view) {
            // The view is stored directly as the indicator factory.
            this.indicator = view;
        }
    }
    /**
     * createView is called once per addTab, onSelected when the tab is selected, and onDestroy
     * when the tab is removed or the host is detached.
     */
    public interface TabPage {
        View createView(Context context);
        void onSelected();
        void onDestroy();
    }
    /**
     * Both callbacks receive the tag of the current tab at the time they are called, and fire only
     * when the selected index actually changes.
     */
    public interface OnTabChangeListener {
        void onTabUnselected(String tag);
        void onTabSelected(String tag);
    }
    /**
     * Gives TabContent its route back to this host; it has no methods and is reached by casting
     * the page listener.
     */
    static final class TabHostContentListener implements TabContent.PageChangeListener {
        final TabHost host;
        TabHostContentListener(TabHost tabhost) {
            this.host = tabhost;
        }
    }
    /**
     * Placeholder page: a TextView filling its parent (-1 is MATCH_PARENT) with fixed text, plus
     * callbacks that do nothing.
     */
    private static final class EmptyTabPage implements TabPage {
        @Override
        public final View createView(Context context) {
            TextView placeholderView = new TextView(context);
            placeholderView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            placeholderView.setText("No Page!");
            return placeholderView;
        }
        @Override
        public final void onSelected() {
        }
        @Override
        public final void onDestroy() {
        }
    }
    /**
     * TabWidget casts its selection listener to this type to reach the host when an indicator is
     * clicked.
     */
    static final class TabWidgetSelectionHandler implements TabWidget.TabSelectionListener {
        final TabHost host;
        TabWidgetSelectionHandler(TabHost tabhost) {
            this.host = tabhost;
        }
    }
}
