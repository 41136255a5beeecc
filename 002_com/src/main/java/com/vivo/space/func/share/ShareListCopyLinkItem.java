/*
 * A raw map for one share list entry, labelled from share_copy_link, with a null image and, unlike
 * ShareListPosterItem, no app_name key.
 */
package com.vivo.space.func.share;

import com.vivo.space.core.R;

import java.util.HashMap;

class ShareListCopyLinkItem extends HashMap {
    final ShareListAdapter adapter;

    ShareListCopyLinkItem(ShareListAdapter adapter) {
        super();
        this.adapter = adapter;
        put("app_label", adapter.shareHelper.context.getString(R.string.share_copy_link));
        put("app_image", null);
    }
}
