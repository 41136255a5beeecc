/*
 * String-keyed map bound to a ShareListAdapter, with its app_name entry set to shop_poster_share.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class ShareHelper$ShareListAdapter$4 extends HashMap<String, Object> {
    final ShareHelper.ShareListAdapter shareListAdapter;
    ShareHelper$ShareListAdapter$4(ShareHelper.ShareListAdapter shareListAdapter) {
        super();
        this.shareListAdapter = shareListAdapter;
        put("app_name", "shop_poster_share");
        throw null;
    }
}
