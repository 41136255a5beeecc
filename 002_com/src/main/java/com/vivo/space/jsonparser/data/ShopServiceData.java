/*
 * Wraps a shop list and stores the very list passed in, so later changes the caller makes to that
 * list show through getShopList.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceData extends Item {
    private static final long serialVersionUID = 1975403215777515725L;

    private List mShopList;

    public ShopServiceData(ArrayList shopList) {
        this.mShopList = shopList;
    }

    public List getShopList() {
        return mShopList;
    }

    public void setShopList(ArrayList shopList) {
        this.mShopList = shopList;
    }
}
