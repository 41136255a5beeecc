/*
 * Rebuilds an AlgorithmFile from a parcel, reading fileName, fileSize and md5 in the exact order
 * AlgorithmFile.writeToParcel writes them; newArray returns a typed array.
 */
package com.vivo.modelsdk.upmode;

import android.os.Parcel;
import android.os.Parcelable;

final class AlgorithmFileCreator implements Parcelable.Creator {

    public AlgorithmFileCreator() {
    }

    public Object createFromParcel(Parcel source) {
        ModelUpdateInfo.AlgorithmFile file = new ModelUpdateInfo.AlgorithmFile(0);
        file.fileName = source.readString();
        file.fileSize = source.readLong();
        file.md5 = source.readString();
        return file;
    }

    public Object[] newArray(int size) {
        return new ModelUpdateInfo.AlgorithmFile[size];
    }
}
