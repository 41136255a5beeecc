/*
 * Builds and sends POST requests for the network layer. send gets a client from buildClient, which
 * starts from the static shared client. buildRequest then assembles the URL, an optional signature
 * parameter and the form body. The call receives a MonitorListener for monitoring data and a
 * ResponseCallback for the result. Monitoring JSON from either listener ends in reportMonitor,
 * which sends it as an immediate analytics event. executeSync follows the same path but blocks and
 * returns the raw body bytes.
 */
package app.net2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.resolve.ResolverHolder;
import util.AliasUtils;
import app.util6.LiveSdkLog;
import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.live.baselibrary.netlibrary.CommonParamsInput;
import com.vivo.live.baselibrary.netlibrary.JsonUtils;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetConfig;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import com.vivo.live.baselibrary.netlibrary.ServerConfig;
import com.vivo.live.baselibrary.netlibrary.UrlParams;
import com.vivo.livebasesdk.message.im.GetAnonymousPwInput;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import com.vivo.network.okhttp3.w_2;
import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class HttpConnector {

    /**
     * This is the single shared instance returned by getInstance. The class has no instance
     * fields, so every caller works through the same static client.
     */
    private static HttpConnector instance = new HttpConnector();

    /**
     * The static initializer creates this client once from the application context, and
     * buildClient starts each call's client from it by calling B().
     */
    private static w_2 client;

    static {
        client = new w_2.b_2().a(appcontext.AppContextHolder.getContext()).b(true).f();
    }

    /**
     * The getClass() call throws NullPointerException for a null connector before anything is
     * reported. The JSON is sent as a string under the key "monitor", stamped with the current
     * time in milliseconds.
     */
    static void reportMonitor(HttpConnector connector, JSONObject jSONObject) {
        connector.getClass();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("monitor", jSONObject.toString());
        VivoSDKTracker.onImmediateEvent("222", new SingleEvent("00001|222", String.valueOf(System.currentTimeMillis()), String.valueOf(0), hashMap));
    }

    /**
     * Returns a new map that keeps only entries whose key and value are both non-empty, and a null
     * map gives an empty map. For example, {"a":"1","b":""} becomes {"a":"1"}. Keys and values are
     * cast to String, so entries of other types throw ClassCastException.
     */
    private static HashMap filterEmpty(Map map) {
        HashMap hashMap = new HashMap();
        if (map == null) {
            return hashMap;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                hashMap.put(str, str2);
            }
        }
        return hashMap;
    }

    public static HttpConnector getInstance() {
        return instance;
    }

    /**
     * Adds a LoggingInterceptor through e(). Only when the configured timeout is above zero is it
     * passed as milliseconds to both h() and s(). A zero or negative timeout leaves h() and s()
     * uncalled.
     */
    private static w_2 buildClient(RequestConfig config) {
        w_2.b_2 builder = client.B();
        builder.e(new LoggingInterceptor());
        if (config.getTimeout() > 0) {
            builder.h((long) config.getTimeout(), TimeUnit.MILLISECONDS);
            builder.s((long) config.getTimeout(), TimeUnit.MILLISECONDS);
        }
        return builder.f();
    }

    /**
     * Server parameters are used only when config is non-null, and they are filtered first. The
     * fields of obj, read through JsonUtils.toMap, are added next and win on duplicate keys. For
     * example, serverParams {"k":"1"} with obj fields {"k":"2"} give the form field k=2. Entries
     * with an empty key or value are skipped while building the form, because the toMap output is
     * not filtered.
     */
    private static FormBody buildFormBody(@Nullable RequestConfig config, Object obj, Map serverParams) {
        FormBody.Builder aVar = new FormBody.Builder();
        Map hashMap = new HashMap();
        if (config != null && serverParams != null) {
            hashMap = filterEmpty(serverParams);
        }
        if (obj != null) {
            hashMap.putAll(JsonUtils.toMap(obj));
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                aVar.add(str, str2);
            }
        }
        hashMap.toString();
        return aVar.build();
    }

    private static Request buildRequest(RequestConfig config, GetAnonymousPwInput input) {
        StringBuilder sb;
        ArrayList  chainList = new ArrayList();
        UrlParams.Joiner joiner = UrlParams.JOINER;
        String url = config.getUrl();
        Request.Builder builder = new Request.Builder();
        Map<String, String> clientParams = new HashMap<String, String>();
        // Common client parameters come from the server config when one is set; otherwise
        // clientParams stays an empty map.
        ServerConfig serverConfig = NetConfig.getServerConfig();
        if (serverConfig != null) {
            clientParams = JsonUtils.toMap(CommonParamsInput.create(serverConfig.value));
        }
        sb = androidx.constraintlayout.core.a_2.b(url);
        HashMap<String, String> serverParams2 = new HashMap<>();
        // The input's fields go into the query string only when caching is off. With caching on,
        // they are sent in the form body instead.
        if(!config.isCacheEnabled() && input != null){
            serverParams2.putAll(filterEmpty(JsonUtils.toMap(input)));
        }
        sb.append(joiner.join(serverParams2));
        String requestUrl = sb.toString();
        // The signature step runs only in silent mode with an application context. Otherwise
        // requestUrl is just the URL plus the query built above.
        if (NetConfig.getAppContext() != null && config.isSilent()) {
            Map<String, String> serverParams3 = new HashMap<>();
            if(!config.isCacheEnabled() && input != null){
                serverParams3.putAll(filterEmpty(JsonUtils.toMap(input)));
            }
            // Client parameters are added after the input's, so on a duplicate key the client
            // value goes into the signature source. For example, input {"a":"1"} with client
            // {"a":"2"} gives a=2.
            serverParams3.putAll(clientParams != null ? filterEmpty(clientParams) : new HashMap<String, String>());
            String signSource = url + joiner.join(serverParams3);
            // With caching on, the input is left out of serverParams3 and appended here instead. A
            // leading ? on the appended part becomes & when the source already has a query, so
            // "?b=2" turns into "&b=2".
            if (config.isCacheEnabled()) {
                String sign = joiner.join(JsonUtils.toMap(input));
                if (signSource.contains("?") && sign.startsWith("?") && sign.length() > 1) {
                    sign = sign.substring(1, sign.length());
                    sign = "&" + sign;
                }
                signSource = androidx.appcompat.app.d_2.b(signSource, sign);
            }
            // A non-empty resolver result is combined with "s=" and then with ? or &, depending on
            // whether requestUrl already has a query. An empty result makes resolve the empty
            // string.
            String resolve = ResolverHolder.resolve(signSource);
            if (!TextUtils.isEmpty(resolve)) {
                resolve = AliasUtils.concat("s=", resolve);
            } else {
                resolve = "";
            }
            if (!TextUtils.isEmpty(resolve)) {
                if (!requestUrl.contains("?")) {
                    resolve = AliasUtils.concat("?", resolve);
                } else {
                    resolve = AliasUtils.concat("&", resolve);
                }
            }
            requestUrl = androidx.appcompat.app.d_2.b(requestUrl, resolve);
        }
        builder.url(requestUrl);
        Iterator it = chainList.iterator();
        while (it.hasNext()) {
            it.next().getClass();
            builder.addHeader(null, null);
        }
        // With caching on, the form body carries the input's fields plus the client parameters.
        // With caching off, it is built from a bare Object instead of the input.
        if (config.isCacheEnabled()) {
            builder.post(buildFormBody(config, input, clientParams));
        } else {
            builder.post(buildFormBody(config, new Object(), clientParams));
        }
        return builder.build();
    }

    /**
     * Builds the client and the request for this call. It then passes a MonitorListener to F()
     * and, on that result, a ResponseCallback wrapping the caller's callback to j().
     */
    public final void send(RequestConfig config, GetAnonymousPwInput input, NetCallback callback) {
        buildClient(config).F(buildRequest(config, input), new MonitorListener(this, config)).j(new ResponseCallback(callback, config), true);
    }

    public final byte[] executeSync() {
        RequestConfig requestConfig = null;
        w_2 client = buildClient(requestConfig);
        byte[] result = null;
        try {
            // This blocks through f(true) instead of using the callback path. A missing body
            // yields null, and so does an IOException, which is also logged.
            ResponseBody body = client.F(buildRequest(requestConfig, null), new MonitorReporter(this)).f(true).body();
            if (body == null) {
                return result;
            }
            return body.bytes();
        } catch (IOException e) {
            LiveSdkLog.error("Connector", "execute catch exception is :" + e.toString());
            return result;
        }
    }
}
