/*
 * Keeps a row of tab views with one selected index: addTab sizes each child to an equal share of
 * the width and binds a click listener to its position, while setCurrentTab moves the selected
 * state between children.
 */
package com.vivo.space.res;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TabWidget extends LinearLayout {
    /**
     * -1 means no tab is selected yet, so the first switch has nothing to deselect.
     */
    int currentTab = -1;
    TabSelectListener listener;

    public TabWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setDividerDrawable(null);
    }

    public final void setListener(TabSelectListener tabSelectListener) {
        this.listener = tabSelectListener;
    }

    public final void setTabListener(TabSelectListener tabSelectListener) {
        setListener(tabSelectListener);
    }

    public final void setCurrentTab(int i) {
        // Out-of-range indexes and the current index are ignored.
        if (i >= 0 && i < getChildCount() && i != this.currentTab) {
            if (this.currentTab != -1) {
                getChildAt(this.currentTab).setSelected(false);
            }
            this.currentTab = i;
            getChildAt(this.currentTab).setSelected(true);
            if (isShown()) {
                sendAccessibilityEvent(4);
            }
        }
    }

    public final int getCurrentTab() {
        return this.currentTab;
    }

    public final void addTab(View view) {
        if (view == null) {
            throw new RuntimeException("view can't be null");
        }
        // The view must already carry LinearLayout params; width 0 with weight 1 splits the row
        // evenly among the tabs.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = -2;
        layoutParams.weight = 1.0f;
        view.setLayoutParams(layoutParams);
        addView(view);
        // After addView the new child is last, so getChildCount() - 1 is its index.
        view.setOnClickListener(new TabClickListener(this, getChildCount() - 1));
    }
}
