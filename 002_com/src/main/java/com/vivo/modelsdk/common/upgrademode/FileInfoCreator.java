/*
 * Rebuilds a FileInfo from a Parcel, reading fileName, filePath, fileSize and md5 in the same
 * order FileInfo.writeToParcel writes them. Reordering either side would shift every field.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.modelsdk.common.upgrademode.ModelFileDescription.FileInfo;

final class FileInfoCreator implements Parcelable.Creator {
    @Override
    public final FileInfo createFromParcel(Parcel source) {
        FileInfo fileInfo = new FileInfo(0);
        fileInfo.fileName = source.readString();

        fileInfo.filePath = source.readString();

        fileInfo.fileSize = source.readLong();

        fileInfo.md5 = source.readString();
        return fileInfo;
    }

    @Override
    public final FileInfo[] newArray(int size) {
        return new FileInfo[size];
    }
}
