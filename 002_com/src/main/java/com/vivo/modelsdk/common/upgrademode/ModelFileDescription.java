/*
 * Parcelable description of an unpacked model package, parsed from its config.json by BaseUpgrade
 * and handed to the upgrade listener. It holds one AlgorithmFileDescription per algorithm package,
 * and each of those lists FileInfo entries for its files. Each class writes its fields in a fixed
 * order, and a separate Creator reads them back in that order. The three writeToParcel methods and
 * the three Creator classes must therefore change together. Paths do not come from config.json;
 * BaseUpgrade fills filePath and path after unpacking.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelFileDescription implements Parcelable {

    /**
     * Full config.json text as read, written to the parcel ahead of the parsed fields.
     */
    String json;
    String functionKey;
    String functionName;

    long version;
    String versionName;

    /**
     * Unpacked model directory, set by BaseUpgrade after validation rather than parsed from JSON.
     */
    String filePath;
    String pkgName;

    /**
     * Not null after parsing, where a missing algPkgs gives an empty list, nor after unparceling.
     */
    ArrayList<AlgorithmFileDescription> algorithmFileDescriptions;

    public ModelFileDescription() {
    }

    /**
     * Used by the Creator; the int argument is ignored.
     */
    public ModelFileDescription(int i) {
    }

    public final List<AlgorithmFileDescription> getAlgorithmFileDescriptions() {
        return algorithmFileDescriptions;
    }

    public final String getFunctionKey() {
        return functionKey;
    }

    public final long getVersion() {
        return version;
    }

    @Override
    public final String toString() {
        return "ModelFileDescription{"
                + "functionKey='" + functionKey + '\''
                + ", functionName='" + functionName + '\''
                + ", version=" + version
                + ", versionName='" + versionName + '\''
                + ", pkgName='" + pkgName + '\''
                + ", algorithmFileDescriptions=" + algorithmFileDescriptions
                + '}';
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.json);

        dest.writeString(this.functionKey);

        dest.writeString(this.functionName);

        dest.writeLong(this.version);

        dest.writeString(this.versionName);

        dest.writeString(this.filePath);

        dest.writeString(this.pkgName);

        // writeList stores each element through its own writeToParcel, so the nested algorithm and
        // file entries travel inside this parcel.
        dest.writeList(this.algorithmFileDescriptions);
    }


    public static final Parcelable.Creator<ModelFileDescription> CREATOR =
            new ModelFileDescriptionCreator();


    public static class AlgorithmFileDescription implements Parcelable {
        String name;
        String alias;
        long version;
        String versionName;
        /**
         * Directory targetDir/alias, set after unpacking.
         */
        String path;

        /**
         * Taken from config.json, or from a directory scan when config.json has none.
         */
        List<FileInfo> fileInfos;

        public AlgorithmFileDescription() {
        }

        public AlgorithmFileDescription(int i) {
        }

        public final List<FileInfo> getFileInfos() {
            return fileInfos;
        }

        @Override
        public final String toString() {
            return "AlgorithmFileDescription{"
                    + "name='" + name + '\''
                    + ", alias='" + alias + '\''
                    + ", version=" + version
                    + ", versionName='" + versionName + '\''
                    + ", path='" + path + '\''
                    + ", fileInfos='" + fileInfos + '\''
                    + '}';
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);

            dest.writeString(this.alias);

            dest.writeLong(this.version);

            dest.writeString(this.versionName);

            dest.writeString(this.path);

            dest.writeList(this.fileInfos);
        }

        public static final Parcelable.Creator<AlgorithmFileDescription> CREATOR =
                new AlgorithmFileDescriptionCreator();
    }

    public static class FileInfo implements Parcelable {
        String fileName;
        String filePath;

        public FileInfo() {
        }

        public FileInfo(int i) {
        }

        public final String getFilePath() {
            return filePath;
        }

        /**
         * Byte length, from the JSON key length or from File.length during a directory scan.
         */
        long fileSize;
        /**
         * Comes only from config.json; it is null for entries found by scanning.
         */
        String md5;

        @Override
        public final String toString() {
            return "FileInfo{"
                    + "fileName='" + fileName + '\''
                    + ", filePath='" + filePath + '\''
                    + ", fileSize=" + fileSize
                    + ", md5='" + md5 + '\''
                    + '}';
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fileName);

            dest.writeString(this.filePath);

            dest.writeLong(this.fileSize);

            dest.writeString(this.md5);
        }

        public static final Parcelable.Creator<FileInfo> CREATOR = new FileInfoCreator();
    }

}
