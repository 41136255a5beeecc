/*
 * Carries one promotion entry filled by Gson from the JSON keys brief, discountDesc and
 * promotionCode, on top of whatever BaseItem provides.
 */
package com.vivo.space.search.searchresult.data;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.component.jsonparser.BaseItem;

public class SearchPromotionItem extends BaseItem {
    @SerializedName("brief")
    private String mBrief;
    @SerializedName("discountDesc")
    private String mDiscountDesc;
    @SerializedName("promotionCode")
    private int mPromotionCode;

    public SearchPromotionItem() {
        super();
    }

    public String getBrief() {
        return mBrief;
    }

    public String getDiscountDesc() {
        return mDiscountDesc;
    }

    public int getPromotionCode() {
        return mPromotionCode;
    }

    public void setBrief(String brief) {
        mBrief = brief;
    }

    public void setDiscountDesc(String discountDesc) {
        mDiscountDesc = discountDesc;
    }

    public void setPromotionCode(int promotionCode) {
        mPromotionCode = promotionCode;
    }

    @Override
    public String toString() {
        // Lists the code first, then the two strings in single quotes.
        return "SearchPromotionItem{" +
                "promotionCode=" + mPromotionCode +
                ", discountDesc='" + mDiscountDesc + '\'' +
                ", brief='" + mBrief + '\'' +
                '}';
    }
}
