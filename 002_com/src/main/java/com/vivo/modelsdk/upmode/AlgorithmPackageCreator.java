/*
 * Rebuilds an AlgorithmPackage from a parcel in the order AlgorithmPackage.writeToParcel writes
 * its fields: four scalars, the file list, then the extras map.
 */
package com.vivo.modelsdk.upmode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

final class AlgorithmPackageCreator implements Parcelable.Creator {

    public AlgorithmPackageCreator() {
    }

    public Object createFromParcel(Parcel source) {
        ModelUpdateInfo.AlgorithmPackage algPkg = new ModelUpdateInfo.AlgorithmPackage(0);
        algPkg.alias = source.readString();
        algPkg.algPkgName = source.readString();
        algPkg.algPkgVersion = source.readLong();
        algPkg.algPkgVersionName = source.readString();
        // AlgorithmPackage(0) leaves the list null, and readList only appends into an existing
        // list, so one is created first.
        if (algPkg.algorithmFileList == null) {
            algPkg.algorithmFileList = new ArrayList();
        }
        // AlgorithmFile's class loader lets each parcelled element be rebuilt as an AlgorithmFile.
        source.readList(algPkg.algorithmFileList, ModelUpdateInfo.AlgorithmFile.class.getClassLoader());
        algPkg.extras = source.readHashMap((new HashMap()).getClass().getClassLoader());
        return algPkg;
    }

    public Object[] newArray(int size) {
        return new ModelUpdateInfo.AlgorithmPackage[size];
    }
}
