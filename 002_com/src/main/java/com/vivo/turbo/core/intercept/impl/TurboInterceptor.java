/*
 * Decides whether a WebView request is fetched through the app's own HTTP stack, which yields
 * OkHttp responses via RequestUtils, and turns the result into a WebView response. Only GET and
 * OPTIONS requests with http URLs qualify. A sequence of checks then sets isNativeRequest, isHtml
 * and cacheWithUpdate: a turboRequest flag on main frames, a forced local URL mapping, the
 * page/API rules tagged onto the WebView view, per-host extension rules and URL prefixes. The
 * main-frame pass stores the matching page rule as a view tag, which later requests from the same
 * view read back. A main frame redirected to HTML is answered with a script page that appends
 * turboRequest=true, so the reloaded page is again handled natively.
 */
package com.vivo.turbo.core.intercept.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.drakeet.multitype.b_2;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebView;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.turbo.config.RenreNiaConfigStore;
import web.intercept.InterceptChain;
import web.intercept.Interceptor2;
import web.intercept.ViewTagRegistry;
import web.intercept.WebRequestInfo;
import web.cache.PageApiBean;
import web.cache.PageApiListBean;
import app.network.request.RequestUtils;
import app.selmelio.LocalSelmeLio;
import app.resources.ResHitRecordUtils;
import app.web.resource.MimeTypeUtils;
import app.coroutines.ResponseHandler;
import pelvazo.RenreNiaConfig;
import app.util3.H5Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** 原生加载拦截器：符合条件的 WebView 请求改由原生网络栈加载 */
public final class TurboInterceptor implements Interceptor2 {
    /**
     * Extensions that are loaded natively for non-API requests from a tagged page even when they
     * are not in the configured extension set. They are compared against the lower-cased
     * extension.
     */
    private static final List<String> resourceExtensions = Arrays.asList(
            "png", "jpg", "jpeg", "webp", "gif", "svg", "ico",
            "css", "js",
            "ttf", "woff", "woff2", "otf");
    /**
     * Extensions that isApiRequest treats as never being API calls; a match returns false before
     * any header is looked at.
     */
    private static final ArrayList<String> nonApiExtensions = new ArrayList<>(Arrays.asList(
            "js", "mjs", "css", "map",
            "png", "jpg", "jpeg", "gif", "svg", "webp", "ico",
            "woff", "woff2", "ttf", "otf", "eot",
            "mp4", "webm", "mp3", "wav", "aac", "ogg",
            "pdf", "zip", "rar", "7z", "gz", "bz2",
            "wasm"));

    /**
     * Lower-case header names that removeCacheHeaders strips once a generated redirect page
     * replaces the body, because the original length, encoding, type and validators no longer
     * describe that body.
     */
    private static final List<String> stripHeaderNames = Arrays.asList(
            "pragma", "expires",
            "content-encoding",
            "accept-ranges",
            "etag", "last-modified", "vary", "range",
            "transfer-encoding",
            "content-length",
            "x-file-size",
            "content-type");

    /**
     * 构造重定向页面的 ByteArrayInputStream
     * 页面通过 window.location.replace(url) 将控制权交给客户端 JS 执行重定向
     */
    private static ByteArrayInputStream buildRedirectStream(String location) {
        String target = location;
        // An empty location yields a page that replaces to an empty string.
        if (TextUtils.isEmpty(target)) {
            target = "";
        } else {
            try {
                Uri u = Uri.parse(target);
                String flag = u.getQueryParameter("turboRequest");
                if (!"true".equals(flag)) {
                    Uri.Builder b = u.buildUpon();
                    b.appendQueryParameter("turboRequest", "true");
                    target = b.build().toString();
                }
            } catch (Throwable e) {
                H5Logger.logErrorWithThrowable("RenreNiaInterceptTools", "appendTurboFlag error, fallback to manual parse", e);
                try {
                    String loc = target;
                    int hashIdx = loc.indexOf('#');
                    String frag = "";
                    String pathAndQuery = loc;
                    if (hashIdx != -1) {
                        frag = loc.substring(hashIdx);
                        pathAndQuery = loc.substring(0, hashIdx);
                    }
                    String sep = pathAndQuery.contains("?") ? "&" : "?";
                    target = pathAndQuery + sep + "turboRequest=true" + frag;
                } catch (Exception ignore1) {
                }
            }
        }

        String loc = target == null ? "" : target;
        // HTML 转义，用于 noscript 链接
        String jsLoc = loc == null ? "" : loc.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");

        StringBuilder js = null;
        if (loc != null) {
            // JS 字符串转义
            js = new StringBuilder();
            for (int i = 0; i < loc.length(); i++) {
                char c = loc.charAt(i);
                switch (c) {
                    case '\\':
                        js.append("\\\\");
                        break;
                    case '"':
                        js.append("\\\"");
                        break;
                    case '\'':
                        js.append("\\'");
                        break;
                    case '\n':
                        js.append("\\n");
                        break;
                    case '\r':
                        js.append("\\r");
                        break;
                    case '\t':
                        js.append("\\t");
                        break;
                    case '\b':
                        js.append("\\b");
                        break;
                    case '\f':
                        js.append("\\f");
                        break;
                    case '/':
                        js.append("\\/");
                        break;
                    default:
                        if (c < 0x20) {
                            js.append(String.format("\\u%04x", (int) c));
                        } else {
                            js.append(c);
                        }
                        break;
                }
            }
        }
        // The JS-escaped value feeds both location.replace and the href assignment that runs if
        // replace throws. The noscript link uses the HTML-escaped form, and the page body is
        // hidden with opacity 0 while the redirect runs.
        String jsLocEscaped = js == null ? "" : js.toString();

        // 构建跳转页面
        String html = "<!DOCTYPE html>"
                + "<html><head><meta charset='utf-8'><title>Redirecting...</title>"
                + "<style>body{opacity:0;}</style>"
                + "</head><body>"
                + "<script>"
                + "(function(){"
                + "try{window.location.replace('"
                + jsLocEscaped
                + "');}catch(e){"
                + "window.location.href='"
                + jsLocEscaped
                + "';}"
                + "})();"
                + "</script>"
                + "<noscript>Redirecting to <a href='"
                + jsLoc
                + "'>"
                + jsLoc
                + "</a></noscript>"
                + "</body></html>";

        byte[] bytes;
        try {
            // UTF-8 matches the charset meta tag; the platform-default fallback is reached only if
            // that charset name is unsupported.
            bytes = html.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = html.getBytes();
        }
        return new ByteArrayInputStream(bytes);
    }

    // 从头集合里按键名忽略大小写查找值
    private static String findHeaderValue(String headerName, Map headerMap) {
        // Does a case-insensitive linear scan that skips null keys and values. It returns the
        // first match in map iteration order, so when two keys differ only in case, which value
        // wins depends on the map.
        if (headerMap == null || headerMap.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(headerName)) {
            return null;
        }

        String key = headerName.toLowerCase(Locale.ROOT);
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            if (k != null && v != null && k.toLowerCase(Locale.ROOT).equals(key)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Classifies a request as an API call. Main frames never are, an empty extension always is,
     * and a known static extension never is. Otherwise an Accept containing JSON, a JSON, form or
     * multipart Content-Type, or X-Requested-With equal to XMLHttpRequest makes it one. For
     * example, list.do with Accept "application/json" is an API call, while app.js never is. The
     * extension is compared exactly as passed, and the caller lower-cases it.
     */
    public static boolean isApiRequest(boolean isMainFrame, String fileExtension, Map headerMap) {
        if (isMainFrame) return false;

        if (TextUtils.isEmpty(fileExtension)) return true;

        if (nonApiExtensions.contains(fileExtension)) return false;

        String accept = findHeaderValue("Accept", headerMap);
        String acceptLower =  accept == null ? "" : accept.toLowerCase(Locale.ROOT);
        if (acceptLower.contains("application/json")) return true;

        String contentType = findHeaderValue("Content-Type", headerMap);
        String contentTypeLower = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (contentTypeLower.contains("application/json") ||
                contentTypeLower.contains("application/x-www-form-urlencoded") ||
                contentTypeLower.contains("multipart/form-data")) {
            return true;
        }

        String ajax = findHeaderValue("X-Requested-With", headerMap);
        String ajaxLower = ajax != null ? ajax.toLowerCase(Locale.ROOT): "";
        if ("xmlhttprequest".equals(ajaxLower)) return true;

        return false;
    }

    // 移除原始响应头中与缓存、编码、长度和类型相关的头
    private static void removeCacheHeaders(HashMap headerMap) {
        if (headerMap.isEmpty()) return;

        // Keys are collected first and removed after the loop, because removing from a HashMap
        // while iterating its entry set throws ConcurrentModificationException. Matching ignores
        // case, but the original-case key is the one removed.
        ArrayList<String> removeKeys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            if (k != null && v != null) {
                String key = k.toLowerCase(Locale.ROOT);
                if (stripHeaderNames.contains(key)) {
                    removeKeys.add(k);
                }
            }
        }
        for (String k : removeKeys) {
            headerMap.remove(k);
        }
    }

    // 从集合里按键名忽略大小写移除项
    private static void removeHeader(String headerName, Map headerMap) {
        if (headerMap.isEmpty()) return;

        if (TextUtils.isEmpty(headerName)) return;

        // Removes every key equal to headerName ignoring case, so "Range" and "range" both go.
        // Entries whose value is null are skipped and stay in the map.
        String key = headerName.toLowerCase(Locale.ROOT);
        ArrayList<String> removeKeys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            if (k != null && v != null && k.toLowerCase(Locale.ROOT).equals(key)) {
                removeKeys.add(k);
            }
        }

        for (String rk : removeKeys) {
            headerMap.remove(rk);
        }
    }

    @Override
    public final ResponseHandler intercept(InterceptChain chain) {
        WebRequestInfo dependency = chain.getCurrentRequest();
        String url = dependency.url;
        // An empty URL, a missing WebResourceRequest, a method other than GET or OPTIONS, or a URL
        // not starting with "http" all pass to the chain unchanged. The prefix test admits both
        // http and https.
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(dependency);
        }

        WebResourceRequest request = dependency.request;
        if (request == null) {
            return chain.proceed(dependency);
        }

        String method = request.getMethod();
        if (!"GET".equals(method) && !"OPTIONS".equals(method)) {
            return chain.proceed(dependency);
        }

        if (!url.startsWith("http")) {
            return chain.proceed(dependency);
        }

        ResponseHandler result = null;
        try {
            // Reuses the Uri already parsed into the request info and parses the URL only as a
            // fallback.
            Uri u =  dependency.uri;
            if (u == null) {
                u = Uri.parse(url);
            }

            String host = u.getHost();
            boolean isMainFrame = request.isForMainFrame();
            Map<String, String> headers = request.getRequestHeaders();
            String fileExtension = MimeTypeUtils.getFileExtension(url);
            // The extension is lower-cased once here, so every later list and set lookup is
            // case-insensitive.
            if (!TextUtils.isEmpty(fileExtension)) {
                fileExtension = fileExtension.toLowerCase(Locale.ROOT);
            }

            WebView webView = dependency.webView;
            boolean isNativeRequest = false;
            boolean isHtml = false;
            boolean cacheWithUpdate = false;
            if (isMainFrame) {
                // A main frame with turboRequest=true in the query or in a header, such as a page
                // reloaded by the buildRedirectStream page, is loaded natively as HTML with
                // cache-with-update.
                if ("true".equals(u.getQueryParameter("turboRequest")) ||
                        (headers != null && "true".equals(headers.get("turboRequest")))) {
                    isNativeRequest = true;
                    isHtml = true;
                    cacheWithUpdate = true;
                }

                // For each main frame with a view, the tag is reset so one page's rules do not
                // carry into the next. For a native page, the first PageApiListBean whose
                // pageUrlPrefix starts the URL becomes the tag, and it is read back below for that
                // view's later requests.
                if (webView != null) {
                    View view = webView.getWebView();
                    if (view != null) {
                        if (isNativeRequest) {
                            ViewTagRegistry.setViewTag(view, null);
                            for (PageApiListBean pageApisBean : RenreNiaConfigStore.getInstance()
                                    .getListenerRegistry().getItems()) {
                                if (url.startsWith(pageApisBean.pageUrlPrefix)) {
                                    ViewTagRegistry.setViewTag(view, pageApisBean);
                                    if (RenreNiaConfig.getInstance().isAvailable()) {
                                        H5Logger.logWarn("RenreNiaInterceptTools", "标记 MainFrame = " + pageApisBean);
                                    }
                                    break;
                                }
                            }
                        } else {
                            ViewTagRegistry.setViewTag(view, null);
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logWarn("RenreNiaInterceptTools", "clean MainFrame 标记");
                            }
                        }
                    }
                }
            }

            // When force mode is enabled, a non-native main frame with a local mapping is switched
            // to the mapped URL and loaded natively. Because url is reassigned, the fetch, the
            // logs and the redirect headers all use the mapped URL. The view tag was already
            // cleared above, so this page stays untagged.
            if (!isNativeRequest && isMainFrame) {
                if (RenreNiaConfigStore
                        .getInstance().getListenerRegistry().isForceEnabled()) {
                    String localUrl = LocalSelmeLio.getMapping(url);
                    if (!TextUtils.isEmpty(localUrl)) {
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logDebug("RenreNiaInterceptTools", "本地NG映射 " +  url + " -> " + localUrl);
                        }
                        url = localUrl;
                        isNativeRequest = true;
                        isHtml = true;
                        cacheWithUpdate = true;
                    }
                }
            }

            if (!isNativeRequest && webView != null) {
                View view = webView.getWebView();
                if (view != null) {
                    // Non-native requests from a view tagged by its main frame are checked against
                    // that page's rules.
                    PageApiListBean bean = ViewTagRegistry.getViewTag(view);
                    if (bean != null) {
                        if (isApiRequest(isMainFrame, fileExtension, headers)) {
                            // An API-like request is native only if the first api whose prefix it
                            // matches is not black. The loop stops at that first match, so the
                            // order of the page's api list decides, and a black entry blocks
                            // later, non-black entries.
                            for (PageApiBean api : bean.apis) {
                                String apiPrefix = api.apiPrefix;
                                boolean black = api.black;
                                if (!TextUtils.isEmpty(apiPrefix) && url.startsWith(apiPrefix)) {
                                    if (!black) {
                                        isNativeRequest = true;
                                        isHtml = true;
                                        cacheWithUpdate = true;
                                    }
                                    break;
                                }
                            }

                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                if (isNativeRequest) {
                                    H5Logger.logWarn("RenreNiaInterceptTools", "likeApiRequest force native = " + url);
                                } else {
                                    H5Logger.logWarn("RenreNiaInterceptTools", "likeApiRequest no native = " + url);
                                }
                            }
                        } else if (!TextUtils.isEmpty(fileExtension)){
                            // A non-API request with an extension is native when the extension is
                            // a common static type or is in getDisabledKeys(). For example,
                            // logo.png always qualifies. Cache-with-update also needs the host in
                            // the whitelist and the extension in getAllowedKeys().
                            isNativeRequest = resourceExtensions.contains(fileExtension);
                            if (!isNativeRequest) {
                                isNativeRequest = RenreNiaConfigStore
                                        .getInstance().getListenerRegistry().getDisabledKeys()
                                        .contains(fileExtension);
                            }

                            if (isNativeRequest) {
                                // isHtml is set from the extension here, so a png is fetched
                                // without the HTML flags.
                                isHtml = "html".equalsIgnoreCase(fileExtension);
                                Set<String> valid = RenreNiaConfigStore
                                        .getInstance().getListenerRegistry().getAllowedKeys();
                                if (RenreNiaConfigStore.getInstance().getListenerRegistry()
                                        .getWhitelist().contains(host) && valid.contains(fileExtension)) {
                                    cacheWithUpdate = true;
                                }
                            }
                        }
                    }
                }
            }

            if (!isNativeRequest) {
                // A fallback by host uses the set from getBlockedKeys(). A listed host, or any
                // host when the set holds the entry "xxx.xxx.xxx", is native if its extension is
                // in getDisabledKeys(), and the same whitelist rule decides cache-with-update.
                Set<String> enabledHosts = RenreNiaConfigStore
                        .getInstance().getListenerRegistry().getBlockedKeys();
                if ((enabledHosts.contains(host) || enabledHosts.contains("xxx.xxx.xxx"))
                        && !TextUtils.isEmpty(fileExtension)) {
                    isNativeRequest = RenreNiaConfigStore
                            .getInstance().getListenerRegistry().getDisabledKeys()
                            .contains(fileExtension);

                    if (isNativeRequest) {
                        isHtml = "html".equalsIgnoreCase(fileExtension);
                        Set<String> valid = RenreNiaConfigStore
                                .getInstance().getListenerRegistry().getAllowedKeys();
                        if (RenreNiaConfigStore.getInstance().getListenerRegistry()
                                .getWhitelist().contains(host) && valid.contains(fileExtension)) {
                            cacheWithUpdate = true;
                        }
                    }
                }
            }

            // 检查URL前缀匹配
            if (!isNativeRequest) {
                // Last rule: a URL starting with any configured tag prefix is native, as HTML with
                // cache-with-update. Every prefix sets the same flags, so the iteration order of
                // the set does not matter.
                for (String prefix : RenreNiaConfigStore
                        .getInstance().getListenerRegistry().getTags()) {
                    if (url.startsWith(prefix)) {
                        isNativeRequest = true;
                        isHtml = true;
                        cacheWithUpdate = true;
                        break;
                    }
                }
            }

            if (isNativeRequest) {
                boolean isImage = false;
                String mimeType = null;

                if (!TextUtils.isEmpty(fileExtension)) {
                    if (!TextUtils.isEmpty(fileExtension)) {
                        // The MIME type comes from Android's extension table. An unknown extension
                        // leaves it null, and then the body's own Content-Type header is kept.
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    }
                    isImage = MimeTypeUtils.IMAGE_EXTENSIONS.contains(fileExtension);
                }

                if (headers != null ) {
                    // The WebView's conditional validators are removed from the request's header
                    // map, so the native fetch is not made conditional on them.
                    removeHeader("If-None-Match", headers);
                    removeHeader("If-Modified-Since", headers);
                }

                RequestUtils.RequestResult requestResult = null;
                // HTML-like loads pass true for both trailing flags and other loads pass false;
                // RequestUtils defines what those flags mean.
                if (isHtml) {
                    requestResult = RequestUtils.getResponseForWebView(method, cacheWithUpdate,
                            isImage, url, true, true, headers);
                } else {
                    requestResult = RequestUtils.getResponseForWebView(method, cacheWithUpdate,
                            isImage, url, false, false, headers);
                }

                if (requestResult == null) {
                    return chain.proceed(dependency);
                }

                Response response = requestResult.response;
                if (response == null) {
                    return chain.proceed(dependency);
                }

                String id = dependency.getWebViewId();
                if (!TextUtils.isEmpty(id)) {
                    // The call is held only through a weak reference, keyed by WebView id, so the
                    // stack does not keep the call alive.
                    WeakReference call = new WeakReference(requestResult.call);
                    OkhttpResCallLimitStack.getInstance().push(id, call);
                }

                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return chain.proceed(dependency);
                }

                InputStream inputStream = responseBody.byteStream();
                HashMap headerMap = RequestUtils.headersToMap(response.headers());

                // priorResponse is non-null when the native stack followed a redirect. X-VV-From
                // and X-VV-Location then record the requested URL and the redirect target.
                Response redirectResponse = response.priorResponse();
                if (redirectResponse != null) {
                    String loc = redirectResponse.header("Location");
                    if (TextUtils.isEmpty(loc)) {
                        loc = redirectResponse.header("location");
                    }

                    if (!TextUtils.isEmpty(loc)) {
                        headerMap.put("X-VV-From", url);
                        headerMap.put("X-VV-Location", loc);
                        // For main frames only, when the final Content-Type base is HTML, the body
                        // is replaced by a script redirect page so the WebView itself moves to the
                        // target. The base is the part before ';', so "text/html; charset=utf-8"
                        // gives "text/html".
                        if (isMainFrame) {
                            String contentType = findHeaderValue("Content-Type", headerMap);
                            String lower = "";
                            if (!TextUtils.isEmpty(contentType)) {
                                int semi = contentType.indexOf(';');
                                String base = semi >= 0 ? contentType.substring(0, semi) : contentType;
                                lower = base.trim().toLowerCase(Locale.ROOT);
                            }

                            boolean shouldIntercept = lower.contains("html");
                            if (shouldIntercept) {
                                // The original stream and body are closed because their content is
                                // discarded.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable ignore1) {
                                    }
                                }
                                try {
                                    responseBody.close();
                                } catch (Throwable ignore) {
                                }

                                inputStream = buildRedirectStream(loc);
                                mimeType = "text/html";
                                H5Logger.logWarn("RenreNiaInterceptTools", "MainFrame Redirect = " + url +  " -> " + loc);

                                headerMap.put("X-Redirect-Mode", "client-js-replace");
                                headerMap.put("Cache-Control", "no-store");
                                // Content-type, content-length and the validators are stripped
                                // because the body is now the generated page, whose type is passed
                                // as mimeType text/html.
                                removeCacheHeaders(headerMap);
                            }
                        }
                    }
                }

                // Every native response is marked with Native-Request. Content-Length, for example
                // 2048, is copied to X-File-Size; after a redirect page both headers were already
                // removed, so nothing is copied.
                headerMap.put("Native-Request", "true");
                String contentLength = findHeaderValue("Content-Length", headerMap);
                if (!TextUtils.isEmpty(contentLength)) {
                    headerMap.put("X-File-Size", contentLength);
                }

                // When a MIME type is known, the upstream Content-Type header is removed so it
                // does not conflict with the type given to the response.
                if (!TextUtils.isEmpty(mimeType)) {
                    removeHeader("Content-Type", headerMap);
                    result = RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, mimeType);
                } else {
                    result = RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, null);
                }

                result.attachHeaders(headerMap);
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    Response cacheResponse =  response.cacheResponse();
                    long start =  dependency.startTime;
                    // A cache response together with a network response means the cache was
                    // revalidated over the network. A cache response alone is a pure local hit,
                    // and neither means a plain network fetch.
                    if (cacheResponse != null) {
                        if (response.networkResponse() != null) {
                            H5Logger.logDebug("RenreNiaInterceptTools",
                                    "native加载资源  used " + b_2.c(start) +
                                            ", cache with update " + method + ", url = " + url);
                        } else {
                            H5Logger.logDebug("RenreNiaInterceptTools",
                                    "native加载资源  used " + b_2.c(start) +
                                            ", cache only local " + method + ", url = " + url);
                        }
                    } else {
                        H5Logger.logDebug("RenreNiaInterceptTools",
                                "native加载资源  used = " + b_2.c(start) +
                                        ", hit network " + method + ", url = " + url);
                    }
                }
            }
        } catch (Throwable e) {
            // Errors are logged, and the request falls back to the chain unless a response had
            // already been built.
            H5Logger.logErrorWithThrowable("RenreNiaInterceptTools", "native加载资源 exception url = " + url, e);
        }

        if (result != null) {
            String id = dependency.buildCacheKey();
            // Native loads are recorded with recordMiss, the counterpart of the recordHit call in
            // the static-resource interceptor.
            ResHitRecordUtils.recordMiss(id, url);
            return result;
        } else {
            return chain.proceed(dependency);
        }
    }
}
