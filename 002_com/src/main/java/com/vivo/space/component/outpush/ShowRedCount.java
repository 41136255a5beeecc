/*
 * Immutable value holding two badge counts, with toString, equality and hashing over both fields.
 */
package com.vivo.space.component.outpush;

public final class ShowRedCount {
    private final int numberRedDotCount;
    private final int smallRedDotCount;

    public ShowRedCount(int numberRedDotCount, int smallRedDotCount) {
        this.numberRedDotCount = numberRedDotCount;
        this.smallRedDotCount = smallRedDotCount;
    }

    public final int getNumberRedDotCount() {
        return this.numberRedDotCount;
    }

    public final int getSmallRedDotCount() {
        return this.smallRedDotCount;
    }

    @Override
    public final String toString() {
        return "ShowRedCount(numberRedDotCount=" + this.numberRedDotCount + ", smallRedDotCount=" + this.smallRedDotCount + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowRedCount)) {
            return false;
        }
        ShowRedCount showRedCount = (ShowRedCount) obj;
        // Both counts must match; the class is final, so the instanceof check is an exact type
        // check.
        return this.numberRedDotCount == showRedCount.numberRedDotCount && this.smallRedDotCount == showRedCount.smallRedDotCount;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the number count plus the small count, e.g. (2, 3) hashes to 65, so
        // equal objects always hash alike.
        return Integer.hashCode(this.smallRedDotCount) + (Integer.hashCode(this.numberRedDotCount) * 31);
    }
}
