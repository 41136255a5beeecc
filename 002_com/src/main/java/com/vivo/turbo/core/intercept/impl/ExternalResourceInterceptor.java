/*
 * Gives an optional external resource loader the first chance to answer a web request. A non-null
 * response gets the shared CorsHeaders map, has the hit recorded under the request's cache key,
 * and is returned. Otherwise the request goes to the next interceptor unchanged.
 */
package com.vivo.turbo.core.intercept.impl;

import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.WebRequestInfo;
import app.resources.ResHitRecordUtils;
import app.web.resource.CorsHeaders;
import app.coroutines.ResponseHandler;
import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

public final class ExternalResourceInterceptor implements Interceptor2 {
    @Override
    public final ResponseHandler intercept(InterceptChain chain) {
        WebRequestInfo requestInfo = chain.getCurrentRequest();
        String url = requestInfo.url;
        RenreNiaConfig.ResourceLoader resourceLoader = RenreNiaConfig.getInstance().resourceLoader;
        // The loader is optional. A null loader, a null response or any Throwable thrown by load
        // is treated as a miss, so a failing loader is logged and never stops the chain.
        if (resourceLoader != null) {
            ResponseHandler response = null;
            try {
                response = resourceLoader.load(url);
            } catch (Throwable t) {
                H5Logger.logExceptionError("RenreNiaInterceptTools", t);
            }
            if (response != null) {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("RenreNiaInterceptTools", "外部资源提供 命中 " + com.drakeet.multitype.b_2.c(requestInfo.startTime) + " url = " + url);
                }
                response.attachHeaders(CorsHeaders.corsHeaders);
                // The hit is recorded only for responses that are actually served, keyed by the
                // request's cache key together with its URL.
                ResHitRecordUtils.recordHit(requestInfo.buildCacheKey(), url);
                return response;
            }
        }

        // Reached when there is no loader, the loader returned null, or the loader threw.
        return chain.proceed(requestInfo);
    }
}
