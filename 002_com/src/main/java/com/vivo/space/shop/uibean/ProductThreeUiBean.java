/*
 * Floor bean for a row of three products, exposing the live product list plus slot index constants
 * 0 to 2 and a slot count of 3.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

public class ProductThreeUiBean extends BaseUiBean {

    public static final int FIX_ITEM_INDEX_ZERO = 0;

    public static final int FIX_ITEM_INDEX_FIRST = 1;

    public static final int FIX_ITEM_INDEX_SECOND = 2;

    public static final int FIX_ITEM_COUNT = 3;

    /**
     * There is no setter, so callers fill the returned list directly, and nothing here limits its
     * size to FIX_ITEM_COUNT.
     */
    private List<ProductCommonUiBean> mTripleProductUiBeans = new ArrayList<>();

    public List<ProductCommonUiBean> getTripleProductUiBeans() {
        return mTripleProductUiBeans;
    }
}
