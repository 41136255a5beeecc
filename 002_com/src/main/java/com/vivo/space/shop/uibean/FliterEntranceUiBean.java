/*
 * Wraps one list of product beans, created empty and exposed both as a public field and through
 * its getter.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 过滤器四个bean集合
 */
public class FliterEntranceUiBean extends BaseUiBean {

    public List<ProductCommonUiBean> mFliterFourUiBeans = new ArrayList<>();
    public List<ProductCommonUiBean> getFliterUiBeans() {
        return mFliterFourUiBeans;
    }
}
