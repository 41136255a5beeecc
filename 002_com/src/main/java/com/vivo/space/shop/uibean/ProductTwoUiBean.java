/*
 * Floor bean for a pair of products, exposing the live product list plus slot index constants 0
 * and 1 and a slot count of 2.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

public class ProductTwoUiBean extends BaseUiBean {

    public static final int FIX_ITEM_INDEX_ZERO = 0;

    public static final int FIX_ITEM_INDEX_FIRST = 1;

    public static final int FIX_ITEM_COUNT = 2;

    /**
     * There is no setter, so callers add to the returned list, and nothing here enforces
     * FIX_ITEM_COUNT.
     */
    private List<ProductCommonUiBean> mTwoProductUiBeans = new ArrayList<>();

    public List<ProductCommonUiBean> getTwoProductUiBeans() {
        return mTwoProductUiBeans;
    }
}
