/*
 * Holds one unread count as a value object whose equality, hashing and string form depend only on
 * that int.
 */
package com.vivo.space.forum.db;

public final class OfficialMallUnReadNum {
    private int officialMallUnReadNum;

    public OfficialMallUnReadNum(int officialMallUnReadNum) {
        this.officialMallUnReadNum = officialMallUnReadNum;
    }

    public final int getOfficialMallUnReadNum() {
        return officialMallUnReadNum;
    }

    public String toString() {
        return android.support.v4.media.c_2.a(new StringBuilder("OfficialMallUnReadNum(officialMallUnReadNum="), this.officialMallUnReadNum, ")");
    }

    /**
     * Two instances are equal when their counts match, so 3 and 3 are equal and 3 and 4 are not. A
     * null or a different type gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OfficialMallUnReadNum)) {
            return false;
        }
        OfficialMallUnReadNum otherNum = (OfficialMallUnReadNum) other;
        return this.officialMallUnReadNum == otherNum.officialMallUnReadNum;
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so equal counts always hash alike.
        return Integer.hashCode(this.officialMallUnReadNum);
    }
}
