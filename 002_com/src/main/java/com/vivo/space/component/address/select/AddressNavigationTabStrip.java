/*
 * Shows address levels as tabs in a four-column grid and edits the backing list as each level is
 * picked. The list holds at most three entries, for province, city and district in that order. The
 * first level not yet chosen shows as a selected placeholder string. Setters replace an entry and
 * append the next placeholder, trimTabs drops entries after a level, and each edit calls
 * notifyDataSetChanged on the adapter that shares the list.
 */
package com.vivo.space.component.address.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import com.vivo.space.lib.utils.ThemeUtils;

public class AddressNavigationTabStrip extends LinearLayout {
    SelectListener listener;
    RecyclerView tipsRecyclerView;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged.
     */
    ArrayList tabList;
    private RecyclerView.Adapter adapter;

    interface SelectListener {
    }

    public AddressNavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(com.vivo.space.component.R.layout.space_component_address_tabstrip_item, this, true);
        tipsRecyclerView = (RecyclerView) rootView.findViewById(com.vivo.space.component.R.id.tips_rv);

        // Night mode picks a dark background for the root view and the list; otherwise both are
        // white.
        if (ThemeUtils.isNightMode(getContext())) {
            getRootView().setBackgroundResource(com.vivo.space.lib.R.color.color_1e1e1e);
            tipsRecyclerView.setBackgroundResource(com.vivo.space.lib.R.color.color_1e1e1e);
        } else {
            getRootView().setBackgroundResource(com.vivo.space.lib.R.color.white);
            tipsRecyclerView.setBackgroundResource(com.vivo.space.lib.R.color.white);
        }
        tipsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tabList = new ArrayList();
        // The strip starts with one selected placeholder, and trimTabs never removes index 0, so
        // setProvince can always replace it.
        tabList.add(new TabItem(getContext().getString(com.vivo.space.component.R.string.space_component_please_select), true));
        adapter = new NavigationTabAdapter(this, tabList);
        tipsRecyclerView.setAdapter(adapter);
    }

    /**
     * Keeps tabs up to index and drops the rest: index 0 leaves one tab, and index 1 with three
     * tabs leaves two. Any other case changes nothing.
     */
    public final void trimTabs(int index) {
        if (index == 0) {
            if (3 == tabList.size()) {
                // Removing index 2 before index 1 keeps the indices valid: removing 1 first would
                // shrink the list to two and put index 2 out of range.
                tabList.remove(2);
                tabList.remove(1);
                adapter.notifyDataSetChanged();
                return;
            } else if (tabList.size() == 2) {
                tabList.remove(1);
                adapter.notifyDataSetChanged();
                return;
            } else {
                return;
            }
        }

        if (index == 1 && tabList.size() == 3) {
            tabList.remove(2);
            adapter.notifyDataSetChanged();
            return;
        }

        return;
    }

    public final void setDistrict(String dis) {
        // The district is set only once a third tab exists, and it stays selected as the last
        // level.
        if (tabList.size() > 2) {
            tabList.set(2, new TabItem(dis, true));
            adapter.notifyDataSetChanged();
        }
    }

    public final void setProvince(String province) {
        // The chosen province is unselected; a placeholder is appended only when it was the only
        // tab, so a later province change keeps the existing tabs.
        tabList.set(0, new TabItem(province, false));
        if (tabList.size() == 1) {
            tabList.add(new TabItem(getContext().getString(com.vivo.space.component.R.string.space_component_please_select), true));
        }
        adapter.notifyDataSetChanged();
    }

    public final void setCity(String city) {
        // Needs at least two tabs, so setProvince must come first; with fewer, set(1, ...) throws
        // IndexOutOfBoundsException.
        tabList.set(1, new TabItem(city, false));
        if (tabList.size() == 2) {
            tabList.add(new TabItem(getContext().getString(com.vivo.space.component.R.string.space_component_please_select), true));
        }
        adapter.notifyDataSetChanged();
    }

    public AddressNavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void setSelectListener(SelectListener onItemClick) {
        listener = onItemClick;
    }

    /**
     * Text and selection flag of one tab; the selected flag marks the level still to be picked.
     */
    static final class TabItem {
        private boolean selected;
        private String text;

        public TabItem(String title, boolean selected) {
            text = title;
            this.selected = selected;
        }

        public final String getText() {
            return text;
        }

        public final boolean getSelected() {
            return selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
