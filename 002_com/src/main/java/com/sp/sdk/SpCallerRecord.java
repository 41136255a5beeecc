/*
 * Carries the uid, pid and package name of a caller across a Parcel. writeToParcel and CREATOR
 * must handle the same fields in the same order: two ints, then the name through FreLog's nullable
 * string pair.
 */
package com.sp.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import log.util.FreLog;

public class SpCallerRecord implements Parcelable {

    public static final Parcelable.Creator<SpCallerRecord> CREATOR = new Parcelable.Creator<SpCallerRecord>() {
        @Override
        public SpCallerRecord createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel wrote them; reordering either side
            // misaligns every later value.
            SpCallerRecord record = new SpCallerRecord();
            record.callingUid = in.readInt();
            record.callingPid = in.readInt();
            // Matched to FreLog.writeNullableString in writeToParcel.
            record.callingPkgName = FreLog.readNullableString(in);

            return record;
        }

        @Override
        public SpCallerRecord[] newArray(int size) {
            return new SpCallerRecord[size];
        }
    };

    // 调用方uid
    public int callingUid;
    // 调用方pid
    public int callingPid;
    // 调用方包名
    public String callingPkgName;

    /**
     * Used by CREATOR, which fills the fields after construction.
     */
    public SpCallerRecord(){}

    public SpCallerRecord(int callingUid, int callingPid, String callingPkgName) {
        this.callingUid = callingUid;
        this.callingPid = callingPid;
        this.callingPkgName = callingPkgName;
    }

    @Override
    public String toString() {
        return "callingUid: " + callingUid
                + ", callingPid: " + callingPid
                + ", callingPkgName: " + callingPkgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callingUid);
        dest.writeInt(callingPid);
        FreLog.writeNullableString(dest, callingPkgName);
    }
}
