/*
 * Gson target for the result of sending a post. It holds a success flag, the new post id as "tid",
 * an antispam status, points, share information, and a preview of the post detail as
 * ForumPostDetailServerBean.DataBean. Only the preview and tid have getters.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class ForumSendPostResultBean {

    @SerializedName("success")
    private boolean mSuccess;
    @SerializedName("tid")
    private String mTid;
    @SerializedName("antispamStatus")
    private String mAntispamStatus;
    @SerializedName("points")
    private String mPoints;
    @SerializedName("shareDto")
    private ShareDtoBean mShareDto;
    /**
     * Parsed from "nativePreviewDetailVo" into the same DataBean type that the post-detail
     * response uses. It is null if the key is absent.
     */
    @SerializedName("nativePreviewDetailVo")
    private ForumPostDetailServerBean.DataBean mPreviewDetailVo;

    public ForumPostDetailServerBean.DataBean getPreviewDetailVo() {
        return mPreviewDetailVo;
    }

    public String getTid() {
        return mTid;
    }

    /**
     * Share url, title, content and picture parsed from "shareDto". This nested class has no
     * accessors.
     */
    public static class ShareDtoBean {

        @SerializedName("shareUrl")
        private String mShareUrl;
        @SerializedName("shareTitle")
        private String mShareTitle;
        @SerializedName("shareContent")
        private String mShareContent;
        @SerializedName("sharePic")
        private String mSharePic;

    }
}
