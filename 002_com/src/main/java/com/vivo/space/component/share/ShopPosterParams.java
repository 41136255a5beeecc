/*
 * A string-keyed parameter map preset with app_name shop_poster_share, holding a
 * ShareHelper.ShareListAdapter reference.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class ShopPosterParams extends HashMap<String, Object> {

    final ShareHelper.ShareListAdapter shareListAdapter;

    ShopPosterParams(ShareHelper.ShareListAdapter shareListAdapter) {
        this.shareListAdapter = shareListAdapter;
        put("app_name", "shop_poster_share");
    }
}
