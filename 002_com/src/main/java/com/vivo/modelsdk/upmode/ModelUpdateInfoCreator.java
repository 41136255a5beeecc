/*
 * Rebuilds a ModelUpdateInfo from a parcel, reading each field in the exact order
 * ModelUpdateInfo.writeToParcel wrote it, nested packages included.
 */
package com.vivo.modelsdk.upmode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

final class ModelUpdateInfoCreator implements Parcelable.Creator {

    public ModelUpdateInfoCreator() {
    }

    public Object createFromParcel(Parcel source) {
        ModelUpdateInfo info = new ModelUpdateInfo(0);
        // These mirror the no-arg constructor's defaults, since ModelUpdateInfo(0) sets none; each
        // is then replaced by a parcel value below.
        info.level = 11;
        info.filename = null;
        info.originVersion = -100;
        info.needUpdate = false;
        info.waitTime = 0;
        info.level = source.readInt();
        info.filename = source.readString();
        info.functionKey = source.readString();
        info.version = source.readLong();
        info.versionName = source.readString();
        info.durl = source.readString();
        info.size = source.readLong();
        info.originVersion = source.readLong();
        info.deployId = source.readString();
        info.hash = source.readString();
        info.md5 = source.readString();
        // Any value other than 1, including 0, reads as false.
        info.needUpdate = source.readInt() == 1;
        // ModelUpdateInfo(0) leaves algPkgs null, and readList appends into the given list, so the
        // list must exist first; elements are rebuilt with AlgorithmPackage's class loader.
        if (info.algPkgs == null) {
            info.algPkgs = new ArrayList();
        }

        source.readList(info.algPkgs, ModelUpdateInfo.AlgorithmPackage.class.getClassLoader());
        info.extraParams = source.readHashMap((new HashMap()).getClass().getClassLoader());
        info.waitTime = source.readInt();
        info.timestamp = source.readLong();
        info.ruleFlag = source.readInt() == 1;
        return info;
    }

    public Object[] newArray(int size) {
        return new ModelUpdateInfo[size];
    }
}
