/*
 * Builds and sends OkHttp requests for a caller's ResponseHandler, with cookies attached through
 * one shared CookieJar. A caller sets flags on an instance (setJsonBody, setSecureRequest,
 * setForceSecurity, useLongTimeout, setUrlProcessor) and then calls buildRequest. That method
 * picks GET or POST and may move the parameters into a rewritten security URL or a cipher map. The
 * Request then goes to enqueueRequest, which is asynchronous, or to executeSync. Both use lazily
 * created, class-wide OkHttpClient instances that share the jar. The jar merges stored per-host
 * cookies, account cookies and the cookies from addCommonCookies, and stores response cookies back
 * per host. Failures reach the handler as numeric codes.
 */
package app.obveto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.ic.BaseLib;
import com.vivo.ic.webview.util.SystemProperties;
import com.vivo.pointsdk.PointSdk;
import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetConnectTask.ResponseHandler;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import garlarex.config.PersonalRecommendConfig;
import route.RouterHelper;
import security.SecKeyManager;
import security.SecurityUrlFilter;
import shop.cookie.ShopCookieHelper;
import upload.file.UploadNetConnectTask;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import pelvazo.RenreNiaHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 基于OkHttp的网络请求封装
 */
public final class NetConnectClient {
    /**
     * Three lazily built clients shared by all instances: configClient serves only the config-all
     * URL, client has 20-second timeouts, and longTimeoutClient has 120-second timeouts; all three
     * use cookieJar.
     */
    private static OkHttpClient configClient, client, longTimeoutClient = null;
    /**
     * Shared cookie store for all three clients, backed by ShopCookieHelper's cookieMap keyed by
     * host name, so cookies saved from one response are sent on later requests to the same host.
     */
    private static CookieJar cookieJar = new CookieJar() {
        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
            ArrayList<Cookie> cookies = new ArrayList<>();
            // Cookies stored for this host by saveFromResponse go in first, so they win any name
            // clash with the account cookies added below.
            List<Cookie> builtinCookies = (List<Cookie>) ShopCookieHelper.getInstance().cookieMap.get(httpUrl.host());
            if (builtinCookies != null) {
                cookies.addAll(builtinCookies);
            }
            UserInfoRouterService service = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
            // Account cookies are added only when the user-info service resolves and reports
            // isVip, and never for the one excluded host.
            if (service != null && service.isVip()) {
                if (!httpUrl.host().contains("st-eden.vivo.com.cn")) {
                    ArrayList<Cookie> mainCookies = service.getAccountList();
                    // cookieSize is taken before the loop, so each account cookie is compared only
                    // with the stored host cookies, not with account cookies added earlier in the
                    // loop; for stored {a} and account {a, b}, the result is stored a, then
                    // account b.
                    int cookieSize = cookies.size();
                    if (cookieSize > 0) {
                        for (Cookie mainCookie : mainCookies) {
                            // An account cookie with an empty name is never added in this branch.
                            boolean isMainCookieAdd = !TextUtils.isEmpty(mainCookie.name());
                            if (isMainCookieAdd) {
                                for (int j = 0; j < cookieSize; j++) {
                                    Cookie builtinCookie = cookies.get(j);
                                    if (builtinCookie != null && mainCookie.name().equals(builtinCookie.name())) {
                                        isMainCookieAdd = false;
                                        break;
                                    }
                                }
                            }
                            if (isMainCookieAdd) {
                                cookies.add(mainCookie);
                            }
                        }
                    } else {
                        // With no stored host cookies, the whole account list is added unfiltered,
                        // empty names included; removeInvalidCookies at the end still drops nulls
                        // and cookies that fail the header check.
                        cookies.addAll(mainCookies);
                    }
                }
            }
            ArrayList<Cookie> cookieList = ShopCookieHelper.getInstance().getCookies();
            // Shop cookies are appended for hosts containing the shop host string, with no name
            // check against cookies already in the list.
            if (cookieList != null && httpUrl.host().contains("shop.vivo.com.cn")) {
                cookies.addAll(cookieList);
            }
            // Common device and app cookies go last, then the whole list is cleaned, so OkHttp
            // never receives a null cookie or one that fails HeadersCheck.
            addCommonCookies(cookies, httpUrl);
            removeInvalidCookies(cookies);
            return cookies;
        }

        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
            if (list != null) {
                List<Cookie> builtinCookies = (List<Cookie>) ShopCookieHelper.getInstance().cookieMap.get(httpUrl.host());
                if (builtinCookies != null) {
                    ArrayList<Cookie> cookies = new ArrayList<>();
                    cookies.addAll(list);
                    // cookieSize counts only the response cookies, so stored cookies appended in
                    // this loop are never compared with one another.
                    int cookieSize = cookies.size();
                    for (Cookie builtinCookie : builtinCookies) {
                        if (builtinCookie != null) {
                            boolean isBuiltinCookieAdd = !TextUtils.isEmpty(builtinCookie.name());
                            if (isBuiltinCookieAdd) {
                                for (int j = 0; j < cookieSize; j++) {
                                    Cookie cookie = cookies.get(j);
                                    if (cookie != null && builtinCookie.name().equals(cookie.name())) {
                                        isBuiltinCookieAdd = false;
                                        break;
                                    }
                                }
                            }
                            if (isBuiltinCookieAdd) {
                                cookies.add(builtinCookie);
                            }
                        }
                    }
                    removeInvalidCookies(cookies);
                    ShopCookieHelper.getInstance().cookieMap.put(httpUrl.host(), cookies);
                } else {
                    // With nothing stored yet for the host, the response list itself is cleaned in
                    // place and stored.
                    removeInvalidCookies(list);
                    ShopCookieHelper.getInstance().cookieMap.put(httpUrl.host(), list);
                }
            }
        }
    };

    private Context context;
    /**
     * Set by abort and read only at the start of enqueueRequest, so it blocks later sends but not
     * a call already in flight.
     */
    private boolean aborted;
    private ResponseHandler responseCallback;
    /**
     * The most recent call made by enqueueRequest; cancel, isCanceled and getCall act on it, while
     * executeSync keeps its call local.
     */
    private Call call;
    private UploadNetConnectTask errorListener = null;
    private boolean useLongTimeout = false;
    private boolean jsonBody = false;
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * URL prefixes filled in the constructor; a matching URL takes the whitelist and encryption
     * branch of buildRequest and is always sent as POST.
     */
    private ArrayList<String> hostPrefixes = null;

    /**
     * Hook that may rewrite a URL in buildRequest before the encryption checks run.
     */
    public interface UrlProcessor {
        String process(String url);
    }

    private UrlProcessor urlProcessor;
    private boolean encryptionDisabled = false;
    /**
     * Along with forceSecurity and encryptionDisabled, decides at the secure-request check in
     * buildRequest whether parameters of non-prefix URLs are encrypted; it defaults to false, so
     * that path is off unless a caller enables it.
     */
    private boolean secureRequest = false;
    private boolean forceSecurity = false;

    /**
     * The context is used for the connectivity check and the device identifier, and the handler
     * receives every result code from enqueueRequest, buildRequest and handleError.
     */
    public NetConnectClient(Context context, ResponseHandler responseHandler) {
        this.context = context;
        aborted = false;
        this.responseCallback = responseHandler;
        hostPrefixes = new ArrayList<>();
        hostPrefixes.add("https://eden.vivo.com.cn/");
        hostPrefixes.add("https://point.vivo.com.cn");
        hostPrefixes.add("https://memberapi.vivo.com.cn/");
        hostPrefixes.add("https://ue.vivo.com.cn/");
        hostPrefixes.add("https://portalapi.vivo.com.cn/");
        hostPrefixes.add("https://www.vivo.com.cn/");
        hostPrefixes.add("https://care.vivo.com.cn/care/maodun/");
        hostPrefixes.add("https://warranty.vivo.com.cn/care/maodun/");
        hostPrefixes.add("https://device.vivo.com.cn/warranty/pad/");
        hostPrefixes.add("https://shoplive.vivo.com.cn/");
    }

    /**
     * Appends about twenty device and app cookies scoped to the URL's host. Identifiers come from
     * the direct getters only when the URL matches one of the listed prefixes and either the
     * OPEN_H5_IMEI preference or a debug build is on; otherwise the cached or alternate getters
     * are used.
     */
    public static void addCommonCookies(ArrayList<Cookie> cookies, HttpUrl url) {
        String deviceId = null, oaid = null, vaid = null, aaid = null;
        String urlString = url.toString();
        if (!TextUtils.isEmpty(urlString)
            && (urlString.startsWith("https://warranty.vivo.com.cn/")
                || urlString.startsWith("https://care.vivo.com.cn/")
                || urlString.startsWith("https://device.vivo.com.cn/")
                || urlString.contains("https://shop.vivo.com.cn/wap/vs/recycle?pid=1385")
                || urlString.contains("https://eden.vivo.com.cn/client/bbk/activity/card/index")
                || urlString.contains("https://eden.vivo.com.cn/memberAPI/priv/getPrivUsedInfoByCode"))
            && (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.OPEN_H5_IMEI", false) || com.vivo.space.lib.utils.AppUtils.isDebugVersion())) {
            deviceId = DeviceIdProvider.getDeviceId(BaseApplication.getInstance());
            oaid = SystemInfoUtils.getDirectOaid();
            vaid = SystemInfoUtils.getDirectVaid();
            aaid = SystemInfoUtils.getAaid();
        } else {
            deviceId = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
            oaid = SystemInfoUtils.getOaidCached();
            vaid = SystemInfoUtils.getVaidIdentifier();
            aaid = SystemInfoUtils.getAaidCached();
        }
        String apiPath = url.toString();
        // For the exact mourn-mode URL, the four identifiers are blanked; the cookies are still
        // sent, with empty values, because getValue turns an empty string into "".
        if (!TextUtils.isEmpty(apiPath) && apiPath.equals("https://eden.vivo.com.cn/v3/check/mournMode")) {
            deviceId = "";
            oaid = "";
            vaid = "";
            aaid = "";
        }
        cookies.add(encodeCookie(url, "vvc_imei", deviceId));
        String model = SystemInfoUtils.getPhoneMarketName();
        cookies.add(encodeCookie(url, "vvc_model", model));
        cookies.add(encodeCookie(url, "vvc_oaid", oaid));
        cookies.add(encodeCookie(url, "vvc_vaid", vaid));
        cookies.add(encodeCookie(url, "vvc_aaid", aaid));
        String u = "";
        String urlStr = url.toString();
        // This test uses contains instead of startsWith and ignores the preference flag, so vvc_u
        // comes from getUniqueId whenever the URL matches, even while the other identifiers use
        // the cached getters.
        if (!TextUtils.isEmpty(urlStr)
                && (urlStr.contains("https://warranty.vivo.com.cn")
                || urlStr.contains("https://care.vivo.com.cn/")
                || urlStr.contains("https://device.vivo.com.cn/")
                || urlStr.contains("https://shop.vivo.com.cn/wap/vs/recycle?pid=1385")
                || urlStr.contains("https://eden.vivo.com.cn/client/bbk/activity/card/index")
                || urlStr.contains("https://eden.vivo.com.cn/memberAPI/priv/getPrivUsedInfoByCode"))) {
            u = DeviceIdProvider.getUniqueId();
        } else {
            u = SystemInfoUtils.getLegacyIdentifier();
        }
        cookies.add(encodeCookie(url, "vvc_u", u));
        cookies.add(encodeCookie(url, "vvc_an", Build.VERSION.RELEASE));
        cookies.add(encodeCookie(url, "vvc_av", String.valueOf(Build.VERSION.SDK_INT)));
        PackageInfo pInfo = AppInfoUtils.getPackageInfo2();
        cookies.add(encodeCookie(url, "vvc_app_version", String.valueOf(pInfo.versionCode)));
        cookies.add(encodeCookie(url, "vvc_individual_info_switch", String.valueOf(PersonalRecommendConfig.getInstance().isPersonalRecommendInfoEnabled())));
        cookies.add(encodeCookie(url, "vvc_individual_prod_switch", String.valueOf(PersonalRecommendConfig.getInstance().isPersonalRecommendProductEnabled())));
        cookies.add(encodeCookie(url, "vvc_individual_service_switch", String.valueOf(PersonalRecommendConfig.getInstance().isPersonalRecommendServiceEnabled())));

        cookies.add(encodeCookie(url, "isvivophone", AppInfoUtils.isVivoPhone() ? "1" : "2"));
        cookies.add(encodeCookie(url, "deviceType", SystemInfoUtils.getDeviceType()));
        cookies.add(encodeCookie(url,"vvc_phoneName", com.vivo.space.utils.StatusBarUtils.getPhoneName(false)));
        cookies.add(encodeCookie(url, "vcc_machineCode", SystemInfoUtils.getProductModel()));
        cookies.add(encodeCookie(url, "vvc_os_version", String.valueOf(AppInfoUtils.getOsVersion())));
        // 材料模糊版本号
        int materialBlurVersion = SystemProperties.getMaterialBlurVersion();
        cookies.add(encodeCookie(url, "vvc_blur_material", String.valueOf(materialBlurVersion)));
        cookies.add(encodeCookie(url, "vvc_fold_show_attach", String.valueOf(FoldScreenStatusUtils.isFoldShowAttachPage(BaseApplication.getInstance()))));
        // The serial-number cookie is added only on tablet devices.
        if (SystemInfoUtils.isTabletDevice()) {
            cookies.add(encodeCookie(url,"vvc_SN", SystemInfoUtils.getVendorSerialNo()));
        }
        // 将Turbo状态添加到cookie
        cookies.add(encodeCookie(url, "vvc_turbo_status", RenreNiaHelper.isEnabled() ? "1" : "0"));
        cookies.add(encodeCookie(url, "pkgName", BaseApplication.getInstance().getPackageName()));
        cookies.add(encodeCookie(url, "brand", Build.BRAND));
    }

    /**
     * The cookie's domain is the request host, so it is a host-only cookie for that host; the
     * value is URL-encoded first so it stays valid in a header.
     */
    private static Cookie encodeCookie(HttpUrl httpUrl, String str, String value) {
        String newValue = getValue(value);
        return new Cookie.Builder().domain(httpUrl.host()).name(str).value(newValue).build();
    }

    /**
     * A null or empty value becomes "". Other values are URL-encoded as UTF-8, so "a b" becomes
     * "a+b". If encoding throws, the raw value is logged and returned.
     */
    private static String getValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            LogUtils.w("NetConnectClient", "ex", e);
        }
        return str;
    }

    /**
     * Class-locked lazy singleton. Interceptors run in insertion order, RetryInterceptor before
     * ForumAuthInterceptor, and the custom DNS is added only if judgeBuildAddDns allows it.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cookieJar(cookieJar);
            builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
            builder.addInterceptor(new RetryInterceptor());
            judgeBuildAddDns(builder);
            builder.addInterceptor(new ForumAuthInterceptor());
            client = builder.build();
        }
        return client;
    }

    /**
     * Same setup as getClient but with 120-second timeouts and without ForumAuthInterceptor.
     */
    public static synchronized OkHttpClient getLongTimeoutClient() {
        if (longTimeoutClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cookieJar(cookieJar);
            builder.connectTimeout(120000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(120000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(120000L, TimeUnit.MILLISECONDS);
            builder.addInterceptor(new RetryInterceptor());
            judgeBuildAddDns(builder);
            longTimeoutClient = builder.build();
        }
        return longTimeoutClient;
    }

    private static void judgeBuildAddDns(okhttp3.OkHttpClient.Builder pBuilder){
        // The preference defaults to true and is read only when a client is first built, so a
        // later change does not affect clients that already exist.
        boolean isBuildDns = CachePreferences.getInstance().getBoolean("space_cc_vhs_config", true);
        LogUtils.v("NetConnectClient", "judgeBuildAddDns   space_cc_vhs_config = " + isBuildDns);
        if (isBuildDns) {
            pBuilder.dns(new VivoHttpDns());
        }
    }

    /**
     * The checks run in this order: aborted gives code 207, no active network gives 202 and a null
     * request gives 202; each returns before any call is made. The result of a started call
     * reaches the handler through RequestCallback.
     */
    public void enqueueRequest(Request request) {
        if (aborted) {
            responseCallback.handleResponse(this, 207,
                    null, null);
            return;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            responseCallback.handleResponse(this, 202,
                    null, null);
            LogUtils.i("NetConnectClient", "connect failed");
            return;
        }

        if (request == null) {
            responseCallback.handleResponse(this, 202,
                    null, null);
            LogUtils.i("NetConnectClient", "connect failed");
            return;
        }

        // 配置接口使用单独的客户端，20秒超时
        OkHttpClient client = null;
        // The config-all URL always uses configClient, even when useLongTimeout is set, and that
        // client has neither the custom DNS nor ForumAuthInterceptor.
        if (!TextUtils.isEmpty(request.url().toString())
                && request.url().toString().contains("https://eden.vivo.com.cn/constants/config/all")) {
            // Locks the class object, the same monitor the static synchronized getters use, so
            // configClient is built at most once.
            synchronized (NetConnectClient.class) {
                if (configClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.cookieJar(cookieJar);
                    builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
                    builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
                    builder.addInterceptor(new RetryInterceptor());
                    configClient = builder.build();
                }
                client = configClient;
            }
        } else {
            client = useLongTimeout ? getLongTimeoutClient() : getClient();
        }

        // Stored before enqueue, so cancel can reach the call as soon as this method returns.
        call = client.newCall(request);
        call.enqueue(new RequestCallback(this, request));
    }

    /**
     * 构建请求：按url决定是否加密参数，以及使用GET还是POST
     *
     * @param type       0为GET，1为POST
     * @param url
     * @param requestMap
     * @return 构建失败时返回null
     */
    public Request buildRequest(int type, String url, HashMap<String, String> requestMap) {
        // Steps in order: the JSON shortcut, the prefix whitelist or encryption branch, other
        // hosts, forcing POST, encoding the parameters, then assembling the GET or POST request.
        String paramsString = "";
        FormBody.Builder builder = null;
        Request request = null;
        boolean pathMatched = false;
        // An empty URL throws instead of reporting through the handler.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("connect url can't be url");
        }
        // JSON mode always posts the whole map as a JSON object and skips prefix matching,
        // encryption and the User-Agent header; a null or empty map posts an empty body.
        if (jsonBody) {
            String json = "";
            if (requestMap != null && !requestMap.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(requestMap);
                    json = jsonObject.toString();
                } catch (Exception e) {
                    LogUtils.w("NetConnectClient", "ex", e);
                    responseCallback
                            .handleResponse(NetConnectClient.this, 201,
                                    null, null);
                    return null;
                }
            }
            RequestBody reqBody = RequestBody.create(jsonMediaType, json);
            request = new Request.Builder()
                    .url(url)
                    .post(reqBody)
                    .build();
            return request;
        }

        SecurityUrlFilter securityUrlFilter = new SecurityUrlFilter();
        // Only the first matching prefix is handled, because both branches end with break.
        for (String key : hostPrefixes) {
            if (url != null && url.startsWith(key)) {
                pathMatched = true;
                if (urlProcessor != null) {
                    url = urlProcessor.process(url);
                }
                // A URL that is not whitelisted, or any URL while encryption is disabled, is sent
                // plainly; an imei query parameter is moved into the map.
                if (!securityUrlFilter.isWhitelisted(url) || encryptionDisabled) {
                    if (url.contains("&imei=") || url.contains("?imei=")) {
                        String imei = SystemInfoUtils.getDeviceIdentifier(context);
                        if (imei == null || "0".equals(imei)) {
                            imei = "012345678987654";
                        }
                        // The text is removed only if the URL carries this device's identifier:
                        // "…/a?imei=123&x=1" with identifier 123 becomes "…/a?x=1", and imei=123
                        // is put into the map either way.
                        url = url.replace("&imei=" + imei, "");
                        url = url.replace("?imei=" + imei + "&", "?");
                        if (requestMap == null) {
                            requestMap = new HashMap<>();
                        }
                        requestMap.put("imei", imei);
                    }
                    break;
                }

                // For a whitelisted URL the parameters are folded into the URL, which is then
                // rewritten by toSecurityUrl; nulling the map keeps them from also being sent as
                // query text or form fields.
                if (requestMap != null && requestMap.size() > 0) {
                    url = NetRequestUtils.buildUrlWithParams(url, requestMap);
                }
                url = SecurityUrlFilter.toSecurityUrl(url);
                requestMap = null;
                break;
            }
        }
        if (!pathMatched) {
            // For the excluded host the base params are merged in, replacing same-named keys, and
            // the map is passed to PointSdk.onEvent under its cfrom value before the request is
            // built.
            if (url.contains("st-eden.vivo.com.cn")) {
                if (requestMap == null) {
                    requestMap = new HashMap<>();
                }
                requestMap.putAll(CommonNetParams.buildBaseParams());
                String cfrom = requestMap.get("cfrom");
                PointSdk.getInstance().onEvent(cfrom, requestMap);
            } else {
                if (urlProcessor != null) {
                    url = urlProcessor.process(url);
                }

                // The preference defaults to true, and forceSecurity overrides it when it is
                // false; secureRequest must be true and encryptionDisabled false in every case.
                if ((CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.NETWORK_OPEN_SECKEY", true) || forceSecurity) && secureRequest && !encryptionDisabled) {
                    if (type == 0) {
                        if (requestMap != null && requestMap.size() > 0) {
                            url = NetRequestUtils.buildUrlWithParams(url, requestMap);
                        }
                        url = SecurityUrlFilter.toSecurityUrl(url);
                        requestMap = null;
                    } else if (type == 1) {
                        // 使用密钥加密参数，走cipher2.0接口
                        if (SecKeyManager.getInstance().isInit()) {
                            try {
                                requestMap = (HashMap<String, String>) SecKeyManager.getInstance().getCipher()
                                        .toSecurityMapV2(requestMap, 1);
                            } catch (SecurityKeyException e) {

                            }
                        }
                    }
                }
            }
        }

        // Any URL with a listed prefix, or on the excluded host, is forced to POST whatever type
        // the caller passed.
        for (String key : hostPrefixes) {
            if (url != null && url.startsWith(key)) {
                type = 1;
                break;
            }
            if (url.contains("st-eden.vivo.com.cn")) {
                type = 1;
                break;
            }
        }

        if (type == 1) {
            builder = new FormBody.Builder();
        }

        if (requestMap == null || requestMap.isEmpty()) {
        } else {
            // Entries with empty keys are skipped. Keys and values are URL-encoded for the query
            // string, while the form builder gets the raw values. A null value shows up as "null"
            // in the query text and as "" in the form.
            try {
                Iterator<Map.Entry<String, String>> itr = requestMap.entrySet().iterator();
                while (itr != null && itr.hasNext()) {
                    Map.Entry<String, String> entry = itr.next();
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    if (key != null) {
                        key = URLEncoder.encode(key, "UTF-8");
                    }

                    String value = entry.getValue();
                    if (value != null) {
                        value = URLEncoder.encode(value, "UTF-8");
                    }

                    if (builder != null) {
                        if (!TextUtils.isEmpty(value) && value.equals("multi")) {
                        }
                        builder.add(entry.getKey(),
                                entry.getValue() == null ? "" : entry.getValue());
                    }
                    if (!TextUtils.isEmpty(value) && value.equals("multi")) {
                    }
                    String param = "&" + key + "=" + value;
                    paramsString = paramsString + param;
                }
                if (!TextUtils.isEmpty(paramsString)) {
                    if (!url.contains("?")) {
                        paramsString = paramsString.replaceFirst("&", "?");
                    }
                    LogUtils.d("NetConnectClient", "url " + url + " paramStr " + paramsString);
                }
            } catch (Exception e) {
                LogUtils.w("NetConnectClient", "ex", e);
                responseCallback
                        .handleResponse(NetConnectClient.this, 201, null,
                                null);
                return null;
            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        switch (type) {
            case 0: {
                // For GET the encoded query text is appended to the URL; for POST it is only
                // logged and the form body carries the parameters.
                if (!TextUtils.isEmpty(paramsString)) {
                    url += paramsString;
                }
                requestBuilder.url(url);
                break;
            }
            case 1: {
                // For the excluded host the map values are URL-encoded in place and posted as a
                // JSON object instead of a form.
                if (url.contains("st-eden.vivo.com.cn")) {
                    try {
                        for (Map.Entry<String, String> entry : requestMap.entrySet()) {
                            if (TextUtils.isEmpty(entry.getValue())) {
                                entry.setValue("");
                            } else {
                                entry.setValue(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            }
                        }
                        RequestBody body = RequestBody.create(jsonMediaType, new JSONObject(requestMap).toString());
                        requestBuilder.url(url).post(body).build();
                    } catch (Exception e) {
                        LogUtils.w("NetConnectClient", "ex", e);
                        responseCallback.handleResponse(NetConnectClient.this, 201, null, null);
                        return null;
                    }
                    break;
                }
                // For the payment gateway URL an extra pre-encoded "s" field, computed by
                // Wave.getValueForPostRequest over the map, is added to the form before it is
                // posted.
                if (url.startsWith("https://openpay.vivo.com.cn/app/gateway")) {
                    builder.addEncoded("s", Wave.getValueForPostRequest(BaseLib.getContext(),
                            "https://openpay.vivo.com.cn/app/gateway", requestMap));
                    requestBuilder.url(url).post(builder.build());
                } else {
                    requestBuilder.url(url).post(builder.build());
                }
                break;
            }
            default: {
                // Any type other than 0 or 1 returns null without calling the handler.
                LogUtils.i("NetConnectClient", "http, unspport connect type: " + type);
                return null;
            }
        }

        // The User-Agent header is set on both the GET and POST paths; the JSON shortcut returns
        // before reaching it.
        requestBuilder.addHeader("User-Agent", NetRequestUtils.getUserAgent(false));
        request = requestBuilder.build();
        return request;
    }

    /**
     * Only makes later enqueueRequest calls report 207; use cancel to stop a call already in
     * flight.
     */
    public void abort(){
        aborted = true;
    }

    public boolean isCanceled() {
        // False until enqueueRequest has created a call.
        return (call == null ? false : call.isCanceled());
    }

    public void setJsonBody(boolean jsonBody) {
        this.jsonBody = jsonBody;
    }

    /**
     * Only the exception's cause is tested, so code 208 is reported just when the cause is a
     * SocketTimeoutException and 202 otherwise; the message is then passed to the error listener,
     * if one is set.
     */
    public void handleError(IOException e) {
        LogUtils.i("NetConnectClient", "onErrorResponse : ", e);
        if (e.getCause() instanceof SocketTimeoutException) {
            responseCallback.handleResponse(NetConnectClient.this, 208, null, null);
        } else {
            responseCallback.handleResponse(NetConnectClient.this, 202, null, null);
        }
        String errInfo = e.getMessage();
        if (errorListener != null) {
            errorListener.reportError(errInfo);
        }
    }

    /**
     * Package-level accessors let code such as RequestCallback reach this instance's private call
     * and handler.
     */
    static Call getCall(NetConnectClient client) {
        return client.call;
    }

    static ResponseHandler getResponseCallback(NetConnectClient client) {
        return client.responseCallback;
    }

    /** Passes a failed read's message to the error listener, when one is set. */
    static void notifyError(NetConnectClient client, String errInfo) {
        if (client.errorListener != null) {
            client.errorListener.reportError(errInfo);
        }
    }

    /**
     * Cancels only the latest enqueued call and does nothing before the first enqueue.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Removes null entries, and cookies rejected by removeErrorCookie, in place through the list
     * iterator, so the list must support remove; a null list is ignored. An unexpected exception
     * from the check is logged and the loop goes on.
     */
    public static void removeInvalidCookies(@Nullable List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        ListIterator<Cookie> cookieListIterator = cookies.listIterator();
        while (cookieListIterator.hasNext()) {
            Cookie cookie = cookieListIterator.next();
            if (cookie == null) {
                cookieListIterator.remove();
            } else {
                try {
                    removeErrorCookie(cookie, cookieListIterator);
                } catch (Exception e) {
                    LogUtils.v("NetConnectClient", "deleteNullCookie - ex : ", e);
                }
            }
        }
    }

    /**
     * When the check_cookie_error_flag preference is on (it defaults to true), "name=value" is run
     * through HeadersCheck. A cookie that throws is reported with its name and value and removed,
     * which requires the iterator to sit just after next() returned this cookie.
     */
    private static void removeErrorCookie(Cookie cookie, ListIterator cookieListIterator) {
        boolean isCheck = CachePreferences.getInstance().getBoolean("check_cookie_error_flag", true);
        if (!isCheck) {
            LogUtils.v("NetConnectClient", "deleteErrorCookie flag is false");
            return;
        }

        try {
            String msg = cookie.name() + "=" + cookie.value();
            HeadersCheck.checkHeaderValue(msg, cookie.name());
        } catch (Exception e) {
            LogUtils.w("NetConnectClient", "deleteErrorCookie - checkValue : ", e);
            BasicFunctionReportParams params = new BasicFunctionReportParams("cookie_error", "deleteErrorCookie");
            String msg = "name:" + cookie.name() + " value:" + cookie.value();
            LogUtils.v("NetConnectClient", "deleteErrorCookie - msg : name:" + cookie.name());
            params.setExtraMessage(msg);
            BaseReporter.reportBasicFunctionData(params);
            cookieListIterator.remove();
        }
    }
    /**
     * Like the other setters here, this takes effect only for buildRequest or enqueueRequest calls
     * made after it.
     */
    public void setUrlProcessor(UrlProcessor processor) {
        urlProcessor = processor;
    }

    public void setEncryptionDisabled(boolean disabled) {
        encryptionDisabled = disabled;
    }

    public void setErrorListener(UploadNetConnectTask task) {
        errorListener = task;
    }

    public void setSecureRequest(boolean secureRequest) {
        this.secureRequest = secureRequest;
    }

    /**
     * There is no way to turn this off again, so the instance keeps using the 120-second client
     * from then on.
     */
    public void useLongTimeout() {
        useLongTimeout = true;
    }

    public void setForceSecurity(boolean forceSecurity) {
        this.forceSecurity = forceSecurity;
    }

    /**
     * Blocks the calling thread and skips the aborted and network checks. The call is not stored,
     * so cancel cannot stop it. An IOException is logged and gives null, and a non-null response
     * must be closed by the caller.
     */
    public Response executeSync(Request request) {
        Response response = null;
        OkHttpClient client = useLongTimeout ? getLongTimeoutClient() : getClient();
        try {
            Call call = client.newCall(request);
            response = call.execute();
        } catch (IOException e) {
            LogUtils.w("NetConnectClient", "ex", e);
        }
        return response;
    }
}
