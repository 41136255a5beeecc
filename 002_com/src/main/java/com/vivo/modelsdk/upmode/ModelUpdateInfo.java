/*
 * Carries one model upgrade record, with its download details and nested algorithm packages,
 * across Android Parcel boundaries. writeToParcel flattens the fields in a fixed order, and
 * ModelUpdateInfoCreator reads them back in that same order. Adding, removing or reordering a
 * field therefore needs the same change on both sides, or every later field is read from the wrong
 * position. AlgorithmPackage and AlgorithmFile repeat this pattern with their own creators:
 * algPkgs holds packages, and each package's algorithmFileList holds files.
 */
package com.vivo.modelsdk.upmode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class ModelUpdateInfo implements Parcelable {
    public int level;//升级级别
    public String filename;//模型名称、模型文件名
    public String functionKey;//模型的唯一标识
    public long version;//模型版本号、模型文件版本号
    public String versionName;//模型版本名称
    public String md5;//md5 string
    public String hash;//hash string
    public String durl;//模型下载链接
    public long size;//模型文件大小
    public long originVersion;//来源版本号，默认(-100)
    public String deployId;//部署id
    public boolean needUpdate;//检查是否需要更新
    public ArrayList algPkgs;//算法包列表
    public HashMap extraParams;//额外参数
    public int waitTime; //等待时长
    public long timestamp; //模型升级数据的时间戳
    public boolean ruleFlag; //规则标记
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<com.vivo.modelsdk.upmode.ModelUpdateInfo> CREATOR = new ModelUpdateInfoCreator();

    /**
     * Only level (11) and originVersion (-100) differ from Java defaults; the other assignments
     * restate them.
     */
    public ModelUpdateInfo() {
        this.level = 11;
        this.filename = null;
        this.originVersion = -100;
        this.needUpdate = false;
        this.waitTime = 0;
    }

    /**
     * Leaves every field at its Java default, so level and originVersion are 0 until the creator
     * fills them.
     */
    public ModelUpdateInfo(int i) {
    }

    public String toString() {
        return "ModelUpdateInfo{level=" + this.level + ", filename='" + this.filename + '\'' + ", functionKey='" + this.functionKey + '\''
                + ", version='" + this.version + '\'' + ", versionName='" + this.versionName + '\'' + ", durl='" + this.durl + '\'' + ", size="
                + this.size + ", originVersion='" + this.originVersion + '\'' + ", deployId='" + this.deployId + '\'' + ", hash='" + this.hash + '\''
                + ", md5='" + this.md5 + '\'' + ", needUpdate=" + this.needUpdate + ", waitTime=" + this.waitTime + ", algPkgs=" + this.algPkgs
                + ", extraParams=" + this.extraParams + ", timestamp=" + this.timestamp + ", ruleFlag=" + this.ruleFlag + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.filename);
        dest.writeString(this.functionKey);
        dest.writeLong(this.version);
        dest.writeString(this.versionName);
        dest.writeString(this.durl);
        dest.writeLong(this.size);
        dest.writeLong(this.originVersion);
        dest.writeString(this.deployId);
        dest.writeString(this.hash);
        dest.writeString(this.md5);
        // Booleans go out as int 1 or 0, and the creator maps only 1 back to true, so needUpdate
        // true round-trips as 1 then true.
        if (this.needUpdate) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }

        // writeList writes each element through writeValue, so every entry must be a value Parcel
        // can write, such as AlgorithmPackage.
        dest.writeList(this.algPkgs);
        dest.writeMap(this.extraParams);
        // waitTime, timestamp and ruleFlag come after the list and map, so they are read last.
        dest.writeInt(this.waitTime);
        dest.writeLong(this.timestamp);
        if (this.ruleFlag) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }

    }

    /**
     * 0: no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * One file inside an algorithm package, parcelled as name, size, then md5.
     */
    public static class AlgorithmFile implements Parcelable {
        public String fileName;
        public long fileSize;
        public String md5;
        public static final Creator<AlgorithmFile> CREATOR = new AlgorithmFileCreator();

        public AlgorithmFile() {
        }

        /**
         * Used by AlgorithmFileCreator; leaves all fields unset.
         */
        public AlgorithmFile(int i) {
        }

        public String toString() {
            return "AlgorithmFile{fileName='" + this.fileName + '\'' + ", fileSize=" + this.fileSize + ", md5='" + this.md5 + '\'' + '}';
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fileName);
            dest.writeLong(this.fileSize);
            dest.writeString(this.md5);
        }

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Parcelled as alias, name, version, version name, file list and extras;
     * AlgorithmPackageCreator reads in that same order.
     */
    public static class AlgorithmPackage implements Parcelable {
        public String alias;
        public String algPkgName;
        public long algPkgVersion;
        public String algPkgVersionName;
        public ArrayList algorithmFileList;
        public HashMap extras;
        public static final Creator<AlgorithmPackage> CREATOR = new AlgorithmPackageCreator();

        public AlgorithmPackage() {
        }

        public AlgorithmPackage(int i) {
        }

        public String toString() {
            return "AlgorithmPackage{alias='" + this.alias + '\'' + ", algPkgName='" + this.algPkgName + '\'' + ", algPkgVersion='"
                    + this.algPkgVersion + '\'' + ", algPkgVersionName='" + this.algPkgVersionName + '\'' + ", algorithmFileList='"
                    + this.algorithmFileList + '\'' + ", extras=" + this.extras + '}';
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.alias);
            dest.writeString(this.algPkgName);
            dest.writeLong(this.algPkgVersion);
            dest.writeString(this.algPkgVersionName);
            dest.writeList(this.algorithmFileList);
            dest.writeMap(this.extras);
        }

        public int describeContents() {
            return 0;
        }
    }
}
