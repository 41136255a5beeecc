/*
 * A string-keyed parameter map preset with app_name save_image, holding a
 * ShareHelper.ShareListAdapter reference.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class SaveImageParams extends HashMap<String, Object> {

    final ShareHelper.ShareListAdapter shareListAdapter;

    SaveImageParams(ShareHelper.ShareListAdapter shareListAdapter) {
        this.shareListAdapter = shareListAdapter;
        put("app_name", "save_image");
    }
}
