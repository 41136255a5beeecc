/*
 * Configures the shared RenreNiaConfig singleton. init fills a RenreNiaConfig.Builder with a pool
 * size of 30 and default timeouts, then adds providers for user agent, token, responses, cookies,
 * web views, view cache, resource loading and enablement, and finally passes the builder to
 * turboConfig.init. The event handler turns engine message codes and resource cache records into
 * analytics events and logs each map before sending it. An extra user agent set on the nested
 * Builder is copied at construction and used in place of the system WebView user agent.
 */
package web.turbo;

import android.support.v4.media.d_2;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.monitor.WebMonitorReporter;

import app.obveto.NetRequestUtils;
import app.stats.VivoDataReportUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pelvazo.RenreNiaConfig;
import app.resources.ResourceCacheRecord;

public final class RenreNiaEngine {
    private String extraUserAgent = "";

    RenreNiaEngine(Builder builder) {
        extraUserAgent = builder.extraUserAgent;
    }

    /**
     * Each call creates new provider instances and passes a newly built builder to
     * turboConfig.init.
     */
    public void init() {
        RenreNiaConfig turboConfig = RenreNiaConfig.getInstance();
        RenreNiaConfig.Builder builder = new RenreNiaConfig.Builder(BaseApplication.getInstance());
        builder.poolSize = 30;
        builder.useDefaultTimeout();
        builder.setUserAgentProvider(new RenreNiaConfig.UserAgentProvider() {
            @Override
            public String getUserAgent() {
                // Computed on every request. The base is the app's request user agent with app
                // info appended; the suffix is extraUserAgent, or WebSettings.getDefaultUserAgent
                // when extraUserAgent is null or empty.
                String userAgent = SpaceCommonUtil.appendAppInfo(BaseApplication.getInstance(), NetRequestUtils.getUserAgent(true));
                if (TextUtils.isEmpty(extraUserAgent)) {
                    return e_2.a(userAgent, " ").append(WebSettings.getDefaultUserAgent(BaseApplication.getInstance())).toString();
                }
                return e_2.a(userAgent, " ").append(extraUserAgent).toString();
            }
        });
        builder.setTokenProvider(new CacheDirProvider());
        builder.setResponseFactory(new TurboResponseFactory());
        builder.setCookieProvider(new TurboCookieProvider());
        builder.setEventHandler(new RenreNiaConfig.EventHandler() {
            @Override
            public void onMessage(@NonNull String code, @NonNull String message, @NonNull JSONObject object) {
                // Messages with a null or empty code produce no report at all.
                if (TextUtils.isEmpty(code)) {
                    return;
                }

                // For code 25 the JSON payload is parsed as a BaseChainHandler. The result feeds a
                // load-complete report to WebMonitorReporter and fills url, nsrUrl, targetUrl,
                // type, status and isno_push. If the payload is empty or parsing throws, the error
                // is logged and these fields come from the default BaseChainHandler created first.
                if ("25".equals(code)) {
                    String string = object.toString();
                    BaseChainHandler baseChainHandler = new BaseChainHandler();
                    Map<String, String> params = d_2.b("code", code, "msg", string);
                    if(!TextUtils.isEmpty(string)) {
                        try {
                            baseChainHandler = new Gson().fromJson(string, BaseChainHandler.class);
                            String loadUrl = baseChainHandler.getUrl();
                            String nsrType = String.valueOf(baseChainHandler.getType());
                            String prefix = "turbo";
                            WebMonitorReporter.reportLoadComplete2(baseChainHandler.getStatus(), 1, prefix, loadUrl, nsrType, "RenreNiaEngineSource");
                        } catch (Exception ex) {
                            LogUtils.errorWithThrowable("RenreNiaEngine", "turbo_sdk 25 report ex=", ex);
                        }
                    }
                    params.put("url", baseChainHandler.getUrl());
                    params.put("nsrUrl", baseChainHandler.getNsrUrl());
                    params.put("targetUrl", baseChainHandler.getTargetUrl());
                    params.put("type", String.valueOf(baseChainHandler.getType()));
                    params.put("status", String.valueOf(baseChainHandler.getStatus()));
                    params.put("isno_push", baseChainHandler.isNoPush() ? "1" : "0");

                    String openUrl = baseChainHandler.getUrl();
                    // push_id stays -1 when the url is empty, has no query, lacks the key or
                    // cannot be parsed as a URL.
                    String pushId = "-1";
                    // read push_id from the query of the opened url
                    if (!TextUtils.isEmpty(openUrl)) {
                        try {
                            String query = new URL(openUrl).getQuery();
                            if (query != null) {
                                // Pairs without = are skipped, and the first push_id wins; for the
                                // query a=1&push_id=77&push_id=9 the value is 77. Keys and values
                                // are URL-decoded before comparing, so an encoded key still
                                // matches.
                                String[] array = query.split("&");
                                for (String pair : array) {
                                    int idx = pair.indexOf("=");
                                    if (idx < 0) {
                                        continue;
                                    }
                                    String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                                    String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                                    if (TextUtils.equals(key, "push_id")) {
                                        pushId = value;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.errorWithThrowable("RenreNiaEngine", "ex=", e);
                        }
                    }
                    params.put("push_id", pushId);
                    LogUtils.debug("RenreNiaEngine", "turbo_sdk 25 reporter map=" + params);
                    // A copy of params is sent. Codes 25, 26, 28 and the fallback all share the
                    // same event id.
                    VivoDataReportUtils.reportImmediateEvent("00034|077", new HashMap<>(params));
                    return;
                }
                // For code 26 the message is sent as url, and the payload parsed as TurboResponse
                // supplies type plus the shop record's time, status and from. Each of those three
                // becomes -1 when the record or its shop part is missing. If parsing yields null,
                // only type is sent, as -1.
                if ("26".equals(code)) {
                    String string = object.toString();
                    TurboResponse turboResponse = new TurboResponse();
                    try {
                        if (!TextUtils.isEmpty(string)) {
                            turboResponse = new Gson().fromJson(string, TurboResponse.class);
                        }
                    } catch (Exception e) {
                        // After a parse error turboResponse keeps the empty instance, so type is
                        // sent as 0 and the three nsr fields as -1.
                        LogUtils.errorWithThrowable("RenreNiaEngine", "turbo_sdk 26 report ex=", e);
                    }
                    Map<String, String> params = d_2.b("code", code, "msg", string);
                    params.put("url", message);
                    if(turboResponse != null) {
                        params.put("type", String.valueOf(turboResponse.getType()));
                        if (turboResponse.getRecord() != null && turboResponse.getRecord().getShop() != null) {
                            params.put("nsr_time", turboResponse.getRecord().getShop().getTime());
                            params.put("nsr_status", turboResponse.getRecord().getShop().getStatus());
                            params.put("nsr_from", turboResponse.getRecord().getShop().getFrom());
                        } else  {
                            params.put("nsr_time", "-1");
                            params.put("nsr_status", "-1");
                            params.put("nsr_from", "-1");
                        }
                    } else {
                        params.put("type", "-1");
                    }
                    LogUtils.debug("RenreNiaEngine", "turbo_sdk 26 reporter map=" + params);
                    VivoDataReportUtils.reportImmediateEvent("00034|077", new HashMap<>(params));
                    return;
                }
                // Code 28 differs from the fallback below only in passing content instead of msg
                // as the key for the payload.
                if ("28".equals(code)) {
                    Map<String, String> params = d_2.b("code", code, "content", object.toString());
                    params.put("url", message);
                    LogUtils.debug("RenreNiaEngine", "turbo_sdk " + code + " reporter map=" + params);
                    VivoDataReportUtils.reportImmediateEvent("00034|077", new HashMap<>(params));
                    return;
                }
                // Any other non-empty code, including unknown ones, is reported with the message
                // as url.
                Map<String, String> params = d_2.b("code", code, "msg", object.toString());
                params.put("url", message);
                LogUtils.debug("RenreNiaEngine", "turbo_sdk " + code + " reporter map=" + params);
                VivoDataReportUtils.reportImmediateEvent("00034|077", new HashMap<>(params));
            }

            @Override
            public void onEvent(@Nullable String url, @Nullable ResourceCacheRecord resourceCacheRecord) {
                // Any exception from reading the record or reporting is logged and swallowed here
                // rather than thrown back into the engine.
                try {
                    //资源加载-资源读取
                    List<String> missResList = resourceCacheRecord.missedResources;
                    List<String> loadResList = resourceCacheRecord.hitResources;
                    // An empty url skips the report even when the record holds data.
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, String> params = new HashMap<>();
                        //命中资源数
                        params.put("hitNum", String.valueOf(ArouterLogger.isListEmpty(loadResList) ? 0 : loadResList.size()));
                        //miss资源数
                        params.put("missNum", String.valueOf(ArouterLogger.isListEmpty(missResList) ? 0 : missResList.size()));
                        params.put("isNsr", resourceCacheRecord.cacheFlag ? "1" : "0");
                        params.put("url", url);
                        LogUtils.debug("RenreNiaEngine", "turbo_sdk staticpak hit reporter map = " + params);
                        VivoDataReportUtils.reportImmediateEvent("00636|077", new HashMap<>(params));
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("RenreNiaEngine", "report error: ", e);
                }
            }
        });
        // view cache
        builder.setWebViewHolder(new WebViewFactory());
        builder.setViewCacheProvider(new JsInterfaceProvider());
        builder.setResourceLoader(new TurboInterceptor());
        // Lazy loading follows the AppInfoUtils device check.
        builder.setLazyLoad(AppInfoUtils.isVivoPhone());
        // TurboEnableChecker.check returns false on tablet devices.
        builder.setEnableChecker(new TurboEnableChecker());
        // Called last so every setting above is already on the builder when the config reads it.
        turboConfig.init(builder);
    }

    /**
     * Collects an optional extra user agent before build. build hands this builder to the
     * package-private constructor, which copies the value. A null value is treated like an empty
     * one and falls back to the system user agent.
     */
    public final static class Builder{
        private String extraUserAgent = "";
        public void setExtraUserAgent(String userAgent) {
            extraUserAgent = userAgent;
        }
        public RenreNiaEngine build() {
            return new RenreNiaEngine(this);
        }
    }
}
