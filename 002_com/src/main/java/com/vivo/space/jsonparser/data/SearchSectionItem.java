/*
 * Holds one search-result section as a display name with an item count and a view type taken from
 * BaseItem, and builds the label shown for it through toString.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class SearchSectionItem extends BaseItem {
    private String mName;
    private long mCount;

    public SearchSectionItem(String name, long count, int type) {
        this.mName = name;
        this.mCount = count;
        this.setItemViewType(type);
    }

    public long getCount() {
        return this.mCount;
    }

    public String getName() {
        return this.mName;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String toString() {
        // Caps the shown count at three characters: a count of 150 gives "name(99+)", while 99
        // gives "name(99)" and 7 gives "name(7)".
        if (this.mCount > 99) {
            return mName + "(99+)";
        }
        return mName + "(" + mCount + ")";
    }
}
