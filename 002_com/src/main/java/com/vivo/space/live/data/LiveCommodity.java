/*
 * Gson model of one commodity in a live stream's product list, with nested classes for the coupon,
 * discount, gift, flash-sale, image and speaking-video blocks of the same JSON object. Most fields
 * map to JSON keys through SerializedName, and several Java names differ from their keys, such as
 * secKill for commoditySecondKill and speaking for speakingFlag. Besides the parsed data, the
 * object carries state that changes after parsing: the description text, the bound row, the play
 * mode, the quantity and the flash-sale finished flag.
 */
package com.vivo.space.live.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LiveCommodity {

    /**
     * Coupon, discount, gift, name and flash-sale blocks may be absent from the payload, so their
     * getters are marked Nullable and return null when the key is missing.
     */
    @SerializedName("commodityCoupon")
    private LiveCommodityCoupon commodityCoupon;

    @SerializedName("commodityDiscount")
    private LiveCommodityDiscount commodityDiscount;

    @SerializedName("commodityGift")
    private LiveCommodityGift commodityGift;

    @SerializedName("commodityName")
    private String commodityName;

    @SerializedName("commodityNo")
    private int commodityNo;

    @SerializedName("commoditySecondKill")
    private LiveCommoditySecondKill secKill;

    @SerializedName("displayType")
    private int displayType;

    /**
     * Starts as true. Because the class has a no-argument constructor, Gson runs this initializer
     * and keeps true when the key is missing.
     */
    @SerializedName("hasNext")
    private boolean hasNext = true;

    /**
     * Starts empty and changes only through setLiveDesc. The liveDesc keys in the nested classes
     * are separate fields.
     */
    @Expose(serialize = false, deserialize = false)
    private String liveDesc = "";

    /**
     * The list row this item was last bound to; set by the shopping bag row, not by the server.
     */
    @Expose(serialize = false, deserialize = false)
    private transient int position;

    /**
     * Prices are doubles, so format or compare them with rounding in mind rather than with exact
     * equality.
     */
    @SerializedName("livePrice")
    private double livePrice;

    @SerializedName("marketPrice")
    private double marketPrice;

    /**
     * skuId and spuId default to empty strings, not null, when the JSON omits them.
     */
    @SerializedName("skuId")
    private String skuId = "";

    @SerializedName("skuImage")
    private LiveCommoditySkuImage skuImage;

    @SerializedName("skuTagIcon")
    private String skuTagIcon;

    /**
     * Play mode as a string, "1" at construction. switchPlayMode is the only method here that
     * changes it.
     */
    @Expose(serialize = false, deserialize = false)
    private String playMode = "1";

    @SerializedName("speakVideo")
    private LiveCommoditySpeakVideo speakVideo;

    @SerializedName("speakingFlag")
    private boolean speaking;

    @SerializedName("spuId")
    private String spuId = "";

    /**
     * Has no SerializedName, so Gson binds it from a quantity key by field name. It is 0 until
     * set.
     */
    private int quantity = 0;

    @SerializedName("viewCommodity")
    private boolean viewCommodity;

    @SerializedName("top")
    private boolean top;

    @SerializedName("hasStore")
    private boolean hasStore;

    @SerializedName("sort")
    private int sort;

    public boolean isViewCommodity() {
        return this.viewCommodity;
    }

    @Nullable
    public LiveCommodityCoupon getCommodityCoupon() {
        return this.commodityCoupon;
    }

    @Nullable
    public LiveCommodityDiscount getCommodityDiscount() {
        return this.commodityDiscount;
    }

    @Nullable
    public LiveCommodityGift getCommodityGift() {
        return this.commodityGift;
    }

    @Nullable
    public String getCommodityName() {
        return this.commodityName;
    }

    public int getCommodityNo() {
        return this.commodityNo;
    }

    @Nullable
    public LiveCommoditySecondKill getSecKill() {
        return this.secKill;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public boolean isHasNext() {
        return this.hasNext;
    }

    public String getLiveDesc() {
        return this.liveDesc;
    }

    public double getLivePrice() {
        return this.livePrice;
    }

    public double getMarketPrice() {
        return this.marketPrice;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public LiveCommoditySkuImage getSkuImage() {
        return this.skuImage;
    }

    public String getSkuTagIcon() {
        return this.skuTagIcon;
    }

    public String getPlayMode() {
        return this.playMode;
    }

    public LiveCommoditySpeakVideo getSpeakVideo() {
        return this.speakVideo;
    }

    public String getSpuId() {
        return this.spuId;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public boolean isHasStore() {
        return this.hasStore;
    }

    public boolean isSpeaking() {
        return this.speaking;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets "2" whatever the current value, so repeated calls are harmless, and no method in this
     * class returns it to "1".
     */
    public void switchPlayMode() {
        this.playMode = "2";
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    /**
     * Holds only the coupon description, taken from couponDesc.
     */
    public static final class LiveCommodityCoupon {

        @SerializedName("couponDesc")
        private String desc;

        public String getDesc() {
            return this.desc;
        }
    }

    /**
     * Discount block: a type string plus pay-rate and points detail objects, either of which is
     * null if its key is absent.
     */
    public static final class LiveCommodityDiscount {

        @SerializedName("commodityDiscountType")
        private String type;

        @SerializedName("commodityPayRate")
        private LiveCommodityPayRate payRate;

        @SerializedName("commodityPoints")
        private LiveCommodityPoints points;


        public String getType() {
            return this.type;
        }

        public LiveCommodityPayRate getPayRate() {
            return this.payRate;
        }

        public LiveCommodityPoints getPoints() {
            return this.points;
        }


        /**
         * Both the pay-rate and points details take their text from a liveDesc key, alongside a
         * count or an amount of money.
         */
        public static final class LiveCommodityPayRate {

            @SerializedName("liveDesc")
            private String desc;

            @SerializedName("num")
            private int num;


            public String getDesc() {
                return this.desc;
            }

        }

        public static final class LiveCommodityPoints {

            @SerializedName("liveDesc")
            private String desc;

            @SerializedName("pointsMoney")
            private double money;


            public String getDesc() {
                return this.desc;
            }

        }

    }

    /**
     * Gift block with a description and a gift name.
     */
    public static final class LiveCommodityGift {

        @SerializedName("liveDesc")
        private String desc;

        @SerializedName("name")
        private String name;


        public String getDesc() {
            return this.desc;
        }


    }

    /**
     * Flash-sale block. finished is read from the finish key.
     */
    public static final class LiveCommoditySecondKill {

        @SerializedName("activityId")
        private String activityId;

        @SerializedName("finish")
        private boolean finished;

        @SerializedName("secKillLimitDesc")
        private String limitDesc;

        @SerializedName("eventText")
        private String eventText;


        public String getActivityId() {
            return this.activityId;
        }

        public String getLimitDesc() {
            return this.limitDesc;
        }

        public String getEventText() {
            return this.eventText;
        }

        public boolean isFinished() {
            return this.finished;
        }

        /**
         * Flips finished to true in memory only. Nothing here sets it back to false.
         */
        public void markFinished() {
            this.finished = true;
        }

    }

    /**
     * Picture URLs for one SKU at five sizes, from bigPic down to thumbnailPic.
     */
    public static final class LiveCommoditySkuImage {

        @SerializedName("bigPic")
        private String bigPic;

        @SerializedName("hdPic")
        private String hdPic;

        @SerializedName("middlePic")
        private String middlePic;

        @SerializedName("smallPic")
        private String smallPic;

        @SerializedName("thumbnailPic")
        private String thumbnailPic;


        public String getBigPic() {
            return this.bigPic;
        }

    }

    /**
     * Name and URL of the product's speaking video.
     */
    public static final class LiveCommoditySpeakVideo {

        @SerializedName("speakVideoName")
        private String name;

        @SerializedName("speakVideoUrl")
        private String url;


        public String getUrl() {
            return url;
        }

    }


}
