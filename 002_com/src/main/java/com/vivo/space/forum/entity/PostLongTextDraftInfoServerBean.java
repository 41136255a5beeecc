/*
 * Parses the reply that returns a long-text draft's extra data: the mentioned users as Author
 * entries and the images. The images reuse PostLongTextImageDtosBean.ImageDtosBean, so draft
 * images can be parcelled the same way as other image entries. serverTime is a long here, while
 * PostLongGenerateServerBean keeps it as a string.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;

import java.util.List;

public class PostLongTextDraftInfoServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private String mToast;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("serverTime")
    private long mServerTime;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    /**
     * Both getters return the lists exactly as parsed, so each is null when its key is missing
     * from "data".
     */
    public static class DataBean {

        @SerializedName("atUsers")
        private List<Author> mAtUsers;
        @SerializedName("imageDtos")
        private List<PostLongTextImageDtosBean.ImageDtosBean> mImageDtos;

        public final List<Author> getAtUsers() {
            return mAtUsers;
        }

        public final List<PostLongTextImageDtosBean.ImageDtosBean> getImageDtos() {
            return mImageDtos;
        }
    }

}
