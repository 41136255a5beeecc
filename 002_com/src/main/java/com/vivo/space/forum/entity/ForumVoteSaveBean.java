/*
 * Describes one vote attached to a post. It is filled through setters and sent by Gson under the
 * @SerializedName keys when it sits in SaveLongTextRequestBean's voteSaves list. Every value
 * except the option list is held as a string, including the deadline, type and participant count,
 * so no numeric parsing happens here. It can also cross components in a Parcel, where
 * writeToParcel and the Parcel constructor share one field order, with the options written last.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ForumVoteSaveBean implements Parcelable {
    @SerializedName("voteId")
    private String mVoteId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("options")
    private List<String> mOptions;
    @SerializedName("deadline")
    private String mDeadline;
    @SerializedName("type")
    private String mType;
    @SerializedName("totalPersonNum")
    private String mTotalPersonNum;
    @SerializedName("antispamStatus")
    private String mAntispamStatus;

    public ForumVoteSaveBean() {
    }

    public final String getVoteId() {
        return mVoteId;
    }

    public final void setVoteId(String voteId) {
        mVoteId = voteId;
    }

    public final void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Takes an ArrayList but stores it in the List field as-is, without a copy. Gson writes it out
     * as a JSON array of strings.
     */
    public final void setOptions(ArrayList<String> options) {
        mOptions = options;
    }

    public final void setDeadline(String deadline) {
        mDeadline = deadline;
    }

    public final void setType(String type) {
        mType = type;
    }

    public final void setTotalPersonNum(String totalPersonNum) {
        mTotalPersonNum = totalPersonNum;
    }

    public final void setAntispamStatus(String antispamStatus) {
        mAntispamStatus = antispamStatus;
    }

    @Override
    public final int describeContents() {

        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mVoteId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDeadline);
        dest.writeString(this.mType);
        dest.writeString(this.mTotalPersonNum);
        dest.writeString(this.mAntispamStatus);
        // The options go last, as a string list. The Parcel constructor reads them last with
        // createStringArrayList, and a null list comes back as null.
        dest.writeStringList(this.mOptions);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them: voteId, title, deadline, type,
     * totalPersonNum, antispamStatus.
     */
    protected ForumVoteSaveBean(Parcel in) {
        this.mVoteId = in.readString();
        this.mTitle = in.readString();
        this.mDeadline = in.readString();
        this.mType = in.readString();
        this.mTotalPersonNum = in.readString();
        this.mAntispamStatus = in.readString();
        this.mOptions = in.createStringArrayList();
    }

    public final static Parcelable.Creator<ForumVoteSaveBean> CREATOR = new Parcelable.Creator<ForumVoteSaveBean>() {
        @Override
        public final ForumVoteSaveBean createFromParcel(Parcel source) {
            return new ForumVoteSaveBean(source);
        }

        @Override
        public final ForumVoteSaveBean[] newArray(int size) {
            return new ForumVoteSaveBean[size];
        }
    };
}
