/*
 * Callbacks that report a segment fetch's start, progress, success and finish.
 */
package com.vivo.popcorn.cache;

public interface FetchListener<T extends SegmentFetcher> {

	void onStart2(T task);

	void onProgress(T task);

	void onSuccess(T task);

	void onFinish(T task);

}
