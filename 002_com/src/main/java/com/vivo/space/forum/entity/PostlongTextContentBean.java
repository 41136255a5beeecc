/*
 * Carries the content of a mixed text-and-image post: title, body, images, mentioned users, SKUs,
 * votes and videos. Gson fills it from JSON keys, and it travels between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order, so a new field must go at the same position in both. Setters
 * fill the object before it is parceled, but mSkuVos has no setter here.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumSkuVo;

import java.util.List;

/**
 * 图文混排帖带入的图文实体
 */
public class PostlongTextContentBean implements Parcelable {
    @SerializedName("title")
    private String mTitle;//帖子标题
    @SerializedName("detail")
    private String mDetail;//帖子正文
    @SerializedName("images")
    private List<PostLongTextImageDtosBean.ImageDtosBean> mImages;//图片
    @SerializedName("atUsers")
    private List<Author> mAtUsers;
    @SerializedName("skuVos")
    private List<ForumSkuVo> mSkuVos;
    @SerializedName("voteDtos")
    private List<ForumVoteSaveBean> mVoteDtos;
    @SerializedName("videoDtos")
    private List<ForumVideoDtosBean> mVideoDtos;

    public PostlongTextContentBean() {
    }

    /**
     * Reads must mirror writeToParcel step for step, or every later field is decoded from the
     * wrong bytes. Each list is rebuilt with its element type's CREATOR, and a list written as
     * null comes back as null, not empty.
     */
    protected PostlongTextContentBean(Parcel in) {
        mTitle = in.readString();
        mDetail = in.readString();
        mImages = in.createTypedArrayList(PostLongTextImageDtosBean.ImageDtosBean.CREATOR);
        mAtUsers = in.createTypedArrayList(Author.CREATOR);
        mSkuVos = in.createTypedArrayList(ForumSkuVo.CREATOR);
        mVoteDtos = in.createTypedArrayList(ForumVoteSaveBean.CREATOR);
        mVideoDtos = in.createTypedArrayList(ForumVideoDtosBean.CREATOR);
    }

    public void setAtUsers(List<Author> mAtUsers) {
        this.mAtUsers = mAtUsers;
    }

    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public void setImages(List<PostLongTextImageDtosBean.ImageDtosBean> mImages) {
        this.mImages = mImages;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setVideoDtos(List<ForumVideoDtosBean> mVideoDtos) {
        this.mVideoDtos = mVideoDtos;
    }

    /**
     * The parameter name differs from the field, but the value is stored in mVoteDtos, which is
     * serialized under "voteDtos".
     */
    public void setVoteDtos(List<ForumVoteSaveBean> mVoteContentInfos) {
        this.mVoteDtos = mVoteContentInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mDetail);
        dest.writeTypedList(mImages);
        dest.writeTypedList(mAtUsers);
        dest.writeTypedList(mSkuVos);
        dest.writeTypedList(mVoteDtos);
        dest.writeTypedList(mVideoDtos);
    }

    /**
     * Android uses this CREATOR to rebuild instances through the Parcel constructor and to
     * allocate typed arrays when unparceling.
     */
    public static final Creator<PostlongTextContentBean> CREATOR = new Creator<PostlongTextContentBean>() {
        @Override
        public PostlongTextContentBean createFromParcel(Parcel in) {
            return new PostlongTextContentBean(in);
        }

        @Override
        public PostlongTextContentBean[] newArray(int size) {
            return new PostlongTextContentBean[size];
        }
    };
}
