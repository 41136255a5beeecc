/*
 * Parcels one process's state: names, ids, package lists, scheduling numbers, death status and
 * reasons, plus an optional nested record in bindToMe. writeToParcel and CREATOR share a fixed
 * field order after a leading version 1. bindToMe is written and read by this same class's code,
 * so a chain of records is carried link by link. toString follows the same chain, printing each
 * nested record below its parent.
 */
package com.sp.sdk.proc;

import android.os.Parcel;
import android.os.Parcelable;

import log.util.FreLog;

import java.util.Arrays;
import java.util.Locale;

public class SpProcessRecord implements Parcelable {
    public String processName;
    public int pid;
    public String pkgName;
    public int pkgFlags;
    // uid
    public int uid;
    public String[] pkgList;
    public String[] depPkgList;
    public int flags;
    public int processState;
    public long lastActivityTime;
    public int adj;
    public int states;
    public int schedGroup;
    public boolean isDeath;
    public String createReason;
    public String deathReason;
    /**
     * Written and read recursively. The chain must end in null, since both parceling and toString
     * follow every link.
     */
    public SpProcessRecord bindToMe;

    public SpProcessRecord() {
    }

    // Builds an empty record; the argument is unused.
    public SpProcessRecord(int i) {
    }

    @Override
    public String toString() {
        // %s turns a null bindToMe into the text null, which ends the nested output.
        return String.format(Locale.getDefault(),
                "processName:%s\tpid:%d\tpkgName:%s\tpkgFlags:%d\tuid:%d\tpkgList:%s\tdepPkgList:%s\tflags:%d\tprocessState:%d\tlastActivityTime:%d\tadj:%d\tstates:%d\tschedGroup:%d\tisDeath:%s\tcreateReason:%s\tdeathReason:%s\n---bindToMe:\n%s",
                processName, pid, pkgName, pkgFlags, uid, Arrays.toString(pkgList), Arrays.toString(depPkgList),
                flags, processState, lastActivityTime, adj, states, schedGroup, isDeath,
                createReason, deathReason, bindToMe);
    }

    public static final Creator<SpProcessRecord> CREATOR
            = new Creator<SpProcessRecord>() {
        @Override
        public SpProcessRecord createFromParcel(Parcel source) {
            SpProcessRecord record = new SpProcessRecord();
            int version = source.readInt();
            if (version >= 1) {
                record.processName = FreLog.readNullableString(source);
                record.pid = source.readInt();
                record.pkgName = FreLog.readNullableString(source);
                record.pkgFlags = source.readInt();
                record.uid = source.readInt();
                // createStringArray returns null when writeStringArray wrote a null array.
                record.pkgList = source.createStringArray();
                record.depPkgList = source.createStringArray();
                record.flags = source.readInt();
                record.processState = source.readInt();
                record.lastActivityTime = source.readLong();
                record.adj = source.readInt();
                record.states = source.readInt();
                record.schedGroup = source.readInt();
                // Only 1 reads as true; any other value reads as false.
                record.isDeath = source.readInt() == 1;
                record.createReason = FreLog.readNullableString(source);
                record.deathReason = FreLog.readNullableString(source);
                // readTypedObject reads a presence marker first and returns null when none was
                // written.
                record.bindToMe = source.readTypedObject(SpProcessRecord.CREATOR);
            }
            return record;
        }

        @Override
        public SpProcessRecord[] newArray(int size) {
            return new SpProcessRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
        FreLog.writeNullableString(dest, processName);
        dest.writeInt(pid);
        FreLog.writeNullableString(dest, pkgName);
        dest.writeInt(pkgFlags);
        dest.writeInt(uid);
        dest.writeStringArray(pkgList);
        dest.writeStringArray(depPkgList);
        // The parameter flags hides the field, so this.flags is needed to write the record's own
        // flags.
        dest.writeInt(this.flags);
        dest.writeInt(processState);
        dest.writeLong(lastActivityTime);
        dest.writeInt(adj);
        dest.writeInt(states);
        dest.writeInt(schedGroup);
        // Stored as 1 or 0, matching the == 1 test in CREATOR.
        dest.writeInt(isDeath?1:0);
        FreLog.writeNullableString(dest, createReason);
        FreLog.writeNullableString(dest, deathReason);
        // Here flags is the Parcel flags argument, passed on to the nested record. A null bindToMe
        // writes only the absence marker.
        dest.writeTypedObject(bindToMe, flags);
    }
}
