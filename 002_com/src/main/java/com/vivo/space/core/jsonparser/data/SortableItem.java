/*
 * BaseItem that orders items ascending by an int sort position, so that Collections.sort puts
 * lower positions first.
 */
package com.vivo.space.core.jsonparser.data;

import androidx.annotation.NonNull;

public class SortableItem extends BaseItem implements Comparable<SortableItem> {
    private static final long serialVersionUID = -4577383962617423861L;
    private int mSortPosition;

    /**
     * Returns -1 when this position is lower, 1 when higher, and 0 when equal. For example, with
     * this at 3 and the other at 5 the result is -1, so this item sorts first.
     */
    @Override
    public int compareTo(@NonNull SortableItem chatItem) {
        // A null argument compares as equal instead of throwing.
        if (null == chatItem) {
            return 0;
        }
        try {
            if (chatItem.getSortPosition() > mSortPosition) {
                return -1;
            }

            if (chatItem.getSortPosition() < mSortPosition) {
                return 1;
            }
        } catch (Exception exp) {
            return 0;
        }
        return 0;
    }

    public int getSortPosition() {
        return mSortPosition;
    }

    public void setSortPosition(int sortPosition) {
        mSortPosition = sortPosition;
    }
}
