/*
 * Contract for a named entry that can be enabled, has an index string and holds its own items
 * grouped by key.
 */
package app.index;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.List;

public interface IndexItem {
    @NonNull
    String getName();

    boolean isEnabled();

    String getIndex();

    ArrayMap<String, List<IndexItem>> getItemsByGroup();
}
