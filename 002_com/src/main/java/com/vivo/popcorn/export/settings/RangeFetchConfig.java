package com.vivo.popcorn.export.settings;

/**
 * How the proxy fetches by ranges. The defaults leave range fetching off; a host overrides what
 * it wants (the timeouts are the cache config's 60 s, the block size FetchSettings' 256 KiB).
 */
public interface RangeFetchConfig {

    default boolean useRangeFetcher() {
        return false;
    }

    default int getDownloadBlockSize() {
        return 256 * 1024;
    }

    default long connTimeout() {
        return 60_000L;
    }

    default long readTimeOut() {
        return 60_000L;
    }
}
