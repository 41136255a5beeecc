/*
 * Product SKU data attached to a forum post, mapped from JSON through SerializedName keys. It can
 * also be carried in a Parcel or through Java serialization. All nine values are strings,
 * including the price, which is kept as text with no numeric parsing. The only constructor reads
 * from a Parcel, so code outside this package and its subclasses gets instances through CREATOR.
 */
package com.vivo.space.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 帖子SKU信息
 */
public class ForumSkuVo implements Parcelable, Serializable {
    /**
     * JSON keys are fixed by the annotations, so renaming these fields does not change what Gson
     * reads or writes.
     */
    @SerializedName("spuId")
    private String mSpuId;
    @SerializedName("skuId")
    private String mSkuId;
    @SerializedName("skuName")
    private String mSkuName;
    @SerializedName("shortName")
    private String mShortName;
    @SerializedName("skuPic")
    private String mSkuPic;
    @SerializedName("brief")
    private String mBrief;
    /**
     * The price stays as received from JSON; no formatting or conversion happens in this class.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("urlPc")
    private String mUrlPc;

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them; a mismatch would put
     * each value into the wrong field.
     */
    protected ForumSkuVo(Parcel in) {
        this.mSpuId = in.readString();
        this.mSkuId = in.readString();
        this.mSkuName = in.readString();
        this.mShortName = in.readString();
        this.mSkuPic = in.readString();
        this.mBrief = in.readString();
        this.mPrice = in.readString();
        this.mUrl = in.readString();
        this.mUrlPc = in.readString();
    }

    public String getBrief() {
        return mBrief;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getShortName() {
        return mShortName;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSkuName() {
        return mSkuName;
    }

    public String getSkuPic() {
        return mSkuPic;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUrlPc() {
        return mUrlPc;
    }

    public void setBrief(String brief) {
        mBrief = brief;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    public void setSkuName(String skuName) {
        mSkuName = skuName;
    }

    public void setSkuPic(String skuPic) {
        mSkuPic = skuPic;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUrlPc(String urlPc) {
        mUrlPc = urlPc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the Parcel layout that the constructor above expects, starting with
     * mSpuId and ending with mUrlPc.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSpuId);
        dest.writeString(this.mSkuId);
        dest.writeString(this.mSkuName);
        dest.writeString(this.mShortName);
        dest.writeString(this.mSkuPic);
        dest.writeString(this.mBrief);
        dest.writeString(this.mPrice);
        dest.writeString(this.mUrl);
        dest.writeString(this.mUrlPc);
    }


    /**
     * Android uses this to rebuild ForumSkuVo instances and arrays from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ForumSkuVo> CREATOR = new Creator<ForumSkuVo>() {
        @Override
        public ForumSkuVo createFromParcel(Parcel source) {
            return new ForumSkuVo(source);
        }

        @Override
        public ForumSkuVo[] newArray(int size) {
            return new ForumSkuVo[size];
        }
    };
}
