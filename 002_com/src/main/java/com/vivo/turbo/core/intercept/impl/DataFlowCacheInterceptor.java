/*
 * Serves a page from a response that was fetched in parallel ahead of time, when parallel loading
 * is enabled and a pending entry exists for the request URL. The entry is polled every 5 ms for up
 * to 1500 ms. A fresh body becomes a "text/html" response, a stale body is closed and dropped, and
 * a finished-but-empty entry or a timeout gives up. Each branch that ends the wait removes the
 * pending entry for the URL. On a hit the hit is recorded and headers are attached; otherwise the
 * request goes on down the chain.
 */
package com.vivo.turbo.core.intercept.impl;

import com.drakeet.multitype.b_2;
import okhttp3.ResponseBody;

import java.io.InputStream;
import java.util.Map;

import web.cache.SyncLoadResponse;
import pelvazo.RenreNiaConfig;
import app.web.resource.CorsHeaders;
import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.WebRequestInfo;
import app.resources.ResHitRecordUtils;
import app.resources.TurboReporter;
import app.coroutines.ResponseHandler;
import app.turbo.config.RenreNiaConfigStore;
import renrenia.RenreNiaApiSyncLoadTool;
import app.util3.H5Logger;

/**
 * 数据流缓存拦截器 （并行加载处理）
 */
public final class DataFlowCacheInterceptor implements Interceptor2 {
    @Override
    public ResponseHandler intercept(InterceptChain chain) {
        WebRequestInfo currentRequest = chain.getCurrentRequest();
        String url = currentRequest.url;
        // Stays null unless a fresh body is taken; a null value at the end sends the request to
        // chain.proceed.
        ResponseHandler resWrapper = null;
        Map header = null;
        try {
            // Used only to report the elapsed time in the hit log.
            long startTime = currentRequest.startTime;
            if (RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
                // Null when no parallel load is pending for this exact URL, in which case nothing
                // waits and the chain proceeds.
                SyncLoadResponse syncLoadResponse = RenreNiaApiSyncLoadTool.getPending(url);
                if (syncLoadResponse != null) {
                    // 轮询等待数据流，最长 1500ms
                    long waitingTime = System.currentTimeMillis();
                    // A loop-exit flag, not a monitor; the hit, stale, ready-without-body,
                    // interrupt and timeout branches each set it.
                    boolean lock = false;
                    while (!lock) {
                        // 等待写入方释放锁
                        synchronized (syncLoadResponse) {
                        }
                        // Headers are re-read on every pass, so header holds the value seen on the
                        // last pass even when the loop ends without a body.
                        ResponseBody response = syncLoadResponse.takeResponse();
                        header = syncLoadResponse.getHeaders();
                        if (response != null) {
                            // A stale body is never served: the else branch closes it and resets
                            // the entry, and resWrapper stays null.
                            if (syncLoadResponse.isFresh()) {// 缓存没有过期
                                InputStream inputStream = response.byteStream();
                                // The body is not closed here, because its stream becomes the
                                // content of the returned response.
                                resWrapper = RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, "text/html");
                                TurboReporter.reportEventWithLabel("11", url);
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logDebug("RenreNiaInterceptTools", "并行加载加速命中-数据流缓存命中 used " + b_2.c(startTime) + "  " + url + " header = " + header);
                                } else {
                                    H5Logger.logDebug("RenreNiaInterceptTools", "syncload hit -data flow cache used ");
                                }
                            } else {
                                // 缓存过期 废弃
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logWarn("RenreNiaInterceptTools", "并行加载加速-数据流缓存超时废弃");
                                } else {
                                    H5Logger.logWarn("RenreNiaInterceptTools", "syncload-The data flow cache is invalid due to timeout");
                                }
                                // Already taken, so reset cannot close it; closed here instead.
                                response.close();
                                syncLoadResponse.reset();
                            }

                            // Removed for fresh and stale bodies alike, so a later request for the
                            // same URL does not find a consumed entry.
                            RenreNiaApiSyncLoadTool.removePending(url);
                            lock = true;
                        } else if (syncLoadResponse.isReady()) {
                            RenreNiaApiSyncLoadTool.removePending(url);
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug("RenreNiaInterceptTools", "并行加载加速-获取缓存失败 并行加载失败 " + url);
                            } else {
                                H5Logger.logDebug("RenreNiaInterceptTools", "syncload no hit");
                            }
                            lock = true;
                        } else {
                            // 等待5ms
                            try {
                                // Each empty pass costs about 5 ms, so the 1500 ms limit allows
                                // roughly 300 polls.
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                // Sleep clears the interrupt flag when it throws, so it is set
                                // again and the loop stops waiting.
                                H5Logger.logExceptionError("RenreNiaInterceptTools", e);
                                Thread.currentThread().interrupt();
                                RenreNiaApiSyncLoadTool.removePending(url);
                                lock = true;
                            }

                            // This check also runs after an interrupt. For example, with
                            // waitingTime 1000 and now 2500, timeWait is 1500, which meets the
                            // limit and ends the wait.
                            long currentTime = System.currentTimeMillis();
                            long timeWait = currentTime - waitingTime;
                            if (timeWait >= 1500L) {
                                TurboReporter.reportEventWithLabel("13", url);
                                RenreNiaApiSyncLoadTool.removePending(url);
                                lock = true;
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logDebug("RenreNiaInterceptTools", "并行加载加速-获取缓存失败 超时 " + url + "  timeWait = " + timeWait + "  limit = 1500");
                                } else {
                                    H5Logger.logDebug("RenreNiaInterceptTools", "syncload no hit time out");
                                }
                            }
                        }
                    }// while end
                }// syncLoadResponse != null
            }// isParallelLoadEnabled ==  true
        } catch (Exception ex) {
            // An exception keeps whatever resWrapper held before it; if it was still null, the
            // request proceeds normally.
            H5Logger.logExceptionError("RenreNiaInterceptTools", ex);
        }

        if (resWrapper != null) {
            String key = currentRequest.buildCacheKey();
            ResHitRecordUtils.recordHit(key, url);
            // With no headers from the parallel load, the shared default CORS header set is
            // attached instead.
            if (header == null || header.size() <= 0) {
                // 并发请求没有响应头或者为空时使用默认的响应头
                resWrapper.attachHeaders(CorsHeaders.corsHeaders);
            } else {
                // 使用并发请求返回的响应头
                resWrapper.attachHeaders(header);
            }
            return resWrapper;
        }

        return chain.proceed(currentRequest);
    }
}
