/*
 * Request body that tells the server why a post did not pass review. The post id goes out under
 * "tid", and a nested AntiSpam object carries the type, description and status under
 * antispam-prefixed keys. It extends SignedRequestParams, and its values are only set here, never
 * read.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

public class ForumPostNotPassReasonRequestBean extends SignedRequestParams {

    @SerializedName("antispam")
    private AntiSpam mAntiSpam;
    @SerializedName("tid")
    private String mPostId;

    public void setAntiSpam(AntiSpam antiSpam) {
        mAntiSpam = antiSpam;
    }

    public void setPostId(String postId) {
        mPostId = postId;
    }

    /**
     * Serialized as a nested JSON object under "antispam". Type and status are ints, so if they
     * are never set they go out as 0.
     */
    public static class AntiSpam {

        @SerializedName("antispamType")
        private int mType;
        @SerializedName("antispamDesc")
        private String mDesc;
        @SerializedName("antispamStatus")
        private int mStatus;

        public void setDesc(String desc) {
            mDesc = desc;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public void setType(int type) {
            mType = type;
        }
    }
}
