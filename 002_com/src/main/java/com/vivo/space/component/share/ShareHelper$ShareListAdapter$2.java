/*
 * String-keyed map bound to a ShareListAdapter, which it keeps in a final field.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class ShareHelper$ShareListAdapter$2 extends HashMap<String, Object> {
    final ShareHelper.ShareListAdapter shareListAdapter;
    ShareHelper$ShareListAdapter$2(ShareHelper.ShareListAdapter shareListAdapter) {
        super();
        this.shareListAdapter = shareListAdapter;
        throw null;
    }
}
