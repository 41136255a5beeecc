/*
 * Serves as a namespace for ImageDtosBean, the image entry of a long post. Each entry holds an id,
 * a URL, a review status, a pixel size and a linked video id. An entry can come from Gson, from
 * the six-argument constructor, from setters, or from a Parcel. writeToParcel and the Parcel
 * constructor use one shared field order.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostLongTextImageDtosBean {
    public static class ImageDtosBean  implements Parcelable {

        @SerializedName("id")
        private String mId;

        @SerializedName("url")
        private String mUrl;

        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;

        /**
         * Bound to the JSON key "status", not "checkStatus". The field keeps 0 when the key is
         * missing.
         */
        @SerializedName("status")
        private int mCheckStatus;
        @SerializedName("videoId")
        private String mVideoId;

        public ImageDtosBean() {
        }

        /**
         * The argument order is not the Parcel order: checkStatus comes first, and videoId comes
         * before width and height. For example, new ImageDtosBean(0, "a", "u", null, 100, 200)
         * gives width 100, height 200 and a null video id.
         */
        public ImageDtosBean(int checkStatus, String id, String url, String videoId, int width, int height) {
            this.mId = id;
            this.mUrl = url;
            this.mCheckStatus = checkStatus;
            this.mWidth = width;
            this.mHeight = height;
            this.mVideoId = videoId;
        }

        public final void setCheckStatus(int checkStatus) {
            this.mCheckStatus = checkStatus;
        }

        public final void setId(String id) {
            this.mId = id;
        }

        public final void setUrl(String url) {
            this.mUrl = url;
        }

        public final void setVideoId(String videoId) {
            this.mVideoId = videoId;
        }

        public final void setHeight(int height) {
            this.mHeight = height;
        }

        public final void setWidth(int width) {
            this.mWidth = width;
        }

        @Override
        public final int describeContents() {

            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The wire order is id, url, check status, width, height, videoId. The Parcel
            // constructor reads the same sequence, so any change must be made in both places.
            dest.writeString(this.mId);
            dest.writeString(this.mUrl);
            dest.writeInt(this.mCheckStatus);
            dest.writeInt(this.mWidth);
            dest.writeInt(this.mHeight);
            dest.writeString(this.mVideoId);
        }

        protected ImageDtosBean(Parcel in) {
            this.mId = in.readString();
            this.mUrl = in.readString();
            this.mCheckStatus = in.readInt();
            this.mWidth = in.readInt();
            this.mHeight = in.readInt();
            this.mVideoId = in.readString();
        }

        /**
         * The framework uses this CREATOR to unparcel entries, including when they sit in lists
         * written by writeTypedList elsewhere.
         */
        public static final Creator<ImageDtosBean> CREATOR = new Creator<ImageDtosBean>() {
            @Override
            public final ImageDtosBean createFromParcel(Parcel source) {
                return new ImageDtosBean(source);
            }

            @Override
            public final ImageDtosBean[] newArray(int size) {
                return new ImageDtosBean[size];
            }
        };
    }
}
