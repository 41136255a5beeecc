/*
 * Maps the settlement amounts of a bill as BigDecimal values, together with the promotion the user
 * selected, typed as BillUserSelectPromotion. The getters return the parsed values unchanged. No
 * amount is computed or cross-checked here, so any relation between pay amount, commodity amount,
 * postage and promotion is whatever the server sent. A missing key leaves its field null.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BillSettleInfoBean {
    @SerializedName(value = "payAmount")
    private BigDecimal mPayAmount;
    @SerializedName(value = "commodityAmount")
    private BigDecimal mCommodityAmount;
    @SerializedName(value = "postFee")
    private BigDecimal mPostFee;
    @SerializedName(value = "promotionAmount")
    private BigDecimal mPromotionAmount;
    @SerializedName(value = "userSelectPromotion")
    private BillUserSelectPromotion mUserSelectPromotion;
    /**
     * Parsed like the amounts above. This class has no getter for it.
     */
    @SerializedName(value = "worthPoint")
    private BigDecimal mWorthPoint;

    public final BigDecimal getCommodityAmount() {
        return mCommodityAmount;
    }

    public final BigDecimal getPayAmount() {
        return mPayAmount;
    }

    public final BigDecimal getPostFee() {
        return mPostFee;
    }

    public final BigDecimal getPromotionAmount() {
        return mPromotionAmount;
    }

    public final BillUserSelectPromotion getUserSelectPromotion() {
        return mUserSelectPromotion;
    }
}
