/*
 * Builds the common parameter map for requests: the device model, device and advertising
 * identifiers, language and region, Android and app versions, package name, the user's openId and
 * token, and the Wi-Fi IP address.
 */
package com.vivo.payment.network;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;

import payment.util.PaymentUtils;

import route.RouterHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * <p>Description:网络设置公共参数<p>
 */

public final class NetUtils2 {

    /**
     * Tries the internet-name property, then the market-name property, then Build.MODEL. A
     * property value is used only if it is neither empty nor "unknown", and it gets a fixed
     * brand-word prefix unless it already contains that word. Build.MODEL is returned without the
     * prefix.
     */
    private static String getDevicePhoneModel() {
        String name = SystemInfoUtils.getSystemProperty("ro.vivo.internet.name", "unknown");
        if (TextUtils.isEmpty(name) || "unknown".equals(name)) {
            name = SystemInfoUtils.getSystemProperty("ro.vivo.market.name", "unknown");
            if ("unknown".equals(name) || TextUtils.isEmpty(name)) {
                name = Build.MODEL;
            } else {
                // Lowercasing before contains makes the check ignore case, so a name that already
                // has the word in another case is not prefixed twice.
                if (!name.toLowerCase().contains("acme")) {
                    name = "acme " + name;
                }
            }

        } else {
            if (!name.toLowerCase().contains("acme")) {
                name = "acme " + name;
            }
        }
        return name;
    }

    public static HashMap buildGeneralParams() {
        HashMap<String, String> params = new HashMap<>();
        UserInfoRouterService service =
                (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
        String openId = "";
        String token = "";
        // When the router has no user-info service, openId and token stay empty strings rather
        // than null.
        if (service != null) {
            openId = service.getOpenId();
            token = service.getToken();
        } else {
            LogUtils.info("NetUtils", "userInfo is null");
        }

        // 机型（model）
        String phoneModel = getDevicePhoneModel();

        String mdid = SystemInfoUtils.getDeviceIdentifier(BaseLib.getContext());

        String oaid = SystemInfoUtils.getOaidCached();

        String vaid = SystemInfoUtils.getVaidIdentifier();

        String ec = SystemInfoUtils.getLegacyIdentifier();

        params.put("model", phoneModel);
        params.put("imei", mdid);
        params.put("oaid", oaid);
        params.put("vaid", vaid);
        params.put("aaid", SystemInfoUtils.getAaidCached());
        params.put("ec", ec);
        params.put("locale", Locale.getDefault().getLanguage());
        // "N" is passed as the default for when the property is not set.
        params.put("countryCode", SystemInfoUtils.getSystemProperty("ro.product.customize.bbk", "N"));
        params.put("androidVerCode", String.valueOf(Build.VERSION.SDK_INT));
        params.put("androidVerName", Build.VERSION.RELEASE);

        //手机app版本号
        params.put("appVerCode", String.valueOf(AppInfoUtils.getVersionCode()));

        //手机app版本名
        params.put("appVerName", AppInfoUtils.getVersionName());

        //手机app包名
        params.put("pkgName", BaseLib.getContext().getPackageName());

        //用户openId
        params.put("openid", openId);

        //userToken
        params.put("userToken", token);
        params.put("clientIp", PaymentUtils.getWifiIpAddress());
        // only the keys are logged so the user token stays out of the log
        LogUtils.debug("NetUtils", "appendGeneralInformation() params=" + params.keySet());
        return params;
    }
}
