/*
 * Maps the shop list JSON response for Gson: a status code, a message and a data object. The data
 * object holds paging values and a list of parts. Each part, marked by partType, can carry ranking
 * lists, banners or commodity info, and commodity info holds tracking strings plus commodity
 * entries that each list their benefits. Gson writes the private fields directly by reflection,
 * matching JSON keys through @SerializedName, so most classes expose only getters.
 */
package com.vivo.space.shop.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ShopListServerBean {

    /**
     * Each annotation value, not the Java field name, must match the response key. A key missing
     * from the JSON leaves the field at its Java default: 0, false or null.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns null when the response has no data key or data is JSON null, so callers must check
     * before reading pages.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Holds paging data, total, pageNum, pageSize and hasNextPage, for the tab given by tabId,
     * plus the parts that make up the page.
     */
    public static final class DataBean {

        @SerializedName("total")
        private int total;
        @SerializedName("tabId")
        private int tabId;
        @SerializedName("hasNextPage")
        private boolean hasNextPage;
        /**
         * Null when partList is absent or null in the JSON, and an empty list when it is an empty
         * array; callers iterating it need to handle both.
         */
        @SerializedName("partList")
        private List<PartListBean> partList;
        @SerializedName("pageNum")
        private int pageNum;
        @SerializedName("pageSize")
        private int pageSize;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<PartListBean> getPartList() {
            return partList;
        }

        /**
         * A part is one block of the page. Its rankingList, bannerList and commodityInfo are
         * filled only when the response includes them, so any of them can be null for a given
         * partType.
         */
        public static final class PartListBean {

            @SerializedName("partType")
            private int partType;
            @SerializedName("partId")
            private int partId;
            @SerializedName("partName")
            private String partName;
            @SerializedName("rankingList")
            private List<RankingBean> rankingList;
            @SerializedName("bannerList")
            private List<BannerBean> bannerList;
            @SerializedName("commodityInfo")
            private CommodityInfoBean commodityInfo;

            public int getPartType() {
                return partType;
            }

            public String getPartName() {
                return partName;
            }

            public List<RankingBean> getRankingList() {
                return rankingList;
            }

            public List<BannerBean> getBannerList() {
                return bannerList;
            }

            public CommodityInfoBean getCommodityInfo() {
                return commodityInfo;
            }

            /**
             * A named ranking with a link url and its ranked product items; items can be null when
             * the key is absent.
             */
            public static final class RankingBean {

                @SerializedName("url")
                private String url;
                @SerializedName("items")
                private List<RankingItemBean> items;
                @SerializedName("name")
                private String name;

                public String getUrl() {
                    return url;
                }

                public List<RankingItemBean> getItems() {
                    return items;
                }

                public String getName() {
                    return name;
                }

                public static final class RankingItemBean {

                    @SerializedName("spuId")
                    private int spuId;
                    @SerializedName("skuName")
                    private String skuName;
                    /**
                     * Prices are kept as strings here, while CommodityListBean holds them as
                     * doubles, so the two item types need different handling when shown or
                     * compared.
                     */
                    @SerializedName("marketPrice")
                    private String marketPrice;
                    @SerializedName("salePrice")
                    private String salePrice;
                    @SerializedName("spuName")
                    private String spuName;
                    /**
                     * spuId and skuId are ints and read as 0 when missing, so 0 can't be told
                     * apart from an absent id.
                     */
                    @SerializedName("skuId")
                    private int skuId;
                    @SerializedName("image")
                    private String image;
                    @SerializedName("url")
                    private String url;

                    public int getSpuId() {
                        return spuId;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public String getSalePrice() {
                        return salePrice;
                    }

                    public String getSpuName() {
                        return spuName;
                    }

                    public int getSkuId() {
                        return skuId;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }

            /**
             * Banner timing and size come as raw strings (startTime, endTime, size) and are not
             * parsed into numbers or dates here.
             */
            public static final class BannerBean {

                @SerializedName("endTime")
                private String endTime;
                @SerializedName("size")
                private String size;
                @SerializedName("name")
                private String name;
                @SerializedName("image")
                private String image;
                @SerializedName("skuId")
                private int skuId;
                @SerializedName("startTime")
                private String startTime;
                @SerializedName("url")
                private String url;
                /**
                 * iconUrl is separate from image; both are null when their keys are absent.
                 */
                @SerializedName("iconUrl")
                private String iconUrl;

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getSize() {
                    return size;
                }

                public String getImage() {
                    return image;
                }

                public String getUrl() {
                    return url;
                }

                public String getName() {
                    return name;
                }

                public int getSkuId() {
                    return skuId;
                }
            }

            /**
             * Groups a product image, the commodity list and request tracking strings. Two keys,
             * ab_id and recall_source, are snake_case in the JSON and map onto camelCase fields
             * only through their annotations.
             */
            public static final class CommodityInfoBean {

                @SerializedName("spuImage")
                private String spuImage;
                @SerializedName("commodityList")
                private List<CommodityListBean> commodityList;
                @SerializedName("ab_id")
                private String abId;
                @SerializedName("modelName")
                private String modelName;
                /**
                 * This level reads recall_source, while CommodityListBean reads the camelCase key
                 * recallSource into a field of the same name; the two keys are not
                 * interchangeable.
                 */
                @SerializedName("recall_source")
                private String recallSource;
                @SerializedName("planId")
                private String planId;
                @SerializedName("testId")
                private String testId;
                @SerializedName("reqId")
                private String reqId;

                public String getAbId() {
                    return abId;
                }

                public List<CommodityListBean> getCommodityList() {
                    return commodityList;
                }

                public String getModelName() {
                    return modelName;
                }

                public String getPlanId() {
                    return planId;
                }

                public String getRecallSource() {
                    return recallSource;
                }

                public String getReqId() {
                    return reqId;
                }

                public String getSpuImage() {
                    return spuImage;
                }

                public String getTestId() {
                    return testId;
                }

                /**
                 * One commodity entry with identity, text, pricing, labels, jump link, tracking
                 * and benefits; every string can be null and every number 0 when its key is
                 * missing.
                 */
                public static final class CommodityListBean {

                    @SerializedName("skuId")
                    private int skuId;
                    @SerializedName("skuName")
                    private String skuName;
                    @SerializedName("spuId")
                    private int spuId;
                    @SerializedName("spuName")
                    private String spuName;
                    @SerializedName("image")
                    private String image;
                    /**
                     * Both prices are doubles and default to 0.0 when absent, so a 0.0 price may
                     * mean the key was missing.
                     */
                    @SerializedName("salePrice")
                    private double salePrice;
                    @SerializedName("marketPrice")
                    private double marketPrice;
                    @SerializedName("brief")
                    private String brief;
                    @SerializedName("shortBrief")
                    private String shortBrief;
                    @SerializedName("label")
                    private String label;
                    @SerializedName("labelName")
                    private String labelName;
                    @SerializedName("promotion")
                    private String promotion;
                    /**
                     * partsLinkedSpuId and originalFlag are plain ints that default to 0; their
                     * meaning is not defined in this class.
                     */
                    @SerializedName("partsLinkedSpuId")
                    private int partsLinkedSpuId;
                    @SerializedName("originalFlag")
                    private int originalFlag;
                    @SerializedName("skuCode")
                    private String skuCode;
                    @SerializedName("jumpUrl")
                    private String jumpUrl;
                    @SerializedName("preCommodity")
                    private String preCommodity;
                    /**
                     * Gson fills recommendFlag as a JSON boolean and leaves it false when the key
                     * is missing.
                     */
                    @SerializedName("recommendFlag")
                    private boolean recommendFlag;
                    @SerializedName("recallSource")
                    private String recallSource;
                    /**
                     * Each commodity's benefits arrive as their own list; it is null when absent
                     * and is read through getBenefitList.
                     */
                    @SerializedName("benefitList")
                    private List<BenefitListBean> benefitList;
                    @SerializedName("traceId")
                    private String traceId;

                    public int getSkuId() {
                        return skuId;
                    }

                    public String getSkuName() {
                        return skuName;
                    }

                    public String getImage() {
                        return image;
                    }

                    public double getMarketPrice() {
                        return marketPrice;
                    }

                    public double getSalePrice() {
                        return salePrice;
                    }

                    public String getJumpUrl() {
                        return jumpUrl;
                    }

                    public List<BenefitListBean> getBenefitList() {
                        return benefitList;
                    }

                    public String getSpuName() {
                        return spuName;
                    }

                    public String getBrief() {
                        return brief;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public String getLabelName() {
                        return labelName;
                    }

                    public int getOriginalFlag() {
                        return originalFlag;
                    }

                    public String getPreCommodity() {
                        return preCommodity;
                    }

                    public String getRecallSource() {
                        return recallSource;
                    }

                    public String getShortBrief() {
                        return shortBrief;
                    }

	                /**
	                 * traceId is stored per commodity, apart from the reqId and planId strings on
	                 * the enclosing CommodityInfoBean.
	                 */
	                public String getTraceId() {
		                return traceId;
	                }

	                /**
	                 * The only class here that implements Serializable and has setters, so a
	                 * benefit can be serialized with Java serialization or edited after parsing,
	                 * unlike the beans that enclose it. Its m-prefixed fields map to the
	                 * unprefixed keys benefitType and benefitDesc through the annotations.
	                 */
	                public static class BenefitListBean implements Serializable {

                        @SerializedName("benefitType")
                        private int mBenefitType;
                        @SerializedName("benefitDesc")
                        private String mBenefitDesc;

                        public String getBenefitDesc() {
                            return mBenefitDesc;
                        }

                        public int getBenefitType() {
                            return mBenefitType;
                        }

                        /**
                         * Setters overwrite the parsed values in place; any caller holding this
                         * bean sees the change.
                         */
                        public void setBenefitDesc(String desc) {
                            mBenefitDesc = desc;
                        }

                        public void setBenefitType(int type) {
                            mBenefitType = type;
                        }
                    }
                }
            }
        }
    }
}
