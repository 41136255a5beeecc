/*
 * Builds the shared metadata that the app's network calls send: a User-Agent string, a map of
 * device, app and environment parameters, and a URL carrying those parameters as a query string.
 * getCommonParams builds the base map. Each of the three variant methods starts from that map and
 * then removes or overwrites the identifier keys imei, u, oaid, vaid and aaid, so their results
 * differ only in those keys. buildUrlWithParams takes any such map and appends it, URL-encoded, to
 * a URL for a WebView to load.
 */
package app.obveto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import androidx.appcompat.app.d_2;

import app.screen.ScreenSizeUtil;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import logging.LogJoiner;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 多连接网络请求工具类
 *
 */
public final class NetRequestUtils {


    /**
     * 如果正在运行则取消任务
     */
    public static void cancelIfRunning(NetConnectTask cancellableTask) {
        if (cancellableTask != null && !cancellableTask.isBusy()) {
            cancellableTask.cancel();
        }
    }


    /**
     * 获取标准网络请求UA参数
     *
     * @param isShowUA 是否是原H5的UA
     */
    public static String getUserAgent(boolean isShowUA) {
        // Version name and code come from PackageInfo when getPackageInfo2 returns one; the
        // AppInfoUtils getters are only the fallback for a null PackageInfo.
        PackageInfo info = AppInfoUtils.getPackageInfo2();
        String versionName = AppInfoUtils.getVersionName();
        int versionCode = AppInfoUtils.getVersionCode();
        if (info != null) {
            versionName = info.versionName;
            versionCode = info.versionCode;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("VivoSpace");
        // Formatted again on every call as eight digits (year, month, day), so the returned string
        // changes from one day to the next.
        String date = String.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        // File.separator is "/" on Android. With versionName "5.0" and versionCode 500 the string
        // ends in "(Android)_(vivo.com)/5.0_500".
        buffer.append(File.separator).append("2.1").append("(" + date + ")")
                .append(" (Android)").append("_(vivo.com)").
                append("/" + versionName + "_" + versionCode);
        // The " web" marker goes before DeviceType, and only when the caller asks for the H5
        // variant.
        if (isShowUA) {
            buffer.append(" web");
        }

        buffer.append(" DeviceType/" + SystemInfoUtils.getDeviceType());
        return buffer.toString();
    }

    /**
     * 获取网络请求通用参数
     */
    public static HashMap<String, String> getCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String imei = SystemInfoUtils.getDeviceIdentifier(context);
        String model = SystemInfoUtils.getPhoneMarketName();
        long elapsedtime = SystemClock.elapsedRealtime();
        // A null identifier or the literal "0" is replaced by a fixed fallback value, so the imei
        // key is always present in the common map.
        if (imei != null && !"0".equals(imei)) {
            params.put("imei", imei);
        } else {
            params.put("imei", "012345678987654");
        }
        params.put("oaid", SystemInfoUtils.getOaidCached());
        params.put("vaid", SystemInfoUtils.getVaidIdentifier());
        params.put("aaid", SystemInfoUtils.getAaidCached());
        params.put("model", model);
        // Milliseconds since boot, including time spent asleep, taken once per call.
        params.put("elapsedtime", String.valueOf(elapsedtime));
        PackageInfo info = AppInfoUtils.getPackageInfo2();
        if (info != null) {
            // Unlike the User-Agent, there is no fallback here: app_ver is left out when package
            // info is null.
            params.put("app_ver", String.valueOf(info.versionCode));
        }
        params.put("u", SystemInfoUtils.getLegacyIdentifier());
        params.put("av", String.valueOf(Build.VERSION.SDK_INT));
        params.put("an", String.valueOf(Build.VERSION.RELEASE));
        params.put("pictype", "webp");
        params.put("density", String.valueOf(AppInfoUtils.getDensity()));
        // The value is "width_height". The width is measured on the application instance and the
        // height on the passed context, e.g. "1080_2400".
        params.put("screensize", String.valueOf(ScreenSizeUtil.getRealScreenWidth(BaseApplication.getInstance()))
                + "_" + ScreenSizeUtil.getCurrentScreenHeight(context));
        String netTypeName = NetConnectUtil.getConnectionTypeName(BaseApplication.getInstance());
        // An unknown connection type is sent as the text "null", so the key always has a value.
        params.put("nt", netTypeName != null ? netTypeName : "null");
        params.put("signature", String.valueOf(AppInfoUtils.isNewKeyStore()));
        LogUtils.debug("AppInfoUtils", "getGitId config gitId = f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        params.put("gitId", "f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        params.put("pkgName", AppInfoUtils.urlEncode(BaseApplication.getInstance().getPackageName()));
        return params;
    }

    /**
     *  获取不适用Oaid
     */
    public static HashMap<String, String> getParamsWithoutIds(Context context) {
        // Starts from the full common map and drops all five identifier keys, leaving only device,
        // app and environment values.
        HashMap<String, String> params = getCommonParams(context);
        params.remove("oaid");
        params.remove("vaid");
        params.remove("aaid");
        params.remove("imei");
        params.remove("u");
        return params;
    }

    /**
     * The identifier values set by getCommonParams are overwritten with the ones returned by these
     * other getters. The imei keeps the same null-or-"0" fallback, so every identifier key is
     * present.
     */
    public static HashMap<String, String> getParamsWithOaid(Context context) {
        HashMap<String, String> params = getCommonParams(context);
        params.put("u", DeviceIdProvider.getUniqueId());
        params.put("oaid", SystemInfoUtils.getDirectOaid());
        params.put("vaid", SystemInfoUtils.getDirectVaid());
        params.put("aaid", SystemInfoUtils.getAaid());
        final String imei = DeviceIdProvider.getImei(context);
        if (imei != null && !"0".equals(imei)) {
            params.put("imei", imei);
        } else {
            params.put("imei", "012345678987654");
        }
        return params;
    }

    /**
     * 获取参数
     */
    public static HashMap<String, String> getParamsWithOptionalImei(Context context) {
        // Same as getParamsWithOaid, except that imei is overwritten only after the IMEI dialog
        // has been agreed to. Otherwise the key keeps the value getCommonParams put there; it is
        // not removed.
        HashMap<String, String> params = getCommonParams(context);
        params.put("u", DeviceIdProvider.getUniqueId());
        if (AppInfoUtils.isImeiDialogAgreed()) {
            String imei = DeviceIdProvider.getImei(context);
            if (imei != null && !"0".equals(imei)) {
                params.put("imei", imei);
            } else {
                params.put("imei", "012345678987654");
            }
        }
        params.put("oaid", SystemInfoUtils.getDirectOaid());
        params.put("vaid", SystemInfoUtils.getDirectVaid());
        params.put("aaid", SystemInfoUtils.getAaid());
        return params;
    }


    /**
     * 构造完整request url 方便 webview 加载
     */
    public static String buildUrlWithParams(String url, HashMap mapParams) {
        // 参数拼接
        String param = "";
        // The map is raw-typed and each key and value is cast to String. Only the encoding
        // exception is caught, so a non-String entry throws to the caller.
        try {
            Set es = mapParams.entrySet();
            for (Iterator it = es.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                // 这部判断有可能没有数值，所以很可能出现 非法字符
                String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
                String value = (String) entry.getValue();
                // A null value is concatenated as the text "null" and an empty value as "key=".
                // Only non-empty values are encoded.
                if (!TextUtils.isEmpty(value)) {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                param += "&" + key + "=" + value;
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.debugWithThrowable("NetTaskUtil", "ex=", e);
        }
        if (!TextUtils.isEmpty(param)) {
            if (!url.contains("?")) {
                param = param.replaceFirst("&", "?");
            }
            url = d_2.b(url, param);
        }
        LogJoiner.log("organizeUrl ", url, "NetTaskUtil");
        return url;
    }

}
