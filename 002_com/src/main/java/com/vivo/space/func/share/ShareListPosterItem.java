/*
 * A raw map for one share list entry with app_name shop_poster_share, a label from
 * share_shop_poster and a drawable resource id as its image.
 */
package com.vivo.space.func.share;

import com.vivo.space.core.R;

import java.util.HashMap;

class ShareListPosterItem extends HashMap {
    final ShareListAdapter adapter;

    ShareListPosterItem(ShareListAdapter adapter) {
        super();
        this.adapter = adapter;
        put("app_name", "shop_poster_share");
        put("app_label", adapter.shareHelper.context.getString(R.string.share_shop_poster));
        put("app_image", R.drawable.vivospace_share_poster);
    }
}
