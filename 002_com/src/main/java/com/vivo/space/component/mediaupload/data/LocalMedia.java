/*
 * Represents one media item, identified by its numeric id and media type, with its path,
 * compressed path, rotation, MIME type, size, dimensions and selected flag. It passes between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor used by CREATOR
 * must handle the same ten fields in the same order and types. Changing the order on only one side
 * shifts every later read.
 */
package com.vivo.space.component.mediaupload.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class LocalMedia implements Parcelable {
    /**
     * EMPTY uses id -1. Because equality compares only ids, any item with id -1 equals it.
     */
    public static final LocalMedia EMPTY = new LocalMedia(-1, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
    private long mediaId;

    private int mediaType;

    private boolean selected = false;

    private String path;

    private String compressedPath;

    private int rotation;

    private String mimeType;

    private long fileSize;

    private int width;

    private int height;

    LocalMedia(Parcel in) {
        mediaId = in.readLong();
        mediaType = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        selected = in.readByte() != 0;
        path = in.readString();
        compressedPath = in.readString();
        rotation = in.readInt();
        mimeType = in.readString();
        fileSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public LocalMedia(long mediaId, int mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    public final int getMediaType() {
        return mediaType;
    }

    public final String getMimeType() {
        return mimeType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only mediaId is compared, so items that differ in path or selection state but share an
        // id are equal, and collection lookups match on id.
        return obj instanceof LocalMedia && ((LocalMedia) obj).mediaId == mediaId;
    }

    @Override
    public final int hashCode() {
        // Folds the long the same way as Long.hashCode. For example, id 5 gives 5, while -1 XORs
        // to 0xFFFFFFFF00000000, which casts to int 0.
        return (int) (mediaId ^ (mediaId >>> 32));
    }

    public final String getPath() {
        return path;
    }

    public final int getRotation() {
        return rotation;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setCompressedPath(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeInt(mediaType);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(path);
        dest.writeString(compressedPath);
        dest.writeInt(rotation);
        dest.writeString(mimeType);
        dest.writeLong(fileSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
