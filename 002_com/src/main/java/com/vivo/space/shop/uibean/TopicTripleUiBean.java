/*
 * Floor bean for three topic entries, exposing the product list plus slot index constants 0 to 2
 * and a slot count of 3.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

public class TopicTripleUiBean extends BaseUiBean {

    public static final int FIX_ITEM_INDEX_ZERO = 0;

    public static final int FIX_ITEM_INDEX_FIRST = 1;

    public static final int FIX_ITEM_INDEX_SECOND = 2;

    public static final int FIX_ITEM_COUNT = 3;

    /**
     * The field is public as well as having a getter, so the list can be reached either way;
     * nothing limits it to FIX_ITEM_COUNT.
     */
    public List<ProductCommonUiBean> mTopicTripleUiBeans = new ArrayList<>();

    public List<ProductCommonUiBean> getTopicTripleUiBeans() {
        return mTopicTripleUiBeans;
    }
}
