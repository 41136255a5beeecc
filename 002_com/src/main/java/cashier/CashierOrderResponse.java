/*
 * Gson model of a cashier order response: a code and message around a CashierOrderData payload
 * that nests shop, order-base, shipping and tax records. Gson fills each field through its
 * @SerializedName key, and no class here has setters. A JSON key missing from the payload
 * therefore leaves the Java default of null, 0 or false. Callers can reach only the payload, its
 * detail URL and the order number. getOrderNo digs the order number out of orderBase and tolerates
 * an absent block.
 */
package cashier;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class CashierOrderResponse {

    /**
     * Status code from the server; in this class only toString reads it.
     */
    @SerializedName("code")
    private int mCode;

    /**
     * Payload; null when the JSON has no data object, so callers of getData must check it.
     */
    @SerializedName("data")
    private CashierOrderData mData;

    @SerializedName("msg")
    private String mMsg;

    public final CashierOrderData getData() {
        return this.mData;
    }

    @Override
    public final String toString() {
        // mData prints through Object.toString because CashierOrderData does not override it, so
        // only its class name and hash appear.
        return "CashierOrderResponseBean{mCode=" + this.mCode + ", mData=" + this.mData + ", mMsg='" + this.mMsg + "\'}";
    }

    /**
     * Every field is private, and only getOrderDetailUrl and getOrderNo expose anything, so the
     * other blocks are filled by deserialization and read nowhere in this class.
     */
    public static final class CashierOrderData {

        @SerializedName("offlineShopInfo")
        private OfflineShopInfo offlineShopInfo;

        @SerializedName("orderBase")
        private OrderBase orderBase;

        /**
         * Elements are typed as Object, so Gson turns each JSON element into generic maps, lists,
         * strings, booleans or Double numbers.
         */
        @SerializedName("orderCommodityUnits")
        private List<Object> orderCommodityUnits;

        @SerializedName("orderDepositPresaleList")
        private List<Object> orderDepositPresaleList;

        @SerializedName("orderDetailUrl")
        private String orderDetailUrl;

        @SerializedName("shipping")
        private ShippingInfo shipping;

        public static final class OfflineShopInfo {

            @SerializedName("pickupCode")
            private String pickupCode;

            @SerializedName("pickupPic")
            private String pickupPic;

            @SerializedName("sellerName")
            private String sellerName;

            @SerializedName("sellerPhone")
            private String sellerPhone;

            @SerializedName("sellerPic")
            private String sellerPic;

            @SerializedName("shopAddress")
            private String shopAddress;

            @SerializedName("shopName")
            private String shopName;
        }

        /**
         * Money values are split between BigDecimal, which keeps the exact decimal, and double,
         * which can round. payAmount, payDiscountAmount, tailReduceAmt and totalAmount need
         * converting before they are combined with the BigDecimal fields.
         */
        public static final class OrderBase {

            @SerializedName("actPaidAmount")
            private BigDecimal actPaidAmount;

            @SerializedName("activityPromotion")
            private BigDecimal activityPromotion;

            @SerializedName("cashCoupon")
            private BigDecimal cashCoupon;

            @SerializedName("commodityTotalAmount")
            private BigDecimal commodityTotalAmount;

            @SerializedName("couponPromotion")
            private BigDecimal couponPromotion;

            /**
             * createTime and createTimeStr are both kept as plain strings; nothing here parses or
             * compares them.
             */
            @SerializedName("createTime")
            private String createTime;

            @SerializedName("createTimeStr")
            private String createTimeStr;

            @SerializedName("expiredTime")
            private String expiredTime;

            @SerializedName("freightAmount")
            private BigDecimal freightAmount;

            /**
             * Status and type codes are kept as raw ints that this class does not interpret, and 0
             * also results from a missing key.
             */
            @SerializedName("grouponStatus")
            private int grouponStatus;

            @SerializedName("grouponType")
            private int grouponType;

            @SerializedName("greetingCardImage")
            private String greetingCardImage;

            @SerializedName("greetingWords")
            private String greetingWords;

            @SerializedName("memberLevel")
            private int memberLevel;

            @SerializedName("offlineOrderInfo")
            private OfflineOrderInfo offlineOrderInfo;

            @SerializedName("orderNo")
            private String orderNo;

            @SerializedName("orderShowStatusInfo")
            private OrderShowStatusInfo orderShowStatusInfo;

            @SerializedName("orderStatusDesc")
            private String orderStatusDesc;

            @SerializedName("orderType")
            private String orderType;

            @SerializedName("payAmount")
            private double payAmount;

            @SerializedName("payDiscountAmount")
            private double payDiscountAmount;

            @SerializedName("payMethod")
            private String payMethod;

            @SerializedName("payMethodDesc")
            private String payMethodDesc;

            @SerializedName("payStatus")
            private String payStatus;

            @SerializedName("payTime")
            private String payTime;

            @SerializedName("payTimeStr")
            private String payTimeStr;

            @SerializedName("platformCode")
            private String platformCode;

            @SerializedName("pointsUse")
            private BigDecimal pointsUse;

            /**
             * The key is spelled promoptionDisplay, and the JSON must use that exact spelling for
             * Gson to fill it.
             */
            @SerializedName("promoptionDisplay")
            private boolean promoptionDisplay;

            @SerializedName("purchaseChannel")
            private int purchaseChannel;

            @SerializedName("quickBuyStatus")
            private int quickBuyStatus;

            @SerializedName("remark")
            private String remark;

            @SerializedName("scoreGet")
            private BigDecimal scoreGet;

            @SerializedName("shipTime")
            private String shipTime;

            @SerializedName("shipTimeStr")
            private String shipTimeStr;

            @SerializedName("status")
            private String status;

            @SerializedName("tailReduceAmt")
            private double tailReduceAmt;

            @SerializedName("tax")
            private TaxInfo tax;

            @SerializedName("totalAmount")
            private double totalAmount;

            @SerializedName("voucherCouponPromotion")
            private BigDecimal voucherCouponPromotion;

            /**
             * Nested under orderBase; null when the response has no offlineOrderInfo object.
             */
            public static final class OfflineOrderInfo {

                @SerializedName("containsRealGift")
                private boolean containsRealGift;

                @SerializedName("deliveryMode")
                private int deliveryMode;

                @SerializedName("offlineReceiveTime")
                private String offlineReceiveTime;

                @SerializedName("sellerCode")
                private String sellerCode;
            }

            /**
             * Display status text and tips, both null when the block is absent.
             */
            public static final class OrderShowStatusInfo {

                @SerializedName("orderShowStatus")
                private String orderShowStatus;

                @SerializedName("tips")
                private String tips;
            }

            /**
             * Tax block; null whenever the response omits tax, while finish and shopTaxSwitch
             * default to 0.
             */
            public static final class TaxInfo {

                @SerializedName("bankNo")
                private String bankNo;

                @SerializedName("coInfo")
                private String coInfo;

                @SerializedName("finish")
                private int finish;

                @SerializedName("payerNo")
                private String payerNo;

                @SerializedName("shopTaxSwitch")
                private int shopTaxSwitch;

                @SerializedName("title")
                private String title;

                @SerializedName("type")
                private String type;
            }
        }

        /**
         * Shipping block, null when absent; its shipTime and shipTimeStr reuse the key names seen
         * in OrderBase but are read from this nested object.
         */
        public static final class ShippingInfo {

            @SerializedName("deliveryStatus")
            private int deliveryStatus;

            @SerializedName("mobilePhone")
            private String mobilePhone;

            @SerializedName("receiverName")
            private String receiverName;

            @SerializedName("shipAddr")
            private String shipAddr;

            @SerializedName("shipArea")
            private String shipArea;

            @SerializedName("shipCity")
            private String shipCity;

            @SerializedName("shipExpressDesc")
            private String shipExpressDesc;

            @SerializedName("shipProvince")
            private String shipProvince;

            @SerializedName("shipTime")
            private String shipTime;

            @SerializedName("shipTimeStr")
            private String shipTimeStr;
        }

        /**
         * Returns the detail URL exactly as sent, or null when the key is missing; it is not
         * validated.
         */
        public final String getOrderDetailUrl() {
            return this.orderDetailUrl;
        }

        /**
         * The order number from orderBase; null when the response omits either.
         */
        public final String getOrderNo() {
            return this.orderBase != null ? this.orderBase.orderNo : null;
        }
    }
}
