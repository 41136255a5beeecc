/*
 * Rebuilds a ModelFileDescription from a Parcel in exactly the order writeToParcel writes it:
 * json, functionKey, functionName, version, versionName, filePath, pkgName, then the algorithm
 * list.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ModelFileDescriptionCreator implements Parcelable.Creator {
    @Override
    public final ModelFileDescription createFromParcel(Parcel source) {
        ModelFileDescription modelFileDescription = new ModelFileDescription(0);
        modelFileDescription.json = source.readString();

        modelFileDescription.functionKey = source.readString();

        modelFileDescription.functionName = source.readString();

        modelFileDescription.version = source.readLong();

        modelFileDescription.versionName = source.readString();

        modelFileDescription.filePath = source.readString();

        modelFileDescription.pkgName = source.readString();

        // The list is created here so readList can append into it. Each nested
        // AlgorithmFileDescription is built through its own CREATOR, located with that class's
        // loader.
        if (modelFileDescription.algorithmFileDescriptions == null) {
            modelFileDescription.algorithmFileDescriptions =
                    new ArrayList<ModelFileDescription.AlgorithmFileDescription>();
        }
        source.readList(modelFileDescription.algorithmFileDescriptions,
                ModelFileDescription.AlgorithmFileDescription.class.getClassLoader());
        return modelFileDescription;
    }

    @Override
    public final ModelFileDescription[] newArray(int size) {
        return new ModelFileDescription[size];
    }
}
