/*
 * Parcels a native process's uid, pid, name and package name behind a leading version number. The
 * writer always stamps version 1. The reader fills the fields only when the version is 1 or more;
 * otherwise it returns a record left at default values.
 */
package com.sp.sdk.proc;

import android.os.Parcel;
import android.os.Parcelable;

import log.util.FreLog;

public class SpNativeProcessRecord implements Parcelable{
    public int uid;
    public int pid;
    public String name;
    public String pkgName;

    public SpNativeProcessRecord() {
    }

    // Builds an empty record; the argument is unused.
    public SpNativeProcessRecord(int i) {
    }

    public static final Creator<SpNativeProcessRecord> CREATOR
            = new Creator<SpNativeProcessRecord>() {
        @Override
        public SpNativeProcessRecord createFromParcel(Parcel source) {
            SpNativeProcessRecord record = new SpNativeProcessRecord();
            // A version below 1 leaves uid and pid at 0 and both strings null, and nothing past
            // the version int is read.
            int version = source.readInt();
            if(version >= 1) {
                record.uid = source.readInt();
                record.pid = source.readInt();
                record.name = FreLog.readNullableString(source);
                record.pkgName = FreLog.readNullableString(source);
            }
            return record;
        }

        @Override
        public SpNativeProcessRecord[] newArray(int size) {
            return new SpNativeProcessRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Version stamp, read first by CREATOR; the fields written after it must keep this order.
        dest.writeInt(1);
        dest.writeInt(uid);
        dest.writeInt(pid);
        FreLog.writeNullableString(dest, name);
        FreLog.writeNullableString(dest, pkgName);
    }

    @Override
    public String toString() {
        // Tab-separated fields ending in a newline, so several records join one per line.
        return new StringBuilder()
                .append("uid: ").append(uid)
                .append("\tpid: ").append(pid)
                .append("\tname: ").append(name)
                .append(" pkgName:").append(pkgName)
                .append("\n").toString();
    }
}
