package com.vivo.space.imagepicker.picker.restrict;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which checks a pick goes through (RestrictionFactory builds them): images only, images with the
 * profile-picture types, videos by duration or by size, or any media judged by its MIME type
 * (ALL_MEDIA adding the video duration check). Parcelled by name inside PickerSelection.
 */
public enum RestrictType implements Parcelable {
    ALL,
    ALL_MEDIA,
    Image,
    PersonalImage,
    VideoDuration,
    VideoSize;

    public static final Creator<RestrictType> CREATOR = new Creator<RestrictType>() {
        @Override
        public RestrictType createFromParcel(Parcel source) {
            return RestrictType.valueOf(source.readString());
        }

        @Override
        public RestrictType[] newArray(int size) {
            return new RestrictType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
