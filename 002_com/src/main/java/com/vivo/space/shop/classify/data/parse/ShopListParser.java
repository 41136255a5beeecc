/*
 * Response converter for the category page: when saveToCache is set it stores the raw response
 * text under a key built from the floor id, then parses the text with ShopListMainParser and
 * returns the resulting wrapper.
 */
package com.vivo.space.shop.classify.data.parse;

import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;

import net.calranix.ResponseBodyConverter;

import app.space.ui.ShopPreferences;

import util.AliasUtils;

/**
 * @Desc 商城分类页数据解析
 **/
public final class ShopListParser extends ResponseBodyConverter {
    private ClassifyTabFloorItem floorItem;
    private boolean saveToCache;

    public ShopListParser(ClassifyTabFloorItem floorItem, boolean saveToCache) {
        this.floorItem = floorItem;
        this.saveToCache = saveToCache;
    }

    @Override
    public final Object parse(String data) {
        if (saveToCache) {
            // With a null floor the id part of the key is empty.
            String key = AliasUtils.concat("com.vivo.space.spkey.SHOP_LIST_PAGE_ID_PRE_", floorItem == null ? "" : String.valueOf(floorItem.getFloorId()));
            ShopPreferences.getInstance().putString(key, data);
        }
        return new ShopListMainParser(floorItem).parseData(data);
    }
}
