/*
 * Holds a pair of int positions, index and totalIndex, both starting at 0, with equality and
 * hashing based on both values.
 */
package search.result;

import androidx.collection.f_2;

public final class SellPointData {
    private int index = 0;
    private int totalIndex = 0;

    public SellPointData() {
        this(0);
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getTotalIndex() {
        return this.totalIndex;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTotalIndex(int totalIndex) {
        this.totalIndex = totalIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellPointData)) {
            return false;
        }
        SellPointData sellPointData = (SellPointData) obj;
        return this.index == sellPointData.index && this.totalIndex == sellPointData.totalIndex;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * index + totalIndex, since Integer.hashCode returns the value itself; index 2
        // and totalIndex 5 give 67.
        return Integer.hashCode(this.totalIndex) + (Integer.hashCode(this.index) * 31);
    }

    @Override
    public final String toString() {
        return f_2.c(this.index, this.totalIndex, "SellPointData(index=", ", totalIndex=", ")");
    }

    /**
     * The int argument is not used; both fields stay 0, so both constructors yield equal objects.
     */
    public SellPointData(int ignored) {
    }
}
