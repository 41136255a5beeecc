/*
 * String-keyed map bound to a ShareListAdapter, with its app_name entry set to save_image.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class ShareHelper$ShareListAdapter$3 extends HashMap<String, Object> {
    final ShareHelper.ShareListAdapter shareListAdapter;
    ShareHelper$ShareListAdapter$3(ShareHelper.ShareListAdapter shareListAdapter) {
        super();
        this.shareListAdapter = shareListAdapter;
        put("app_name", "save_image");
        throw null;
    }
}
