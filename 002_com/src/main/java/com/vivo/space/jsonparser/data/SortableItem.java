/*
 * Orders items by ascending sort position, so position 3 comes before 5. A null or equal-position
 * argument compares as 0, and the untyped compareTo throws ClassCastException for any object that
 * is not a SortableItem.
 */
package com.vivo.space.jsonparser.data;

public class SortableItem extends Item implements Comparable {

    private int mSortPosition;

    @Override
    public int compareTo(Object another) {
        return compareTo((SortableItem) another);
    }

    public int getSortPosition() {
        return mSortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.mSortPosition = sortPosition;
    }

    public int compareTo(SortableItem wanted) {
        if (wanted == null) {
            return 0;
        } else if (wanted.getSortPosition() > this.mSortPosition) {
            return -1;
        } else if (wanted.getSortPosition() < this.mSortPosition) {
            return 1;
        } else {
            return 0;
        }
    }

}
