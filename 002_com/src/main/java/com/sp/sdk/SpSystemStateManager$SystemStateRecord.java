/*
 * Holds a pair of scene numbers, major and minor, plus an optional Bundle of extras, and moves
 * them through a Parcel. Equality and hashing look only at the two scene numbers. Two records with
 * different extras therefore count as equal.
 */
package com.sp.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SpSystemStateManager$SystemStateRecord implements Parcelable {
    public static final Parcelable.Creator<SpSystemStateManager$SystemStateRecord> CREATOR;
    public Bundle extra;
    public int majorScene;
    public int minorScene;

    static {
        CREATOR = new Parcelable.Creator<SpSystemStateManager$SystemStateRecord>() {

            @Override
            public SpSystemStateManager$SystemStateRecord createFromParcel(Parcel in) {
                SpSystemStateManager$SystemStateRecord record = new SpSystemStateManager$SystemStateRecord();
                record.majorScene = in.readInt();
                record.minorScene = in.readInt();
                // readBundle mirrors writeBundle, which also carries a null extra.
                record.extra = in.readBundle();
                return record;
            }

            @Override
            public SpSystemStateManager$SystemStateRecord[] newArray(int size) {
                return new SpSystemStateManager$SystemStateRecord[size];
            }
        };
    }

    public SpSystemStateManager$SystemStateRecord() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        // Example: (2, 5) equals (2, 5) whatever extra holds, but does not equal (2, 6).
        if(o != null && (o instanceof SpSystemStateManager$SystemStateRecord) && this.majorScene == ((SpSystemStateManager$SystemStateRecord)o).majorScene && this.minorScene == ((SpSystemStateManager$SystemStateRecord)o).minorScene) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses majorScene alone. Records that equals treats as equal share it, so the hash stays
        // consistent, though (2, 5) and (2, 6) collide.
        return this.majorScene;
    }

    @Override
    public String toString() {
        return "major scene: " + this.majorScene + ", minor scene: " + this.minorScene + ", extra: " + (this.extra == null ? "null" : this.extra.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order majorScene, minorScene, extra must match createFromParcel.
        dest.writeInt(this.majorScene);
        dest.writeInt(this.minorScene);
        dest.writeBundle(this.extra);
    }
}
