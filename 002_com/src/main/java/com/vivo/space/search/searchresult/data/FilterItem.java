/*
 * Holds one group of search-result filters: a title, an int type and a list of FilterInfo options,
 * each with an id, a display name and a selected flag. getFilterInfos hands out the live list, so
 * edits made by callers change this item.
 */
package com.vivo.space.search.searchresult.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class FilterItem extends SortableItem{
    /**
     * Starts as an empty list, so the getter is non-null until setFilterInfos replaces the
     * reference without copying; passing null makes getFilterInfos return null.
     */
    private ArrayList<FilterInfo> mFilterInfos = new ArrayList<FilterInfo>();
    private String mTitle;
    private int mType;

    public FilterItem() {
        super();
    }
    
    public ArrayList<FilterInfo> getFilterInfos() {
        return mFilterInfos;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public void setFilterInfos(ArrayList<FilterInfo> filterInfos) {
        mFilterInfos = filterInfos;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(int type) {
        mType = type;
    }

    public static final class FilterInfo {
        /**
         * False until setSelected is called; nothing here keeps other options in step, so single
         * choice is up to the caller.
         */
        private boolean selected;
        private String filterName;
        private int filterId;

        public final int getFilterId() {
            return this.filterId;
        }

        public final String getFilterName() {
            return this.filterName;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setFilterId(int filterId) {
            this.filterId = filterId;
        }

        public final void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
