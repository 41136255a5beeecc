/*
 * Static helpers for web pages and the app shell: reading and sorting URLs, building and writing
 * web cookies, and styling windows and web views. setCookies drives the cookie path:
 * getCookieDomain reduces the page URL to a cookie domain, the domain is checked against fixed
 * suffixes and a stored whitelist, and then buildCookieMap (with urlEncode and addNavCookies) plus
 * the account cookies are written for it. openPostIfNative chains getPostId (extractParamValue,
 * then getThreadIdFromPath), getPageSource and getPageId to decide whether a forum URL opens a
 * native screen. Mourn mode uses isMournModeOn, setGrayscale and the static appliedMournMode,
 * which refreshMournMode writes and shouldRefreshMournMode reads. The other static field,
 * showTitleUrls, caches a preference for shouldShowTitle.
 */
package com.vivo.space.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.exoplayer2.k1_2;
import com.vivo.ic.webview.util.SystemProperties;
import com.vivo.ic.space.Wave;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.web.WebDarkModeHelper;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.v5.webkit.CookieManager;
import com.vivo.v5.webkit.CookieSyncManager;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.util.ApkUtils;
import app.util.AppUtils;
import app.componentutil.ComponentCommonUtil;
import app.device.DeviceIdProvider;
import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.cashier.ErrorLogUtil;
import app.fileio.FileIo;
import app.json.JsonParserUtil2;
import logging.LogHelper;
import net.CidUtils;
import app.obveto.NetRequestUtils;
import network.NetworkUtils;
import app.anim.TorviRiaUtils;
import params.VersionParamUtil;
import garlarex.config.PersonalRecommendConfig;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;
import security.AesUtils;
import security.WebSecUtils;
import app.url.UrlUtils;
import pelvazo.RenreNiaHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class SpaceCommonUtil {
    /**
     * Comma-separated URL fragments read lazily by shouldShowTitle. It is re-read from preferences
     * on every call while it stays empty, and this class never clears it once it is filled.
     */
    private static String showTitleUrls;

    /** Mourn mode status the grey filter was last refreshed for. */
    private static boolean appliedMournMode;

    /**
     * True only when the URL carries the vivoSpaceThirdJumpDp marker and the app it targets is too
     * old. With both pkg and version markers present, it compares the installed version code of
     * the named package with the version parameter. For example, version=500 against an installed
     * 400 gives true. Without them, a fixed package below 3100 gives true. Any exception, such as
     * a non-numeric version, is logged and the result is false.
     */
    public static boolean isNotSupportThirdDpJump(String url) {
        boolean notSupport = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                // These are plain substring checks on the whole URL, so a marker anywhere in the
                // string counts, not just a query key.
                if (url.contains("vivoSpaceThirdJumpDp")) {
                    if (url.contains("vivoSpaceThirdJumpPkg") && url.contains("vivoSpaceThirdJumpVersion")) {
                        Uri testUri = Uri.parse(url);
                        if (testUri == null) {
                            return notSupport;
                        }
                        String pkg = testUri.getQueryParameter("vivoSpaceThirdJumpPkg");
                        String version = testUri.getQueryParameter("vivoSpaceThirdJumpVersion");
                        // An empty or missing pkg or version parameter gives false without looking
                        // at any installed app.
                        return !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(version)
                                && ApkUtils.getVersionCode(pkg) < Integer.parseInt(version);
                    } else if (ApkUtils.getVersionCode("com.evmerel.appstore") < 3100) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            k1_2.c("isNotSupportThirdDpJump is error: ", url, "SpaceCommonUtil");
        }
        return notSupport;
    }

    /**
     * Only the stored value 1 counts as on. The default 0 and every other value mean off.
     */
    public static boolean isMournModeOn () {
        int mournModeStatus = SettingPreferences.getInstance().getInt(
                "com.vivo.space.spkey.MOURN_MODE_STATUS", 0);
        androidx.constraintlayout.widget.b_2.b(mournModeStatus, "mournModeStatus ==", "SpaceCommonUtil");
        return mournModeStatus == 1;
    }

    /**
     * True when the stored mourn mode status differs from the one the grey filter was last
     * refreshed for. Until the first refresh the screen counts as shown in colour.
     */
    public static boolean shouldRefreshMournMode() {
        // For example, if the status is stored as on but refreshMournMode(..., true) has never
        // run, this gives true. Once that call has run, it gives false until the status changes.
        return isMournModeOn() != appliedMournMode;
    }

    /**
     * Greys the activity's window when mourn mode is on and restores the colours when it is off.
     * With remember set, the status is noted so that shouldRefreshMournMode reports only a later
     * change.
     */
    public static void refreshMournMode(Activity activity, boolean remember) {
        boolean mournMode = isMournModeOn();
        setGrayscale(activity, mournMode);
        // With remember false, the filter is applied but not recorded, so shouldRefreshMournMode
        // keeps reporting the difference.
        if (remember) {
            appliedMournMode = mournMode;
        }
    }

    /**
     * The order decides the result: show_title=1 wins even when hide_title=1 is also present.
     * Otherwise hide_title=1 gives false. Otherwise a match against the stored list or the fixed
     * fragments gives true. An empty URL gives false.
     */
    public static boolean shouldShowTitle(String url) {
        boolean showTitle = false;
        if (!TextUtils.isEmpty(url) && url.contains("show_title=1")) {
            return true;
        }
        // This block is entered when the URL is empty or has no hide_title=1. The empty case is
        // ruled out just below.
        if (!(!TextUtils.isEmpty(url) && url.contains("hide_title=1"))) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String[] urlArr;
            if (TextUtils.isEmpty(showTitleUrls)) {
                showTitleUrls = SettingPreferences.getInstance().getString("com.vivo.space.spkey.SHOW_TITLE_URLS_KEY", "");
            }
            if (!TextUtils.isEmpty(showTitleUrls)) {
                // Each comma-separated entry is matched as a substring of the URL, and the loop
                // stops at the first hit.
                urlArr = showTitleUrls.split(",");
                if (urlArr != null) {
                    for (int i = 0; i < urlArr.length; i++) {
                        if (url.contains(urlArr[i])) {
                            showTitle = true;
                            break;
                        }
                    }
                }
            }
            // These fixed fragments are checked even after a list match. Either source setting
            // showTitle is enough.
            if (url.contains("shop.vivo.com.cn")
                    || url.contains("https://kefu.vivo.com.cn/robot-vivo/h5.html")
                    || url.contains("file:///android_asset/call-qq.html")
                    || url.contains("https://bbs.vivo.com.cn/api/vivospace/login")
                    || url.contains("https://member.vivo.com.cn/wap/index")
                    || url.contains("https://wukongapi.vivo.com.cn/wukongtopic/activity/link/jfwodeye?h5source=wodeye")
                    || url.contains("https://www.vivo.com.cn/service/questions")
                    || url.contains("vcard.vivo.com.cn")) {
                showTitle = true;
            }
            return showTitle;
        }
        return false;
    }

    /**
     * Uses the platform's default activity-open animations, looked up by name in the "android"
     * package. A name that is not found resolves to 0, which overridePendingTransition treats as
     * no animation. The call only takes effect right after startActivity or finish.
     */
    public static void overrideOpenTransition(Activity activity) {
        if (ComponentCommonUtil.logControlEnabled) {
        }

        try {
            int inAnim = activity.getResources().getIdentifier("activity_open_enter", "anim", "android");
            int outAnim = activity.getResources().getIdentifier("activity_open_exit", "anim", "android");
            activity.overridePendingTransition(inAnim, outAnim);
        } catch (Exception e) {
            LogUtils.error("ComponentCommonUtil", "pendingTransition is error");
        }
    }

    /**
     * Contexts that are not an Activity are ignored. The play task is posted through
     * runOnUiThread, so it runs at once when already on the UI thread and is queued otherwise.
     */
    public static void openVideoFullScreen(Context ctx, String url, VideoData videoData) {
        if (!(ctx instanceof Activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            LogHelper.debug("videoFullScreen:", url, " id ", getUrlQueryParam(url, "vivo_videoId"), "SpaceCommonUtil");
            ((Activity) ctx).runOnUiThread(new VideoPlayTask(ctx, url, videoData));
        } else {
            LogUtils.error("SpaceCommonUtil", "url is empty");
        }
    }

    /**
     * Any parse failure, whether from null, an unknown name or a malformed hex string, returns the
     * first argument instead.
     */
    public static int parseColorOr(int ifErrorColor, String srcColor) {
        int color;
        try {
            color = Color.parseColor(srcColor);
        } catch (Exception e) {
            color = ifErrorColor;
        }
        return color;
    }

    /**
     * Same as parseColorOr, with white as the fixed fallback.
     */
    public static int parseColorOrWhite(String srcColor) {
        int color;
        try {
            color = Color.parseColor(srcColor);
        } catch (Exception e) {
            color = Color.parseColor("#ffffff");
        }
        return color;
    }

    /**
     * Moves the old-named picture folder to the new name in two places: the public Pictures
     * directory and FileIo's base path. A rename happens only when deleteDirIfEmpty reports the
     * new path as free and the old folder exists, so a new folder that already has content leaves
     * the old one in place. The result of renameTo is not checked.
     */
    public static void renameOldDirs() {
        try {
            File oldPathDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "vivo官网");
            File newPathDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "vivo_space");
            if (deleteDirIfEmpty(newPathDir) && oldPathDir.exists()) {
                oldPathDir.renameTo(newPathDir);
            }

            File oldPathDir2 = new File(FileIo.getBasePath() + File.separator + "vivo官网");
            File newPathDir2 = new File(FileIo.getBasePath() + File.separator + "vivo_space");
            if (deleteDirIfEmpty(newPathDir2) && oldPathDir2.exists()) {
                oldPathDir2.renameTo(newPathDir2);
            }
        } catch (Exception e) {
            LogHelper.error("Rename Exception =", "SpaceCommonUtil", e);
        }
    }

    /**
     * Reports whether the path is free for a rename. A path that does not exist, an empty
     * directory (deleted here) or a plain file (deleted here) gives true. Only a directory with at
     * least one entry gives false. A null listFiles result counts as empty.
     */
    private static boolean deleteDirIfEmpty(File newPathDir) {
        if (newPathDir.exists()) {
            if (newPathDir.isDirectory()) {
                File[] files1 = newPathDir.listFiles();
                if (files1 != null && files1.length > 0) {
                    return false;
                }
                newPathDir.delete();
                return true;
            } else {
                newPathDir.delete();
                return true;
            }
        }
        return true;
    }

    /**
     * A saturation of 0 makes the colour matrix greyscale, and 1 makes it the identity, so passing
     * false restores normal colours. The filter is a hardware-layer paint on the decor view, so it
     * covers everything drawn in the window. A null activity, window or decor view makes this a
     * no-op.
     */
    public static void setGrayscale(Activity activity, boolean isGray) {
        if (activity == null) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        if (isGray) {
            colorMatrix.setSaturation(0);
        } else {
            colorMatrix.setSaturation(1);
        }
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
    }

    public static void setCookies(Context ctx, String loadUrl, String appFontScaleRatio, String maxFontScaleRatio, String sysFontScaleRatio) {
        LogUtils.debug("SpaceCommonUtil", "setCookies loadUrl=" + loadUrl);
        String host = getCookieDomain(loadUrl);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Both the createInstance and the sync call at the end are gated by this one flag, so the
        // sync only runs after the instance has been created here.
        boolean useCookieSyncManagerFlag = CachePreferences.getInstance().getBoolean("space_cc_use_cookie_sync_manager", false);
        LogUtils.info("SpaceCommonUtil", "setCookies useCookieSyncManagerFlag:" + useCookieSyncManagerFlag);
        boolean isVivoSaftyUrl;
        if (!TextUtils.isEmpty(host)) {
            isVivoSaftyUrl = true;
            // getCookieDomain has already collapsed matching hosts to these two values, so their
            // subdomains skip every further check.
            if (!host.equals(".vivo.com.cn") && !host.equals(".vivo.com")) {
                if (Uri.parse(host).getUserInfo() != null) {
                    isVivoSaftyUrl = false;
                } else if (WebSecUtils.isNotSecureHttps(host, true)) {
                    LogUtils.debug("WebSecUtils", "isSecurityHttpsProtocol is false: ".concat(host));
                    isVivoSaftyUrl = false;
                } else {
                    URL url;
                    try {
                        url = new URL(host);
                    } catch (MalformedURLException e) {
                        LogUtils.error("WebSecUtils", "isSecurityLink error: " + e.getMessage());
                        url = null;
                    }
                    String urlHost;
                    if (url != null && !TextUtils.isEmpty(urlHost = url.getHost())) {
                        if (!urlHost.endsWith(".vivo.com.cn") && !urlHost.endsWith(".vivo.com")
                                && !urlHost.endsWith(".iqoo.com")) {
                            isVivoSaftyUrl = false;
                        }
                        if (!isVivoSaftyUrl) {
                            // fall back to the configurable cookie domain whitelist
                            String whiteList = CachePreferences.getInstance()
                                    .getString("com.vivo.space.spkey.COOKIE_WHITE_COOKIE_LIST", "");
                            // Entries are separated by ';'. An entry with a leading dot matches as
                            // a suffix and any other must equal the host. For example,
                            // ".example.com" accepts x.example.com, while "a.test.org" does not
                            // accept test.org. The loop stops at the first match and leaves false
                            // when nothing matches.
                            if (!TextUtils.isEmpty(whiteList)) {
                                String[] domains = whiteList.split(";");
                                if (domains != null && domains.length > 0) {
                                    for (String domain : domains) {
                                        if (domain != null) {
                                            if (domain.startsWith(".")) {
                                                isVivoSaftyUrl = urlHost.endsWith(domain);
                                            } else {
                                                isVivoSaftyUrl = urlHost.equals(domain);
                                            }
                                            if (isVivoSaftyUrl) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        isVivoSaftyUrl = false;
                    }
                }
            }
        } else {
            isVivoSaftyUrl = false;
        }
        if (isVivoSaftyUrl) {
            if (useCookieSyncManagerFlag) {
                CookieSyncManager.createInstance(ctx);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // Font-scale entries are added only when non-empty, and unlike most base cookies they
            // are not URL-encoded.
            HashMap<String, String> map = buildCookieMap(ctx, loadUrl);
            if (!TextUtils.isEmpty(appFontScaleRatio)) {
                map.put("vvc_appFontScaleRatio", appFontScaleRatio);
            }
            if (!TextUtils.isEmpty(maxFontScaleRatio)) {
                map.put("vvc_maxFontScaleRatio", maxFontScaleRatio);
            }
            if (!TextUtils.isEmpty(sysFontScaleRatio)) {
                map.put("vvc_sysFontScaleRatio", sysFontScaleRatio);
            }
            LogUtils.debug("SpaceCommonUtil", "addBaseCookieParams"
                    + "  url = " + host
                    + "   appFontScaleRatio = " + appFontScaleRatio
                    + "   maxFontScaleRatio = " + maxFontScaleRatio
                    + "   sysFontScaleRatio = " + sysFontScaleRatio);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                cookieManager.setCookie(host, entry.getKey() + "=" + entry.getValue());
            }

            List<String> cookies;
            // Exchange pages get UserInfoManager's cookie strings, and every other page gets its
            // JS web cookies. Either list is written as-is after the base cookies.
            if (loadUrl.contains("https://bbs.vivo.com.cn/exchange")) {
                cookies = UserInfoManager.getInstance().getCookieStrings();
            } else {
                cookies = UserInfoManager.getInstance().getJsWebCookies();
            }

            if (cookies != null && !cookies.isEmpty()) {
                for (int i = 0; i < cookies.size(); i++) {
                    cookieManager.setCookie(host, cookies.get(i));
                }
            }
            if (useCookieSyncManagerFlag) {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * Works only on API 29 or later. Dark settings are applied only when updateNightMode returns
     * true and toUI is set. Every other combination, including toUI false, turns darkening off.
     * Each branch tries three routes in turn: the wrapper's force-dark setting when
     * WebDarkModeHelper supports and allows it, then algorithmic darkening or force dark on a
     * platform WebView, then the wrapper settings for any other engine. Any Throwable is logged.
     */
    public static void setWebViewNightMode(Context context, HtmlWebView mWebView, boolean toUI) {
        if (context == null || mWebView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            boolean modeChanged = LibExtendHelper.updateNightMode(context.getResources().getConfiguration());
            if (modeChanged && toUI) {
                // This early return skips the force-dark strategy step at the end of the branch.
                if (WebDarkModeHelper.isDarkModeSupported()) {
                    if (WebDarkModeHelper.isForceDarkAllowed()) {
                        mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                        return;
                    }
                }

                if (mWebView.getWebView() instanceof WebView) {
                    // When algorithmic darkening is available it is used instead of setForceDark,
                    // and a failure there is logged without trying force dark.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        try {
                            WebSettingsCompat.setAlgorithmicDarkeningAllowed(((WebView) mWebView.getWebView()).getSettings(), true);
                        } catch (Throwable e) {
                            LogUtils.exception("SpaceCommonUtil", "setAlgorithmicDarkeningAllowed error", e);
                        }
                    } else {
                        ((WebView) mWebView.getWebView()).getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                    }
                } else {
                    mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                }

                // In the dark branch only, the web page's own theme is preferred over user-agent
                // darkening where the FORCE_DARK feature exists.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDarkStrategy(((WebView) mWebView.getWebView()).getSettings(), WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
                }
            } else {
                if (WebDarkModeHelper.isDarkModeSupported()) {
                    if (WebDarkModeHelper.isForceDarkAllowed()) {
                        mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                        return;
                    }
                }
                if (mWebView.getWebView() instanceof WebView) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        try {
                            WebSettingsCompat.setAlgorithmicDarkeningAllowed(((WebView) mWebView.getWebView()).getSettings(), false);
                        } catch (Throwable e) {
                            LogUtils.exception("SpaceCommonUtil", "setAlgorithmicDarkeningAllowed error", e);
                        }
                    } else {
                        ((WebView) mWebView.getWebView()).getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                    }
                } else {
                    mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                }
            }
        } catch (Throwable t) {
            LogUtils.exception("SpaceCommonUtil", "setWebViewNightMode error", t);
        }
    }

    /**
     * Adds app, device and network details to the URL as query parameters through
     * NetRequestUtils.buildUrlWithParams. The identifier block is added only when
     * PrivacyUtils.isMainUser() returns false. A null or "0" device id is replaced by a fixed
     * placeholder, and any other value is AES-encrypted before it is added.
     */
    public static String appendAppInfo(Context ctx, String url) {
        HashMap<String, String> map = new HashMap<>();
        AppUtils.getInstance();

        String model = SystemInfoUtils.getPhoneMarketName();
        long elapsedTime = SystemClock.elapsedRealtime();

        if (!PrivacyUtils.isMainUser()) {
            String imei = SystemInfoUtils.getDeviceIdentifier(ctx);
            map.put("oaid", SystemInfoUtils.getOaidCached());
            map.put("vaid", SystemInfoUtils.getVaidIdentifier());
            map.put("aaid", SystemInfoUtils.getAaidCached());
            if (imei == null || TextUtils.equals("0", imei)) {
                map.put("imei", "012345678987654");
            } else {
                map.put("imei", AesUtils.getInstance().encrypt(imei));
            }
            map.put("u", SystemInfoUtils.getLegacyIdentifier());
        }

        map.put("model", model);
        map.put("elapsedtime", String.valueOf(elapsedTime));
        // app_ver is left out when the package info is null.
        PackageInfo webViewInfo = AppInfoUtils.getAppPackageInfo();
        if (webViewInfo != null) {
            map.put("app_ver", String.valueOf(webViewInfo.versionCode));
        }
        map.put("av", String.valueOf(Build.VERSION.SDK_INT));
        map.put("an", String.valueOf(Build.VERSION.RELEASE));
        map.put("pictype", "webp");
        map.put("density", String.valueOf(AppInfoUtils.getDensity()));
        // Width and height are joined by an underscore, for example "1080_2400".
        map.put("screensize", String.valueOf(ScreenSizeUtil.getRealScreenWidth(ctx)) + "_" + ScreenSizeUtil.getCurrentScreenHeight(ctx));
        String networkTypeName = NetworkUtils.getNetworkTypeName(BaseApplication.getInstance());
        // A null network type is sent as the literal text "null".
        if (networkTypeName == null) {
            networkTypeName = "null";
        }
        map.put("nt", networkTypeName);
        LogUtils.debug("AppInfoUtils", "getGitId config gitId = f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        map.put("gitId", "f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        return NetRequestUtils.buildUrlWithParams(url, map);
    }

    /**
     * Adds navigation bar and toolbar height entries to the caller's map in place. A null context
     * logs and adds nothing.
     */
    public static void addNavCookies(Context ctx, HashMap<String, String> map) {
        if (ctx == null) {
            LogUtils.error("SpaceCommonUtil", "addNavCookies");
            return;
        }
        int type = 0;
        boolean isShow = false;
        int navBarHeight = 0;
        // True when immersive V2 is not supported. In that case the bar counts as shown, which
        // gives a height of 0.
        boolean inFoldFull2FullScreen = !NavigationUtils.isImmersiveV2Supported();
        // The fold taskbar is checked only when immersive V2 is supported, the boot switch is open
        // and the app is on a foldable main screen.
        if (!inFoldFull2FullScreen && SystemInfoUtils.isBootEwSwitchOpened() && SystemInfoUtils.isFoldableMainScreen(ctx)) {
            isShow = NavigationUtils.isFoldTaskBarShown(ctx);
        }
        // When no taskbar is shown and the home indicator is also hidden, the bar counts as shown,
        // so no gesture height is sent. For example, immersive support with the home indicator
        // visible leaves isShow false and reports the gesture height.
        if (inFoldFull2FullScreen || (!isShow && !NavigationUtils.isShowHomeIndicator(ctx))) {
            isShow = true;
        }
        type = NavigationUtils.getNavigationBarGestureStatus(ctx);

        // Free-form windows also report a height of 0, whatever the bar state.
        if (isShow || SystemInfoUtils.isInFreeFormByTaskInfo(ctx)) {
            navBarHeight = 0;
        } else {
            // 手势栏高度
            navBarHeight = NavigationUtils.getNavigationBarGestureHeight(ctx);
        }

        map.put("vvc_navigation_bar_type", urlEncode(String.valueOf(type)));
        map.put("vvc_navigation_bar_height", urlEncode(String.valueOf(navBarHeight)));
        try {
            // Both toolbar heights include the status bar height. They are "0" when collapsing is
            // disabled or the lookup throws.
            if (ComponentCommonUtil.isCollapsingEnabled()) {
                int collapsingHeight = TorviRiaUtils.getCollapsingToolbarHeight(ctx) + AppInfoUtils.getStatusBarHeight(ctx);
                int normalHeight = TorviRiaUtils.getToolbarHeight(ctx) + AppInfoUtils.getStatusBarHeight(ctx);
                map.put("vvc_collapsing_toolbar_height", urlEncode(String.valueOf(collapsingHeight)));
                map.put("vvc_normal_toolbar_height", urlEncode(String.valueOf(normalHeight)));
            } else {
                map.put("vvc_collapsing_toolbar_height", urlEncode("0"));
                map.put("vvc_normal_toolbar_height", urlEncode("0"));
            }
        } catch (Exception e) {
            map.put("vvc_collapsing_toolbar_height", urlEncode("0"));
            map.put("vvc_normal_toolbar_height", urlEncode("0"));
            ErrorLogUtil.logError(e, new StringBuilder("getCollapsingToolbarHeight error"), "SpaceCommonUtil");
        }
    }

    /**
     * Appends isInnerScreen and space_o (the Configuration orientation: 1 for portrait, 2 for
     * landscape). The separator is "&" if a "?" appears anywhere in the URL. For example,
     * "h/p?a=1" on an inner screen in portrait becomes "h/p?a=1&isInnerScreen=true&space_o=1".
     */
    public static String appendInnerScreenParams(String oUrl) {
        Context context = AppContext.getApplication();
        boolean isInnerScreen = SystemInfoUtils.isFoldableMainScreen(context);
        int currentOrientation = context.getResources().getConfiguration().orientation;
        boolean contains = oUrl != null && oUrl.contains("?");
        return androidx.constraintlayout.core.a_2.b(oUrl).append(contains ? "&isInnerScreen=" : "?isInnerScreen=")
                .append(isInnerScreen).append("&space_o=").append(currentOrientation).toString();
    }

    /**
     * The origin comes from the view's on-screen location, and the size from its last measure
     * pass. A view not yet measured gives a zero-size rect at its location. A null view gives
     * null.
     */
    public static Rect getViewRect(View areaView) {
        LogUtils.debug("SpaceCommonUtil", "calculateLocation() areaView=" + areaView);
        if (areaView == null) {
            return null;
        }
        int[] location = new int[2];
        areaView.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];
        int areaViewWidth = areaView.getMeasuredWidth();
        int areaViewHeight = areaView.getMeasuredHeight();

        Rect rect = new Rect(startX, startY, startX + areaViewWidth, startY + areaViewHeight);
        LogUtils.debug("SpaceCommonUtil", "calculateLocation() location=" + rect);
        return rect;
    }

    /**
     * All eight radii (x and y for each of four corners) are the same value. An unparsable colour
     * falls back to white.
     */
    public static GradientDrawable createRoundRectDrawable(int strokeWidth, int radius, String colorStr) {
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            LogUtils.error("SpaceCommonUtil", "Color is wrong");
            color = Color.WHITE;
        }
        AppGradientDrawableBuilder builder = new AppGradientDrawableBuilder();
        builder.setColor(color);
        builder.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        builder.setStrokeWidth(strokeWidth);
        return builder.build();
    }

    /**
     * Builds the base cookie params map.
     */
    public static HashMap<String, String> buildCookieMap(Context context, String url) {
        // The device id starts empty and is always replaced by one of the two lookups below.
        String deviceIdCiphertext = "";
        // Whitelisted URLs (UrlUtils.isWhiteUrl) get the provider's device id, and the same check picks
        // the uid for vvc_u. Other URLs get the legacy identifiers.
        if (UrlUtils.isWhiteUrl(url)) {
            AppUtils.getInstance();
            deviceIdCiphertext = DeviceIdProvider.getDeviceId(BaseApplication.getInstance());
        } else {
            AppUtils.getInstance();
            deviceIdCiphertext = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
        }
        String model = SystemInfoUtils.getPhoneMarketName();
        long elapsedTime = SystemClock.elapsedRealtime();
        // Most values go through urlEncode, which turns null or empty into "". The keys, and a few
        // values noted below, are put in raw.
        HashMap<String, String> map = new HashMap<>();
        map.put("vvc_model", urlEncode(model));
        map.put("vvc_elapsedtime", urlEncode(String.valueOf(elapsedTime)));
        // A null or "0" device id is replaced by a fixed placeholder, as in appendAppInfo.
        if (deviceIdCiphertext == null || TextUtils.equals("0", deviceIdCiphertext)) {
            map.put("vvc_imei", urlEncode("012345678987654"));
        } else {
            map.put("vvc_imei", urlEncode(deviceIdCiphertext));
        }
        // The three advertising identifiers are sent only on API 29 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            map.put("vvc_oaid", urlEncode(SystemInfoUtils.getOaidCached()));
            map.put("vvc_vaid", urlEncode(SystemInfoUtils.getVaidIdentifier()));
            map.put("vvc_aaid", urlEncode(SystemInfoUtils.getAaidCached()));
        }
        map.put("vvc_u", urlEncode(UrlUtils.isWhiteUrl(url) ? DeviceIdProvider.getUid() : SystemInfoUtils.getLegacyIdentifier()));
        map.put("vvc_openid", urlEncode(UserInfoManager.getInstance().getOpenId()));
        map.put("vvc_r", urlEncode(UserInfoManager.getInstance().getToken()));
        // vvc_s receives the map as it stands here, holding only the entries put above. Moving
        // puts across this line changes what it is given.
        map.put("vvc_s", Wave.getValueForCookies(context, map));
        AppUtils.getInstance();
        PackageInfo packageInfo = AppInfoUtils.getAppPackageInfo();
        String cid = CachePreferences.getInstance().getString("cid", "");
        // The cid pair is added only for a non-empty cid that CidUtils accepts. Both values are
        // put without URL encoding.
        if (!TextUtils.isEmpty(cid) && !CidUtils.isInvalid(cid)) {
            LogUtils.debug("SpaceCommonUtil", "addOtherCookies cid normal");
            map.put("vfe-cid", cid);
            map.put("cid_eff_ts", CachePreferences.getInstance().getString("cid_time", ""));
        }

        // vvc_n carries the same token as vvc_r.
        map.put("vvc_n", urlEncode(UserInfoManager.getInstance().getToken()));
        map.put("vvc_app_version", String.valueOf(packageInfo.versionCode));
        map.put("vvc_pn", urlEncode(context.getPackageName()));
        // VersionParamUtil puts the OS release and SDK level under the vvc_an and vvc_av keys.
        VersionParamUtil.putVersionParams(Build.VERSION.SDK_INT, "vvc_an", Build.VERSION.RELEASE, "vvc_av", map);
        map.put("vvc_ac", String.valueOf(packageInfo.versionCode));
        map.put("vvc_p", urlEncode(UserInfoManager.getInstance().getUsername()));
        LoginHelper.getInstance();
        // 1 when logged in, otherwise 0.
        map.put("vvc_status", String.valueOf(LoginHelper.isLoggedIn() ? 1 : 0));
        map.put("vvc_locale", urlEncode(Locale.getDefault().toString()));
        map.put("vvc_cc", urlEncode("CN"));
        map.put("vvc_app_name", urlEncode(packageInfo.versionName));
        map.put("vvc_q", urlEncode(""));
        map.put("vvc_has", String.valueOf(0));
        map.put("vvc_encode", urlEncode("urlencode"));
        // This flag uses "1" and "2", not "1" and "0".
        map.put("isvivophone", AppInfoUtils.isVivoPhone() ? "1" : "2");
        map.put("vvc_signature", urlEncode(AppInfoUtils.isNewKeyStore() ? "1" : "0"));
        PersonalRecommendConfig.getInstance();
        map.put("vvc_individual_info_switch", urlEncode(String.valueOf(PersonalRecommendConfig.isPersonalRecommendInfoEnabled())));
        PersonalRecommendConfig.getInstance();
        map.put("vvc_individual_prod_switch", urlEncode(String.valueOf(PersonalRecommendConfig.isPersonalRecommendProductEnabled())));
        PersonalRecommendConfig.getInstance();
        map.put("vvc_individual_service_switch", urlEncode(String.valueOf(PersonalRecommendConfig.isPersonalRecommendServiceEnabled())));
        map.put("vvc_turbo_status", urlEncode(RenreNiaHelper.isEnabled() ? "1" : "0"));
        map.put("deviceType", urlEncode(SystemInfoUtils.getDeviceType()));
        // Sent raw and only to secure domains (the ones the getNonLocalDeviceCode bridge answers).
        if (WebSecUtils.isSecureDomain(url)) {
            map.put("nonLocalDeviceCode", CachePreferences.getInstance().getString("nonLocalDeviceCode", ""));
        }
        // The serial number is sent only on devices DeviceUtils marks as SN devices.
        if (device.DeviceUtils.isSnDevice()) {
            map.put("vvc_SN", urlEncode(device.DeviceUtils.getSerialNumber()));
        }
        if (!AppInfoUtils.isVivoPhone()) {
            map.put("vvc_brand", urlEncode(Build.BRAND));
        }
        map.put("vvc_os_version", urlEncode(String.valueOf(AppInfoUtils.getOsVersion())));
        map.put("vvc_blur_material", urlEncode(String.valueOf(SystemProperties.getMaterialBlurVersion())));
        map.put("vvc_fold_show_attach", urlEncode(String.valueOf(FoldScreenStatusUtils.isFoldShowAttachPage(context))));
        map.put("vvc_phoneName", urlEncode(ComponentCommonUtil.getModelName(false, true)));
        map.put("vcc_machineCode", urlEncode(SystemInfoUtils.getProductModel()));
        // The navigation and toolbar entries are added last, into this same map.
        addNavCookies(context, map);
        return map;
    }

    public static String getCookieDomain(String loadUrl) {
        LogUtils.debug("SpaceCommonUtil", "dealCookieHostUrl");
        String url = loadUrl;
        try {
            Uri testUri = Uri.parse(loadUrl);
            String host = testUri.getHost();
            if (TextUtils.isEmpty(host)) {
                url = testUri.getScheme() + "://";
            } else {
                if (host.endsWith(".vivo.com.cn")) {
                    url = ".vivo.com.cn";
                } else if (host.endsWith(".vivo.com")) {
                    url = ".vivo.com";
                } else {
                    url = testUri.getScheme() + "://" + host;
                }
            }
        } catch (Exception e) {
            LogUtils.exception("SpaceCommonUtil", "dealCookieHostUrl getScheme err", e);
        }
        LogHelper.debug("dealCookieHostUrl url = ", url, "SpaceCommonUtil");
        return url;
    }

    /**
     * Null or empty input gives "". Otherwise the value is UTF-8 form-encoded, so a space becomes
     * "+". If encoding throws, the original string is returned.
     */
    public static String urlEncode(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            string = URLEncoder.encode(string, "UTF-8");
        } catch (Exception ex) {
            LogUtils.exception("SpaceCommonUtil", "ex", ex);
        }
        return string;
    }

    //将一个float类型的fontScale转换为String类型，并避免“1.00”这样的值小数点后有位数不为0)
    public static String formatFontScale(float fontScale) {
        String scale = "";
        // Whole numbers print with no decimals: 1.0 gives "1". For others, a trailing zero in two
        // decimals drops to one: 1.1 gives "1.10" and then "1.1", while 1.999 gives "2.00" and
        // then "2.0".
        if (Math.rint(fontScale) == fontScale) {
            scale = String.valueOf((int) fontScale);
        } else {
            scale = String.format("%.2f", fontScale);
            if (scale.endsWith("0")) {
                scale = String.format("%.1f", fontScale);
            }
        }
        return scale;
    }


    /**
     * Switches full screen by setting or clearing FLAG_FULLSCREEN and the fullscreen and
     * immersive-sticky UI flags. Existing bits in both fields are kept. On a pad the navigation
     * bar is hidden as well. The activity must have a window.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen, boolean isPad) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions = isPad ? (uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) : uiOptions;
        View decorView = activity.getWindow().getDecorView();
        if (fullScreen) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~uiOptions);
        }
        // The layout params were changed on the value getAttributes returned, so they must be set
        // back for the flag change to take effect.
        window.setAttributes(params);
    }

    /**
     * Wraps every argument in single quotes and separates them with commas. For example, ("f",
     * "a", "b") gives "javascript:f('a', 'b')". With no arguments the result is "javascript:f"
     * with no parentheses. The arguments are not escaped.
     */
    public static String buildJsCallString(String method, String... data) {
        StringBuffer buffer = new StringBuffer("javascript:" + method);
        int length = data.length;
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                buffer.append("(" + "'" + data[i]);
            } else {
                buffer.append("', '" + data[i]);
            }
            if (i == length - 1) {
                buffer.append("')");
            }
        }
        String str = buffer.toString();
        LogHelper.debug("jsCallBack ", str, "SpaceCommonUtil");
        return str;
    }

    /**
     * Returns the named query parameter, or null when it is absent. An empty string is returned
     * only when parsing throws.
     */
    public static String getForceRefreshParam(String url, String param) {
        String value = "";
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return value;
            }
            value = uri.getQueryParameter(param);
        } catch (Exception e) {
            LogUtils.exception("SpaceCommonUtil", "getForceRefreshType error: ", e);
        }
        return value;
    }

    /**
     * The URL must contain paramName literally before the case-insensitive regex is tried. The
     * result is the text after the first '=' in the first match, up to the next '='. For example,
     * "tid=\d{1,50}" on "...&tid=123" gives "123". A match with no '=' throws inside the try and
     * gives null, as does no match.
     */
    public static String extractParamValue(String url, String paramName, String regex) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(regex)
                && url.contains(paramName)) {
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                String group = matcher.group();
                try {
                    String[] split = group.split("=");
                    String ret = split[1];
                    return ret;
                } catch (Exception e) {
                    LogUtils.exception("SpaceCommonUtil", "ex", e);
                    return null;
                }
            }
        }
        return null;
    }

    public static String getPageId(String uri) {
        Uri testUri = null;
        try {
            testUri = Uri.parse(uri);
        } catch (Exception e) {
            LogUtils.exception("SpaceCommonUtil", "uri parse error:  ", e);
        }
        // Gives null when pageId is absent. Parse failures also give null because testUri stays
        // null.
        return testUri != null ? testUri.getQueryParameter("pageId") : "";
    }

    /**
     * Defaults to PAGE_SOURCE_H5_TANSFORM. That default is replaced only when pageSource is
     * present and parses as an int.
     */
    public static int getPageSource(String uri) {
        Uri testUri = null;
        try {
            testUri = Uri.parse(uri);
        } catch (Exception e) {
            LogUtils.exception("SpaceCommonUtil", "uri parse error:  ", e);
        }
        int pageSource = DetailPageSource.PAGE_SOURCE_H5_TANSFORM.getValue();
        if (testUri != null) {
            String pageSourceStr = testUri.getQueryParameter("pageSource");
            if (!TextUtils.isEmpty(pageSourceStr)) {
                try {
                    pageSource = Integer.parseInt(pageSourceStr);
                } catch (Exception e) {
                    LogUtils.exception("SpaceCommonUtil", "pageSourceStr parse int error: ", e);
                }
            }
        }
        return pageSource;
    }

    /**
     * Tries the query form (mod=viewthread with tid=digits) first, then the /thread/<digits> path
     * form. Null means neither matched.
     */
    public static String getPostId(String url) {
        String postId = extractParamValue(url, "mod=viewthread", "tid=\\d{1,50}");
        if (TextUtils.isEmpty(postId)) {
            postId = getThreadIdFromPath(url);
        }
        return postId;
    }

    /**
     * Finds this process's pid among the running app processes. Returns null when the list is
     * empty or has no matching pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE
        );
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null || runningApps.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningApps) {
            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }

    /**
     * Empty input or invalid JSON gives "". Otherwise JsonParserUtil2 looks up the key with null
     * as its default.
     */
    public static String getPushValue(String msg, String key) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject(msg);
            return JsonParserUtil2.getStringOrDefault(key, jsonObject, null);
        } catch (Exception e) {
            LogUtils.exception("SpaceCommonUtil", "getPushParseKeyValue error: ", e);
        }
        return "";
    }

    /**
     * The checks run in this order, and the first that applies wins: an explicit urltype=N with N
     * above 0, then an empty URL with one of the listed notify ids (3), then a shop URL (1), then
     * a forum URL (2), then the mobile site (4), otherwise -1. For example, "x?urltype=5" gives 5,
     * while urltype=0 falls through to the later checks.
     */
    public static int getUrlType(int notifyId, String actionUrl) {
        int urlType;
        if (actionUrl != null) {
            try {
                // A number too large for int throws, the exception is swallowed, and
                // classification continues below.
                Matcher matcher = Pattern.compile("urltype=([0-9]+)").matcher(actionUrl);
                if (matcher.find()) {
                    urlType = Integer.parseInt(matcher.group(1));
                    if (urlType > 0 ) {
                        return urlType;
                    }
                }
            } catch (Exception ex) {

            }
        }
        if (TextUtils.isEmpty(actionUrl) && (notifyId == 14
                || notifyId == 12
                || notifyId == 17
                || notifyId == 13
                || notifyId == 22
                || notifyId == 23
                || notifyId == 25
                || notifyId == 26
                || notifyId == 27
                || notifyId == 28
                || notifyId == 30
        )) {
            urlType = 3;
            return urlType;
        }
        if (UrlUtils.isShopUrl(actionUrl)) {
            urlType = 1;
            return urlType;
        }
        // The second test is a loose substring match: any URL containing both "vivo.com" and
        // "act", for example a "contact" page, gives 2.
        if ((!TextUtils.isEmpty(actionUrl) && actionUrl.trim().startsWith("https://bbs.vivo.com.cn/"))
                || (!TextUtils.isEmpty(actionUrl) && actionUrl.contains("vivo.com") && actionUrl.contains("act"))) {
            urlType = 2;
            return urlType;
        }
        if (!TextUtils.isEmpty(actionUrl) && actionUrl.contains("m.vivo.com.cn")) {
            urlType = 4;
            return urlType;
        }
        urlType = -1;
        return urlType;
    }

    /**
     * The dots in the pattern are unescaped and match any character. The id is the text between
     * the first two '-' of the match, so "vivo.com.cn/thread-123-1-1.html" gives "123". An empty
     * id, as in "thread--", leaves too few split parts, and that throws inside the try and gives
     * null.
     */
    public static String getThreadIdFromDash(String url) {
        if (!TextUtils.isEmpty(url)) {
            Pattern pattern = Pattern.compile("vivo.com.cn.thread-(\\d*)?-", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                String group = matcher.group();
                String tid = null;
                try {
                    String[] split = group.split("-");
                    tid = split[1];
                } catch (Exception e) {
                    LogUtils.exception("SpaceCommonUtil", "ex", e);
                }
                return tid;
            }
        }
        return null;
    }

    /**
     * Only the two listed path prefixes are searched. The result is the first run of digits after
     * "/thread/", or null.
     */
    public static String getThreadIdFromPath(String url) {
        if (!TextUtils.isEmpty(url)
                && (url.contains("bbs.vivo.com.cn/newbbs/thread/")
                || url.contains("bbs.vivo.com.cn/wap/thread/"))) {
            Pattern pattern = Pattern.compile("/thread/(\\d+)");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    /**
     * Null when the parameter is absent or parsing throws.
     */
    public static String getUrlQueryParam(String url, String param) {
        String videoId = null;
        try {
            Uri uri = Uri.parse(url);
            videoId = uri.getQueryParameter(param);
        } catch (Exception e) {
            k1_2.c("getVideoId err:", url, "SpaceCommonUtil");
        }
        return videoId;
    }

    /**
     * Opens a forum post natively and returns true when the URL has a numeric post id above
     * 30000000 and is not marked is_h5_post=true. A null or non-numeric id leaves tid at 0, so the
     * result is false. For example, tid 30000001 opens natively, while tid 123 does not.
     */
    public static boolean openPostIfNative(Context context, String uri) {
        if (uri.contains("is_h5_post=true")) {
            return false;
        }
        String postId = getPostId(uri);
        long tid = 0;
        String videoId = "";
        try {
            tid = Long.parseLong(postId);
            // videoId is read only after the id parses, because a NumberFormatException skips this
            // line.
            Uri videoUri = Uri.parse(uri);
            videoId = videoUri.getQueryParameter("videoId");
        } catch (NumberFormatException e) {
            LogUtils.error("SpaceCommonUtil", "postId LongVale parese error:" + e.getMessage());
        } catch (NullPointerException e) {
            LogUtils.error("SpaceCommonUtil", "url parse error:" + e.getMessage());
        }
        if (tid > 30000000L) {
            int pageSource = getPageSource(uri);
            String pageId = getPageId(uri);
            LogUtils.debug("SpaceCommonUtil", "gotoNativeIfPostUrl uri = " + uri + "\tpageSource:  " + pageSource + "\tpageId = " + pageId);
            // A non-empty videoId goes to the video preview route. Otherwise the post detail route
            // receives the tid, page source and page id.
            if (!TextUtils.isEmpty(videoId)) {
                ForumRouterHelper.routeVideoPreview(postId, videoId, pageSource, false);
            } else {
                RouterHelper.getInstance();
                RouterHelper.build("/forum/forumPostDetail").withString("tid", postId)
                        .withInt("pageSource", pageSource)
                        .withString("pageId", pageId)
                        .navigation(context);
            }
            return true;
        }
        return false;
    }

    /**
     * Substring matches on the display model name against five fixed codes. Any one match gives
     * true.
     */
    public static boolean isSpecialDevice() {
        String productModelForDisplay = SystemInfoUtils.getProductModelForDisplay();
        return productModelForDisplay.contains("1505")
                || productModelForDisplay.contains("1501")
                || productModelForDisplay.contains("1510")
                || productModelForDisplay.contains("1613")
                || productModelForDisplay.contains("1523");
    }

    /**
     * Uses the device's local hour, with 0 included and 6 excluded. For example, 05:59 gives true
     * and 06:00 gives false.
     */
    public static boolean isLateNight() {
        int beginHour = 0;
        int endHour = 6;
        boolean result = false;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        LogHelper.debug(hour, "isOverTime() hour=", ",beginHour=0,endHour=6", "SpaceCommonUtil");
        if (hour >= beginHour && hour < endHour) {
            result = true;
        }
        return result;
    }
}
