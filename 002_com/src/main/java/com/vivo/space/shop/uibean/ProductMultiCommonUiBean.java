/*
 * Base bean for floors that show several products, holding a product list that starts empty and
 * grows only by appending.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

public class ProductMultiCommonUiBean extends BaseUiBean {
    private List<ProductCommonUiBean> mProductCommonUiBeanList = new ArrayList<>();

    public List<ProductCommonUiBean> getProductCommonUiBeanList() {
        return mProductCommonUiBeanList;
    }

    /**
     * Appends to the existing list instead of replacing it, so calling this twice keeps the
     * entries from both calls.
     */
    public void setProductCommonUiBeanList(List<ProductCommonUiBean> beans) {
        mProductCommonUiBeanList.addAll(beans);
    }
}
