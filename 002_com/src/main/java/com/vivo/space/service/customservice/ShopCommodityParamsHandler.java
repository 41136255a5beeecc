/*
 * Supplies request data for a chat session's commodity. setup stores the session, a parameter map
 * and a keyword builder, and hasUrl, which must run after setup, reports whether the session has a
 * commodity.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.jsonparser.customservice.ShopCommodity;

import customservice.CustomServiceSession;

import java.util.HashMap;

public final class ShopCommodityParamsHandler implements UrlProvider {
    private CustomServiceSession productHolder;
    private HashMap<String, String> params;
    private CtsRobotNetManager textFilter;

    @Override
    public final boolean hasUrl() {
        ShopCommodity shopCommodity;
        CustomServiceSession customServiceSession = productHolder;
        // When it does, the map's "keyWord" is overwritten with search keywords built from the
        // product name, or with null when no builder was given; a null map skips this but still
        // returns true.
        if (customServiceSession != null && (shopCommodity = customServiceSession.commodity) != null) {
            HashMap<String, String> map = params;
            if (map != null) {
                CtsRobotNetManager ctsRobotNetManager = textFilter;
                map.put("keyWord", ctsRobotNetManager != null ? ctsRobotNetManager.buildSearchKeywords(shopCommodity.getProductName()) : null);
            }
            return true;
        }
        return false;
    }

    public final void setup(CustomServiceSession customServiceSession, HashMap hashMap, CtsRobotNetManager ctsRobotNetManager) {
        this.productHolder = customServiceSession;
        this.params = hashMap;
        this.textFilter = ctsRobotNetManager;
    }

    @Override
    public final String getUrl() {
        return "";
    }
}
