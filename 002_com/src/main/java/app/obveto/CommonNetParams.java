/*
 * Builds the map of device, app, screen and network values that go with outgoing requests as query
 * parameters. buildBaseParams collects them and reads device identifiers only when
 * PrivacyUtils.isMainUser() is false. buildCommonParams starts from that map and overwrites the
 * identifier entries with values from other getters. A new map is created on each call, so callers
 * may change it freely, and CommonQueryInterceptor calls buildBaseParams once per request.
 */
package app.obveto;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;

import app.screen.ScreenSizeUtil;

import java.util.HashMap;

public final class CommonNetParams {
    public static final HashMap buildBaseParams() {
        // The start and end times are logged, so the debug log shows how long one collection
        // takes.
        long start = System.currentTimeMillis();
        LogUtils.debug("CommonNetBridgeUtils", "CommonNetBridgeUtils--getBaseQueryParameters start:" + start);
        HashMap baseParams = new HashMap();
        // Identifiers are added only when this check is false; otherwise the map has no imei,
        // oaid, vaid, aaid or u keys at all.
        if (!PrivacyUtils.isMainUser()) {
            String oriImei = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
            // A null identifier or the string "0" is replaced by a fixed 15-digit constant, so the
            // imei key is always present in this branch.
            if (oriImei != null && !"0".equals(oriImei)) {
                baseParams.put("imei", oriImei);
            } else {
                baseParams.put("imei", "012345678987654");
            }
            baseParams.put("oaid", SystemInfoUtils.getOaidCached());
            baseParams.put("vaid", SystemInfoUtils.getVaidIdentifier());
            baseParams.put("aaid", SystemInfoUtils.getAaidCached());
            baseParams.put("u", SystemInfoUtils.getLegacyIdentifier());
        }
        String model = SystemInfoUtils.getPhoneMarketName();
        // Milliseconds since boot, including deep sleep, sent as decimal text.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        baseParams.put("model", model);
        baseParams.put("elapsedtime", String.valueOf(elapsedRealtime));
        // The SDK level is sent as a number in text form, for example "33", and the release is
        // sent as its own string.
        baseParams.put("av", String.valueOf(Build.VERSION.SDK_INT));
        baseParams.put("an", String.valueOf(Build.VERSION.RELEASE));
        // The package name is URL-encoded here because CommonQueryInterceptor adds values with
        // addEncodedQueryParameter, which does not encode them again.
        baseParams.put("pkgName", AppInfoUtils.urlEncode(BaseApplication.getInstance().getPackageName()));
        // Brand and app-store key are sent only when the AppInfoUtils device check returns false.
        if (!AppInfoUtils.isVivoPhone()) {
            baseParams.put("brand", String.valueOf(Build.BRAND));
            baseParams.put("appstore", AppInfoUtils.getAppStoreKey());
        }
        baseParams.put("pictype", "webp");
        PackageInfo packageInfo = AppInfoUtils.getPackageInfo2();
        // app_ver is left out entirely when package info cannot be read.
        if (packageInfo != null) {
            baseParams.put("app_ver", String.valueOf(packageInfo.versionCode));
        }
        baseParams.put("density", String.valueOf(AppInfoUtils.getDensity()));
        // Real width and current height are joined by an underscore, so 1080 and 2400 give
        // "1080_2400".
        baseParams.put("screensize", String.valueOf(ScreenSizeUtil.getRealScreenWidth(BaseApplication.getInstance())) + "_" + ScreenSizeUtil.getCurrentScreenHeight(BaseApplication.getInstance()));
        String networkType = NetConnectUtil.getConnectionTypeName(BaseApplication.getInstance());
        // A null connection type is sent as the literal text "null", so the nt key is always
        // present.
        baseParams.put("nt", networkType == null ? "null" : networkType);
        baseParams.put("signature", String.valueOf(AppInfoUtils.isNewKeyStore()));
        LogUtils.debug("AppInfoUtils", "getGitId config gitId = f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        baseParams.put("gitId", "f1d86cec4c22fc251c93db2aa58ab1e8386507ac");
        LogUtils.debug("CommonNetBridgeUtils", "CommonNetBridgeUtils--getBaseQueryParameters end  :" + System.currentTimeMillis());
        return baseParams;
    }

    public static final HashMap buildCommonParams() {
        // The base map is reused and its entries are overwritten, so the keys set below replace
        // the ones buildBaseParams put.
        HashMap baseParams = buildBaseParams();
        if (!PrivacyUtils.isMainUser()) {
            // The same null and "0" fallback applies as in buildBaseParams, but the identifier
            // comes from DeviceIdProvider.
            String oriImei = DeviceIdProvider.getImei(BaseApplication.getInstance());
            if (oriImei != null && !"0".equals(oriImei)) {
                baseParams.put("imei", oriImei);
            } else {
                baseParams.put("imei", "012345678987654");
            }
            baseParams.put("u", DeviceIdProvider.getUniqueId());
        }
        // These three keys are put even when PrivacyUtils.isMainUser() is true. The direct getters
        // replace the values read through getOaidCached, getVaidIdentifier and getAaidCached.
        baseParams.put("oaid", SystemInfoUtils.getDirectOaid());
        baseParams.put("vaid", SystemInfoUtils.getDirectVaid());
        baseParams.put("aaid", SystemInfoUtils.getAaid());
        return baseParams;
    }
}
