/*
 * Collects the fields of a bill submission into a mutable request body whose JSON keys come from
 * the @SerializedName annotations rather than the Java field names. Callers fill it through the
 * setters, which store each argument as given with no checks. The tax details go in as a nested
 * object under orderTaxRequest. The class has no getters, so toString, which prints every field,
 * is the only way its state is read back here.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Arrays;

public class BillSubmitRequestBean {

    @SerializedName("addressId")
    private String mAddressId;
    @SerializedName("orderTaxRequest")
    private OrderTaxRequestBean mOrderTaxRequest;
    @SerializedName("requestUuid")
    private String mRequestUuid;
    @SerializedName("payMethod")
    private String mPayMethod;
    @SerializedName("couponNum")
    private String mCouponNum;
    @SerializedName("voucherCouponNum")
    private String mVoucherCouponNum;
    /**
     * Cash coupon amount held as BigDecimal, so it is written as an exact decimal number instead
     * of a rounded double.
     */
    @SerializedName("cashCoupon")
    private BigDecimal mCashCoupon;
    @SerializedName("usedPoint")
    private BigDecimal mUsedPoint;
    /**
     * Gift selections as a plain array, which Gson writes as a JSON array of BillGiftIdBean
     * objects.
     */
    @SerializedName("giftIds")
    private BillGiftIdBean[] mGiftIds;
    @SerializedName("greetingWords")
    private String mGreetingWords;

    public final void setAddressId(String addressId) {
        this.mAddressId = addressId;
    }

    public final void setOrderTaxRequest(OrderTaxRequestBean orderTaxRequest) {
        this.mOrderTaxRequest = orderTaxRequest;
    }

    public final void setRequestUuid(String requestUuid) {
        this.mRequestUuid = requestUuid;
    }

    public final void setPayMethod(String payMethod) {
        this.mPayMethod = payMethod;
    }

    public final void setCouponNum(String couponNum) {
        this.mCouponNum = couponNum;
    }

    public final void setVoucherCouponNum(String voucherCouponNum) {
        this.mVoucherCouponNum = voucherCouponNum;
    }

    public final void setCashCoupon(BigDecimal cashCoupon) {
        this.mCashCoupon = cashCoupon;
    }

    public final void setUsedPoint(BigDecimal userPoint) {
        this.mUsedPoint = userPoint;
    }

    /**
     * Stores the caller's array reference without copying, so later edits to that array change
     * what this request sends.
     */
    public final void setGiftIds(BillGiftIdBean[] giftIds) {
        this.mGiftIds = giftIds;
    }

    public final void setGreetingWords(String greetingWords) {
        this.mGreetingWords = greetingWords;
    }

    @Override
    public final String toString() {
        // Arrays.toString is used for mGiftIds because concatenating the array directly would
        // print only its type and identity hash; a null array prints as "null".
        return "BillSubmitRequestBean{" +
                "mAddressId='" + mAddressId + '\'' +
                ", mOrderTaxRequest=" + mOrderTaxRequest +
                ", mRequestUuid='" + mRequestUuid + '\'' +
                ", mPayMethod='" + mPayMethod + '\'' +
                ", mCouponNum='" + mCouponNum + '\'' +
                ", mVoucherCouponNum='" + mVoucherCouponNum + '\'' +
                ", mCashCoupon=" + mCashCoupon +
                ", mUsedPoint=" + mUsedPoint +
                ", mGiftIds=" + Arrays.toString(mGiftIds) +
                ", mGreetingWords='" + mGreetingWords + '\'' +
                '}';
    }

    /**
     * Tax details nested under the orderTaxRequest key; once built it cannot change, because it
     * has a constructor and no setters.
     */
    public static class OrderTaxRequestBean {

        @SerializedName("type")
        private String mType;
        @SerializedName("payerNo")
        private String mPayerNo;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("bankNo")
        private String mBankNo;
        @SerializedName("coInfo")
        private String mCoInfo;

        /**
         * Arguments come in the order type, title, payerNo, bankNo, coInfo, which differs from the
         * field declaration order. A caller that swaps title and payerNo still compiles but sends
         * each value under the other's key, so check the order at every call site.
         */
        public OrderTaxRequestBean(String type, String title, String payerNo, String bankNo, String coInfo) {
            this.mType = type;
            this.mTitle = title;
            this.mPayerNo = payerNo;
            this.mBankNo = bankNo;
            this.mCoInfo = coInfo;
        }

        @Override
        public final String toString() {
            return "OrderTaxRequestBean{" +
                    "mType='" + mType + '\'' +
                    ", mTitle='" + mTitle + '\'' +
                    ", mPayerNo='" + mPayerNo + '\'' +
                    ", mBankNo='" + mBankNo + '\'' +
                    ", mCoInfo='" + mCoInfo + '\'' +
                    '}';
        }
    }

}
