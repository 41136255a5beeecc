/*
 * Holds the data block of the order home reply, which Gson fills from the JSON keys in each
 * @SerializedName. Besides floor-level values such as the jump URL, position and service name, it
 * carries seven lists: after-sale, delivered, floor details, comments, express, refunds and paid.
 * Each list has its own nested item class. The outer class and the item class of each of these
 * seven lists store needLoginFlag as a nullable Boolean and read it through a getter that turns a
 * missing value into false. The classes here have getters but no setters, so other code reads
 * these objects but cannot change them after parsing.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderHomeData {
    /**
     * Each list field stays null when its key is missing. No getter substitutes an empty list, so
     * callers must null-check before iterating.
     */
    @SerializedName("afterSaleDto")
    private List<AfterSaleItem> afterSaleDto;

    /**
     * curViewOrderType, floorType, forwardType and position all default to 0 when their keys are
     * absent.
     */
    @SerializedName("curViewOrderType")
    private int curViewOrderType;

    @SerializedName("deliverOrderDtoList")
    private List<DeliverOrderItem> deliverOrderDtoList;

    @SerializedName("floorDetailDtoList")
    private List<FloorItem> floorDetailDtoList;

    @SerializedName("floorType")
    private int floorType;

    @SerializedName("forwardType")
    private int forwardType;

    /**
     * No getter in this class reads imgUrl, unlike FloorItem, where the same key can be read
     * through getImgUrl.
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    /**
     * Boxed so that a missing key stays null inside the object; getNeedLoginFlag hides that from
     * callers.
     */
    @SerializedName("needLoginFlag")
    private Boolean needLoginFlag;

    @SerializedName("orderCommentDto")
    private List<OrderCommentItem2> orderCommentDto;

    @SerializedName("orderExpressDto")
    private List<OrderExpressItem2> orderExpressDto;

    @SerializedName("orderRefundDto")
    private List<OrderRefundItem2> orderRefundDto;

    @SerializedName("paidOrderDtoList")
    private List<PaidOrderItem> paidOrderDtoList;

    @SerializedName("position")
    private int position;

    @SerializedName("serviceName")
    private String serviceName;

    public final List<AfterSaleItem> getAfterSaleDto() {
        return this.afterSaleDto;
    }

    public final int getCurViewOrderType() {
        return this.curViewOrderType;
    }

    public final List<DeliverOrderItem> getDeliverOrderDtoList() {
        return this.deliverOrderDtoList;
    }

    public final List<FloorItem> getFloorDetailDtoList() {
        return this.floorDetailDtoList;
    }

    public final int getForwardType() {
        return this.forwardType;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    /**
     * Returns the parsed flag, or Boolean.FALSE when it is null, so callers can unbox it without a
     * NullPointerException. An explicit true or false in the JSON passes through unchanged.
     */
    public final Boolean getNeedLoginFlag() {
        Boolean value = this.needLoginFlag;
        return value != null ? value : Boolean.FALSE;
    }

    public final List<OrderCommentItem2> getOrderCommentDto() {
        return this.orderCommentDto;
    }

    public final List<OrderExpressItem2> getOrderExpressDto() {
        return this.orderExpressDto;
    }

    public final List<OrderRefundItem2> getOrderRefundDto() {
        return this.orderRefundDto;
    }

    public final List<PaidOrderItem> getPaidOrderDtoList() {
        return this.paidOrderDtoList;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    /**
     * Entry of paidOrderDtoList. It carries an order number, item count, picture URL, status text,
     * button text, a scene number and two long time values.
     */
    public static final class PaidOrderItem {
        @SerializedName("buttonDesc")
        private String buttonDesc;

        @SerializedName("commodityNum")
        private int commodityNum;

        @SerializedName("commodityPicUrl")
        private String commodityPicUrl;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        /**
         * Both long time fields default to 0 when absent. No unit or conversion is applied here,
         * so callers must interpret the raw numbers themselves.
         */
        @SerializedName("orderCloseTime")
        private long orderCloseTime;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        @SerializedName("orderNo")
        private String orderNo;

        @SerializedName("orderScene")
        private int orderScene;

        @SerializedName("orderStatusDesc")
        private String orderStatusDesc;

        @SerializedName("orderSystemTime")
        private long orderSystemTime;

        public final String getButtonDesc() {
            return this.buttonDesc;
        }

        public final int getCommodityNum() {
            return this.commodityNum;
        }

        public final String getCommodityPicUrl() {
            return this.commodityPicUrl;
        }

        /**
         * Same null-to-false rule as the outer getter: a missing key and {"needLoginFlag":null}
         * both yield false.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final long getOrderCloseTime() {
            return this.orderCloseTime;
        }

        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        public final String getOrderNo() {
            return this.orderNo;
        }

        public final int getOrderScene() {
            return this.orderScene;
        }

        public final String getOrderStatusDesc() {
            return this.orderStatusDesc;
        }

        public final long getOrderSystemTime() {
            return this.orderSystemTime;
        }
    }

    /**
     * Entry of deliverOrderDtoList. It has delayClaimDesc, which PaidOrderItem lacks, but no
     * button text, scene or time fields.
     */
    public static final class DeliverOrderItem {
        @SerializedName("commodityNum")
        private int commodityNum;

        @SerializedName("commodityPicUrl")
        private String commodityPicUrl;

        @SerializedName("delayClaimDesc")
        private String delayClaimDesc;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        @SerializedName("orderNo")
        private String orderNo;

        @SerializedName("orderStatusDesc")
        private String orderStatusDesc;

        public final int getCommodityNum() {
            return this.commodityNum;
        }

        public final String getCommodityPicUrl() {
            return this.commodityPicUrl;
        }

        public final String getDelayClaimDesc() {
            return this.delayClaimDesc;
        }

        /**
         * A null flag becomes Boolean.FALSE, so a delivered order with no flag is treated as not
         * needing login.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        public final String getOrderNo() {
            return this.orderNo;
        }

        public final String getOrderStatusDesc() {
            return this.orderStatusDesc;
        }
    }

    /**
     * Entry of afterSaleDto. Of its twelve fields, only modelImg, serviceJumpUrl, the remind title
     * and description, and the login flag have getters.
     */
    public static final class AfterSaleItem {
        @SerializedName("modelImg")
        private String modelImg;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        /**
         * Creation time is kept as text here, unlike the long time fields of PaidOrderItem and
         * OrderCommentItem2.
         */
        @SerializedName("serviceCreatedTime")
        private String serviceCreatedTime;

        @SerializedName("serviceJumpType")
        private int serviceJumpType;

        @SerializedName("serviceJumpUrl")
        private String serviceJumpUrl;

        @SerializedName("serviceRemindDes")
        private String serviceRemindDes;

        @SerializedName("serviceRemindTitle")
        private String serviceRemindTitle;

        @SerializedName("serviceStatus")
        private String serviceStatus;

        @SerializedName("serviceStatusCode")
        private String serviceStatusCode;

        @SerializedName("serviceType")
        private int serviceType;

        @SerializedName("serviceTypeName")
        private String serviceTypeName;

        @SerializedName("statusCategory")
        private String statusCategory;

        public final String getModelImg() {
            return this.modelImg;
        }

        /**
         * Returns false for a missing flag, following the same rule as every other item class
         * here.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final String getServiceJumpUrl() {
            return this.serviceJumpUrl;
        }

        public final String getServiceRemindDes() {
            return this.serviceRemindDes;
        }

        public final String getServiceRemindTitle() {
            return this.serviceRemindTitle;
        }
    }

    /**
     * Entry of floorDetailDtoList, with a normal image URL and a dark image URL. This class does
     * not choose between the two; callers read both through separate getters.
     */
    public static final class FloorItem {
        @SerializedName("darkImageUrl")
        private String darkImageUrl;

        @SerializedName("forwardType")
        private int forwardType;

        @SerializedName("imgUrl")
        private String imgUrl;

        @SerializedName("jumpUrl")
        private String jumpUrl;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        /**
         * Defaults to 0 when absent, so a floor without this key reports zero orders through
         * getOrderNum.
         */
        @SerializedName("orderNum")
        private int orderNum;

        @SerializedName("position")
        private int position;

        @SerializedName("serviceName")
        private String serviceName;

        @SerializedName("serviceType")
        private int serviceType;

        public final String getDarkImageUrl() {
            return this.darkImageUrl;
        }

        public final int getForwardType() {
            return this.forwardType;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final String getJumpUrl() {
            return this.jumpUrl;
        }

        /**
         * A null flag maps to Boolean.FALSE, so floors whose JSON leaves it out open without a
         * login check based on this value.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final int getOrderNum() {
            return this.orderNum;
        }

        public final String getServiceName() {
            return this.serviceName;
        }
    }

    /**
     * Entry of orderCommentDto. point arrives as a String while commodityNum is an int, so any
     * numeric use of point needs parsing by the caller.
     */
    public static final class OrderCommentItem2 {
        @SerializedName("buttonDesc")
        private String buttonDesc;

        @SerializedName("commentDesc")
        private String commentDesc;

        @SerializedName("commentUrl")
        private String commentUrl;

        @SerializedName("commodityCommentName")
        private String commodityCommentName;

        @SerializedName("commodityNum")
        private int commodityNum;

        @SerializedName("commodityPicUrl")
        private String commodityPicUrl;

        @SerializedName("experience")
        private String experience;

        /**
         * limitedActEndTime and systemTime are longs that default to 0 when absent, and their
         * getters return them unchanged.
         */
        @SerializedName("limitedActEndTime")
        private long limitedActEndTime;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        @SerializedName("orderNo")
        private String orderNo;

        @SerializedName("point")
        private String point;

        @SerializedName("systemTime")
        private long systemTime;

        public final String getButtonDesc() {
            return this.buttonDesc;
        }

        public final String getCommentDesc() {
            return this.commentDesc;
        }

        public final String getCommentUrl() {
            return this.commentUrl;
        }

        public final String getCommodityCommentName() {
            return this.commodityCommentName;
        }

        public final int getCommodityNum() {
            return this.commodityNum;
        }

        public final String getCommodityPicUrl() {
            return this.commodityPicUrl;
        }

        public final String getExperience() {
            return this.experience;
        }

        public final long getLimitedActEndTime() {
            return this.limitedActEndTime;
        }

        /**
         * Null becomes false here, as in the other item classes.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        public final String getOrderNo() {
            return this.orderNo;
        }

        public final String getPoint() {
            return this.point;
        }

        public final long getSystemTime() {
            return this.systemTime;
        }
    }

    /**
     * Entry of orderExpressDto. Its top-level delivery fields use the same three keys as each
     * ExpressDetail in orderExpressDetailDtoList, and the two are read separately.
     */
    public static final class OrderExpressItem2 {
        @SerializedName("commodityName")
        private String commodityName;

        @SerializedName("commodityNum")
        private int commodityNum;

        @SerializedName("commodityPicUrl")
        private String commodityPicUrl;

        @SerializedName("expressCompany")
        private String expressCompany;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        @SerializedName("orderDeliveryLogDesc")
        private String orderDeliveryLogDesc;

        @SerializedName("orderDeliveryStatusDesc")
        private String orderDeliveryStatusDesc;

        /**
         * Delivery time stays a String; no date parsing happens in this class.
         */
        @SerializedName("orderDeliveryTime")
        private String orderDeliveryTime;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        /**
         * Null when the key is absent; the getter returns it unchanged, so callers must check it
         * before iterating.
         */
        @SerializedName("orderExpressDetailDtoList")
        private List<ExpressDetail> orderExpressDetailDtoList;

        @SerializedName("orderNo")
        private String orderNo;

        /**
         * Nested delivery record with three text fields and no needLoginFlag, unlike the item
         * class that holds a list of it.
         */
        public static final class ExpressDetail {
            @SerializedName("orderDeliveryLogDesc")
            private String orderDeliveryLogDesc;

            @SerializedName("orderDeliveryStatusDesc")
            private String orderDeliveryStatusDesc;

            @SerializedName("orderDeliveryTime")
            private String orderDeliveryTime;

            public final String getOrderDeliveryLogDesc() {
                return this.orderDeliveryLogDesc;
            }

            public final String getOrderDeliveryStatusDesc() {
                return this.orderDeliveryStatusDesc;
            }

            public final String getOrderDeliveryTime() {
                return this.orderDeliveryTime;
            }
        }

        public final String getCommodityName() {
            return this.commodityName;
        }

        public final int getCommodityNum() {
            return this.commodityNum;
        }

        public final String getCommodityPicUrl() {
            return this.commodityPicUrl;
        }

        public final String getExpressCompany() {
            return this.expressCompany;
        }

        /**
         * A missing flag yields false, as in the other item classes.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final String getOrderDeliveryLogDesc() {
            return this.orderDeliveryLogDesc;
        }

        public final String getOrderDeliveryStatusDesc() {
            return this.orderDeliveryStatusDesc;
        }

        public final String getOrderDeliveryTime() {
            return this.orderDeliveryTime;
        }

        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        public final List<ExpressDetail> getOrderExpressDetailDtoList() {
            return this.orderExpressDetailDtoList;
        }

        public final String getOrderNo() {
            return this.orderNo;
        }
    }

    /**
     * Entry of orderRefundDto. It pairs commodity details with refund status, process and log
     * texts, plus a list of RefundDeliveryLog records.
     */
    public static final class OrderRefundItem2 {
        @SerializedName("commodityName")
        private String commodityName;

        @SerializedName("commodityNum")
        private int commodityNum;

        @SerializedName("commodityPicUrl")
        private String commodityPicUrl;

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        @SerializedName("orderNo")
        private String orderNo;

        /**
         * Null when absent; each element is a RefundDeliveryLog, not an ExpressDetail, even though
         * both read the same keys.
         */
        @SerializedName("orderRefundDetailDtos")
        private List<RefundDeliveryLog> orderRefundDetailDtos;

        /**
         * Process time is text, like the delivery times, and is returned without parsing.
         */
        @SerializedName("processTime")
        private String processTime;

        @SerializedName("refundLogDesc")
        private String refundLogDesc;

        @SerializedName("refundProcessDesc")
        private String refundProcessDesc;

        @SerializedName("refundStatusDesc")
        private String refundStatusDesc;

        /**
         * Same three keys and getters as ExpressDetail, but a distinct type, so a list of one
         * cannot be assigned to a list of the other.
         */
        public static final class RefundDeliveryLog {
            @SerializedName("orderDeliveryLogDesc")
            private String orderDeliveryLogDesc;

            @SerializedName("orderDeliveryStatusDesc")
            private String orderDeliveryStatusDesc;

            @SerializedName("orderDeliveryTime")
            private String orderDeliveryTime;

            public final String getOrderDeliveryLogDesc() {
                return this.orderDeliveryLogDesc;
            }

            public final String getOrderDeliveryStatusDesc() {
                return this.orderDeliveryStatusDesc;
            }

            public final String getOrderDeliveryTime() {
                return this.orderDeliveryTime;
            }
        }

        public final String getCommodityName() {
            return this.commodityName;
        }

        public final int getCommodityNum() {
            return this.commodityNum;
        }

        public final String getCommodityPicUrl() {
            return this.commodityPicUrl;
        }

        /**
         * Same null-to-false mapping as the other getNeedLoginFlag methods in this file.
         */
        public final Boolean getNeedLoginFlag() {
            Boolean value = this.needLoginFlag;
            return value != null ? value : Boolean.FALSE;
        }

        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        public final String getOrderNo() {
            return this.orderNo;
        }

        public final List<RefundDeliveryLog> getOrderRefundDetailDtos() {
            return this.orderRefundDetailDtos;
        }

        public final String getProcessTime() {
            return this.processTime;
        }

        public final String getRefundLogDesc() {
            return this.refundLogDesc;
        }

        public final String getRefundProcessDesc() {
            return this.refundProcessDesc;
        }

        public final String getRefundStatusDesc() {
            return this.refundStatusDesc;
        }
    }
}
