/*
 * Recommend-page data that adds a list of two-product rows to the inherited ad image fields;
 * isDataValid accepts the page if any of these is present.
 */
package com.vivo.space.ui.shop.recommend;

import android.text.TextUtils;

import com.vivo.space.ui.shop.ClassifyBaseAdPageItem;

import java.util.ArrayList;

public class ClassifyAdapterRecommendPageItem extends ClassifyBaseAdPageItem {

    private static final long serialVersionUID = -9066660468282383242L;
    public ArrayList<ClassifyAdapterRecommendDoubleItem> mList = new ArrayList<>();

    public boolean isDataValid() {
        if (mList.size() > 0) {
            return true;
        } else if (!TextUtils.isEmpty(mImage1)) {
            return true;
        } else {
            // Without a list or image1, the page is valid only when images 2, 3 and 4 are all
            // non-empty.
            return !TextUtils.isEmpty(mImage2) && !TextUtils.isEmpty(mImage3) && !TextUtils.isEmpty(mImage4);
        }

    }
}
