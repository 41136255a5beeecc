/*
 * Holds a map from group key to item list, filled by parsing a string with AddressSourceBase, and
 * an optional array of tags. findItemByName is a static search that works on any such map, so it
 * can also run on the map that getItemsByGroup returns.
 */
package app.index;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import address3.AddressSourceBase;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ItemIndex {
    private ArrayMap<String, List<IndexItem>> itemsByGroup;
    private String[] tags;

    /**
     * Walks the groups in key order and returns the first non-null item whose name equals str.
     * Null or empty lists are skipped, and a null argument or no match gives null.
     */
    @Nullable
    public static IndexItem findItemByName(@Nullable String str, @Nullable ArrayMap<String, List<IndexItem>> arrayMap) {
        if (str == null || arrayMap == null) {
            return null;
        }

        Iterator<String> iter = arrayMap.keySet().iterator();

        while (iter.hasNext()) {
            String tag = iter.next();
            List<IndexItem> itemList = arrayMap.get(tag);
            if (itemList != null && !itemList.isEmpty()) {
                Iterator<IndexItem> itemIter = itemList.iterator();

                while (itemIter.hasNext()) {
                    IndexItem item = itemIter.next();
                    if (item != null && str.equals(item.getName())) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    public final void loadItems(@NonNull String input) {
        itemsByGroup = AddressSourceBase.parse(input);
    }

    public final void setTags(int expectedLength, @Nullable String[] inputTags) {
        // An array of 1 to 3 tags is padded with empty strings up to expectedLength, so {"a"} with
        // 3 becomes {"a", "", ""}. A null, empty or longer array is stored as given. An
        // expectedLength below the input length makes arraycopy throw.
        if (inputTags != null && inputTags.length > 0 && inputTags.length < 4) {
            String[] newTags = new String[expectedLength];
            Arrays.fill(newTags, "");
            System.arraycopy(inputTags, 0, newTags, 0, inputTags.length);
            this.tags = newTags;
        } else {
            this.tags = inputTags;
        }
    }

    @NonNull
    public final ArrayMap<String, List<IndexItem>> getItemsByGroup() {
        // Never returns null. Before loadItems runs, each call returns a new empty map, so changes
        // made to it are not kept.
        return itemsByGroup == null ? new ArrayMap<>() : itemsByGroup;
    }

    @Nullable
    public final String[] getTags() {
        return tags;
    }
}
