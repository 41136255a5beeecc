/*
 * Parcels two parallel arrays, task names and ids, with no version number in front. The Parcel
 * constructor reads them in the same order writeToParcel writes them.
 */
package com.sp.sdk.proc;

import android.os.Parcel;
import android.os.Parcelable;

public class SpRecentTask implements Parcelable {
    private String[] names;
    private int[] ids;

    public SpRecentTask() {
    }

    protected SpRecentTask(Parcel in) {
        // A null array written by writeStringArray or writeIntArray comes back as null.
        this.names = in.createStringArray();
        this.ids = in.createIntArray();
    }

    public static final Creator<SpRecentTask> CREATOR = new Creator<SpRecentTask>() {
        @Override
        public SpRecentTask createFromParcel(Parcel in) {
            return new SpRecentTask(in);
        }

        @Override
        public SpRecentTask[] newArray(int size) {
            return new SpRecentTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeStringArray(this.names);
        dest.writeIntArray(this.ids);
    }
}
