/*
 * A string-keyed parameter map that keeps a ShareHelper.ShareListAdapter reference in
 * shareListAdapter.
 */
package com.vivo.space.component.share;

import java.util.HashMap;

class ShareItemParams extends HashMap<String, Object> {

    final ShareHelper.ShareListAdapter shareListAdapter;

    ShareItemParams(ShareHelper.ShareListAdapter shareListAdapter) {
        this.shareListAdapter = shareListAdapter;
        throw null;
    }
}
