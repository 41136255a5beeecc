/*
 * Base tab strip. After inflation, each direct child that is not an android.widget.Space becomes a
 * tab: it gets this layout as its click listener and is added to tabViews in child order. Space
 * children are set aside instead. A click selects the tapped tab and deselects all others, calling
 * onTabSelectionChanged once for every tab, so subclasses can restyle each one.
 */
package com.vivo.space.search.widget.selectlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import java.util.ArrayList;

public class SearchSelectTabLayout extends SpaceLinearLayout implements View.OnClickListener {

    /**
     * Filled only in onFinishInflate and empty before it, so subclasses must read getTabViews
     * after calling super.onFinishInflate.
     */
    private final ArrayList<View> tabViews = new ArrayList<>();
    private final ArrayList<View> spacerViews = new ArrayList<>();

    public SearchSelectTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSelectTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty hook. It is called for every tab during inflation and again for every tab on each
     * click, whether or not that tab's state changed.
     */
    protected void onTabSelectionChanged(View view, boolean isSelected) {
    }

    protected final ArrayList<View> getTabViews() {
        return tabViews;
    }

    @Override
    public final void onClick(View view) {
        int tabCount = tabViews.size();
        for (int i = 0; i < tabCount; ++i) {
            View tabView = tabViews.get(i);
            if (tabView == view) {
                tabView.setSelected(true);
                onTabSelectionChanged(tabView, true);
            } else {
                tabView.setSelected(false);
                onTabSelectionChanged(tabView, false);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = getChildAt(i);
            if (childView instanceof Space) {
                spacerViews.add(childView);
            } else {
                // Selection is keyed to the child index, not the tab index, so if child 0 is a
                // Space no tab starts selected.
                childView.setSelected(i == 0);
                onTabSelectionChanged(childView, i == 0);
                childView.setOnClickListener(this);
                tabViews.add(childView);
            }
        }
    }
}
