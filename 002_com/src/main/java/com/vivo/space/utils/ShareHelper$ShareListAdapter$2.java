/*
 * HashMap describing a copy-link share entry: app_label is read from a string resource through the
 * adapter's helper context at construction, and app_image is null.
 */
package com.vivo.space.utils;

import com.vivo.space.R;

import java.util.HashMap;

class ShareHelper$ShareListAdapter$2 extends HashMap {
    final ShareListAdapter shareListAdapter;

    ShareHelper$ShareListAdapter$2(ShareListAdapter shareListAdapter) {
        this.shareListAdapter = shareListAdapter;
        put("app_label", this.shareListAdapter.helper.context.getString(R.string.share_copy_link));
        put("app_image", null);
    }
}
