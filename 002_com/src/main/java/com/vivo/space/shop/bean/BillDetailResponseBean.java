/*
 * Deserializes the JSON of a bill detail response into a tree of Gson beans, mapping each field to
 * the key named in its @SerializedName annotation. The top bean extends BaseServerBean and wraps a
 * single DataBean under "data". DataBean holds commodity packages, which hold commodity units, and
 * each unit holds product, gift, service, bundled, suite and laser beans. DataBean also holds
 * settlement, member, address, payment and config sections typed by other bean classes. Callers
 * walk down from getData() through final getters. No value is checked or defaulted beyond Gson
 * itself, so absent keys leave object fields null and int fields 0.
 */
package com.vivo.space.shop.bean;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.component.address.history.ReceivingAddressListBean;

import java.util.List;

/**
 * The response code and message live in BaseServerBean and are read here only through getCode()
 * and getMsg() in toString().
 */
public class BillDetailResponseBean extends BaseServerBean {

    /**
     * The whole payload. It is null when "data" is absent or JSON null, so getData() must be
     * null-checked before any getter below is chained onto it.
     */
    @SerializedName(value = "data")
    private DataBean mData;

    /**
     * Each getter returns the field itself, not a copy. A list a caller changes is therefore the
     * same list every later reader of this bean sees.
     */
    public static class DataBean {
        /**
         * Packages keep the order of the JSON array. Each one carries its own list of commodity
         * units, so a full walk over the items is package by package, then unit by unit.
         */
        @SerializedName(value = "commodityPackages")
        private List<CommodityPackagesBean> mCommodityPackages;
        /**
         * Amounts in this section are BigDecimal, unlike the String amounts on each commodity
         * unit, so totals and per-unit prices reach callers in different types.
         */
        @SerializedName(value = "orderSettleInfo")
        private BillSettleInfoBean mOrderSettleInfo;
        /**
         * Reuses UserAddressBean from the address history component. The list may be null when the
         * key is absent, or empty when the server sends an empty array.
         */
        @SerializedName(value = "addresses")
        private List<ReceivingAddressListBean.UserAddressBean> mAddresses;
        @SerializedName(value = "directUrl")
        private String mDirectUrl;
        @SerializedName(value = "orderListUrl")
        private String mOrderListUrl;
        /**
         * Kept as the raw string from the server. No format check is made on it here.
         */
        @SerializedName(value = "requestUuid")
        private String mRequestUuid;
        @SerializedName(value = "laserConfirmUrl")
        private String mLaserConfirmUrl;
        @SerializedName(value = "buyMode")
        private String mBuyMode;
        @SerializedName(value = "sourceAgent")
        private String mSourceAgent;
        @SerializedName(value = "payMethods")
        private List<BillPayMethodsBean> mPayMethods;
        @SerializedName(value = "orderActivityConfig")
        private OrderActivityConfigBean mOrderActivityConfig;
        @SerializedName(value = "orderAddressConfig")
        private OrderAddressConfigBean mOrderAddressConfig;
        /**
         * A plain message string, null when the key is absent. Nothing here decides whether or
         * when it is shown.
         */
        @SerializedName(value = "toastMsg")
        private String mToastMsg;
        @SerializedName(value = "orderMemberProperty")
        private BillMemberPropertyBean mOrderMemberProperty;
        /**
         * The field is named with a Bean suffix, but its getter is getGreetingCard(), which
         * matches the JSON key.
         */
        @SerializedName(value = "greetingCard")
        private GreetingCardBean mGreetingCardBean;

        public final BillMemberPropertyBean getOrderMemberProperty() {
            return mOrderMemberProperty;
        }

        public final OrderActivityConfigBean getOrderActivityConfig() {
            return mOrderActivityConfig;
        }

        public final BillSettleInfoBean getOrderSettleInfo() {
            return mOrderSettleInfo;
        }

        public final List<ReceivingAddressListBean.UserAddressBean> getAddresses() {
            return mAddresses;
        }

        public final String getDirectUrl() {
            return mDirectUrl;
        }

        public final String getOrderListUrl() {
            return mOrderListUrl;
        }

        public final String getRequestUuid() {
            return mRequestUuid;
        }

        public final String getToastMsg() {
            return mToastMsg;
        }

        public final List<CommodityPackagesBean> getCommodityPackages() {
            return mCommodityPackages;
        }

        public final GreetingCardBean getGreetingCard() {
            return mGreetingCardBean;
        }

        /**
         * One package groups several commodity units under a shared intro object.
         */
        public static class CommodityPackagesBean {

            @SerializedName(value = "orderCommodityPackageIntroDTO")
            private OrderCommodityPackageIntroDTOBean mOrderCommodityPackageIntroDTO;
            @SerializedName(value = "orderCommodityUnits")
            private List<OrderCommodityUnitsBean> mOrderCommodityUnits;

            public final List<OrderCommodityUnitsBean> getOrderCommodityUnits() {
                return mOrderCommodityUnits;
            }

            /**
             * The three amount fields stay Strings exactly as sent. Any parsing, arithmetic or
             * formatting of them falls to the caller, and a missing key yields null rather than
             * "0".
             */
            public static class OrderCommodityUnitsBean {

                @SerializedName(value = "commodityFinalAmount")
                private String mCommodityFinalAmount;
                @SerializedName(value = "commodityPromotionAmount")
                private String mCommodityPromotionAmount;
                @SerializedName(value = "commodityTotalAmount")
                private String mCommodityTotalAmount;
                /**
                 * Absent from the JSON, this reads 0. setGiftShowOpt can replace it after parsing.
                 */
                @SerializedName(value = "giftShowOpt")
                private int mGiftShowOpt;
                @SerializedName(value = "orderCommodityNVO")
                private OrderCommodityNVOBean mOrderCommodityNVO;
                /**
                 * Both "laserInfo" and "laserInfoV2" are mapped. Only the V2 bean has a getter on
                 * this class, and LaserInfoBean is marked deprecated.
                 */
                @SerializedName(value = "laserInfo")
                private LaserInfoBean mLaserInfo;
                @SerializedName(value = "laserInfoV2")
                private LaserInfoV2Bean mLaserInfoV2Bean;
                /**
                 * Bundled, gift and service items each get their own list. Any of the three may be
                 * null when its key is missing.
                 */
                @SerializedName(value = "bundledList")
                private List<BundledListBean> mBundledList;
                @SerializedName(value = "orderCommoditySuite")
                private OrderCommoditySuiteBean mOrderCommoditySuite;
                @SerializedName(value = "giftList")
                private List<GiftListBean> mGiftList;
                @SerializedName(value = "serviceList")
                private List<ServiceListBean> mServiceList;

                public final List<BundledListBean> getBundledList() {
                    return mBundledList;
                }

                public final String getCommodityFinalAmount() {
                    return mCommodityFinalAmount;
                }

                public final List<GiftListBean> getGiftList() {
                    return mGiftList;
                }

                public final int getGiftShowOpt() {
                    return mGiftShowOpt;
                }

                public final LaserInfoV2Bean getLaserInfoV2() {
                    return mLaserInfoV2Bean;
                }

                public final OrderCommodityNVOBean getOrderCommodityNVO() {
                    return mOrderCommodityNVO;
                }

                public final OrderCommoditySuiteBean getOrderCommoditySuite() {
                    return mOrderCommoditySuite;
                }

                public final List<ServiceListBean> getServiceList() {
                    return mServiceList;
                }

                /**
                 * Changes only this in-memory bean. A later getGiftShowOpt() returns the new
                 * value, and nothing here writes it back to the server.
                 */
                public final void setGiftShowOpt(int giftShowOpt) {
                    mGiftShowOpt = giftShowOpt;
                }

                /**
                 * SKU and SPU ids are ints, so a JSON id with a fraction or outside the int range
                 * makes the Gson parse fail. Prices stay Strings, and quantity reads 0 when
                 * absent.
                 */
                public static class OrderCommodityNVOBean {
                    @SerializedName(value = "actTag")
                    private String mActTag;
                    @SerializedName(value = "color")
                    private String mColor;
                    @SerializedName(value = "commodityImgUrl")
                    private String mCommodityImgUrl;
                    @SerializedName(value = "commodityName")
                    private String mCommodityName;
                    @SerializedName(value = "commoditySkuId")
                    private int mCommoditySkuId;
                    @SerializedName(value = "commoditySpuId")
                    private int mCommoditySpuId;
                    @SerializedName(value = "marketPrice")
                    private String mMarketPrice;
                    @SerializedName(value = "quantity")
                    private int mQuantity;
                    @SerializedName(value = "salePrice")
                    private String mSalePrice;

                    public final String getActTag() {
                        return mActTag;
                    }

                    public final String getColor() {
                        return mColor;
                    }

                    public final String getCommodityImgUrl() {
                        return mCommodityImgUrl;
                    }

                    public final String getCommodityName() {
                        return mCommodityName;
                    }

                    public final int getCommoditySkuId() {
                        return mCommoditySkuId;
                    }

                    public final int getCommoditySpuId() {
                        return mCommoditySpuId;
                    }

                    public final String getMarketPrice() {
                        return mMarketPrice;
                    }

                    public final int getQuantity() {
                        return mQuantity;
                    }

                    public final String getSalePrice() {
                        return mSalePrice;
                    }
                }

                /**
                 * One gift attached to a commodity unit. Its selectability can be changed after
                 * parsing through setCanOptional.
                 */
                public static class GiftListBean {

                    /**
                     * These two constants equal the values isCanOptional tests against.
                     * setCanOptional(SELECTED) makes isCanOptional() true, and
                     * setCanOptional(UNSELECTED) makes it false.
                     */
                    public static final int SELECTED = 1;
                    public static final int UNSELECTED = 0;

                    /**
                     * Read as an int, so an absent key reads 0.
                     */
                    @SerializedName(value = "allOpCount")
                    private int mAllOpCount;
                    /**
                     * 1-可选，0-不可选
                     */
                    @SerializedName(value = "canOptional")
                    private int mCanOptional;
                    @SerializedName(value = "commodityBigImgUrl")
                    private String mCommodityBigImgUrl;
                    @SerializedName(value = "commodityImgUrl")
                    private String mCommodityImgUrl;
                    @SerializedName(value = "commodityName")
                    private String mCommodityName;
                    @SerializedName(value = "commoditySkuId")
                    private int mCommoditySkuId;
                    /**
                     * giftFlag, giftType and giftCouponType are ints, while giftSubType is a
                     * String. The two kinds of value cannot be compared directly.
                     */
                    @SerializedName(value = "giftFlag")
                    private int mGiftFlag;
                    @SerializedName(value = "marketPrice")
                    private String mMarketPrice;
                    @SerializedName(value = "salePrice")
                    private String mSalePrice;
                    @SerializedName(value = "num")
                    private int mNum;
                    @SerializedName(value = "giftType")
                    private int mGiftType;
                    @SerializedName(value = "giftCouponType")
                    private int mGiftCouponType;
                    @SerializedName(value = "giftSubType")
                    private String mGiftSubType;
                    /**
                     * id and optionalGiftId are separate String keys, each mapped and returned
                     * independently.
                     */
                    @SerializedName(value = "id")
                    private String mId;
                    /**
                     * Read as an int. An absent key gives 0, which a caller cannot tell apart from
                     * a level the server sent as 0.
                     */
                    @SerializedName(value = "memberLevel")
                    private int mMemberLevel;
                    @SerializedName(value = "optionalGiftId")
                    private String mOptionalGiftId;
                    @SerializedName(value = "shortDesc")
                    private String mShortDesc;

                    public final int getAllOpCount() {
                        return mAllOpCount;
                    }

                    public final String getCommodityBigImgUrl() {
                        return mCommodityBigImgUrl;
                    }

                    public final String getCommodityImgUrl() {
                        return mCommodityImgUrl;
                    }

                    public final String getCommodityName() {
                        return mCommodityName;
                    }

                    public final int getGiftType() {
                        return mGiftType;
                    }

                    public final String getId() {
                        return mId;
                    }

                    public final String getMarketPrice() {
                        return mMarketPrice;
                    }

                    public final int getMemberLevel() {
                        return mMemberLevel;
                    }

                    public final int getNum() {
                        return mNum;
                    }

                    public final String getOptionalGiftId() {
                        return mOptionalGiftId;
                    }

                    public final String getShortDesc() {
                        return mShortDesc;
                    }

                    /**
                     * Only the exact value 1 counts. 0, 2 or a missing key (left at 0) all return
                     * false.
                     */
                    public final boolean isCanOptional() {
                        return 1 == mCanOptional;
                    }

                    /**
                     * Accepts any int without a check. Storing 2 is allowed, yet isCanOptional()
                     * still returns false afterwards.
                     */
                    public final void setCanOptional(int canOptional) {
                        mCanOptional = canOptional;
                    }
                }

                /**
                 * Uses the same JSON keys as the commodity product bean, but only name, quantity
                 * and sale price can be read from outside.
                 */
                public static class ServiceListBean {

                    @SerializedName(value = "actTag")
                    private String mActTag;
                    @SerializedName(value = "color")
                    private String mColor;
                    @SerializedName(value = "commodityImgUrl")
                    private String mCommodityImgUrl;
                    @SerializedName(value = "commodityName")
                    private String mCommodityName;
                    @SerializedName(value = "commoditySkuId")
                    private int mCommoditySkuId;
                    @SerializedName(value = "commoditySpuId")
                    private int mCommoditySpuId;
                    @SerializedName(value = "marketPrice")
                    private String mMarketPrice;
                    @SerializedName(value = "quantity")
                    private int mQuantity;
                    @SerializedName(value = "salePrice")
                    private String mSalePrice;

                    public final String getCommodityName() {
                        return mCommodityName;
                    }

                    public final int getQuantity() {
                        return mQuantity;
                    }

                    public final String getSalePrice() {
                        return mSalePrice;
                    }
                }

                /**
                 * The only item type here with a setter for every field, so instances can be built
                 * or edited in code as well as parsed. SKU id, SPU id, market price and quantity
                 * can be set but have no getter in this class.
                 */
                public static class BundledListBean {
                    @SerializedName(value = "actTag")
                    private String mActTag;
                    @SerializedName(value = "color")
                    private String mColor;
                    @SerializedName(value = "commodityImgUrl")
                    private String mCommodityImgUrl;
                    @SerializedName(value = "commodityName")
                    private String mCommodityName;
                    @SerializedName(value = "commoditySkuId")
                    private int mCommoditySkuId;
                    @SerializedName(value = "commoditySpuId")
                    private int mCommoditySpuId;
                    @SerializedName(value = "marketPrice")
                    private String mMarketPrice;
                    @SerializedName(value = "quantity")
                    private int mQuantity;
                    @SerializedName(value = "salePrice")
                    private String mSalePrice;

                    public final String getActTag() {
                        return mActTag;
                    }

                    public final String getColor() {
                        return mColor;
                    }

                    public final String getCommodityImgUrl() {
                        return mCommodityImgUrl;
                    }

                    public final String getCommodityName() {
                        return mCommodityName;
                    }

                    public final String getSalePrice() {
                        return mSalePrice;
                    }

                    public final void setActTag(String actTag) {
                        mActTag = actTag;
                    }

                    public final void setColor(String color) {
                        mColor = color;
                    }

                    public final void setCommodityImgUrl(String commodityImgUrl) {
                        mCommodityImgUrl = commodityImgUrl;
                    }

                    public final void setCommodityName(String commodityName) {
                        mCommodityName = commodityName;
                    }

                    public final void setCommoditySkuId(int commoditySkuId) {
                        mCommoditySkuId = commoditySkuId;
                    }

                    public final void setCommoditySpuId(int commoditySpuId) {
                        mCommoditySpuId = commoditySpuId;
                    }

                    public final void setMarketPrice(String marketPrice) {
                        mMarketPrice = marketPrice;
                    }

                    public final void setQuantity(int quantity) {
                        mQuantity = quantity;
                    }

                    public final void setSalePrice(String salePrice) {
                        mSalePrice = salePrice;
                    }
                }

                /**
                 * Suite name and picture string, each null when absent.
                 */
                public static class OrderCommoditySuiteBean {
                    @SerializedName(value = "name")
                    private String mName;
                    @SerializedName(value = "suitePic")
                    private String mSuitePic;

                    public final String getName() {
                        return mName;
                    }

                    public final String getSuitePic() {
                        return mSuitePic;
                    }
                }

                /**
                 * Still filled from the "laserInfo" key during parsing, but the class offers no
                 * accessors, so its values are not readable from outside.
                 */
                @Deprecated
                public static class LaserInfoBean {
                    @SerializedName(value = "color")
                    private String mColor;
                    @SerializedName(value = "firstLine")
                    private String mFirstLine;
                    @SerializedName(value = "font")
                    private String mFont;
                    @SerializedName(value = "picName")
                    private String mPicName;
                    @SerializedName(value = "previewSrc")
                    private String mPreviewSrc;
                    @SerializedName(value = "secondLine")
                    private String mSecondLine;
                }

                /**
                 * The laser detail that can be read from outside: the description list and the
                 * preview source through getters, and the rest only through toString().
                 */
                public static class LaserInfoV2Bean {

                    @SerializedName(value = "laserDesList")
                    private List<String> mLaserDesList;
                    @SerializedName(value = "laserWordUnitList")
                    private List<LaserWordUnitListBean> mLaserWordUnitList;
                    @SerializedName(value = "picName")
                    private String mPicName;
                    @SerializedName(value = "previewSrc")
                    private String mPreviewSrc;
                    @SerializedName(value = "schemeName")
                    private String mSchemeName;

                    public final List<String> getLaserDesList() {
                        return mLaserDesList;
                    }

                    public final String getPreviewSrc() {
                        return mPreviewSrc;
                    }

                    /**
                     * The lists print through List.toString(), which calls each element's
                     * toString(). The override on LaserWordUnitListBean is what turns word units
                     * into readable text here. Null fields print as "null".
                     */
                    @Override
                    public final String toString() {
                        return "LaserInfoV2Bean{" +
                                "mPicName='" + mPicName + '\'' +
                                ", mPreviewSrc='" + mPreviewSrc + '\'' +
                                ", mSchemeName='" + mSchemeName + '\'' +
                                ", mLaserDesList=" + mLaserDesList +
                                ", mLaserWordUnitList=" + mLaserWordUnitList +
                                '}';
                    }

                    /**
                     * Has no getters, so its font, group type and contents reach callers only
                     * through toString().
                     */
                    public static class LaserWordUnitListBean {
                        @SerializedName(value = "contentList")
                        private List<String> mContentList;
                        @SerializedName(value = "font")
                        private String mFont;
                        @SerializedName(value = "groupType")
                        private String mGroupType;

                        /**
                         * Prints the font, group type and content list. This is the text that
                         * appears for each element of the enclosing bean's word-unit list.
                         */
                        @Override
                        public final String toString() {
                            return "LaserWordUnitListBean{" +
                                    "mFont='" + mFont + '\'' +
                                    ", mGroupType='" + mGroupType + '\'' +
                                    ", mContentList=" + mContentList +
                                    '}';
                        }
                    }
                }
            }

            /**
             * Two description strings with no accessors. The packages bean maps it, but offers no
             * getter for it.
             */
            public static class OrderCommodityPackageIntroDTOBean {
                @SerializedName(value = "promotionDesc")
                private String mPromotionDesc;
                @SerializedName(value = "tagDesc")
                private String mTagDesc;
            }
        }

        /**
         * Countdown time is kept as a String. Turning it into a number or duration, and handling
         * empty or non-numeric text, is left to the caller.
         */
        public static class OrderActivityConfigBean {
            @SerializedName(value = "countdownTime")
            private String mCountdownTime;
            @SerializedName(value = "tipDescription")
            private String mTipDescription;
            @SerializedName(value = "tipType")
            private String mTipType;

            public final String getCountdownTime() {
                return mCountdownTime;
            }

            public final String getTipDescription() {
                return mTipDescription;
            }

            public final String getTipType() {
                return mTipType;
            }
        }

        /**
         * Holds one limit config object plus a list of per-region tip configs. Neither has a
         * getter on this class.
         */
        public static class OrderAddressConfigBean {
            @SerializedName(value = "orderLimitAddressConfig")
            private OrderLimitAddressConfigBean mOrderLimitAddressConfig;
            @SerializedName(value = "orderTipAddressConfigs")
            private List<OrderTipAddressConfigsBean> mOrderTipAddressConfigs;

            /**
             * Limit rules keyed by city and province strings, plus a remind text and type. All are
             * Strings, with no accessors.
             */
            public static class OrderLimitAddressConfigBean {
                @SerializedName(value = "limitCity")
                private String mLimitCity;
                @SerializedName(value = "limitProvince")
                private String mLimitProvince;
                @SerializedName(value = "limitRemind")
                private String mLimitRemind;
                @SerializedName(value = "limitType")
                private String mLimitType;
            }

            /**
             * One tip entry per JSON array element, carrying a province, city, type and text.
             */
            public static class OrderTipAddressConfigsBean {
                @SerializedName(value = "tip")
                private String mTip;
                @SerializedName(value = "tipCity")
                private String mTipCity;
                @SerializedName(value = "tipProvince")
                private String mTipProvince;
                @SerializedName(value = "tipType")
                private String mTipType;
            }
        }

        /**
         * The words list may be null or empty, independently of whether the image and remark are
         * present.
         */
        public static class GreetingCardBean {
            @SerializedName(value = "greetingCardImage")
            private String mGreetingCardImage;
            @SerializedName(value = "greetingWordsList")
            private List<String> mGreetingWordsList;
            @SerializedName(value = "remark")
            private String mRemark;

            public final String getGreetingCardImage() {
                return mGreetingCardImage;
            }

            public final List<String> getGreetingWordsList() {
                return mGreetingWordsList;
            }

            public final String getRemark() {
                return mRemark;
            }

            /**
             * Prints the list with List.toString(), for example [a, b]. Null fields appear as
             * "null".
             */
            @Override
            public final String toString() {
                return "GreetingCardBean{" +
                        "mGreetingCardImage='" + mGreetingCardImage + '\'' +
                        ", mGreetingWordsList=" + mGreetingWordsList +
                        ", mRemark='" + mRemark + '\'' +
                        '}';
            }
        }
    }

    /**
     * DataBean does not override toString, so mData prints in the default class-name-and-hash form
     * rather than its fields.
     */
    @Override
    public final String toString() {
        return "BillDetailBean{" +
                "mCode=" + getCode() +
                ", mMsg='" + getMsg() + '\'' +
                ", mData=" + mData +
                '}';
    }

    /**
     * Entry point for every read. It returns null when the response carried no data.
     */
    public final DataBean getData() {
        return mData;
    }
}
