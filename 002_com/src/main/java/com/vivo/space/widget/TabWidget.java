/*
 * Lays out tabs in a row that share its width equally. addTab gives each tab a click listener that
 * carries the tab's child index. setSelectedTab moves the selected state from the old child to the
 * new one and sends an accessibility selection event when the widget is on screen.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

/**
 * @see 自定义Tab控件
 */

public class TabWidget extends LinearLayout {
	int selectedIndex = -1;
	TabListener listener;

	public TabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDividerDrawable(null);
	}

	public final void addTab(View tab) {
		if (tab == null) {
			throw new RuntimeException("view can't be null");
		}
		// The tab must already carry LinearLayout layout params; a view with none would fail on
		// the next line.
		LayoutParams lp = (LayoutParams) tab.getLayoutParams();
		// A width of zero with weight 1 gives every tab an equal share, so with four tabs each
		// gets a quarter of the row.
		lp.width = 0;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.weight = 1f;
		tab.setLayoutParams(lp);
		addView(tab);
		// The index is read after addView, so it is the new tab's position; the third tab added
		// gets 2.
		tab.setOnClickListener(new TabClickListener(this, getChildCount() - 1));
	}

	public final void setListener(TabListener listener) {
		this.listener = listener;
	}

	public final void setSelectedTab(int index) {
		// Indexes outside the children and a repeat of the current tab are ignored; -1 means no
		// tab is selected yet.
		if (index >= 0 && index < getChildCount() && index != selectedIndex) {
			if (selectedIndex != -1) {
				getChildAt(selectedIndex).setSelected(false);
			}
			this.selectedIndex = index;
			getChildAt(selectedIndex).setSelected(true);
			if (isShown()) {
				sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
			}
		}
	}

}
