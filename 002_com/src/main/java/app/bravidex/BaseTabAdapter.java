/*
 * Supplies tab views to a list-style container and tracks one selected index across them. getView
 * inflates a view for each position, caches it in tabViews by position and binds it through
 * bindView. A click on a view calls selectTab, which asks the attached VBraviDexLayout to move the
 * selection. Only if the layout accepts does selectTab update the index and rebind the old and new
 * tabs through the subclass hooks. setTabLayout must be called before the selection can change,
 * because selectTab does nothing while tabLayout is null.
 */
package app.bravidex;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.indexing.IndexEntry;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabAdapter<T extends IndexEntry> extends BaseAdapter {
    private boolean atmosphereEnabled;
    protected Context context;
    private final LayoutInflater inflater;
    /**
     * Position of the selected tab, starting at 0. getView and refreshViews compare positions
     * against it, and setItems resets it to 0 when the item count changes.
     */
    private int selectedIndex;
    private VBraviDexLayout tabLayout;
    private boolean enabled = true;

    public abstract void bindSelectedView(View view, IndexEntry indexEntry);

    public abstract void bindUnselectedView(View view, IndexEntry indexEntry);

    /**
     * Holds the views returned by getView, keyed by position. A later getView for the same
     * position replaces the entry, and clearViews empties the map. selectTab and refreshViews only
     * rebind views found here.
     */
    private ArrayMap<Integer, View> tabViews = new ArrayMap<>();
    private ArrayList<T> items = new ArrayList<>();

    public abstract void bindView(View view, IndexEntry indexEntry, boolean selected);

    /**
     * A null or empty source leaves items empty. Otherwise its elements are added to the adapter's
     * own ArrayList, so later structural changes to the caller's list are not seen here.
     */
    public BaseTabAdapter(Context context, List<T> dataSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (dataSource != null && dataSource.size() > 0) {
            this.items.clear();
            this.items.addAll(dataSource);
        }
    }

    public final void setTabLayout(VBraviDexLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public final void clearTabLayout() {
        this.tabLayout = null;
    }

    /**
     * Returns the internal list itself, so changes made through it skip setItems, the selection
     * reset and notifyDataSetChanged.
     */
    public final ArrayList<T> getItems() {
        return this.items;
    }

    @Override // android.widget.Adapter
    public final T getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new view and stores it in tabViews under
        // this position.
        View view = this.inflater.inflate(2131494104, parent, false);
        // The listener captures this position, so tapping the view asks selectTab for that index
        // with smooth set to true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {

                selectTab(position, true);
            }
        });
        this.tabViews.put(Integer.valueOf(position), view);
        bindView(view, getItem(position), position == this.selectedIndex);
        return view;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    public final boolean isAtmosphereEnabled() {
        return this.atmosphereEnabled;
    }

    /**
     * A null list does nothing. An empty list keeps the old items but still compares counts: with
     * 3 old items and an empty list, count is 0, so selectedIndex resets to 0 while getCount stays
     * 3.
     */
    public final void setItems(List<T> dataSource) {
        if (dataSource != null) {
            int perItemsCount = this.items.size();
            int count = dataSource.size();
            if (dataSource.size() > 0) {
                this.items.clear();
                this.items.addAll(dataSource);
            }
            if (perItemsCount != count) {
                this.selectedIndex = 0;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds each cached view with its item and a selected flag computed from the current
     * selectedIndex. Positions with no cached view are skipped.
     */
    public final void refreshViews() {
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            View view = this.tabViews.get(Integer.valueOf(i));
            if (view != null) {
                bindView(view, getItem(i), i == this.selectedIndex);
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setAtmosphereEnabled(boolean enabled) {
        this.atmosphereEnabled = enabled;
    }

    /**
     * True only when atmosphere is switched on, the adapter is enabled and LibExtendHelper reports
     * that the context is not in night mode.
     */
    public final boolean isAtmosphereStyle() {
        return this.atmosphereEnabled && this.enabled && !LibExtendHelper.isContextNightMode(this.context);
    }

    protected final boolean isSelectedFirst() {
        return this.selectedIndex == 0;
    }

    /**
     * Does nothing without a tab layout or when selectedIndex is out of range, for example index 0
     * with an empty list.
     */
    public final void notifySelectedTab() {
        if (this.tabLayout != null) {
            int i = this.selectedIndex;
            if (i >= 0 && i < this.items.size()) {
                this.tabLayout.refreshTabColor(getItem(this.selectedIndex), isAtmosphereStyle());
            }
        }
    }

    /**
     * Returns with nothing changed in any of these cases: either index is out of range, either
     * tab's view is not cached, either item is null, the layout is missing, or the layout's
     * selectTab returns false.
     */
    public final void selectTab(int index, boolean smooth) {
        int count = this.items.size();
        if (index >= 0 && index < count) {
            int i = this.selectedIndex;
            if (i < 0 || i >= count) {
                return;
            }
            View targetTab = this.tabViews.get(Integer.valueOf(index));
            View selectedTab = this.tabViews.get(Integer.valueOf(this.selectedIndex));
            IndexEntry tab = getItem(index);
            IndexEntry selectedItem = getItem(this.selectedIndex);
            if (targetTab != null && selectedTab != null && tab != null && selectedItem != null) {
                VBraviDexLayout vBraviDexLayout = this.tabLayout;
                if (vBraviDexLayout != null && vBraviDexLayout.selectTab(this.selectedIndex, index, selectedItem, tab, isAtmosphereStyle(), smooth)) {
                    int prevSelectedIndex = this.selectedIndex;
                    this.selectedIndex = index;
                    // When atmosphere style is on and the move leaves or reaches position 0,
                    // isSelectedFirst changes value, and VBraviDexAdapter styles every tab by it,
                    // so all cached views are rebound. Moving from 2 to 0 rebinds every tab, while
                    // moving from 2 to 3 rebinds only tabs 2 and 3.
                    if (isAtmosphereStyle() && (prevSelectedIndex == 0 || index == 0)) {
                        refreshViews();
                        return;
                    } else {
                        bindUnselectedView(selectedTab, selectedItem);
                        bindSelectedView(targetTab, tab);
                        return;
                    }
                }
                return;
            }
            return;
        }
    }

    public final void clearViews() {
        this.tabViews.clear();
    }
}
