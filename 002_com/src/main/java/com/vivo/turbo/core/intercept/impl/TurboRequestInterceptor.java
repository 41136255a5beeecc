/*
 * Tags requests that PreloadCleaner.isTurboRequest accepts by appending the query parameter
 * turboRequest=true. Both uri and url are rewritten on the shared request info, so later
 * interceptors see the tagged form. Every request then proceeds down the chain.
 */
package com.vivo.turbo.core.intercept.impl;

import android.net.Uri;

import cleanup.PreloadCleaner;
import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.WebRequestInfo;
import app.coroutines.ResponseHandler;
import app.util3.H5Logger;

public final class TurboRequestInterceptor implements Interceptor2 {
	@Override
	public final ResponseHandler intercept(InterceptChain chain) {
		// 拦截标记turboRequest请求参数
		WebRequestInfo requestInfo = chain.getCurrentRequest();
		String url = requestInfo.url;
		// If parsing or the check throws, the error is logged and the request proceeds with the
		// URL it arrived with.
		try {
			if (PreloadCleaner.isTurboRequest(url)) {
				Uri.Builder builder = Uri.parse(url).buildUpon();
				// Uri.Builder appends this pair after any existing query, joining with an
				// ampersand.
				Uri uri = builder.appendQueryParameter("turboRequest", "true").build();
				requestInfo.uri = uri;
				requestInfo.url = uri.toString();
			}
		} catch (Throwable t) {
			H5Logger.logExceptionError("RenreNiaInterceptTools", t);
		}

		return chain.proceed(requestInfo);
	}
}
