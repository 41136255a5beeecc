/*
 * Maps flat list positions to sections and names to positions over a section-keyed map of items.
 */
package address.tabs;

import android.util.ArrayMap;

import app.index.IndexItem;

import java.util.List;

interface SectionedData {
    int getSectionIndex(int position);

    int getSectionOffset(int section);

    int getPositionForName(String name);

    ArrayMap<String, List<IndexItem>> getData();
}
