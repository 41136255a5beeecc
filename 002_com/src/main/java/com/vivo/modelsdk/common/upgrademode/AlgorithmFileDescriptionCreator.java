/*
 * Rebuilds an AlgorithmFileDescription from a Parcel. It reads name, alias, version, versionName
 * and path, then the fileInfos list, in the same order that AlgorithmFileDescription.writeToParcel
 * writes them. A change to either side must be made on the other too, or every later field shifts.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.modelsdk.common.upgrademode.ModelFileDescription.AlgorithmFileDescription;

import java.util.ArrayList;

final class AlgorithmFileDescriptionCreator implements Parcelable.Creator {
    @Override
    public final AlgorithmFileDescription createFromParcel(Parcel source) {
        AlgorithmFileDescription algorithmFileDescription = new AlgorithmFileDescription(0);
        algorithmFileDescription.name = source.readString();

        algorithmFileDescription.alias = source.readString();

        algorithmFileDescription.version = source.readLong();

        algorithmFileDescription.versionName = source.readString();

        algorithmFileDescription.path = source.readString();


        // A new object has fileInfos null, so a list is created here for readList to append into;
        // the restored fileInfos is therefore never null.
        if (algorithmFileDescription.fileInfos == null) {
            algorithmFileDescription.fileInfos = new ArrayList<ModelFileDescription.FileInfo>();
        }

        source.readList(algorithmFileDescription.fileInfos,
                ModelFileDescription.FileInfo.class.getClassLoader());
        return algorithmFileDescription;
    }

    @Override
    public final AlgorithmFileDescription[] newArray(int size) {
        return new AlgorithmFileDescription[size];
    }
}
