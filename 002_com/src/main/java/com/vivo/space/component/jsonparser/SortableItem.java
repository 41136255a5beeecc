/*
 * Base item that orders itself by an integer sort position so lists can be sorted ascending.
 */
package com.vivo.space.component.jsonparser;

import androidx.annotation.NonNull;

/**
 * @Description : 需要生成list，并排序的item
 */
@Deprecated
public class SortableItem extends BaseItem implements Comparable<SortableItem> {
    /**
     * Separate serialization id, since this subclass adds its own fields.
     */
    private static final long serialVersionUID = -4577383962617423861L;

    private int mSortPosition;
    public int mPositionNum;

    public int getSortPosition() {
        return mSortPosition;
    }

    public void setSortPosition(int sortPosition) {
        mSortPosition = sortPosition;
    }

    /**
     * Ascending by sort position: this 3 and another 5 gives -1, so this item comes first; equal
     * positions give 0.
     */
    @Override
    public int compareTo(@NonNull SortableItem another) {
        // A null argument compares as equal instead of throwing.
        if (another == null) {
            return 0;
        }
        try {
            if (another.getSortPosition() > mSortPosition) {
                return -1;
            } else if (another.getSortPosition() < mSortPosition) {
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }
}
