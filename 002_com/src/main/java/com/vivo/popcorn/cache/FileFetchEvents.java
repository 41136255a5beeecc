package com.vivo.popcorn.cache;

import com.vivo.popcorn.consts.StateDetail;

/** The events a range fetcher (BytesRangeFetcherDisk) reports besides FetchListener's. */
interface FileFetchEvents<T extends SegmentFetcher> extends FetchListener<T> {

    void onError(T task, StateDetail state);

    void onStop(T task);
}
