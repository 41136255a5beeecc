/*
 * Describes one item from the device media store (id, media type, selection flag, file and
 * thumbnail paths, size, rotation, bucket name and duration) and lets it travel between Android
 * components as a Parcelable. Identity is the media id alone: equals and hashCode ignore every
 * other field, so lists and sets treat two items with the same id as one item even if their paths
 * or selection differ.
 */
package com.vivo.space.core.mediaupload.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.ArrayList;

public class LocalMedia implements Parcelable {
    /**
     * Placeholder item with id -1 and the image type; it equals any other LocalMedia whose id is
     * -1.
     */
    public static final LocalMedia EMPTY = new LocalMedia(-1, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    private long mediaId;
    private int type;
    private boolean selected;
    private String path;
    private String thumbPath;
    private int width;
    private String bucketName;
    private long duration;
    private int degree;
    private int height;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order or adding a
     * field in one method and not the other shifts every later value.
     */
    private LocalMedia(Parcel in) {
        selected = false;
        mediaId = in.readLong();
        type = in.readInt();
        selected = in.readByte() != 0;
        path = in.readString();
        thumbPath = in.readString();
        width = in.readInt();
        bucketName = in.readString();
        duration = in.readLong();
        degree = in.readInt();
        height = in.readInt();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /**
     * Defaults the type to the image media type; every other field keeps its zero, false or null
     * default until set.
     */
    public LocalMedia(long mediaId) {
        selected = false;
        this.mediaId = mediaId;
        this.type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }

    public LocalMedia(long mediaId, int type) {
        selected = false;
        this.mediaId = mediaId;
        this.type = type;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getMediaId() {
        return mediaId;
    }

    /**
     * Builds a new list with each item's id cast from long to int, in input order; duplicates are
     * kept, and a null list throws NullPointerException in the for-each loop.
     */
    public static ArrayList<Integer> getMediaIds(ArrayList<LocalMedia> selectedImages) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (LocalMedia media : selectedImages) {
            ids.add((int) media.getMediaId());
        }
        return ids;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LocalMedia) {
            LocalMedia other = (LocalMedia) obj;
            return other.getMediaId() == this.getMediaId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same folding as Long.hashCode: the high and low 32 bits of the id are XORed, so equal
        // ids always hash equally; id 5 gives 5.
        return (int) (mediaId ^ (mediaId >>> 32));
    }

    public int getType() {
        return type;
    }

    public String getBucketName() {
        return bucketName;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getDegree() {
        return degree;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here defines the parcel layout the Parcel constructor reads back; selected is
     * written as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeInt(width);
        dest.writeString(bucketName);
        dest.writeLong(duration);
        dest.writeInt(degree);
        dest.writeInt(height);
    }
}
