/*
 * Data holder for a classify page item: a stock-out flag plus two untyped lists, mList and
 * mStockoutList, both empty on creation.
 */
package com.vivo.space.ui.shop.phone;

import com.vivo.space.ui.shop.ClassifyBaseAdPageItem;

import java.util.ArrayList;

public class ClassifyAdapterPhonePageItem extends ClassifyBaseAdPageItem {
    private static final long serialVersionUID = 8604849670347608950L;

    public boolean                   mIsStockout     = false;
    public ArrayList                 mList           = new ArrayList();
    public ArrayList                 mStockoutList   = new ArrayList();
}
