/*
 * Holds the start positions and sizes of a photo part and a video part, the photo's presentation
 * timestamp in microseconds, two int version and source values, a media kit version string and a
 * motionPhoto flag. Instances travel through Parcel, where writeToParcel and the Parcel
 * constructor must keep one field order, and CREATOR builds instances through that constructor.
 * equals, hashCode and toString cover all nine fields. The motionPhoto flag crosses a parcel only
 * on API 29 and above, so on older releases it reads back as false.
 */
package com.vivo.media.common.bratavio;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.d;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.media.common.Metadata;

public final class MotionPhotoMetadata implements Metadata {
    /**
     * Declared with the raw Creator type, so its methods return Object; createFromParcel delegates
     * to the Parcel constructor below.
     */
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new MotionPhotoMetadata(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MotionPhotoMetadata[size];
        }
    };
    public final String mediaKitVersion;
    /**
     * Not final because the Parcel constructor assigns it only on API 29 and above; otherwise it
     * keeps its default of false.
     */
    public boolean motionPhoto;
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;
    public final int vMotionPhotoSource;
    public final int vMotionPhotoVersion;

    /**
     * Stores every value as given with no range checks; note that the argument order differs from
     * the field declaration order.
     */
    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize, int vMotionPhotoVersion, int vMotionPhotoSource, String mediaKitVersion, boolean motionPhoto) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
        this.vMotionPhotoVersion = vMotionPhotoVersion;
        this.vMotionPhotoSource = vMotionPhotoSource;
        this.mediaKitVersion = mediaKitVersion;
        this.motionPhoto = motionPhoto;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match, so only another MotionPhotoMetadata can be equal.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        // The version strings are compared with TextUtils.equals, so two null versions count as
        // equal.
        if (this.photoStartPosition != motionPhotoMetadata.photoStartPosition || this.photoSize != motionPhotoMetadata.photoSize || this.photoPresentationTimestampUs != motionPhotoMetadata.photoPresentationTimestampUs || this.videoStartPosition != motionPhotoMetadata.videoStartPosition || this.videoSize != motionPhotoMetadata.videoSize || this.vMotionPhotoVersion != motionPhotoMetadata.vMotionPhotoVersion || this.vMotionPhotoSource != motionPhotoMetadata.vMotionPhotoSource || !TextUtils.equals(this.mediaKitVersion, motionPhotoMetadata.mediaKitVersion) || this.motionPhoto != motionPhotoMetadata.motionPhoto) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each long's high 32 bits into its low 32 before the cast, the same mix as
        // Long.hashCode. For example, 0x100000002 becomes 1 ^ 2 = 3.
        int result = (int) (this.photoStartPosition ^ (this.photoStartPosition >>> 32));
        result = 31 * result + (int) (this.photoSize ^ (this.photoSize >>> 32));
        result = 31 * result + (int) (this.photoPresentationTimestampUs ^ (this.photoPresentationTimestampUs >>> 32));
        result = 31 * result + (int) (this.videoStartPosition ^ (this.videoStartPosition >>> 32));
        result = 31 * result + (int) (this.videoSize ^ (this.videoSize >>> 32));
        result = 31 * result + this.vMotionPhotoVersion;
        result = 31 * result + this.vMotionPhotoSource;
        // A null version contributes 0, which stays consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (this.mediaKitVersion != null ? this.mediaKitVersion.hashCode() : 0);
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (this.motionPhoto ? 1231 : 1237);
        return result;
    }

    @Override
    public final int describeContents() {
        // Only longs, ints, a string and a boolean are written, with no file descriptors, so the
        // flags are 0.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MotionPhotoMetadata{photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        sb.append(", motionPhoto=");
        sb.append(this.motionPhoto);
        sb.append(", vMotionPhotoVersion=");
        sb.append(this.vMotionPhotoVersion);
        sb.append(", vMotionPhotoSource=");
        sb.append(this.vMotionPhotoSource);
        sb.append(", mediaKitVersion='");
        return d.b(sb, this.mediaKitVersion, "'}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
        parcel.writeInt(this.vMotionPhotoVersion);
        parcel.writeInt(this.vMotionPhotoSource);
        parcel.writeString(this.mediaKitVersion);
        // Parcel.writeBoolean exists only from API 29, so below that the flag is not written, and
        // the reader must skip it as well or the fields would shift.
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeBoolean(this.motionPhoto);
        }
    }

    public MotionPhotoMetadata(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes. Changing one side without the other
        // misaligns every later field.
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
        this.vMotionPhotoVersion = parcel.readInt();
        this.vMotionPhotoSource = parcel.readInt();
        this.mediaKitVersion = parcel.readString();
        // Uses the same API gate as the writer; below 29 motionPhoto stays false.
        if (Build.VERSION.SDK_INT >= 29) {
            this.motionPhoto = parcel.readBoolean();
        }
    }
}
