package com.torviria.widget.address.dialog.model;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.address.R;

import java.util.List;

import address.tabs.AddressDialog;
import app.address.AddressSelector;
import app.index.IndexItem;
import app.index.ItemIndex;

/**
 * The address dialog's data and choices: the address tree (province, city, district, read from
 * its JSON), the hot areas shown above the first level, and the AddressSelector that keeps the
 * picked names and tells the dialog which tab shows what.
 */
public final class AddressViewModel {
    /** Rows of the first tab: the hot areas' row, then the address rows. */
    public enum ViewType {
        HOT(0),
        NORMAL(1);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    private static final int LEVELS = 3;

    private final Context context;
    private final ItemIndex itemIndex = new ItemIndex();
    private final AddressSelector selector;

    public AddressViewModel(@NonNull Context context, @NonNull AddressDialog dialog) {
        this.context = context;
        this.selector = new AddressSelector(dialog, this);
    }

    /**
     * Reads the address tree and the hot areas (a short row is filled up with empty places), then
     * opens the tabs at the names picked before, the first level left to choose selected.
     */
    public void load(@Nullable String addressJson, @Nullable String[] hotAreas, @Nullable String[] selectedNames) {
        this.itemIndex.loadItems(addressJson == null ? "" : addressJson);
        this.itemIndex.setTags(this.context.getResources().getInteger(R.integer.address_hot_line_num), hotAreas);
        this.selector.initSelections(this.context, selectedNames);
    }

    /** How many hot areas the first tab shows (0: no hot row). */
    public int getHotCount() {
        String[] tags = this.itemIndex.getTags();
        return tags == null ? 0 : tags.length;
    }

    public ItemIndex getItemIndex() {
        return this.itemIndex;
    }

    /**
     * An item picked in a tab: it names that level; with areas below it the next tab opens for
     * them, otherwise the names picked so far are the result.
     */
    public void selectItem(int listType, @NonNull IndexItem item) {
        ArrayMap<String, List<IndexItem>> levelMap = findLevelMap(this.itemIndex.getItemsByGroup(), listType, item);
        this.selector.selectItem(listType, item.getName(), false, levelMap, true);
        ArrayMap<String, List<IndexItem>> children = item.getItemsByGroup();
        if (listType < LEVELS - 1 && children != null && !children.isEmpty()) {
            this.selector.selectItem(listType + 1, this.context.getString(R.string.vigour_please_choose), true, children, true);
        } else {
            this.selector.commitSelections(listType + 1);
        }
    }

    /** A hot area tapped: picked as the first level's item of that name. */
    public void selectHotArea(String name) {
        IndexItem item = ItemIndex.findItemByName(name, this.itemIndex.getItemsByGroup());
        if (item != null) {
            selectItem(0, item);
        }
    }

    /** A tab tapped: the dialog shows that level again. */
    public void selectPosition(int position) {
        this.selector.selectIndex(position);
    }

    /** The map of the given level that holds the item (the root for level 0), null if none does. */
    @Nullable
    private static ArrayMap<String, List<IndexItem>> findLevelMap(@Nullable ArrayMap<String, List<IndexItem>> map,
            int level, @NonNull IndexItem item) {
        if (map == null) {
            return null;
        }
        for (List<IndexItem> group : map.values()) {
            if (group == null) {
                continue;
            }
            for (IndexItem entry : group) {
                if (level == 0) {
                    if (entry == item) {
                        return map;
                    }
                } else if (entry != null) {
                    ArrayMap<String, List<IndexItem>> found = findLevelMap(entry.getItemsByGroup(), level - 1, item);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
