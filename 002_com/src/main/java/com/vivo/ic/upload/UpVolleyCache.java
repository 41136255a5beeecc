/*
 * A Volley cache that stores nothing, through NoCache, but passes the queue's initialize call on
 * to the wrapped UpCache.
 */
package com.vivo.ic.upload;

import com.android.volley.toolbox.NoCache;
import com.vivo.ic.upload.cache.UpCache;

public class UpVolleyCache extends NoCache {

    UpCache mCache;

    public UpVolleyCache(UpCache cache) {
        mCache = cache;
    }

    @Override
    public void initialize() {
        mCache.initialize();
    }

}
