/*
 * Gson maps a post-detail response onto these nested beans. The outer class keeps the code, msg
 * and data envelope, and DataBean holds one post with its author, rating, text, linked goods and
 * two image lists. Every nested bean also implements Parcelable, so a whole DataBean tree can be
 * flattened into a Parcel and rebuilt. DataBean writes its goods and image lists by handing them
 * to their own writeToParcel and CREATOR. For each type, the write method and the Parcel
 * constructor must handle the same fields in the same order and with the same types, or every
 * later field is read from the wrong place.
 */
package com.vivo.space.ui.vpick.dataparser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPickShowPostDetailBean {
    /**
     * Spec main id codes named for color, RAM and ROM. getSpecMainId returns a String, so matching
     * one of these needs equals rather than ==.
     */
    public static final String SPEC_COLOR_MAIN_ID = "1";
    public static final String SPEC_RAM_MAIN_ID = "3";
    public static final String SPEC_ROM_MAIN_ID = "4";
    /**
     * The response envelope puts a status code and message beside the payload, and only code and
     * data have getters.
     */
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;

    /**
     * One post's detail. Gson fills it from JSON through the field annotations, and the Parcel
     * constructor is the other way to build it.
     */
    public static class DataBean implements Parcelable{
        @SerializedName("appendComment")
        private String mAppendComment;
        @SerializedName("avatar")
        private String mAvatar;
        /**
         * Overall star rating as an int. It reads 0 both when the JSON sends 0 and when the key is
         * missing.
         */
        @SerializedName("compositeStar")
        private int mCompositeStar;
        @SerializedName("content")
        private String mContent;
        @SerializedName("goodsDto")
        private GoodsDtoBean mGoodsDto;
        @SerializedName("id")
        private String mId;
        @SerializedName("openId")
        private String mOpenId;
        /**
         * Kept as a long here, while the list item keeps publishDate as a String, so the two
         * values cannot be assigned to each other directly.
         */
        @SerializedName("publishDate")
        private long mPublishDate;
        @SerializedName("readNums")
        private int mReadNums;
        @SerializedName("replyComment")
        private String mReplyComment;
        @SerializedName("skuName")
        private String mSkuName;
        /**
         * The JSON key is nextDetailId while the field name differs. It has no getter and is only
         * written to and read from the Parcel.
         */
        @SerializedName("nextDetailId")
        private String mNextArticleId;
        @SerializedName("userName")
        private String mUserName;
        /**
         * Two separate lists of the same image type: the appended images and the main image set.
         * Either is null when its key is absent.
         */
        @SerializedName("appendImages")
        private List<ImageDtosBean> mAppendImages;
        @SerializedName("imageDtos")
        private List<ImageDtosBean> mImageDtos;

        public String getAppendComment() {
            return mAppendComment;
        }

        public List<ImageDtosBean> getAppendImages() {
            return mAppendImages;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public int getCompositeStar() {
            return mCompositeStar;
        }

        public String getContent() {
            return mContent;
        }

        public GoodsDtoBean getGoodsDto() {
            return mGoodsDto;
        }

        public String getId() {
            return mId;
        }

        public List<ImageDtosBean> getImageDtos() {
            return mImageDtos;
        }

        public long getPublishDate() {
            return mPublishDate;
        }

        public int getReadNums() {
            return mReadNums;
        }

        public String getReplyComment() {
            return mReplyComment;
        }

        public String getSkuName() {
            return mSkuName;
        }

        public String getUserName() {
            return mUserName;
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order fixes the Parcel layout, and the constructor below reads the same fields in
         * exactly this sequence, so the two must change together. writeParcelable records the
         * goods' class name and also handles a null goods value. writeTypedList writes -1 for a
         * null list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAppendComment);
            dest.writeString(this.mAvatar);
            dest.writeInt(this.mCompositeStar);
            dest.writeString(this.mContent);
            dest.writeParcelable(this.mGoodsDto, flags);
            dest.writeString(this.mId);
            dest.writeString(this.mOpenId);
            dest.writeLong(this.mPublishDate);
            dest.writeInt(this.mReadNums);
            dest.writeString(this.mReplyComment);
            dest.writeString(this.mSkuName);
            dest.writeString(this.mNextArticleId);
            dest.writeString(this.mUserName);
            dest.writeTypedList(this.mAppendImages);
            dest.writeTypedList(this.mImageDtos);
        }

        /**
         * Gives Gson a no-argument constructor, and fields stay null or zero until JSON fills
         * them.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field for field. readParcelable needs GoodsDtoBean's class loader
         * to find the class by the name that was written. createTypedArrayList returns null where
         * -1 was written, so a null list comes back null, not empty.
         */
        public DataBean(Parcel in) {
            this.mAppendComment = in.readString();
            this.mAvatar = in.readString();
            this.mCompositeStar = in.readInt();
            this.mContent = in.readString();
            this.mGoodsDto = in.readParcelable(GoodsDtoBean.class.getClassLoader());
            this.mId = in.readString();
            this.mOpenId = in.readString();
            this.mPublishDate = in.readLong();
            this.mReadNums = in.readInt();
            this.mReplyComment = in.readString();
            this.mSkuName = in.readString();
            this.mNextArticleId = in.readString();
            this.mUserName = in.readString();
            this.mAppendImages = in.createTypedArrayList(ImageDtosBean.CREATOR);
            this.mImageDtos = in.createTypedArrayList(ImageDtosBean.CREATOR);
        }

        /**
         * Parcelable entry point. createFromParcel hands the Parcel to the constructor above, and
         * newArray only allocates an array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Goods attached to the post: brief, price, spu and sku ids, sku name, images, url and
         * spec items. Its two lists are parceled through their own CREATORs.
         */
        public static class GoodsDtoBean implements Parcelable {
            @SerializedName("brief")
            private String mBrief;
            @SerializedName("price")
            private float mPrice;
            @SerializedName("skuId")
            private String mSkuId;
            @SerializedName("skuName")
            private String mSkuName;
            @SerializedName("spuId")
            private String mSpuId;
            @SerializedName("images")
            private List<ImagesBean> mImages;
            @SerializedName("url")
            private String mUrl;
            @SerializedName("specItems")
            private List<SpecItems> mSpecItems;

            public List<ImagesBean> getImages() {
                return mImages;
            }

            public float getPrice() {
                return mPrice;
            }

            public String getSkuId() {
                return mSkuId;
            }

            public String getSkuName() {
                return mSkuName;
            }

            public List<SpecItems> getSpecItems() {
                return mSpecItems;
            }

            public String getSpuId() {
                return mSpuId;
            }

            public String getUrl() {
                return mUrl;
            }

            /**
             * Reads in the order writeToParcel writes: brief, price, sku id, sku name, spu id,
             * images, url, spec items.
             */
            public GoodsDtoBean(Parcel source) {
                this.mBrief = source.readString();
                this.mPrice = source.readFloat();
                this.mSkuId = source.readString();
                this.mSkuName = source.readString();
                this.mSpuId = source.readString();
                this.mImages = source.createTypedArrayList(ImagesBean.CREATOR);
                this.mUrl = source.readString();
                this.mSpecItems = source.createTypedArrayList(SpecItems.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in step with the constructor above. Brief has no getter but still travels
             * in the Parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mBrief);
                dest.writeFloat(this.mPrice);
                dest.writeString(this.mSkuId);
                dest.writeString(this.mSkuName);
                dest.writeString(this.mSpuId);
                dest.writeTypedList(this.mImages);
                dest.writeString(this.mUrl);
                dest.writeTypedList(this.mSpecItems);
            }

            public static final Creator<GoodsDtoBean> CREATOR = new Creator<GoodsDtoBean>() {
                @Override
                public GoodsDtoBean createFromParcel(Parcel source) {
                    return new GoodsDtoBean(source);
                }

                @Override
                public GoodsDtoBean[] newArray(int size) {
                    return new GoodsDtoBean[size];
                }
            };

            /**
             * Five sizes of one goods image held as URL strings. Only the thumbnail has a getter,
             * but all five are written and read in the same order.
             */
            public static class ImagesBean implements Parcelable {

                @SerializedName("bigPic")
                private String mBigPic;
                @SerializedName("hdPic")
                private String mHdPic;
                @SerializedName("middlePic")
                private String mMiddlePic;
                @SerializedName("smallPic")
                private String mSmallPic;
                @SerializedName("thumbnailPic")
                private String mThumbnailPic;

                public String getThumbnailPic() {
                    return mThumbnailPic;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.mBigPic);
                    dest.writeString(this.mHdPic);
                    dest.writeString(this.mMiddlePic);
                    dest.writeString(this.mSmallPic);
                    dest.writeString(this.mThumbnailPic);
                }

                /**
                 * Protected, so code outside the package and subclasses builds instances through
                 * CREATOR.
                 */
                protected ImagesBean(Parcel in) {
                    this.mBigPic = in.readString();
                    this.mHdPic = in.readString();
                    this.mMiddlePic = in.readString();
                    this.mSmallPic = in.readString();
                    this.mThumbnailPic = in.readString();
                }

                public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
                    @Override
                    public ImagesBean createFromParcel(Parcel source) {
                        return new ImagesBean(source);
                    }

                    @Override
                    public ImagesBean[] newArray(int size) {
                        return new ImagesBean[size];
                    }
                };
            }


        }

        /**
         * One media entry of the post, with an original URL, an optional WebP URL, dimensions,
         * video fields and a list of converted variants.
         */
        public static class ImageDtosBean implements Parcelable {
            @SerializedName("convertDtos")
            private List<ConvertDtosBean> mConvertDtos;
            @SerializedName("height")
            private int mHeight;
            @SerializedName("id")
            private String mId;
            @SerializedName("originUrl")
            private String mOriginUrl;
            @SerializedName("originUrlWebp")
            private String mOriginUrlWebp;
            @SerializedName("size")
            private int mSize;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("vedioId")
            private String mVedioId;
            @SerializedName("vedioPreviewFlag")
            private boolean mVedioPreviewFlag; // 0图片  1是视频
            @SerializedName("vedioUrl")
            private String mVedioUrl; //  视频地址
            @SerializedName("videoTime")
            private int mVideoTime;
            @SerializedName("width")
            private int mWidth;

            public String getOriginUrl() {
                return mOriginUrl;
            }

            /**
             * Prefers the WebP URL and falls back to the original. TextUtils.isEmpty treats null
             * and "" alike, so with webp null or "" and origin "a.jpg" it returns "a.jpg". If both
             * are empty, the original's own value comes back.
             */
            public String getBestOriginUrl() {
                if(!TextUtils.isEmpty(mOriginUrlWebp)) {
                    return mOriginUrlWebp;
                }
                return mOriginUrl;
            }

            public String getVedioUrl() {
                return mVedioUrl;
            }

            public int getHeight() {
                return mHeight;
            }

            public int getWidth() {
                return mWidth;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The layout is height first, then the id and URLs, size, the topic and video ids, the
             * flag as one byte, video time, width, and the convert list last. The constructor must
             * read in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mHeight);
                dest.writeString(this.mId);
                dest.writeString(this.mOriginUrl);
                dest.writeString(this.mOriginUrlWebp);
                dest.writeInt(this.mSize);
                dest.writeString(this.mTopicId);
                dest.writeString(this.mVedioId);
                // A boolean has no direct Parcel write here, so it goes out as byte 1 for true and
                // 0 for false.
                dest.writeByte((byte) (this.mVedioPreviewFlag ? 1 : 0));
                dest.writeString(this.mVedioUrl);
                dest.writeInt(this.mVideoTime);
                dest.writeInt(this.mWidth);
                dest.writeTypedList(this.mConvertDtos);
            }

            public ImageDtosBean(Parcel in) {
                this.mHeight = in.readInt();
                this.mId = in.readString();
                this.mOriginUrl = in.readString();
                this.mOriginUrlWebp = in.readString();
                this.mSize = in.readInt();
                this.mTopicId = in.readString();
                this.mVedioId = in.readString();
                // Any non-zero byte reads back as true, matching the 1 or 0 written above.
                this.mVedioPreviewFlag = in.readByte() != 0;
                this.mVedioUrl = in.readString();
                this.mVideoTime = in.readInt();
                this.mWidth = in.readInt();
                this.mConvertDtos = in.createTypedArrayList(ConvertDtosBean.CREATOR);
            }

            public static final Creator<ImageDtosBean> CREATOR = new Creator<ImageDtosBean>() {
                @Override
                public ImageDtosBean createFromParcel(Parcel source) {
                    return new ImageDtosBean(source);
                }

                @Override
                public ImageDtosBean[] newArray(int size) {
                    return new ImageDtosBean[size];
                }
            };

            /**
             * One converted rendition of an image: a dimension string with a plain URL and a WebP
             * URL, and no getters.
             */
            public static class ConvertDtosBean implements Parcelable {

                @SerializedName("dimension")
                private String mDimension;
                @SerializedName("url")
                private String mUrl;
                @SerializedName("webpUrl")
                private String mWebpUrl;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.mDimension);
                    dest.writeString(this.mUrl);
                    dest.writeString(this.mWebpUrl);
                }

                protected ConvertDtosBean(Parcel in) {
                    this.mDimension = in.readString();
                    this.mUrl = in.readString();
                    this.mWebpUrl = in.readString();
                }

                public static final Creator<ConvertDtosBean> CREATOR = new Creator<ConvertDtosBean>() {
                    @Override
                    public ConvertDtosBean createFromParcel(Parcel source) {
                        return new ConvertDtosBean(source);
                    }

                    @Override
                    public ConvertDtosBean[] newArray(int size) {
                        return new ConvertDtosBean[size];
                    }
                };
            }
        }

        /**
         * One spec entry of the goods. getSpecMainId gives the category code, which can be
         * compared with the outer SPEC_*_MAIN_ID strings.
         */
        public static class SpecItems implements Parcelable {
            @SerializedName("id")
            private String mId;
            /**
             * 前台规格名称
             */
            @SerializedName("specItemName")
            private String mSpecItemName;
            /**
             * 前台规格值
             */
            @SerializedName("specItemValue")
            private String mSpecItemValue;
            /**
             * 扩展字段 预留（图片地址, spu等）
             */
            @SerializedName("specItemValueExtend")
            private String mSpecItemValueExtend;
            /**
             * 规格类别
             */
            @SerializedName("specMainId")
            private String mSpecMainId;

            public String getSpecItemName() {
                return mSpecItemName;
            }

            public String getSpecMainId() {
                return mSpecMainId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mId);
                dest.writeString(this.mSpecItemName);
                dest.writeString(this.mSpecItemValue);
                dest.writeString(this.mSpecItemValueExtend);
                dest.writeString(this.mSpecMainId);
            }

            /**
             * Reads the five strings in the order writeToParcel writes them.
             */
            protected SpecItems(Parcel in) {
                this.mId = in.readString();
                this.mSpecItemName = in.readString();
                this.mSpecItemValue = in.readString();
                this.mSpecItemValueExtend = in.readString();
                this.mSpecMainId = in.readString();
            }

            public static final Creator<SpecItems> CREATOR = new Creator<SpecItems>() {
                @Override
                public SpecItems createFromParcel(Parcel source) {
                    return new SpecItems(source);
                }

                @Override
                public SpecItems[] newArray(int size) {
                    return new SpecItems[size];
                }
            };
        }
    }

    /**
     * Status code of the response. Nothing in this class checks its value.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Null when the JSON has no data key, so callers check it before reading the post.
     */
    public DataBean getData() {
        return mData;
    }
}
