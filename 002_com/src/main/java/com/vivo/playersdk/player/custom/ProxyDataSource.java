/*
 * Serves reads for a proxied URL from a shared cache item, switching between cached files and a
 * network reader one segment at a time. open resolves the cache item, works out the remaining byte
 * count and opens the first reader. read serves bytes up to mCheckCachePosition, the current
 * segment's end, and calls openNextSource each time that boundary is reached. openNextSource uses
 * the network reader when the read position equals the fetcher's position or nothing is cached
 * there; otherwise it reads cached bytes. Both open and read first wait while transfers are
 * suspended.
 */
package com.vivo.playersdk.player.custom;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.download.CacheableTask;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.vivo.mediabase.LogEx;
import com.vivo.mediacache.VideoProxyCacheManager;
import com.vivo.popcorn.cache.NetBytesReader;
import com.vivo.popcorn.cache.SegmentReader;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.export.proxycache.CacheItem;
import com.vivo.popcorn.proxy.CacheKeys;
import com.vivo.popcorn.proxy.HttpRequest;
import com.vivo.popcorn.proxy.ProxyCacheServer;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyDataSource extends BaseDataSource {
    public static final String TAG = "ProxyDataSource";
    /**
     * Poll interval, in milliseconds, for suspendTransferIfNeeded.
     */
    public static final int DEFAULT_SLEEP_TIME_MILLIS = 500;

    /**
     * Each createDataSource call returns a fresh network-flagged instance, with the listener
     * attached only if one was set.
     */
    public static final class Factory implements DataSource.Factory {
        @Nullable
        private TransferListener mTransferListener;

        public ProxyDataSource.Factory setTransferListener(@Nullable TransferListener listener) {
            mTransferListener = listener;
            return this;
        }

        @Override
        public ProxyDataSource createDataSource() {
            ProxyDataSource dataSource = new ProxyDataSource(true);
            if (mTransferListener != null) {
                dataSource.addTransferListener(mTransferListener);
            }
            return dataSource;
        }
    }

    /**
     * Cache item for the open request, handled as a CacheItem at every use; it supplies total
     * size, cached files and readers.
     */
    private CacheableTask mCacheInternal;
    private SegmentReader mBytesReader;
    @Nullable
    private Uri mActualUri;
    private HttpRequest mProxyRequest;
    @Nullable
    private DataSpec mRequestDataSpec;
    private long mReadPosition;
    /**
     * Bytes still to deliver, or C.LENGTH_UNSET (-1) while unknown; openNextSource fills it in
     * from the cache size or the network request size.
     */
    private long mBytesRemaining;
    private boolean mOpened;
    /**
     * Absolute offset where the current reader's segment ends; read opens the next source once
     * mReadPosition reaches it.
     */
    private long mCheckCachePosition;
    /**
     * Makes the share URL extra go out with the first network reader of this instance only.
     */
    private boolean mShareRequested;
    private String mRealUrl;

    private ProxyDataSource(boolean isNetwork) {
        super(isNetwork);
    }

    /**
     * Example: total size 10,000 and position 4,000 with unset length give 6,000 remaining, a
     * length of 1,000 caps it at 1,000, and position 12,000 throws. With an unknown total, the
     * spec's length or C.LENGTH_UNSET is used. No reader is opened when the count is zero, so read
     * returns end of input.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        suspendTransferIfNeeded();
        transferInitializing(dataSpec);
        LogEx.i(TAG, " open dataSpec = " + dataSpec.position + " " + dataSpec.length + " this = ");
        mRequestDataSpec = dataSpec;
        mActualUri = dataSpec.uri;
        mReadPosition = dataSpec.position;

        // The URI string passes through the proxy server's stripProxyPrefix before becoming the
        // request that yields the cache key, app id and real URL.
        mProxyRequest = HttpRequest.fromUrl(ProxyCacheServer.getInstance().stripProxyPrefix(dataSpec.uri.toString()));
        mRealUrl = mProxyRequest.getUrl();
        mCacheInternal = cacheForRequest(mProxyRequest);
        if (((CacheItem) mCacheInternal).totalSize() > 0) {
            mBytesRemaining = ((CacheItem) mCacheInternal).totalSize() - dataSpec.position;
            if (mBytesRemaining < 0) {
                throw new DataSourceException(2008);
            }
        } else {
            mBytesRemaining = C.LENGTH_UNSET;
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            mBytesRemaining = mBytesRemaining == C.LENGTH_UNSET ? dataSpec.length : Math.min(mBytesRemaining, dataSpec.length);
        }
        if (mBytesRemaining > 0 || mBytesRemaining == C.LENGTH_UNSET) {
            openNextSource(mRequestDataSpec);
        }
        transferStarted(dataSpec);

        mOpened = true;
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : mBytesRemaining;
    }


    /**
     * Each read stays within the current segment, so a caller may get fewer bytes than asked for.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        suspendTransferIfNeeded();
        if (readLength == 0) {
            return 0;
        } else if (mBytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        if (mReadPosition >= mCheckCachePosition) {
            openNextSource(mRequestDataSpec);
        }
        // Example: position 4,000, segment end 4,500, readLength 8,192 and 6,000 remaining give a
        // 500-byte read; the int cast cannot truncate since needRead never exceeds readLength.
        long needRead = mCheckCachePosition - mReadPosition > (long) readLength ? (long) readLength : mCheckCachePosition - mReadPosition;
        if (mBytesRemaining > 0) {
            needRead = Math.min(needRead, mBytesRemaining);
        }
        int bytesRead = mBytesReader.read(buffer, offset, (int) needRead);
        // The segment was expected to hold these bytes, so an early end is a protocol error rather
        // than end of input.
        if (bytesRead == -1) {
            throw new ProtocolException("unexpected end of stream");
        }
        mReadPosition += bytesRead;
        if (mBytesRemaining != C.LENGTH_UNSET) {
            mBytesRemaining -= bytesRead;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        mRequestDataSpec = null;
        mActualUri = null;
        mReadPosition = 0;
        if (mBytesReader != null) {
            mBytesReader.close();
        }
        // transferEnded is reported only after an open that completed, so a second close adds no
        // event.
        if (mOpened) {
            mOpened = false;
            transferEnded();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> headerFields = null;
        // Only a network reader carries headers; every other case yields an empty map, never null.
        if (mBytesReader instanceof NetBytesReader) {
            headerFields = ((NetBytesReader) mBytesReader).getResponseHeaders();
        }
        return headerFields != null ? headerFields : Collections.<String, List<String>>emptyMap();
    }

    @Nullable
    @Override
    public Uri getUri() {
        return mActualUri;
    }

    /**
     * Polls shouldSuspendTransfer every 500 ms. Any exception, interruption included, is rethrown
     * as an HttpDataSourceException of TYPE_OPEN wrapping an InterruptedIOException, even when
     * read is the caller.
     */
    private void suspendTransferIfNeeded() throws HttpDataSource.HttpDataSourceException {
        try {
            while (shouldSuspendTransfer()) {
                Thread.sleep(DEFAULT_SLEEP_TIME_MILLIS);
            }
        } catch (Exception e) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(
                    new InterruptedIOException(), mRequestDataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }
    }

    private void openNextSource(DataSpec dataSpec) throws IOException {
        dataSpec = dataSpec.buildUpon().b(mReadPosition).a(mBytesRemaining).a();
        // A positive count from the cache item's files selects the cached branch below, unless the
        // fetcher sits at this exact position.
        long cacheLength = ((CacheItem) mCacheInternal).getFiles().available(dataSpec.position);
        StringBuilder builder = new StringBuilder(" openNextSource = ");
        builder.append(mReadPosition);
        androidx.multidex.b_2.d(builder, " ", cacheLength, " this = ");
        LogEx.i(TAG, builder.append(this).toString());
        // The previous segment's reader is closed before another takes its place.
        if (mBytesReader != null) {
            mBytesReader.close();
        }
        String appId = CacheKeys.getAppId(mProxyRequest);
        SegmentReader fetcher = ((CacheItem) mCacheInternal).getFetcher();
        long fetcherCurPos = fetcher != null ? fetcher.getPosition() : -1L;
        if (mReadPosition == fetcherCurPos) { // get fetching cache
            openNetReader(dataSpec, appId);
        } else if (cacheLength > 0) { // get cache data
            PlayerService.get(appId).proxyCache().cleaner().touch(new File(((CacheItem) mCacheInternal).getFiles().path()), true);
            mBytesReader = ((CacheItem) mCacheInternal).openFetcher(0, dataSpec.position);
            mCheckCachePosition = cacheLength + dataSpec.position;
            //从中间位置读，直到读到下次网络请求之前
            if (fetcherCurPos > dataSpec.position && fetcherCurPos < mCheckCachePosition) {
                mCheckCachePosition = fetcherCurPos;
            }
            if (mBytesRemaining == -1) {
                mBytesRemaining = ((CacheItem) mCacheInternal).totalSize() - dataSpec.position;
            }
            // Once the cache item reports complete, the cache manager is notified with event 8,
            // the real URL (or the spec URI if that is empty) and the total size.
            if (((CacheItem) mCacheInternal).complete()) {
                HashMap paramsMap = new HashMap();
                paramsMap.put("url", TextUtils.isEmpty(mRealUrl) ? mActualUri.toString() : mRealUrl);
                paramsMap.put("total_length", ((CacheItem) mCacheInternal).totalSize());
                VideoProxyCacheManager.get(appId).notifyProxyCacheInfo(8, paramsMap);
            }
        } else { // no cache data
            openNetReader(dataSpec, appId);
        }
    }

    /**
     * Opens the reader with openFetcher(3, ...) and tags it with the request's keys, app id and
     * options before seeking. The size seekTo returns sets the segment end and, when unknown, the
     * remaining count.
     */
    private void openNetReader(DataSpec dataSpec, String appId) throws IOException {
        mBytesReader = ((CacheItem) mCacheInternal).openFetcher(3, dataSpec.position);
        String shareUrl = CacheKeys.getShareUrl(mProxyRequest);
        String cacheKey = CacheKeys.getCacheKey(mProxyRequest);
        String uniqueKey = CacheKeys.getUniqueKey(mProxyRequest);
        if (!TextUtils.isEmpty(shareUrl) && !mShareRequested) {
            mShareRequested = true;
            LogEx.i(TAG, " shareUrl = " + shareUrl);
            mBytesReader.putExtra("share_url", shareUrl);
        }
        mBytesReader.putExtra("keepAliveCtrl", PlayerService.get(appId).proxyCache().keepAliveSwitch(uniqueKey));
        mBytesReader.putExtra("cache_key", cacheKey);
        mBytesReader.putExtra("unique_key", uniqueKey);
        mBytesReader.putExtra("trans_params", CacheKeys.getTransParams(mProxyRequest == null ? null : mProxyRequest.getOptions().getExtras()));
        mBytesReader.putExtra("appId", appId);
        mBytesReader.putExtra("use_range_request", CacheKeys.useRangeRequest(mProxyRequest));
        long reqSize = mBytesReader.seekTo(dataSpec.position, mBytesRemaining);
        mCheckCachePosition = dataSpec.position + reqSize;
        //如果不是分片读取
        if (mBytesRemaining == -1) {
            mBytesRemaining = reqSize;
        }
    }

    /**
     * Looks up the inner cache item by cache key in the app's proxy cache, and gives it the
     * request URL when its files exist with an empty URI.
     */
    public CacheableTask cacheForRequest(HttpRequest request) {
        String cacheKey = CacheKeys.getCacheKey(request);
        String appId = CacheKeys.getAppId(request);
        CacheItem cacheItem = (CacheItem) PlayerService.get(appId).proxyCache().innerCache(cacheKey);

        if (cacheItem.getFiles() != null && TextUtils.isEmpty(cacheItem.getFiles().uri())) {
            cacheItem.setUri(request.getUrl());
        }
        return cacheItem;
    }
}
