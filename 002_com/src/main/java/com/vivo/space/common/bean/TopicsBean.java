/*
 * Holds a topic's name, numeric id and a threads string, filled by Gson from the JSON keys
 * topicName, id and threads, and able to travel between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, string, int,
 * string.
 */
package com.vivo.space.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicsBean implements Parcelable {
    @SerializedName("topicName")
    private String topicName;
    @SerializedName("id")
    private int topicId;
    @SerializedName("threads")
    private String threads;

    /**
     * Leaves every field at its default so Gson can fill them from JSON.
     */
    public TopicsBean() {
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public TopicsBean(String name, int id) {
        this.topicName = name;
        this.topicId = id;
        // threads starts as an empty string rather than null, so writeToParcel writes a non-null
        // value for it.
        this.threads = "";
    }

    /**
     * Reading out of the order used by writeToParcel would put values into the wrong fields.
     */
    protected TopicsBean(Parcel in) {
        topicName = in.readString();
        topicId = in.readInt();
        threads = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicName);
        dest.writeInt(topicId);
        dest.writeString(threads);
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays when a TopicsBean is read
     * back.
     */
    public static final Creator<TopicsBean> CREATOR =
            new Creator<TopicsBean>() {
                @Override
                public TopicsBean createFromParcel(Parcel in) {
                    return new TopicsBean(in);
                }

                @Override
                public TopicsBean[] newArray(int size) {
                    return new TopicsBean[size];
                }
            };
}
