/*
 * Floor bean wrapping one product entry, which stays null until the setter runs; the getter
 * returns the reference exactly as stored.
 */
package com.vivo.space.shop.uibean;

public class ProductOneHorizontalUiBean extends BaseUiBean {
    private ProductCommonUiBean mProductCommonUiBean;

    public ProductCommonUiBean getProductCommonUiBean() {
        return mProductCommonUiBean;
    }

    public void setProductCommonUiBean(ProductCommonUiBean item) {
        mProductCommonUiBean = item;
    }
}
