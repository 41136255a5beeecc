/*
 * Holds one promotion: a brief text, a short discount description and an int promotion code, each
 * stored and returned as given.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class SearchPromotionItem extends BaseItem {

    private String mBrief;

    /**
     * 促销简要描述
     */
    private String mDiscountDesc;

    /**
     * 促销标签code
     */
    private int mPromotionCode;

    public String getBrief() {
        return mBrief;
    }

    public String getDiscountDesc() {
        return mDiscountDesc;
    }

    /**
     * Reads 0 until set, and the class applies no range check to the code.
     */
    public int getPromotionCode() {
        return mPromotionCode;
    }

    public void setBrief(String brief) {
        this.mBrief = brief;
    }

    public void setDiscountDesc(String discountDesc) {
        this.mDiscountDesc = discountDesc;
    }

    public void setPromotionCode(int promotionCode) {
        this.mPromotionCode = promotionCode;
    }
}
