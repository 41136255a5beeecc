/*
 * Describes one media item by MediaStore id and media type, with mutable selection, path, uri,
 * duration and thumbnail fields, and can be passed between components as a Parcelable. Identity is
 * the id alone: equals and hashCode ignore every other field, so items with the same id but
 * different paths or types are equal in lists and hash sets. fromIds and toIds convert between id
 * lists and media lists, keeping only ids.
 */
package com.vivo.space.func.mediaupload.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.ArrayList;

public class LocalMedia implements Parcelable {
    private long mediaId;
    private int mediaType;
    private boolean selected = false;
    private String path;
    private String uri;
    private int duration;
    private String thumbnailPath;

    /**
     * A shared sentinel with id -1; since equality is by id, any other item with id -1 equals it,
     * and its setters change this one shared instance.
     */
    public final static LocalMedia EMPTY = new LocalMedia(-1, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);

    public LocalMedia(long mediaId, int mediaType){
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    public LocalMedia(long mediaId){
        this(mediaId, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misreads the parcel.
     */
    private LocalMedia(Parcel in) {
        this.mediaId = in.readLong();
        this.mediaType = in.readInt();
        this.selected = in.readByte() != 0;
        this.path = in.readString();
        this.uri = in.readString();
        this.duration = in.readInt();
        this.thumbnailPath = in.readString();
    }

    public final long getMediaId(){
        return mediaId;
    }

    public final int getMediaType(){
        return mediaType;
    }
    public final void setMediaType(int type){
        this.mediaType = type;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getPath() {
        return path;
    }

    /** Bytes of the file at path; 0 when there is no such file. */
    public final long getSize() {
        // An unset path returns 0 without touching the file system.
        if (path == null || path.length() == 0) {
            return 0L;
        }
        return new java.io.File(path).length();
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getUri() {
        return uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final String getThumbnailPath() {
        return thumbnailPath;
    }

    public final void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocalMedia && ((LocalMedia) obj).mediaId == mediaId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, staying consistent with
        // the id-only equals.
        return (int) (mediaId ^ (mediaId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mediaId);
        dest.writeInt(this.mediaType);
        // selected travels as one byte, 1 or 0, and the parcel constructor reads any nonzero byte
        // as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeString(this.uri);
        dest.writeInt(this.duration);
        dest.writeString(this.thumbnailPath);
    }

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


    public static ArrayList<LocalMedia> fromIds(ArrayList<Integer> ids){
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int id: ids){
            // Each Integer is unboxed and widened to a long id; a null element throws on unboxing,
            // and new items get the image type and no path.
            result.add(new LocalMedia(id));
        }
        return result;
    }

    public static ArrayList<Integer> toIds(ArrayList<LocalMedia> result){
        ArrayList<Integer> ids = new ArrayList<>();
        for (LocalMedia localMedia: result){
            // The cast keeps only the low 32 bits, so an id beyond the int range does not come
            // back unchanged through fromIds.
            ids.add((int)localMedia.mediaId);
        }
        return ids;
    }
}
