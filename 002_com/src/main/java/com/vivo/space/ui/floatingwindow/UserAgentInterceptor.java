/*
 * OkHttp interception step that copies each request with a User-Agent header added from
 * NetRequestUtils.getUserAgent(false), then passes the copy down the chain.
 */
package com.vivo.space.ui.floatingwindow;

import java.io.IOException;

import app.obveto.ObveToClients;
import app.obveto.NetRequestUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public final class UserAgentInterceptor extends ObveToClients
{

    /**
     * Computed once for each interceptor instance, at construction.
     */
    private final String userAgent = NetRequestUtils.getUserAgent(false);

    public static Response intercept(UserAgentInterceptor interceptor, Interceptor.Chain chain) throws IOException, JSONException {
        Request in = chain.request();
        // addHeader appends, so a User-Agent the request already carries stays alongside this one.
        Request out = in.newBuilder().addHeader("User-Agent", interceptor.userAgent).build();
        return chain.proceed(out);
    }
}
