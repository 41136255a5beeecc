/*
 * Wraps a list of series entries as one sortable search item, with start and end positions that
 * default to -1 and an id derived from the entries' unique keys. The id is computed lazily on
 * first read. The item counts as legal only when the list holds at least one entry.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.List;

public class SearchSeriesItem extends SortableItem {
    private List<SearchSeriesEntry> mList;
    private long mUniqueId = 0;
    private int mStartPos = -1;
    private int mEndPos = -1;

    public SearchSeriesItem() {

    }

    public SearchSeriesItem(List<SearchSeriesEntry> list) {
        mList = list;
    }

    public void generateUniqueId() {
        StringBuilder sb = new StringBuilder();
        if (mList != null) {
            for (SearchSeriesEntry entry : mList) {
                sb.append(entry.getUniqueKey());
            }
        }
        sb.append(mList == null ? 0 : mList.size());
        // Concatenates each entry's key, then the list size, and keeps the String hash as the id;
        // a null or empty list yields the text "0", whose hash is 48.
        mUniqueId = sb.toString().hashCode();
    }

    public int getEndPos() {
        return mEndPos;
    }

    public List<SearchSeriesEntry> getList() {
        return mList;
    }

    public int getStartPos() {
        return mStartPos;
    }

    public long getUniqueId() {
        // A value of 0 means not yet computed, so the id is built on first read and then cached;
        // after setList, call generateUniqueId again or the old id remains.
        if (mUniqueId == 0) {
            generateUniqueId();
        }
        return mUniqueId;
    }

    @Override
    public boolean isLegal() {
        if (mList == null || mList.isEmpty()) {
            return false;
        }
        return true;
    }

    public void setEndPos(int endPos) {
        this.mEndPos = endPos;
    }

    public void setList(List<SearchSeriesEntry> list) {
        this.mList = list;
    }

    public void setStartPos(int startPos) {
        this.mStartPos = startPos;
    }

    @Override
    public String toString() {
        return "SearchSeriesItem{" +
                "mUniqueId=" + mUniqueId +
                ", mStartPos=" + mStartPos +
                ", mEndPos=" + mEndPos +
                ", mList=" + mList +
                '}';
    }
}
