/*
 * Serves a page from the index preload cache when that feature is enabled. A valid preloaded entry
 * is answered in one of two ways. If the entry's URL field is empty, its inline data is served
 * directly. Otherwise that field names a cached file, which is looked up first in the in-memory
 * resource pool and then on disk; file content is accepted only when the entry contains the
 * SHA-256 hex of that content. Any served response is recorded as a hit and gets either the
 * entry's headers or the shared CORS headers. Everything else falls through to the next
 * interceptor.
 */
package com.vivo.turbo.core.intercept.impl;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import web.cache.CachedResponse;
import app.turbo.config.RenreNiaConfigStore;
import app.pelvazo.SingleThreadRunner;
import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.WebRequestInfo;
import app.selmelio.IndexPreLoadTool;
import app.resources.ResHitRecordUtils;
import app.resources.TurboReporter;
import app.web.resource.CorsHeaders;
import app.coroutines.ResponseHandler;
import tasks.BackgroundTask;
import app.util3.H5Logger;
import app.util3.ViewUtils;

import pelvazo.RenreNiaConfig;

public final class PreloadCacheInterceptor implements Interceptor2 {
    @Override
    public final ResponseHandler intercept(InterceptChain chain) {
        WebRequestInfo requestInfo = chain.getCurrentRequest();
        String url = requestInfo.url;
        ResponseHandler response = null;
        Map<String, String> header = null;
        try {
            // The whole lookup is wrapped so that any exception is logged and leaves response
            // null, which sends the request down the chain.
            if (RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
                CachedResponse cacheResponse = IndexPreLoadTool.takePreloaded(url);
                // Only a non-null entry that reports itself valid is used; anything else leaves
                // response null.
                if (cacheResponse != null && cacheResponse.isValid()) {
                    // The event is reported as soon as a valid entry is found, before either mode
                    // runs, so it fires even if verification later fails.
                    TurboReporter.reportEventWithLabel("14", url);
                    // Captured here and used at the end for any response built from this entry.
                    header = cacheResponse.getHeaders();
                    boolean isTsUrl = TextUtils.isEmpty(cacheResponse.getUrl());
                    long startTime = requestInfo.startTime;
                    if (isTsUrl) {
                        // Null or empty inline data returns straight to the chain, skipping the
                        // hit recording and header step below.
                        if (cacheResponse.getData() == null || cacheResponse.getData().length <= 0)
                            return chain.proceed(requestInfo);
                        response = RenreNiaConfig.getInstance().responseFactory.createResponse(new ByteArrayInputStream(cacheResponse.getData()), "text/html");
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logDebug("RenreNiaInterceptTools", "index预加载加速-实时模式-命中缓存" + " wait " + com.drakeet.multitype.b_2.c(startTime) + " url = " + url + " header = " + header);
                        }
                    } else {
                        String originCachedFileName = cacheResponse.getUrl();
                        try {
                            // The in-memory pool is keyed by the cached file name taken from the
                            // entry.
                            byte[] cacheBytes = RenreNiaConfig.getInstance().resourcePool.getBytes(originCachedFileName);
                            if (cacheBytes != null && cacheBytes.length > 0) {
                                // The bytes are accepted only when the entry lists their SHA-256
                                // hex. On a mismatch this is logged and the disk copy is tried
                                // next.
                                if (cacheResponse.containsUrl(ViewUtils.sha256Hex(cacheBytes))) {
                                    response = RenreNiaConfig.getInstance().responseFactory.createResponse(new ByteArrayInputStream(cacheBytes), "text/html");
                                    if (RenreNiaConfig.getInstance().isAvailable()) {
                                        H5Logger.logDebug("RenreNiaInterceptTools", "index预加载加速-本地模式—内存缓存命中文件" + " used " + com.drakeet.multitype.b_2.c(startTime) + " url = " + url);
                                    }
                                } else {
                                    if (RenreNiaConfig.getInstance().isAvailable()) {
                                        H5Logger.logDebug("RenreNiaInterceptTools", "index预加载加速-本地模式—内存缓存命中文件 校验失败" + " used " + com.drakeet.multitype.b_2.c(startTime) + " url = " + url);
                                    }
                                }
                            }
                            // 内存缓存未命中,再查disk缓存
                            if (response == null) {
                                // The disk lookup runs when memory had no bytes, had empty bytes,
                                // or failed the digest check. The file is resolved against the
                                // configured cache directory.
                                RenreNiaConfig.getInstance().dataHandler.getClass();
                                File cacheDir = RenreNiaConfig.getInstance().getCacheDir();
                                File preloadUrlExtCacheFile = new File(cacheDir, originCachedFileName);
                                if (preloadUrlExtCacheFile.exists()) {
                                    // The whole file is hashed before a stream is opened on it, so
                                    // content that fails the check is never served.
                                    String digest = ViewUtils.sha256File(preloadUrlExtCacheFile.getAbsolutePath());
                                    if (cacheResponse.containsUrl(digest)) {
                                        response = RenreNiaConfig.getInstance().responseFactory.createResponse(new FileInputStream(preloadUrlExtCacheFile), "text/html");
                                        if (RenreNiaConfig.getInstance().isAvailable()) {
                                            H5Logger.logDebug("RenreNiaInterceptTools", "index预加载加速-本地模式—disk缓存命中文件" + " used " + com.drakeet.multitype.b_2.c(startTime) + " url = " + url);
                                        }
                                        // Queued with the file and its cached name only on this
                                        // disk path; memory hits do not queue it.
                                        SingleThreadRunner.execute(new BackgroundTask(preloadUrlExtCacheFile, originCachedFileName));
                                    } else {
                                        if (RenreNiaConfig.getInstance().isAvailable()) {
                                            H5Logger.logDebug("RenreNiaInterceptTools", "index预加载加速-本地模式—disk缓存命中文件 校验失败" + " used " + com.drakeet.multitype.b_2.c(startTime) + " url = " + url);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An error in either mode is logged here and keeps whatever response
                            // was built so far, usually none, so the request falls back to the
                            // chain.
                            H5Logger.logExceptionError("RenreNiaInterceptTools", e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNiaInterceptTools", e);
        }

        if (response != null) {
            ResHitRecordUtils.recordHit(requestInfo.buildCacheKey(), url);
            // Exactly one map is attached here. The entry's headers are used when present and
            // non-empty; otherwise the shared CORS headers are used.
            if (header != null && header.size() > 0) {
                response.attachHeaders(header);
            } else {
                response.attachHeaders(CorsHeaders.corsHeaders);
            }
            return response;
        }

        //本地没拿到预加载url,调用下个拦截器继续拦截
        return chain.proceed(requestInfo);
    }
}
