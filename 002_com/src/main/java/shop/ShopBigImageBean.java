/*
 * Gson model for the big-image payload, split into bigImg, browse, gradient and laser objects that
 * each map one JSON key. Fields are private and filled by Gson through @SerializedName; the class
 * exposes getters and no setters. Absent keys leave null for objects, strings and lists, and 0 or
 * false for primitives. The one derived value is getSelectImageIndex, which reads the number
 * before the first slash of browse.curCounter and falls back to 0 on any problem.
 */
package shop;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.cashier.ErrorLogUtil;

public final class ShopBigImageBean {
    /**
     * The "bigImg" object; its only field is the useTip flag.
     */
    @SerializedName("bigImg")
    private UseTipInfo bigImg;
    @SerializedName("browse")
    private BrowseInfo browse;
    @SerializedName("gradient")
    private GradientInfo gradient;
    @SerializedName("laser")
    private LaserInfo laser;

    public final UseTipInfo getBigImg() {
        return this.bigImg;
    }

    public final BrowseInfo getBrowse() {
        return this.browse;
    }

    public final GradientInfo getGradient() {
        return this.gradient;
    }

    public final LaserInfo getLaser() {
        return this.laser;
    }

    /**
     * Splits curCounter on "/" and parses the first part, so "3/10" gives 3. Returns 0 when browse
     * is null, when curCounter is null or empty, when the split yields nothing ("/" splits to an
     * empty array), or when parsing throws, as for "/5" (empty first part) or "x/10"; parse
     * failures are logged. No range check is made, so "-1/5" yields -1 and "12/10" yields 12. It
     * does not read browse.imageIndex.
     */
    public final int getSelectImageIndex() {
        if (browse != null && !TextUtils.isEmpty(browse.getCurCounter())) {
            try {
                String[] spilpString = browse.getCurCounter().split("/");
                if (spilpString.length > 0) {
                    return Integer.parseInt(spilpString[0]);
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("getSelectImageIndex error:"), "ShopBigImageJsBean");
            }
        }
        return 0;
    }

    /**
     * Holds only useTip; a payload without the key leaves it false.
     */
    public static final class UseTipInfo {
        @SerializedName("useTip")
        private boolean useTip;

        public final boolean isUseTip() {
            return this.useTip;
        }
    }

    /**
     * A main image plus a list of overlay image strings; overImages is null, not empty, when its
     * key is absent.
     */
    public static final class LaserInfo {
        @SerializedName("mainImage")
        private String mainImage;
        @SerializedName("overImages")
        private List<String> overImages;

        public final String getMainImage() {
            return this.mainImage;
        }

        public final List<String> getOverImages() {
            return this.overImages;
        }
    }

    /**
     * Three color strings kept as received; nothing here parses or checks their format.
     */
    public static final class GradientInfo {
        @SerializedName("fromColor")
        private String fromColor;
        @SerializedName("titleColor")
        private String titleColor;
        @SerializedName("toColor")
        private String toColor;

        public final String getFromColor() {
            return this.fromColor;
        }

        public final String getTitleColor() {
            return this.titleColor;
        }

        public final String getToColor() {
            return this.toColor;
        }
    }

    /**
     * Carries curCounter, which getSelectImageIndex reads, a separate imageIndex field, the images
     * and videoAndImages lists, and a remarkPreviewList of CommentInfo items.
     */
    public static final class BrowseInfo {
        /**
         * One comment entry. commentAppendDto and commentReplyDtos are typed Object, so Gson fills
         * them with generic maps, lists or primitives rather than typed classes.
         */
        public static final class CommentInfo {
            @SerializedName("commentAppendDto")
            private Object commentAppendDto;
            /**
             * Read as a plain long; this class does not convert it to a date.
             */
            @SerializedName("commentDate")
            private long commentDate;
            @SerializedName("commentId")
            private String commentId;
            @SerializedName("commentListPics")
            private List<CommentPic> commentListPics;
            @SerializedName("commentReplyDtos")
            private Object commentReplyDtos;
            @SerializedName("content")
            private String content;
            @SerializedName("likeNum")
            private long likeNum;
            @SerializedName("memberAvatar")
            private String memberAvatar;
            @SerializedName("memberLevel")
            private long memberLevel;
            @SerializedName("memberLevelName")
            private String memberLevelName;
            @SerializedName("myLike")
            private boolean myLike;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("score")
            private long score;
            @SerializedName("skuId")
            private long skuId;
            @SerializedName("skuName")
            private String skuName;
            @SerializedName("specItem")
            private String specItem;
            @SerializedName("startPosition")
            private int startPosition;

            public final List<CommentPic> getCommentListPics() {
                return this.commentListPics;
            }

            public final String getContent() {
                return this.content;
            }

            public final String getNickName() {
                return this.nickName;
            }

            public final String getSpecItem() {
                return this.specItem;
            }

            /**
             * Picture entry with big and small image URLs and a video URL, each null when its key
             * is missing.
             */
            public static final class CommentPic {
                @SerializedName("bigPic")
                private String bigPic;
                @SerializedName("smallPic")
                private String smallPic;
                @SerializedName("videoUrl")
                private String videoUrl;

                public final String getBigPic() {
                    return this.bigPic;
                }

                public final String getVideoUrl() {
                    return this.videoUrl;
                }
            }
        }

        /**
         * One entry of videoAndImages, holding an image URL and a video URL; either may be null.
         */
        public static final class MediaItem {
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("videoUrl")
            private String videoUrl;

            public final String getImageUrl() {
                return this.imageUrl;
            }

            public final String getVideoUrl() {
                return this.videoUrl;
            }
        }

        /**
         * A string such as "3/10"; getSelectImageIndex parses only the part before the first
         * slash.
         */
        @SerializedName("curCounter")
        private String curCounter;
        @SerializedName("estimate")
        private String estimate;
        @SerializedName("icon")
        private String icon;
        /**
         * Independent of curCounter; an absent key leaves 0.
         */
        @SerializedName("imageIndex")
        private int imageIndex;
        @SerializedName("images")
        private List<String> images;
        @SerializedName("isRate")
        private boolean isRate;
        @SerializedName("lastId")
        private String lastId;
        /**
         * The JSON key is spelled "memberLever" while the field is memberLevel; the annotation
         * must keep that spelling to match the payload.
         */
        @SerializedName("memberLever")
        private int memberLevel;
        @SerializedName("nick")
        private String nick;
        @SerializedName("pageNum")
        private int pageNum;
        @SerializedName("rate")
        private int rate;
        @SerializedName("remarkPreviewList")
        private List<CommentInfo> remarkPreviewList;
        @SerializedName("sortOrder")
        private String sortOrder;
        @SerializedName("specItem")
        private String specItem;
        @SerializedName("spuId")
        private String spuId;
        @SerializedName("tagId")
        private String tagId;
        /**
         * A long value as sent; no unit conversion happens in this class.
         */
        @SerializedName("time")
        private long time;
        /**
         * A media list kept separate from images; each item has fields for an image URL and a
         * video URL.
         */
        @SerializedName("videoAndImages")
        private List<MediaItem> videoAndImages;

        public final String getCurCounter() {
            return this.curCounter;
        }

        public final String getEstimate() {
            return this.estimate;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final int getImageIndex() {
            return this.imageIndex;
        }

        public final List<String> getImages() {
            return this.images;
        }

        public final String getLastId() {
            return this.lastId;
        }

        public final int getMemberLevel() {
            return this.memberLevel;
        }

        public final String getNick() {
            return this.nick;
        }

        public final int getPageNum() {
            return this.pageNum;
        }

        public final int getRate() {
            return this.rate;
        }

        public final List<CommentInfo> getRemarkPreviewList() {
            return this.remarkPreviewList;
        }

        public final String getSortOrder() {
            return this.sortOrder;
        }

        public final String getSpecItem() {
            return this.specItem;
        }

        public final String getSpuId() {
            return this.spuId;
        }

        public final String getTagId() {
            return this.tagId;
        }

        public final long getTime() {
            return this.time;
        }

        public final List<MediaItem> getVideoAndImages() {
            return this.videoAndImages;
        }

        public final boolean isRate() {
            return this.isRate;
        }
    }
}
