/*
 * Holds a vote attached to a long post. Gson fills it from JSON, and it is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order, because a Parcel is read back by position. CREATOR is the hook the platform calls to
 * rebuild an instance.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Option;

import java.util.ArrayList;
import java.util.List;

public class ForumPostLongVoteBean implements Parcelable {

    /**
     * The Parcelable contract requires this field. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ForumPostLongVoteBean> CREATOR
            = new Parcelable.Creator<ForumPostLongVoteBean>() {
        @Override
        public ForumPostLongVoteBean createFromParcel(Parcel source) {
            return new ForumPostLongVoteBean(source);
        }

        @Override
        public ForumPostLongVoteBean[] newArray(int size) {
            return new ForumPostLongVoteBean[size];
        }
    };
    /**
     * Status and number are parsed and parceled but have no getters or setters in this class.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("title")
    private String mTitle;//投票标题
    @SerializedName("type")
    private String mType;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("deadline")
    private String mDeadline;
    @SerializedName("choices")
    private List<Option> mChoices;

    /**
     * No-arg constructor for building a vote by hand with the setters. Gson can also use it when
     * parsing.
     */
    public ForumPostLongVoteBean() {
    }


    public List<Option> getChoices() {
        return mChoices;
    }

    public String getDeadline() {
        return mDeadline;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public void setChoices(ArrayList<Option> choices) {
        mChoices = choices;
    }

    public void setDeadline(String deadline) {
        mDeadline = deadline;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Returns 0 because nothing but strings and Option items is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, status, title, type, number, deadline, then choices. The
        // constructor below reads in exactly this order, so a new field must go in the same
        // position in both methods.
        dest.writeString(this.mId);
        dest.writeString(this.mStatus);
        dest.writeString(this.mTitle);
        dest.writeString(this.mType);
        dest.writeString(this.mNumber);
        dest.writeString(this.mDeadline);
        // writeTypedList writes the size and then each Option. A null list is written as -1, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.mChoices);
    }

    /**
     * Mirrors writeToParcel read for read. If the order slips, every later string lands in the
     * wrong field.
     */
    protected ForumPostLongVoteBean(Parcel in) {
        this.mId = in.readString();
        this.mStatus = in.readString();
        this.mTitle = in.readString();
        this.mType = in.readString();
        this.mNumber = in.readString();
        this.mDeadline = in.readString();
        this.mChoices = in.createTypedArrayList(Option.CREATOR);
    }
}
