/*
 * Coordinates a TabWidget of indicators and a TabContent of pages, both found by id after
 * inflation, with a list of TabSpec kept in the same order as both views' children. selectTab is
 * the common path: it records currentTab, moves both views, moves focus and sends unselected and
 * selected callbacks. Until the first layout, needsLayout makes selectTab only request layout, and
 * onLayout then shows the chosen tab without animation. The listeners attached to the widget and
 * the pages are built with this host.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ic.VLog;
import com.vivo.space.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabHost extends RelativeLayout
{
	TabWidget tabWidget;
	private TabContent tabContent;
	/**
	 * Index into tabs; -1 means nothing is selected, which is the state after inflation or after
	 * the last tab has been removed.
	 */
	private int currentTab;
	private OnTabChangeListener tabChangeListener;
	/**
	 * True until the first onLayout, which applies the selection without animation and then clears
	 * it.
	 */
	private boolean needsLayout = true;
	private List tabs = new ArrayList(2);

    public TabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabHost(Context context) {
    	this(context, null);
    }
    
    public TabHost(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate()
    {
    	super.onFinishInflate();
        tabContent = (TabContent)findViewById(R.id.tabcontent);
        tabWidget  = (TabWidget)findViewById(R.id.tabs);
        tabWidget.setOnTabSelectedListener(new TabSelectListener(this));
        tabContent.setPageListener(new TabPageChangeListener(this));
        // Starts with no selection, so the first selectTab skips the unselected callback.
        currentTab = -1;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (tabs != null && tabs.size() > 0) {
            for (Object tab : tabs) {
            }
        }
    }
    
    /**
     * Each tab adds one page and one indicator, so index i lines up across tabs, the pages and the
     * indicators.
     */
    public final void addTab(TabSpec tabSpec)
    {
        if(tabSpec.indicator == null)
            tabSpec.setIndicator("Lable", getContext().getResources().getDrawable(2131165955));
        if(tabSpec.content == null)
            tabSpec.setContent((ContentFactory) null);
        View tabContents = tabSpec.content.createContent(getContext());
        // A clickable page consumes touches that no child of the page handles.
        tabContents.setClickable(true);
        tabContent.addView(tabContents);
        tabWidget.addView(tabSpec.indicator.createIndicator(getContext()));
        tabs.add(tabSpec);
    }

    /**
     * Out-of-range indices are ignored. Selection is fixed up before the page and the indicator
     * are removed, while their indices still match the old list.
     */
    public final void removeTab(int i)
    {
        int s = tabs.size();
        if(i < 0 || i >= s)
            return;
        TabSpec ts = (TabSpec)tabs.get(i);
        if(ts == null)
            return;
        tabs.remove(i);
        s = tabs.size();
        if(tabs.size() == 0)
            currentTab = -1;
        else
		if(i == currentTab) {
            // With 3 tabs, removing the selected tab 2 leaves s at 2, and min(2, 1) selects tab 1.
            int newSelected = currentTab;
            // Clearing currentTab makes selectTab treat this as a new selection, so no unselected
            // callback is sent for the removed tab.
            currentTab = -1;
            selectTab(Math.max(0, Math.min(newSelected, s - 1)), false);
        } else if (i < currentTab) {
            // Removing a tab before the selected one shifts the selected tab down one index.
            currentTab--;
        }
        tabContent.removeTab(i);
        tabWidget.removeTab(i);
    }


    public static TabSpec newTabSpec(String s) {
        return new TabSpec(s);
    }

    public final void setCurrentTab(int i) {
    	selectTab(i, false);
    }
    
    /**
     * fromTabPager is true when the change started in the pages, so the pages are not moved again
     * and only the indicator follows.
     */
    final void selectTab(int i, boolean fromTabPager) {
		VLog.d("TabHost", "setCurrentTab, index = " + i + ", mCurrentTab = " + currentTab + ", causedByTabPageChanged = " + fromTabPager);
        if(i < 0 || i >= tabs.size()) 
			return;
		// Computed before currentTab changes; both listener callbacks fire only when the selected
		// index really changes.
		boolean diff = i != currentTab;
		if (currentTab == -1) {
			getContentFactory(i);
		} else if (tabChangeListener != null && diff) {
			String currentTag = getCurrentTabTag();
			if (!TextUtils.isEmpty(currentTag)) {
				tabChangeListener.onTabUnselected(currentTag);
			}
		}
    	currentTab = i;
		// Before the first layout the views are not moved here; onLayout applies currentTab
		// instead.
		if (needsLayout) {
            requestLayout();
		} else {
			if (!fromTabPager) {
				tabContent.setCurrentTab(i, true);
			}
			tabWidget.setCurrentTab(i, true);
		}

        // Focus moves to the selected page unless the indicator row holds focus.
        if(!tabWidget.hasFocus() && i < tabContent.getChildCount())
        {
			View childTabContent = tabContent.getChildAt(i);
			if (childTabContent != null) {
				childTabContent.requestFocus();
			}
        }

		if (tabChangeListener != null && diff) {
			String tag = getCurrentTabTag();
            tabChangeListener.onTabSelected(tag);
		}
    }

    /**
     * Returns null when nothing is selected, which is why the unselected callback checks for an
     * empty tag.
     */
    private String getCurrentTabTag() {
		if (currentTab >= 0 && currentTab < tabs.size()) { 
            return ((TabSpec)tabs.get(currentTab)).getTag();
        }
        return null;
    }
    
    /**
     * Returns the first tab whose tag matches, or null when none does.
     */
    public final IndicatorFactory getTabIndicator(String tag) {
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			TabSpec tabSpec = (TabSpec) it.next();
			if (tabSpec.getTag().equals(tag)) {
				return tabSpec.indicator;
			}
		}
		return null;
    }

    public final ContentFactory getContentFactory(int index) {
        if (index >= 0 && index < tabs.size()) {
            return ((TabSpec) tabs.get(index)).content;
        }
		return null;
    }

    public final ContentFactory getContentFactoryByTag(String tag) {
        int index = -1;
        for (int i = 0, size = tabs.size(); i < size; i++) {
            if (((TabSpec)tabs.get(i)).getTag().equals(tag)) {
				index = i;
                break;
            }
        }
        // When no tag matches, the index stays -1 and getContentFactory returns null.
        return getContentFactory(index);
    }

    /**
     * On the first layout only, both views jump without animation to the current tab, or to tab 0
     * if none is selected.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
    	super.onLayout(changed, left, top, right, bottom);
        if(needsLayout)
        {
			int index = 0;
			if (currentTab >= 0) {
				index = currentTab;
			}
			tabContent.setCurrentTab(index, false);
			tabWidget.setCurrentTab(index, false);
        }
        // Cleared after each layout, so later layouts leave the pages where they are.
        needsLayout = false;
    }
    
    public final void setOnTabChangeListener(OnTabChangeListener listener) {
    	tabChangeListener = listener;
    }

    public final TabContent getTabContent() {
    	return tabContent;
    }
}
