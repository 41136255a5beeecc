/*
 * Holds one forum video's metadata, filled by Gson from the JSON keys named in @SerializedName,
 * and lets it move between Android components through a Parcel or Java serialization. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with matching types. CREATOR is how the framework reaches that constructor.
 * The nested M3u8ItemsBean follows the same pattern for each entry of the stream list, and
 * instances of it can be sorted by rate.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForumVideoDtosBean implements Parcelable, Serializable {


    @SerializedName("id")
    private String mId = "";

    @SerializedName("coverUrl")
    private String mCoverUrl;

    @SerializedName("m3u8Url")
    private String mM3u8Url;

    @SerializedName("h264Url")
    private String mH264Url;

    @SerializedName("antispamId")
    private String mAntispamId;

    /**
     * Defaults to 1 only when the bean comes from the no-arg constructor and the JSON omits
     * "antispamStatus". The Parcel path always overwrites it with the stored int.
     */
    @SerializedName("antispamStatus")
    private int mAntispamStatusX = 1;

    /**
     * Defaults to true when JSON omits "transcoding". After unparcelling it is true for any
     * nonzero stored byte.
     */
    @SerializedName("transcoding")
    private boolean mTranscoding = true;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("size")
    private long mSize;

    @SerializedName("coverId")
    private String mCoverId;
    @SerializedName("resId")
    private String mResId;
    @SerializedName("sourceId")
    private String mSourceId;
    @SerializedName("aiContent")
    private int mAiContent;

    /**
     * The element type is Parcelable, so writeTypedList can write the list. It is also
     * Serializable, so Java serialization of the outer bean can include these entries.
     */
    @SerializedName("m3u8Items")
    private List<M3u8ItemsBean> mM3u8Items;

    public ForumVideoDtosBean() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public String getM3u8Url() {
        return mM3u8Url;
    }

    public void setM3u8Url(String m3u8Url) {
        this.mM3u8Url = m3u8Url;
    }

    public String getH264Url() {
        return mH264Url;
    }

    public void setH264Url(String h264Url) {
        this.mH264Url = h264Url;
    }

    public String getAntispamId() {
        return mAntispamId;
    }

    public void setAntispamId(String antispamId) {
        this.mAntispamId = antispamId;
    }

    public boolean isTranscoding() {
        return mTranscoding;
    }

    public void setTranscoding(boolean transcoding) {
        this.mTranscoding = transcoding;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getCoverId() {
        return mCoverId;
    }

    public void setCoverId(String coverId) {
        this.mCoverId = coverId;
    }

    public List<M3u8ItemsBean> getM3u8Items() {
        return mM3u8Items;
    }

    public void setM3u8Items(List<M3u8ItemsBean> m3u8Items) {
        this.mM3u8Items = m3u8Items;
    }

    public int getAntispamStatusX() {
        return mAntispamStatusX;
    }

    public void setAntispamStatusX(int antispamStatus) {
        this.mAntispamStatusX = antispamStatus;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public String getResId() {
        return mResId;
    }

    public void setResId(String resId) {
        this.mResId = resId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    public int getAiContent() {
        return mAiContent;
    }

    public void setAiContent(int aiContent) {
        this.mAiContent = aiContent;
    }

    @Override
    public String toString() {
        return "ForumVideoDtosBean{" +
                "mResId='" + mResId + '\'' +
                ", mSourceId='" + mSourceId + '\'' +
                ", mId='" + mId + '\'' +
                ", mCoverUrl='" + mCoverUrl + '\'' +
                ", mM3u8Url='" + mM3u8Url + '\'' +
                ", mH264Url='" + mH264Url + '\'' +
                ", mAntispamId='" + mAntispamId + '\'' +
                ", mAntispamStatusX=" + mAntispamStatusX +
                ", mTranscoding=" + mTranscoding +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mSize=" + mSize +
                ", mCoverId='" + mCoverId + '\'' +
                ", mM3u8Items=" + mM3u8Items +
                '}';
    }

    @Override
    public int describeContents() {

        // Returns 0 because no field is a file descriptor that would need the
        // CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, and the Parcel constructor reads in exactly the same
        // sequence. A new field must go in at the same position in both methods, or every later
        // read takes the wrong bytes.
        dest.writeString(this.mId);
        dest.writeString(this.mCoverUrl);
        dest.writeString(this.mM3u8Url);
        dest.writeString(this.mH264Url);
        dest.writeString(this.mAntispamId);
        dest.writeInt(this.mAntispamStatusX);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeLong(this.mSize);
        dest.writeString(this.mCoverId);
        dest.writeString(this.mResId);
        dest.writeString(this.mSourceId);
        dest.writeInt(this.mAiContent);
        // Parcel has no boolean write here, so true goes out as byte 1 and false as byte 0.
        dest.writeByte(this.mTranscoding ? (byte) 1 : (byte) 0);
        // writeTypedList calls each item's own writeToParcel. A null list is recorded as such, so
        // createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.mM3u8Items);
    }

    /**
     * Reached only through CREATOR.createFromParcel. It assumes the parcel is positioned at data
     * written by this class's writeToParcel.
     */
    protected ForumVideoDtosBean(Parcel in) {
        this.mId = in.readString();
        this.mCoverUrl = in.readString();
        this.mM3u8Url = in.readString();
        this.mH264Url = in.readString();
        this.mAntispamId = in.readString();
        this.mAntispamStatusX = in.readInt();
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
        this.mSize = in.readLong();
        this.mCoverId = in.readString();
        this.mResId = in.readString();
        this.mSourceId = in.readString();
        this.mAiContent = in.readInt();
        this.mTranscoding = in.readByte() != 0;
        // Uses M3u8ItemsBean.CREATOR to rebuild each entry, which pairs with writeTypedList above.
        this.mM3u8Items = in.createTypedArrayList(M3u8ItemsBean.CREATOR);
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when it unparcels
     * the bean, for example from an Intent extra. newArray only allocates the array; the framework
     * fills it.
     */
    public static final Creator<ForumVideoDtosBean> CREATOR = new Creator<ForumVideoDtosBean>() {
        @Override
        public ForumVideoDtosBean createFromParcel(Parcel source) {
            return new ForumVideoDtosBean(source);
        }

        @Override
        public ForumVideoDtosBean[] newArray(int size) {
            return new ForumVideoDtosBean[size];
        }
    };

    /**
     * One stream variant of the video: a rate plus the URL for that rate. It is Comparable so a
     * list of variants can be put in order, and it has its own Parcel order for writeTypedList.
     */
    public static class M3u8ItemsBean implements Comparable<M3u8ItemsBean>, Serializable, Parcelable {
        @SerializedName("rate")
        private int mRate;

        @SerializedName("url")
        private String mUrl;

        public M3u8ItemsBean() {
        }

        public int getRate() {
            return mRate;
        }

        public void setRate(int rate) {
            this.mRate = rate;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            this.mUrl = url;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The wire order is rate then url. The Parcel constructor below reads in the same
            // order.
            dest.writeInt(this.mRate);
            dest.writeString(this.mUrl);
        }

        protected M3u8ItemsBean(Parcel in) {
            this.mRate = in.readInt();
            this.mUrl = in.readString();
        }

        public static final Parcelable.Creator<M3u8ItemsBean> CREATOR = new Parcelable.Creator<M3u8ItemsBean>() {
            @Override
            public M3u8ItemsBean createFromParcel(Parcel source) {
                return new M3u8ItemsBean(source);
            }

            @Override
            public M3u8ItemsBean[] newArray(int size) {
                return new M3u8ItemsBean[size];
            }
        };

        @Override
        public int compareTo(M3u8ItemsBean o) {
            // Orders entries by ascending rate. For example, rate 720 against 1080 gives -360, so
            // 720 sorts first. Equal rates give 0, and a stable sort such as Collections.sort
            // keeps such entries in their existing order.
            return mRate - o.getRate();
        }
    }

}
