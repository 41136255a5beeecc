/*
 * Fetches remote configuration for three modules, BC1010, BC1012 and BC1013, and applies it.
 * requestServerConfig reads each module's stored version and the uid from config.callback and
 * builds a JSON body with device and app fields. It sends the body at once, or after a random
 * delay of under an hour when the clock is between 02:00 and 05:00. sendRequest posts the body
 * asynchronously, and ServerConfigCallback hands the reply to parseResponse, which passes the data
 * object to applyModuleConfigs. Each module handler copies the first config entry into
 * HttpDnsConfig fields, pushes them to HttpDnsConfig2, DnsServerHolder or NetworkPolicyConfig,
 * persists them, and records the module's dataVersion so the next request reports it.
 */
package net.selrenix;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.vivo.space.forum.normalentity.DeviceInfoUtils;
import com.vivo.tipshelper.util.AddressUtils;

import app.connection.ConnectionDataBase;
import network3.KeystoreCipher;
import app.dns.HttpDnsConfig;
import app.dns.HttpDnsConfig2;
import app.domain.BackupDomainManager;
import fenlalin.FenlaLinReportHelper;
import network.history.ConnectHistoryDb;
import app.dalrelor.IpDirectStrategyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfigRequest {
    /**
     * Created from the caller's context on the first delayed send and reused afterwards.
     */
    private static Handler mainHandler;
    /**
     * Created on first use and shared by every sendRequest call.
     */
    private static OkHttpClient httpClient;
    /**
     * Set from the stored uid at the start of requestServerConfig and read by buildRequestParams,
     * so it must be set before the parameters are built.
     */
    private static String userId = "";

    /**
     * Applies nothing unless the top-level retcode is 0 and "data" is a non-null JSON object;
     * otherwise it logs that the data is null. A body that is not valid JSON prints the exception
     * and returns, leaving every setting as it was.
     */
    public static void parseResponse(HttpDnsConfig config, String body) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(body);
            int retCode = AddressUtils.getJsonInt("retcode", jsonObject);
            JSONObject data = null;

            if (retCode == 0) {
                try {
                    if (TextUtils.isEmpty("data") == false && jsonObject.isNull("data") == false) {
                        data = jsonObject.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    data = null;
                }
            }

            if (data != null) {
                applyModuleConfigs(config, data);
            } else {
                FenlaLinReportHelper.logInfo("ServerConfigRequest", "server config data is null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the value to its string form and URL-encodes it as UTF-8, so "a b&c" becomes
     * "a+b%26c". Null gives "", and an encoding failure leaves the string unencoded.
     */
    private static String urlEncode(Object value) {
        String result = "";

        if (value != null) {
            result = String.valueOf(value);

            try {
                result = URLEncoder.encode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Collects device and app fields for the request body, each value URL-encoded. With a null
     * context only the device-wide fields and uid are present; the package name and app version
     * code are added only when a context is given.
     */
    public static HashMap<String, String> buildRequestParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nAndroidSdkInt", urlEncode(Build.VERSION.SDK_INT));
        params.put("strCountryCode", urlEncode(DeviceInfoUtils.getRegion()));
        params.put("strVivoVersion", urlEncode(DeviceInfoUtils.getVersion()));
        params.put("strVivoModel", urlEncode(DeviceInfoUtils.getModel()));
        params.put("strMarketName", urlEncode(DeviceInfoUtils.getProductName()));
        params.put("nNetworkSdkVersion", urlEncode("40345"));
        params.put("uid", urlEncode(userId));

        if (context != null) {
            int versionCode = DeviceInfoUtils.getVersionCode(context);
            params.put("strAppPackage", urlEncode(context.getPackageName()));
            params.put("nAppVersion", urlEncode(versionCode));
            params.put("strCountryCode", urlEncode(DeviceInfoUtils.getRegion()));
        }

        return params;
    }

    /**
     * The returned key is where a module's dataVersion is stored in config.callback;
     * requestServerConfig reads it back with "-1" as the default.
     */
    public static String getVersionKey(String key) {
        return androidx.appcompat.app.d_2.b(key, "_version");
    }

    /**
     * All three module objects are fetched before any is applied, so if one is missing the
     * JSONException skips every module. The handlers then run in order: DNS, quick app, routing.
     * These static methods share one class lock, which is reentrant, so the nested synchronized
     * calls do not block.
     */
    private static synchronized void applyModuleConfigs(HttpDnsConfig config, JSONObject root) {
        try {
            JSONObject dnsConfig = root.getJSONObject("BC1010");
            JSONObject quickAppConfig = root.getJSONObject("BC1012");
            JSONObject protocolConfig = root.getJSONObject("BC1013");

            applyDnsConfig(config, dnsConfig);
            applyQuickAppConfig(config, quickAppConfig);
            applyRoutingConfig(config, protocolConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles BC1010. A nonzero retcode, or a missing version or config array, returns before the
     * version is saved, so the next request sends the old version again. Only element 0 of the
     * array is used.
     */
    private static synchronized void applyDnsConfig(HttpDnsConfig config, JSONObject root) {
        try {
            int returnCode = AddressUtils.getJsonInt("retcode", root);
            if (returnCode != 0) {
                return;
            }

            JSONArray configs = AddressUtils.getJsonArray(root);
            String version = AddressUtils.getJsonString("dataVersion", root);
            if (version == null || configs == null) {
                return;
            }

            if (configs.length() > 0) {
                // Required keys are read with getInt, getString and getJSONArray. If one is
                // missing, the exception aborts the rest: fields already set on config and the
                // account and secret already given to HttpDnsConfig2 stay, but nothing is
                // persisted and no version is saved.
                JSONObject cfg = configs.getJSONObject(0);
                config.version = cfg.getInt("provider");
                String tempAccount = cfg.optString("accountId");
                String tempScrt = cfg.optString("secret");
                HttpDnsConfig2.getInstance().setAccountKey(tempAccount);
                HttpDnsConfig2.getInstance().setSecretKey(tempScrt);
                String httpDnsAccount;
                String httpDnsSecret;

                // HttpDnsConfig2 keeps the raw account and secret, while the copies on config,
                // which are also persisted, are encrypted with KeystoreCipher and Base64-encoded.
                // If encryption fails, the stored value is an empty string.
                try {
                    httpDnsAccount = Base64.encodeToString(KeystoreCipher.encrypt("NetworkSDKHttpDnsAccountKey", tempAccount.getBytes()), Base64.DEFAULT);
                } catch (GeneralSecurityException e) {
                    httpDnsAccount = "";
                }

                try {
                    httpDnsSecret = Base64.encodeToString(KeystoreCipher.encrypt("NetworkSDKHttpDnsSecretKey", tempScrt.getBytes()), Base64.DEFAULT);
                } catch (GeneralSecurityException e) {
                    httpDnsSecret = "";
                }

                config.category = httpDnsAccount;
                config.profile = httpDnsSecret;
                config.level = cfg.getInt("firstEnable");
                // scheme must equal 2 for enabled. The integer switches read here and below count
                // as on only when they equal 1, so values such as 0 or 3 mean off.
                config.enabled = cfg.getInt("scheme") == 2;
                config.debug = cfg.getInt("alternateDomainEnable") == 1;
                config.host = cfg.getString("httpServerIps");
                config.ip = cfg.getString("httpsServerIps");
                config.state = cfg.getInt("cacheTime");
                config.key = cfg.getString("httpDnsBlackList");
                // Each optional key below falls back to a default when absent: false, 0 or "" for
                // most, true for brEnable and 20 for retryMaxNum. A key that is present but has
                // the wrong type still throws.
                config.label = cfg.getJSONArray("backDomains").toString();

                // 0:关闭(默认关闭)/1:打开
                if (cfg.has("dalreLorGuaranteedEnable")) {
                    config.noCache = cfg.getInt("dalreLorGuaranteedEnable") == 1;
                } else {
                    config.noCache = false;
                }

                if (cfg.has("dalreLorFirstEnable")) {
                    config.forceHttp = cfg.getInt("dalreLorFirstEnable") == 1;
                } else {
                    config.forceHttp = false;
                }

                // ip直连策略
                if (cfg.has("dalreLorStrategy")) {
                    config.path = cfg.getJSONArray("dalreLorStrategy").toString();
                } else {
                    config.path = "";
                }

                // ip直连重试阈值
                if (cfg.has("ipRetryThreshold")) {
                    config.maxRetries = cfg.getInt("ipRetryThreshold");
                } else {
                    config.maxRetries = 0;
                }

                // 可疑的IP列表
                if (cfg.has("hijackIpList")) {
                    config.url = cfg.getString("hijackIpList");
                } else {
                    config.url = "";
                }

                // 默认是False，也就是不开启pop加速
                if (cfg.has("popAccelerationEnable")) {
                    config.secure = cfg.getInt("popAccelerationEnable") == 1;
                } else {
                    config.secure = false;
                }

                if (cfg.has("popIpList")) {
                    config.authToken = cfg.getString("popIpList");
                } else {
                    config.authToken = "";
                }

                //默认为开启状态
                if (cfg.has("brEnable")) {
                    config.retryOnFailure = cfg.getInt("brEnable") == 1;
                } else {
                    config.retryOnFailure = true;
                }

                //默认为20次
                if (cfg.has("retryMaxNum")) {
                    config.poolSize = cfg.getInt("retryMaxNum");
                } else {
                    config.poolSize = 20;
                }

                //默认为关闭状态
                if (cfg.has("retryMaxNumEnable")) {
                    config.retryMaxNumEnabled = cfg.getInt("retryMaxNumEnable") == 1;
                } else {
                    config.retryMaxNumEnabled = false;
                }

                //默认为关闭状态
                if (cfg.has("cancelNotRecoverEnable")) {
                    config.strict = cfg.getInt("cancelNotRecoverEnable") == 1;
                } else {
                    config.strict = false;
                }

                // Both managers parse the same JSON text that is persisted below; when
                // dalreLorStrategy is absent, the strategy manager gets an empty string.
                BackupDomainManager.getInstance().parseBackupDomains(config.label);
                IpDirectStrategyManager.getInstance().parseStrategy(config.path);

                // HttpDnsConfig2 receives the fully updated config before any value is persisted.
                HttpDnsConfig2.getInstance().applyConfig(config, false, null);

                // Values are stored under fixed key strings, so renaming a key here leaves earlier
                // stored values under the old name.
                config.callback.putInt("key_http_dns_provider", config.version);
                config.callback.putString("key_http_dns_account", config.category);
                config.callback.putString("key_http_dns_secret", config.profile);
                config.callback.putInt("key_http_dns_enable", config.level);
                config.callback.putBoolean("key_https_request_enable", config.enabled);
                config.callback.putBoolean("key_alternate_domain_enable", config.debug);
                config.callback.putString("key_http_dns_server_list", config.host);
                config.callback.putString("key_https_dns_server_list", config.ip);
                config.callback.putInt("key_dns_cache_time", config.state);
                config.callback.putInt("key_http_dns_enable", config.level);
                config.callback.putString("key_http_dns_black_list", config.key);
                config.callback.putString("key_back_domain_string", config.label);
                config.callback.putBoolean("key_ip_direct_guaranteed_enable", config.noCache);
                config.callback.putBoolean("key_ip_direct_first_enable", config.forceHttp);
                config.callback.putString("key_ip_direct_string", config.path);
                config.callback.putInt("key_ip_retry_threshold", config.maxRetries);
                config.callback.putString("key_hijack_ip_list", config.url);
                config.callback.putBoolean("key_pop_acceleration_enable", config.secure);
                config.callback.putString("key_pop_ip_list", config.authToken);
                config.callback.putBoolean("key_br_enable", config.retryOnFailure);
                config.callback.putInt("key_retry_max_num", config.poolSize);
                config.callback.putBoolean("key_retry_max_num_enable", config.retryMaxNumEnabled);
                config.callback.putBoolean("key_cancel_not_recover_enable", config.strict);
            }

            // The version is saved even when the config array is empty, so an empty reply still
            // moves forward the version reported next time.
            config.callback.putString(getVersionKey("BC1010"), version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles BC1012 with the same retcode and version checks as applyDnsConfig. The IP list,
     * domain list and intercept flag are required keys, so a missing one throws before anything is
     * applied or saved.
     */
    private static synchronized void applyQuickAppConfig(HttpDnsConfig config, JSONObject root) {
        try {
            int returnCode = AddressUtils.getJsonInt("retcode", root);
            if (returnCode != 0) {
                return;
            }

            JSONArray configs = AddressUtils.getJsonArray(root);
            String version = AddressUtils.getJsonString("dataVersion", root);
            if (version == null || configs == null) {
                return;
            }

            if (configs.length() > 0) {
                JSONObject cfg = configs.getJSONObject(0);
                config.query = cfg.getString("quick_app_ip_list");
                config.referer = cfg.getString("quick_app_domain_list");
                config.skipCache = cfg.getBoolean("quick_app_intercept_enable");

                DnsServerHolder.getInstance().applyConfig(config);

                config.callback.putString("key_quick_app_ip_list", config.query);
                config.callback.putString("key_quick_app_domain_list", config.referer);
                config.callback.putBoolean("key_quick_app_intercept_enable", config.skipCache);
            } else {
                // An empty array clears both lists and the flag, which makes DnsServerHolder fall
                // back to its default lists.
                config.query = "";
                config.referer = "";
                config.skipCache = false;

                DnsServerHolder.getInstance().applyConfig(config);

                config.callback.putString("key_quick_app_ip_list", "");
                config.callback.putString("key_quick_app_domain_list", "");
                config.callback.putBoolean("key_quick_app_intercept_enable", false);
            }

            config.callback.putString(getVersionKey("BC1012"), version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles BC1013 with the same retcode and version checks. The header domain list key is
     * required; the other keys default to 0 or false.
     */
    private static synchronized void applyRoutingConfig(HttpDnsConfig config, JSONObject root) {
        try {
            int returnCode = AddressUtils.getJsonInt("retcode", root);
            if (returnCode != 0) {
                return;
            }

            JSONArray configs = AddressUtils.getJsonArray(root);
            String version = AddressUtils.getJsonString("dataVersion", root);
            if (version == null || configs == null) {
                return;
            }

            if (configs.length() > 0) {
                JSONObject cfg = configs.getJSONObject(0);
                config.tag = cfg.getString("key_http_header_domain_white_list");
                if (cfg.has("check_ping_status_time")) {
                    config.retryCount = cfg.getInt("check_ping_status_time");
                } else {
                    config.retryCount = 0;
                }

                if (cfg.has("connect_multiplex_model_enable")) {
                    config.verbose = cfg.getBoolean("connect_multiplex_model_enable");
                } else {
                    config.verbose = false;
                }

                // Stored connection data is cleared only when the key is present and false; an
                // absent key also sets verbose to false but clears nothing.
                if (cfg.has("connect_multiplex_model_enable")) {
                    if (config.verbose == false) {
                        ConnectionDataBase.clearDatabase();
                    }
                }

                // Likewise, history is cleared only when the key is present and false.
                if (cfg.has("optimal_routing_model_enable")) {
                    config.useProxy = cfg.getBoolean("optimal_routing_model_enable");
                    if (config.useProxy == false) {
                        ConnectHistoryDb.clearHistory();
                    }
                } else {
                    config.useProxy = false;
                }

                // optInt returns 0 when the key is missing or not a number.
                config.mode = cfg.optInt("confidence_number", 0);

                // NetworkPolicyConfig reads retryCount, verbose, useProxy, mode and tag from
                // config, so all five must be set before this call.
                NetworkPolicyConfig.getInstance().applyConfig(config);

                config.callback.putString("key_http_header_domain_white_list", config.tag);
                config.callback.putInt("key_check_ping_status_time", config.retryCount);
                config.callback.putBoolean("key_connect_multiplex_model_enable", config.verbose);
                config.callback.putBoolean("optimal_routing_model_enable", config.useProxy);
                config.callback.putInt("confidence_number", config.mode);
            }

            config.callback.putString(getVersionKey("BC1013"), version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be non-null when the clock falls in the delay window, because the Handler is
     * built from its main looper.
     */
    public static void requestServerConfig(final HttpDnsConfig config, final Context context) {
        userId = config.callback.getString("uid", "");
        ArrayList<String> moduleConfigTypes = new ArrayList<>();
        moduleConfigTypes.add("BC1010");
        moduleConfigTypes.add("BC1012");
        moduleConfigTypes.add("BC1013");

        // A module with no stored version reports "-1", so a first request sends dataVersion
        // "-1,-1,-1" with code "BC1010,BC1012,BC1013"; the versions keep the same order as the
        // codes.
        ArrayList<String> configVersions = new ArrayList<>();
        for(String type : moduleConfigTypes) {
            String version = config.callback.getString(getVersionKey(type), "-1");
            configVersions.add(version);
        }

        JSONObject jsonObject = new JSONObject();

        try {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < moduleConfigTypes.size(); ++index) {
                builder.append(moduleConfigTypes.get(index));
                if (index < moduleConfigTypes.size() - 1) {
                    builder.append(",");
                }
            }

            jsonObject.put("code", builder.toString());
            builder = new StringBuilder();
            for (int index = 0; index < configVersions.size(); ++index) {
                builder.append(configVersions.get(index));
                if (index < configVersions.size() - 1) {
                    builder.append(",");
                }
            }

            jsonObject.put("dataVersion", builder.toString());
            // Device fields are merged into the same JSON object, skipping any entry whose key or
            // value is null.
            HashMap<String, String> params = buildRequestParams(context);
            Set<Map.Entry<String, String>> paramsEntry = params.entrySet();
            for (Map.Entry<String, String> entry : paramsEntry) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            jsonObject.put("origin", "1");
        } catch (Exception e) {
            FenlaLinReportHelper.logException("ServerConfigRequest", e);
        }

        //判断当前时间是否在预设时间段内 如果在该时段内 随机延迟60分钟以内发送请求
        String timeInterval = "02:00";  //设置时间段开始时间点
        String timeInterval2 = "05:00";  //设置时间段结束时间点
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        Date now = null;
        Date beginTime = null;
        Date endTime = null;

        // Formatting and then parsing with HH:mm drops the date and the seconds, so all three
        // times fall on the same day and compare by hour and minute only.
        try {
            now = format.parse(format.format(new Date()));
            beginTime = format.parse(timeInterval);
            endTime = format.parse(timeInterval2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar date = Calendar.getInstance();
        date.setTime(now);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both comparisons are strict. At 02:00:40 the current time becomes 02:00, which is not
        // after begin, so the request goes at once; at 03:15 it is delayed by 0 to 3,599,999 ms.
        if (date.after(begin) && date.before(end)) {
            Random random = new Random();
            int mills = random.nextInt(60 * 60 * 1000);
            if (mainHandler == null) {
                mainHandler = new Handler(context.getMainLooper());
            }

            // The delayed send runs on the main looper. The body is already built, so it carries
            // the versions read now.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendRequest(config, jsonObject); //延时发送请求
                }
            }, mills);
        } else {
            sendRequest(config, jsonObject); //立即发送请求
        }
    }

    /**
     * Enqueues a POST of the JSON body on the shared client. ServerConfigCallback handles the
     * reply asynchronously on an OkHttp thread, not the caller's thread.
     */
    private static void sendRequest(final HttpDnsConfig config, JSONObject jsonObject) {
        String url = "https://config.example/v1/multiget.do";
        if (!TextUtils.isEmpty(url)) {
            if (httpClient == null) {
                httpClient = new OkHttpClient();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.method("POST", body);
                Request request = builder.build();
                httpClient.newCall(request).enqueue(new ServerConfigCallback(config));
            } catch (Exception e) {
                FenlaLinReportHelper.logDebug("ServerConfigRequest", e.toString());
            }
        } else {
            FenlaLinReportHelper.logInfo("ServerConfigRequest", "sendServerRequest null operation config request url!");
        }
    }
}
