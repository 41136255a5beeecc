/*
 * Wraps a list of part elements with start and end positions and an id derived from the list
 * contents. The id is built lazily on first read and cached until generateUniqueId runs again.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.List;

public class SearchPartsItem extends SortableItem {
    /**
     * 0 means the id has not been computed yet, and getUniqueId checks for this before building
     * it.
     */
    private long mUniqueId = 0L;
    private int mStartPos = -1;
    private int mEndPos = -1;
    private List<SearchPartElement> mList;

    public SearchPartsItem() {
    }

    /**
     * Appends each element id and then the list size, and hashes the text. Ids a and b give ab2. A
     * null list and an empty list both give the text 0, so they share one id. The int hash is
     * widened to long.
     */
    public void generateUniqueId() {
        StringBuilder sb = new StringBuilder();
        if (mList != null) {
            for (SearchPartElement item : mList) {
                sb.append(item.getId());
            }
        }
        sb.append(mList == null ? 0 : mList.size());

        mUniqueId = sb.toString().hashCode();
    }

    public int getEndPos() {
        return mEndPos;
    }

    public List<SearchPartElement> getList() {
        return mList;
    }

    public int getStartPos() {
        return mStartPos;
    }

    /**
     * setList does not reset the cache, so call generateUniqueId after changing the list. A hash
     * that comes out as 0 is recomputed on every call.
     */
    public long getUniqueId() {
        if (mUniqueId == 0L) {
            generateUniqueId();
        }
        return mUniqueId;
    }

    public void setEndPos(int endPos) {
        this.mEndPos = endPos;
    }

    public void setList(List<SearchPartElement> list) {
        this.mList = list;
    }

    public void setStartPos(int startPos) {
        this.mStartPos = startPos;
    }

    /**
     * True only when the list is non-null and has at least one element.
     */
    @Override
    public boolean isLegal() {
        return mList != null && !mList.isEmpty();
    }

    @Override
    public String toString() {
        return "SearchPartsItem{" +
                "mUniqueId=" + mUniqueId +
                ", mStartPos=" + mStartPos +
                ", mEndPos=" + mEndPos +
                ", mList=" + mList +
                '}';
    }
}
