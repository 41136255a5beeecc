/*
 * Sends form-style account API requests over HTTPS, as GET or POST, after merging in device, app
 * and account parameters and adding an "s" entry computed from all parameter values. connect
 * stores the URL, the parameters and the retry count on the instance, then dispatches to a request
 * method. The request methods read those fields and write response and lastException, which then
 * become the HttpResult. Both paths follow up to three redirects by hand and give up on any other
 * non-200 code. When a POST throws and the SDK config enables it, the request is resent to an IP
 * resolved by HttpDNS, keeping the original host for the Host header and TLS setup.
 */
package com.evmerel.account.base;

import com.torviria.core.utils.VSystemPropertiesUtils;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evmerel.account.base.utils.AccountSystemProperties;
import com.evmerel.account.base.listener.IAccountIdentifierCallback;
import com.evmerel.account.base.utils.AccountUtils;
import com.vivo.httpdns.DnsResult;
import com.vivo.httpdns.HttpDnsSDKService;
import com.vivo.httpdns.http.TlsSniSocketFactory;
import com.vivo.md5.Wave;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpConnect2 {
    /**
     * Response header read in all three request paths to find a redirect target. Its value is
     * resolved against the current URL, so relative locations also work.
     */
    private static final String K_REQUEST_LOCATION_METHOD = "Location";
    public final Context context;
    /**
     * Request parameters as left by connect, including the common fields and the "s" entry. This
     * is the caller's own map whenever one is passed, so the caller also sees the added entries.
     */
    public HashMap<String, String> params;
    /**
     * Body of the last 200 response, written by whichever request method succeeds and then wrapped
     * into the HttpResult. It is not cleared between calls.
     */
    public String response;
    /**
     * Number of whole attempts the GET and POST loops make. connect sets it to 1, so each request
     * is tried once, with redirects and the HttpDNS fallback happening inside that single attempt.
     */
    public int maxRetries = 0;
    /**
     * Cause reported in the failure HttpResult. Each failing path replaces it, so the initial
     * placeholder shows only if no failing path ever ran.
     */
    public Exception lastException = new Exception("Initial Exception");
    /**
     * Target of the next request. The GET path appends the encoded query string to it, and the
     * POST paths read it to open connections and to take the host for HttpDNS.
     */
    public String url = null;

    /**
     * Only the application context is kept, so the instance holds no reference to the component
     * passed in. The TLS socket factory in the HttpDNS path receives this context.
     */
    public HttpConnect2(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Prepares the shared fields and then runs the request synchronously, so it blocks for the
     * timeouts and redirects below. Returns the chosen path's HttpResult, or null for an
     * unsupported method.
     */
    public final HttpResult connect(HttpMethod type, String url,
                                    HashMap<String, String> params,
                                    boolean addCommonPriParams) {
        this.url = url;
        maxRetries = 1;
        // A null map becomes a fresh one, so the later puts and iterations do not throw.
        this.params = (params == null) ? new HashMap<>() : params;
        if (addCommonPriParams) {
            this.params = addCommonParams(this.params);
        }
        // sign all parameter values and add the signature as "s"
        try {
            Context context = this.context;
            HashMap<String, String> paramsvalue = this.params;
            // Collects only the values, with null ones as empty strings, in the HashMap's
            // iteration order. Keys are not part of the input.
            ArrayList<String> paramsName = new ArrayList<>();
            Iterator<Map.Entry<String, String>> paramsIt =
                    paramsvalue.entrySet().iterator();
            while (paramsIt.hasNext()) {
                Map.Entry<String, String> entry = paramsIt.next();
                String value = entry.getValue();
                paramsName.add(value == null ? "" : value);
            }
            String s = Wave.a(context, paramsName);
            // The result is URL-decoded before it is stored, because both request paths encode
            // every value again. A caller-supplied "s" is kept, since putParamIfAbsent never
            // overwrites an existing key.
            s = java.net.URLDecoder.decode(s, "utf-8");
            putParamIfAbsent(paramsvalue, "s", s);
        } catch (Throwable e) {
            // Any failure, Errors included, is only logged, and the request still goes out without
            // an "s" entry.
            AccountLog.error("HttpConnect", "", e);
        }
        // Dispatch relies on the declaration order of HttpMethod: ordinal 0 goes to GET and 1 to
        // POST, while any other constant logs and returns null.
        switch (type.ordinal()) {
            case 0:
                return doHttpConnectionGet();
            case 1:
                return doHttpConnectionPost();
            default:
                AccountLog.info("HttpConnect",
                        "connect, unsupport connect type: " + type);
                return null;
        }
    }

    /**
     * Builds the query string from params, then loops over whole attempts until one succeeds or
     * maxRetries is reached. Each attempt follows redirects by hand.
     */
    private HttpResult doHttpConnectionGet() {
        AccountLog.debug("HttpConnect", "doHttpConnectionGet");
        HashMap<String, String> paramsHashMap = params;
        String paramsIndexString = "";
        try {
            // A null key or value makes URLEncoder throw, which ends the request with code -2
            // before any connection is made.
            for (Map.Entry<String, String> entry : paramsHashMap.entrySet()) {
                String param = "&" + URLEncoder.encode(entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode(entry.getValue(), "UTF-8");
                paramsIndexString += param;
            }
        } catch (Exception e) {
            AccountLog.error("HttpConnect", "", e);
            return new HttpResult(-2, e);
        }
        if (!TextUtils.isEmpty(paramsIndexString)) {
            // Each pair was prefixed with "&", and encoding turns any "&" inside keys or values
            // into "%26", so the first "&" is always the leading one. For example, {a=1, b=x y}
            // gives "&a=1&b=x+y" and then "?a=1&b=x+y".
            paramsIndexString = paramsIndexString.replaceFirst("&", "?");
            // url is the instance field, so from here on the query is part of it.
            url += paramsIndexString;
        }
        int requestTimes = 0;
        while (true) {
            if (++requestTimes > 1) {
                AccountLog.warn("HttpConnect",
                        "request retry times:" + requestTimes);
            }
            // This is a process-wide static setting for every HttpURLConnection, not just for this
            // one.
            HttpURLConnection.setFollowRedirects(true);
            boolean connectStatus = false;
            HttpURLConnection client = null;
            try {
                URL httpUrl = new URL(url);
                int redirectTimes = 0;
                // redirectTimes counts requests within one attempt. Three redirects are followed,
                // and a fourth redirect response ends the attempt, so at most four requests are
                // sent.
                while (true) {
                    redirectTimes++;
                    // Because of the cast, the URL must open an HTTPS connection; anything else
                    // throws and is handled as a failed attempt.
                    client = (HttpsURLConnection) httpUrl.openConnection();
                    client.setReadTimeout(20000);
                    client.setConnectTimeout(20000);
                    client.setRequestMethod("GET");
                    client.setUseCaches(false);
                    client.setRequestProperty("Charset", "UTF-8");
                    client.setRequestProperty("accept-charset", "UTF-8");
                    client.setRequestProperty("connection", "Keep-Alive");
                    client.setInstanceFollowRedirects(true);
                    // getResponseCode sends the request and reads the status line. I/O errors here
                    // land in the catch below and become lastException.
                    int responseCode = client.getResponseCode();
                    AccountLog.info("HttpConnect", "status code is " + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = client.getInputStream();
                        response = StreamUtils.readString(is);
                        connectStatus = true;
                        break;
                    } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                            || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                            || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                            || 307 == responseCode) {
                        // get redirect url from location http stream header
                        String locationString = client.getHeaderField(K_REQUEST_LOCATION_METHOD);
                        httpUrl = new URL(httpUrl, locationString);
                        try {
                            // The old connection is closed before the loop opens the next one,
                            // because the finally block closes only the last client.
                            client.disconnect();
                        } catch (Exception ee) {
                            AccountLog.error("HttpConnect", "", ee);
                        }
                        AccountLog.warn("HttpConnect", "location url:" + httpUrl);
                        if (redirectTimes >= 4) {
                            lastException = new Exception("doHttpGetInner default exception");
                            break;
                        }
                    } else {
                        // Any other code, for example 404 or 500, ends the attempt at once with no
                        // redirect or fallback handling.
                        AccountLog.info("HttpConnect",
                                "doHttpGetInner, status code error, status code is " + responseCode);
                        lastException = new Exception(
                                "doHttpGetInner error https responseCode : " + responseCode);
                        break;
                    }
                }
            } catch (Exception e) {
                AccountLog.error("HttpConnect", "", e);
                lastException = e;
            } finally {
                // Runs after every attempt, whether it succeeded or failed; on success the body
                // has already been read into response.
                try {
                    if (client != null) {
                        client.disconnect();
                    }
                } catch (Exception e) {
                    AccountLog.error("HttpConnect", "", e);
                }
            }
            // With maxRetries set to 1, this returns after the first attempt because requestTimes
            // 1 >= 1. Success wraps response, and failure wraps lastException with code -1.
            if (connectStatus || requestTimes >= maxRetries) {
                return connectStatus ? new HttpResult(response)
                        : new HttpResult(-1, lastException);
            }
        }
    }

    /**
     * Makes one POST attempt: writes the form body to url, follows redirects by hand as the GET
     * path does, and returns whether a 200 body was read into response. On failure it leaves the
     * cause in lastException.
     */
    private boolean doHttpPostInner(String postParams) {
        AccountLog.verbose("HttpConnect", "doHttpPostInner");
        HttpURLConnection client = null;
        try {
            URL httpUrl = new URL(url);
            int redirectTimes = 0;
            while (true) {
                redirectTimes++;
                client = (HttpsURLConnection) httpUrl.openConnection();
                client.setConnectTimeout(20000);
                client.setReadTimeout(20000);
                client.setRequestMethod("POST");
                client.setUseCaches(false);
                client.setDoOutput(true);
                client.setDoInput(true);
                client.setRequestProperty("Charset", "UTF-8");
                client.setRequestProperty("accept-charset", "UTF-8");
                client.setRequestProperty("connection", "Keep-Alive");
                client.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded;charset=utf-8");
                DataOutputStream out = new DataOutputStream(
                        client.getOutputStream());
                // The body is written again on every redirect hop, because each hop opens a new
                // connection and repeats the POST.
                out.write(postParams.getBytes(Charset.forName("UTF-8")));
                out.flush();
                out.close();
                int responseCode = client.getResponseCode();
                AccountLog.info("HttpConnect", "status code is " + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response = StreamUtils.readString(client.getInputStream());
                    return true;
                } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                        || 307 == responseCode) {
                    // get redirect url from location http stream header
                    String locationString = client.getHeaderField(K_REQUEST_LOCATION_METHOD);
                    // The next hop keeps POST and the same body, whichever redirect code came
                    // back.
                    httpUrl = new URL(httpUrl, locationString);
                    try {
                        client.disconnect();
                    } catch (Exception ee) {
                        AccountLog.error("HttpConnect", "", ee);
                        ee.printStackTrace();
                    }
                    AccountLog.warn("HttpConnect", "location url:" + httpUrl);
                    if (redirectTimes >= 4) {
                        lastException = new Exception("doHttpPostInner default exception");
                        return false;
                    }
                } else {
                    AccountLog.info("HttpConnect",
                            "doHttpPostInner, status code error, status code is " + responseCode);
                    lastException = new Exception(
                            "doHttpPostInner error https responseCode : " + responseCode);
                    return false;
                }
            }
        } catch (Exception e) {
            AccountLog.error("HttpConnect", "doHttpPostInner", e);
            // retry through an IP resolved by HttpDNS
            boolean needVhsRetry = SdkConfig.getInstance().vhsEnabled;
            // Only thrown exceptions reach this fallback; non-200 status codes return false above
            // without it.
            if (needVhsRetry) {
                try {
                    String host = new URL(url).getHost();
                    // Resolves the host of the original url rather than that of a redirect target,
                    // and only the first IP returned is used.
                    String[] ips = HttpDnsSDKService.getIpsByHostSync("com.evmerel.account.base", host);
                    if (ips != null && ips.length > 0) {
                        AccountLog.verbose("HttpConnect", "vhs ips:" + Arrays.asList(ips));
                        // The fallback's result is returned as is, and postWithVhs sets
                        // lastException itself on failure. The finally below still closes the
                        // first connection, but only after this call returns.
                        return postWithVhs(postParams, url, host, ips[0], false);
                    }
                } catch (Exception exc) {
                    AccountLog.error("HttpConnect", "deal vhs ip", exc);
                }
            }
            // Reached when the fallback is off, returns no IPs or throws. The original error is
            // kept rather than the HttpDNS one.
            lastException = e;
            return false;
        } finally {
            try {
                if (client != null) {
                    client.disconnect();
                }
            } catch (Exception e) {
                AccountLog.error("HttpConnect", "", e);
            }
        }
    }

    /**
     * Encodes params as a form body once, then repeats doHttpPostInner until it succeeds or
     * maxRetries attempts are used up.
     */
    private HttpResult doHttpConnectionPost() {
        AccountLog.debug("HttpConnect", "----------doHttpConnectionPost_PARAM:" + url);
        HashMap<String, String> paramsHashMap = params;
        if (paramsHashMap == null) {
            paramsHashMap = new HashMap<>();
        }
        // Uri.Builder percent-encodes keys and values, and getEncodedQuery joins them as
        // "k=v&k=v". For example, {a=1, b=x y} becomes "a=1&b=x%20y".
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : paramsHashMap.entrySet()) {
            builder.appendQueryParameter(
                    entry.getKey(), entry.getValue());
        }
        Uri uri = builder.build();
        String postParamsStr = uri.getEncodedQuery();
        int requestTimes = 0;
        boolean connectStatus;
        // Because this is a do-while, at least one attempt is made even if maxRetries is 0.
        do {
            requestTimes++;
            if (requestTimes > 1) {
                AccountLog.warn("HttpConnect",
                        "request retry times:" + requestTimes);
            }
            AccountLog.debug("HttpConnect", "----doHttpPostInner----");
            connectStatus = doHttpPostInner(postParamsStr);
        } while (!connectStatus && requestTimes < maxRetries);

        if (connectStatus) {
            AccountLog.debug("HttpConnect", "----HTTP_OK----");
            return new HttpResult(response);
        } else {
            AccountLog.debug("HttpConnect", "----CODE_CLIENT_NET_ERROR----");
            return new HttpResult(-1, lastException);
        }
    }

    /**
     * Sends the POST to an IP in place of the host name. The URL's host part is replaced by the
     * IP, while the Host header, the TLS socket factory and the hostname verifier all receive the
     * original host name. Returns true with response set on a 200; isRetry marks the single
     * allowed follow-up with a new IP.
     */
    public final boolean postWithVhs(String postParams, String httpUrl, String host, String ip, boolean isRetry) {
        AccountLog.verbose("HttpConnect", "doHttpPostInnerUseVHS");
        HttpsURLConnection client = null;
        try {
            String url = httpUrl;
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip)) {
                url = url.replaceFirst(host, ip);
            }
            int redirectTimes = 0;
            while (true) {
                redirectTimes++;
                // every attempt goes to the IP address, a redirect location is only logged
                URL httpsUrl = new URL(url);
                client = (HttpsURLConnection) httpsUrl.openConnection();
                // Keeps the request addressed to the original host name even though the connection
                // goes to the IP.
                client.setRequestProperty("Host", host);
                client.setConnectTimeout(20000);
                client.setReadTimeout(20000);
                client.setRequestMethod("POST");
                client.setUseCaches(false);
                client.setDoOutput(true);
                client.setDoInput(true);
                client.setRequestProperty("Charset", "UTF-8");
                client.setRequestProperty("accept-charset", "UTF-8");
                client.setRequestProperty("connection", "Keep-Alive");
                client.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                client.setSSLSocketFactory(new TlsSniSocketFactory(context, host));
                client.setHostnameVerifier(new VhsHostnameVerifier(host));
                DataOutputStream out = new DataOutputStream(client.getOutputStream());
                out.write(postParams.getBytes(Charset.forName("UTF-8")));
                out.flush();
                out.close();
                int responseCode = client.getResponseCode();
                AccountLog.info("HttpConnect", "vhs request status code is " + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response = StreamUtils.readString(client.getInputStream());
                    return true;
                } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                        || 307 == responseCode) {
                    String locationString = client.getHeaderField(K_REQUEST_LOCATION_METHOD);
                    // Since the Location is only logged, a redirect makes the loop resend the same
                    // request, and the fourth such response returns false.
                    URL locationUrl = new URL(httpsUrl, locationString);
                    try {
                        client.disconnect();
                    } catch (Exception ee) {
                        AccountLog.error("HttpConnect", "", ee);
                        ee.printStackTrace();
                    }
                    AccountLog.warn("HttpConnect", "location url:" + locationUrl);
                    if (redirectTimes >= 4) {
                        lastException = new Exception("doHttpPostInnerUseVHS default exception");
                        return false;
                    }
                } else {
                    AccountLog.info("HttpConnect",
                            "doHttpPostInnerUseVHS, status code error, status code is " + responseCode);
                    lastException = new Exception(
                            "doHttpPostInnerUseVHS error https responseCode : " + responseCode);
                    return false;
                }
            }
        } catch (Exception e) {
            AccountLog.error("HttpConnect", "doHttpPostInnerUseVHS", e);
            // on an I/O error ask HttpDNS once more for another IP
            if (e instanceof IOException && !isRetry) {
                // Passes the failing IP along with the host, and the first IP of the result, if
                // there is one, becomes the new target.
                DnsResult dnsResult = HttpDnsSDKService.getResultRetrySync("com.evmerel.account.base", host, new String[]{ip});
                AccountLog.verbose("HttpConnect", "dnsResult:" + dnsResult);
                String newIp = "";
                String[] ips;
                if (dnsResult != null && (ips = dnsResult.getIps()) != null && ips.length > 0) {
                    newIp = ips[0];
                }
                if (!TextUtils.isEmpty(newIp)) {
                    // Recurses with the original httpUrl, so the host is replaced again, this time
                    // by the new IP. isRetry is true, so recursion stops after one level.
                    return postWithVhs(postParams, httpUrl, host, newIp, true);
                }
            }
            // Reached when no retry was made. A retry returns its own result and sets
            // lastException itself.
            lastException = e;
            return false;
        } finally {
            try {
                if (client != null) {
                    client.disconnect();
                }
            } catch (Exception e) {
                AccountLog.error("HttpConnect", "", e);
            }
        }
    }

    /**
     * Fills the map in place with device, app, SDK and account fields and returns the same map.
     * Every entry goes through putParamIfAbsent, so values the caller has already set win, and
     * empty or null values are left out rather than sent as empty strings.
     */
    public static HashMap addCommonParams(HashMap paramsHashMap) {
        IAccountIdentifierCallback identifierCallback = IdentifierHolder.getInstance().callback;
        // With no identifier callback registered, the empty string means "imei" and "vaid" are
        // simply not added.
        putParamIfAbsent(paramsHashMap, "imei", identifierCallback == null ? "" : identifierCallback.getImei());
        identifierCallback = IdentifierHolder.getInstance().callback;
        putParamIfAbsent(paramsHashMap, "vaid", identifierCallback == null ? "" : identifierCallback.getVaid());
        // The model name comes from the first system property, then the second, then Build.MODEL.
        // A property counts as missing when it is empty or "unknown".
        String model = VSystemPropertiesUtils.get("ro.vivo.internet.name", "unknown");
        if (TextUtils.isEmpty(model) || "unknown".equals(model)) {
            model = VSystemPropertiesUtils.get("ro.vivo.market.name", "unknown");
            if ("unknown".equals(model) || TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            } else {
                // Names taken from a property get the prefix word checked here plus a space,
                // unless they already contain it in any case; for example, "X90" gains the prefix.
                // Build.MODEL is used unchanged.
                if (!model.toLowerCase().contains("vivo")) {
                    model = "vivo " + model;
                }
            }
        } else {
            if (!model.toLowerCase().contains("vivo")) {
                model = "vivo " + model;
            }
        }
        putParamIfAbsent(paramsHashMap, "model", model);
        putParamIfAbsent(paramsHashMap, "from",
                AccountAppInfo.getInstance().packageName + "_SysAccountSDK");
        // On devices that pass the AccountUtils phone check, this is the default locale string,
        // such as "en_US"; otherwise it is the policy language from AccountUtils.
        putParamIfAbsent(paramsHashMap, "locale", AccountUtils.isVivoPhone() ? Locale.getDefault()
                .toString() : AccountUtils.getPolicyLanguage());
        AccountSystemProperties p = AccountSystemProperties.getInstance();
        String countryCode = p.countryCode;
        AccountLog.debug("AccountSystemProperties", "countryCode : " + countryCode);
        putParamIfAbsent(paramsHashMap, "countryCode", countryCode);
        putParamIfAbsent(paramsHashMap, "apkVerCode", AccountUtils.getAccountVersionName());
        putParamIfAbsent(paramsHashMap, "apkVerCodeInt", String.valueOf(AccountUtils.getAccountVersion()));
        // Fixed SDK version string, sent alongside the numeric code from SdkVersion.
        putParamIfAbsent(paramsHashMap, "sdkVerCode", "2.2.1.2");
        putParamIfAbsent(paramsHashMap, "sdkVerCodeInt", SdkVersion.versionCode);
        putParamIfAbsent(paramsHashMap, "appPkgName", AccountAppInfo.getInstance().packageName);
        putParamIfAbsent(paramsHashMap, "appVersionName", AccountAppInfo.getInstance().versionName);
        putParamIfAbsent(paramsHashMap, "appVersionCode", String.valueOf(AccountAppInfo.getInstance().versionCode));
        // openid and the token come from the stored account info; when either one is empty, it is
        // left out.
        putParamIfAbsent(paramsHashMap, "openid", AccountInfo2.getInstance().getOpenid());
        putParamIfAbsent(paramsHashMap, "vivotoken", AccountInfo2.getInstance().getvivoToken());
        try {
            // The region code is looked up and added only when it is non-empty, and a thrown
            // exception just leaves it out.
            if (!TextUtils.isEmpty(AccountInfo2.getInstance().getAccountRegionCode())) {
                putParamIfAbsent(paramsHashMap, "regionCode", AccountInfo2.getInstance().getAccountRegionCode());
            }
        } catch (Exception e) {
            // the region code is optional
        }
        return paramsHashMap;
    }

    /**
     * Adds key=value only when the map is non-null, key and value are non-empty, and the key is
     * not present yet; otherwise it does nothing. For example, with {"locale"="fr"}, putting
     * "locale"="en_US" keeps "fr", and putting "imei"="" adds nothing.
     */
    public static void putParamIfAbsent(HashMap<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(value) && !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
