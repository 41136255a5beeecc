/*
 * Serves static WebView requests from local caches instead of the network when the acceleration
 * switch is on. When the fast index is built, the URL maps to a resource entry whose hash is the
 * key for the in-memory pool first and then for a file of the same name in the cache directory. A
 * disk hit also queues a BackgroundTask on the single-thread runner. Without an index, the cache
 * file is named by the URL's hash code and the MIME type comes from the URL. A hit gets CORS
 * headers and a hit record, while a miss or an exception hands the request to the rest of the
 * chain.
 */
package com.vivo.turbo.core.intercept.impl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import com.drakeet.multitype.b_2;
import app.turbo.config.RenreNiaConfigStore;
import app.pelvazo.SingleThreadRunner;
import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.WebRequestInfo;
import web.cache.LocalResource;
import app.resources.ResHitRecordUtils;
import app.web.resource.CorsHeaders;
import app.web.resource.MimeTypeUtils;
import app.coroutines.ResponseHandler;
import app.staticres.FastIndexManager;
import tasks.BackgroundTask;
import pelvazo.RenreNiaConfig;
import app.util3.H5Logger;

/**
 * 静态资源加速 - 使用静态资源索引 + 内存缓存 + 本地文件缓存做加速读取
 */
public final class StaticResourceInterceptor implements Interceptor2 {
    @Override
    public final ResponseHandler intercept(InterceptChain chain) {
        WebRequestInfo dependency = chain.getCurrentRequest();
        String url = dependency.url;
        // 1.检测静态资源状态是否开启
        if (!RenreNiaConfigStore.getInstance().isStaticAccelEnabled()) {
            // When acceleration is off the request passes through untouched, so no lookup and no
            // hit record happen.
            return chain.proceed(dependency);
        }

        // Stays null on every miss path; the null check after the try block chooses between
        // returning this response and proceeding down the chain.
        ResponseHandler result = null;
        try {
            // 2.当前请求是否满足条件
            long start = dependency.startTime;
            // A URL ending in "html" skips both caches and goes to later interceptors. The test is
            // on the end of the raw string, so "a.html?v=1" does not match and goes on to the
            // lookup.
            if (!url.endsWith("html")) {
                // 索引文件读取
                if (FastIndexManager.getInstance().isBuilt()) {
                    // 通过url查找对应的映射关系
                    LocalResource localResource = FastIndexManager.getInstance().adapter.lookup(url);
                    // 从pool中读取数据返回
                    if (localResource != null) {
                        // 通过内存缓存
                        String mimeType = localResource.mimeType;
                        // The content hash is the shared key for the memory pool and the disk file
                        // name, so both caches have to store an entry under the same hash for
                        // either one to hit.
                        String key = localResource.hash;
                        byte[] content = RenreNiaConfig.getInstance().resourcePool.get(key);
                        // A null or zero-length byte array counts as a miss and falls through to
                        // the disk check.
                        if (content != null && content.length > 0) {
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
                            result = RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, mimeType);
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug(
                                        "RenreNiaInterceptTools",
                                        "静态资源加速-使用内存缓存命中文件 used " + b_2.c(start) + " url = " + url);
                            }
                        }
                        // The disk cache is consulted only when the memory pool gave no response.
                        if (result == null) {
                            // 通过disk缓存,如果没有读到的话
                            File cacheDir = RenreNiaConfig.getInstance().getCacheDir();
                            File cacheFile = new File(cacheDir, key);
                            if (cacheFile.exists()) {
                                // The stream is passed to the response and is not closed in this
                                // method.
                                FileInputStream inputStream = new FileInputStream(cacheFile);
                                result = RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, mimeType);
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logDebug(
                                            "RenreNiaInterceptTools",
                                            "静态资源加速-使用disk缓存命中文件 used " + b_2.c(start) + " url = " + url);
                                }
                                // Queued with the file and its hash on the single-thread runner
                                // after the disk response has been built.
                                BackgroundTask backgroundTask = new BackgroundTask(cacheFile, key);
                                SingleThreadRunner.execute(backgroundTask);
                            }
                        }
                    }
                } else {
                    // 解析url 生成文件名
                    int hashCode = url.hashCode();

                    String fileName;
                    // Index-less mode names files by the decimal String.hashCode of the URL. For
                    // example, a hash of -1234 gives the file "-1234", and different URLs with
                    // equal hash codes share one file.
                    if (hashCode != 0) {
                        fileName = String.valueOf(hashCode);
                    } else {
                        fileName = "";
                    }

                    File cacheDir = RenreNiaConfig.getInstance().getCacheDir();
                    File cacheFile = new File(cacheDir, fileName);
                    if (cacheFile.exists()) {
                        // 获取MIME类型
                        String mimeType = MimeTypeUtils.getMimeType(url);
                        FileInputStream fs = new FileInputStream(cacheFile);
                        result = RenreNiaConfig.getInstance().responseFactory.createResponse(fs, mimeType);
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logDebug(
                                    "RenreNiaInterceptTools",
                                    "静态资源加速-使用disk缓存命中文件 无索引模式, used " + b_2.c(start) + " url = " + url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged. Whatever result holds at this point decides the outcome
            // below, so a failure before any response was built falls back to the chain.
            H5Logger.logExceptionError("RenreNiaInterceptTools", e);
        }

        if (result != null) {
            // 附加跨域响应头
            String id = dependency.buildCacheKey();
            // The hit is recorded under the request's cache key together with the URL.
            ResHitRecordUtils.recordHit(id, url);
            // CORS headers are attached only to responses served from the local caches.
            result.attachHeaders(CorsHeaders.corsHeaders);
        } else {
            return chain.proceed(dependency);
        }

        return result;
    }
}
