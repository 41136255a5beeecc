/*
 * Holds one promotion attached to a search product: an int code and an interest-free count kept as
 * a string. They stay 0 and null until set.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.SortableItem;

public class SearchProductResultPromotionItem extends SortableItem {

    private int mPromotionCode;
    private String mInterestFreeCount;

    public String getInterestFreeCount() {
        return mInterestFreeCount;
    }

    public int getPromotionCode() {
        return mPromotionCode;
    }

    public void setInterestFreeCount(String interestFreeCount) {
        this.mInterestFreeCount = interestFreeCount;
    }

    public void setPromotionCode(int promotionCode) {
        this.mPromotionCode = promotionCode;
    }
}
