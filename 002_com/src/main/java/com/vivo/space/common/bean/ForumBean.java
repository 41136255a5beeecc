/*
 * Forum data holder filled from JSON by Gson through the SerializedName keys. It can also travel
 * in a Parcel or through Java serialization. writeToParcel and the Parcel constructor read and
 * write the same six fields in the same order, four strings and then two ints.
 */
package com.vivo.space.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 论坛信息
 */
public class ForumBean implements Parcelable, Serializable {
    /**
     * JSON keys are given explicitly, so renaming these fields does not change the JSON mapping.
     */
    @SerializedName("forumId")
    private String mForumId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("iconApp")
    private String mIconApp;
    @SerializedName("interactions")
    private int mInteractions;
    @SerializedName("forumType")
    private int mForumType;

    public ForumBean() {
    }

    public String getDescription() {
        return mDescription;
    }

    public String getForumId() {
        return mForumId;
    }

    public int getForumType() {
        return mForumType;
    }

    public String getIconApp() {
        return mIconApp;
    }

    public int getInteractions() {
        return mInteractions;
    }

    public String getName() {
        return mName;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public void setForumType(int forumType) {
        mForumType = forumType;
    }

    public void setIconApp(String iconApp) {
        mIconApp = iconApp;
    }

    public void setInteractions(int interactions) {
        mInteractions = interactions;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of ForumBean(Parcel); changing one without the other
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mForumId);
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
        dest.writeString(this.mIconApp);
        dest.writeInt(this.mInteractions);
        dest.writeInt(this.mForumType);
    }

    /**
     * Reads fields strictly in writeToParcel order; a null string written by writeString comes
     * back as null.
     */
    protected ForumBean(Parcel in) {
        this.mForumId = in.readString();
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mIconApp = in.readString();
        this.mInteractions = in.readInt();
        this.mForumType = in.readInt();
    }

    /**
     * Lets Android rebuild ForumBean instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ForumBean> CREATOR = new Creator<ForumBean>() {
        @Override
        public ForumBean createFromParcel(Parcel source) {
            return new ForumBean(source);
        }

        @Override
        public ForumBean[] newArray(int size) {
            return new ForumBean[size];
        }
    };
}
