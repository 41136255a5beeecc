/*
 * Parcels a package's name, uid and flags, together with its processes as an array of
 * SpProcessRecord. Each process is written through that class's own Parcelable code. A version
 * number leads the data, as in the other process records. toString prints the package header
 * followed by one indexed line per process.
 */
package com.sp.sdk.proc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import log.util.FreLog;

import java.util.Locale;

public class SpPackageRecord implements Parcelable {
    public String pkgName;
    public int uid;
    public int pkgFlags;
    public SpProcessRecord[] processList;

    public SpPackageRecord() {
    }

    // Builds an empty record; the argument is unused.
    public SpPackageRecord(int i) {
    }

    @Override
    public String toString() {
        // Both a null name and an empty name print as null.
        String groupStr = TextUtils.isEmpty(pkgName) ? "null" : pkgName;
        Integer gidStr = uid;
        Integer flagStr = pkgFlags;
        StringBuilder builder = new StringBuilder();
        // A null list counts as empty and prints No process.
        int size = processList == null ? 0 : processList.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Example: two processes give [0]: then the first record, a newline, [1]: then the
                // second record and a newline, each record printed by SpProcessRecord.toString.
                builder.append("[").append(i).append("]:");
                builder.append(processList[i]);
                builder.append("\n");
            }
        } else {
            builder.append("No process");
        }

        return String.format(Locale.getDefault(),
                "pkgName:%s\tuid:%d\tpkgFlags:%d\n---processList:\n%s",
                groupStr, gidStr, flagStr, builder.toString());
    }

    public static final Creator<SpPackageRecord> CREATOR
            = new Creator<SpPackageRecord>() {
        @Override
        public SpPackageRecord createFromParcel(Parcel source) {
            SpPackageRecord record = new SpPackageRecord();
            int version = source.readInt();
            if (version >= 1) {
                record.pkgName = FreLog.readNullableString(source);
                record.uid = source.readInt();
                record.pkgFlags = source.readInt();
                // createTypedArray rebuilds each element with SpProcessRecord.CREATOR and returns
                // null when a null array was written.
                record.processList = source.createTypedArray(SpProcessRecord.CREATOR);
            }
            return record;
        }

        @Override
        public SpPackageRecord[] newArray(int size) {
            return new SpPackageRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
        FreLog.writeNullableString(dest, pkgName);
        dest.writeInt(uid);
        dest.writeInt(pkgFlags);
        // writeTypedArray writes a length of -1 for a null list, which the reader turns back into
        // null. The flags are passed on to each process record.
        dest.writeTypedArray(processList, flags);
    }
}
