/*
 * Gson model filled from the JSON keys given in each @SerializedName. Every value is a String, and
 * a field stays null when its key is absent from the parsed input.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class DisableButtonBean {
    @SerializedName("vote")
    private String mVote;
    @SerializedName("keyboard")
    private String mKeyboard;
    @SerializedName("link")
    private String mLink;
    @SerializedName("face")
    private String mFace;
    @SerializedName("video")
    private String mVideo;
    @SerializedName("img")
    private String mImg;

    /**
     * Getters are final, so subclasses cannot change what they return.
     */
    public final String getFace() {
        return mFace;
    }

    public final String getImg() {
        return mImg;
    }

    public final String getKeyboard() {
        return mKeyboard;
    }

    public final String getLink() {
        return mLink;
    }

    public final String getVote() {
        return mVote;
    }
}
