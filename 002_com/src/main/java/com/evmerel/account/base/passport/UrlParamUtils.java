/*
 * Builds query strings and parameter maps for account web requests. appendParams adds a map's
 * entries to a URL as URL-encoded name=value pairs through appendParam, splits values that contain
 * & into further pairs, and turns the first & into ? when the URL has none. addCommonParams fills
 * a map with device, version, locale, time, account and brand values through putIfNotEmpty, so
 * entries already present are kept.
 */
package com.evmerel.account.base.passport;

import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlParamUtils {
    /**
     * A null url is returned as is. Entries with a null or empty name are skipped.
     */
    public static String appendParams(String url, HashMap<String, String> params) {
        if (url != null) {
            //循环添加
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (name == null || TextUtils.isEmpty(name)) {
                    continue;
                }

                String[] urls = null;
                if (value != null && value.trim().length() > 0) {
                    urls = value.split("&");
                }
                // With name a and value 1&b=2&c=3, this appends &a=1, then parses b=2 and c=3 as
                // sub-parameters and appends them through a recursive call; a segment without = is
                // dropped. A blank or null value gives a single pair, and null is appended as the
                // text null.
                if (urls != null && urls.length > 1) {
                    // 参数值中带有&时，其余部分拆分为子参数追加
                    url = UrlParamUtils.appendParam(url, name, urls[0]);
                    value = value.substring(urls[0].length() + 1);
                    HashMap<String, String> subParams = new HashMap<>();
                    if (value != null && value.trim().length() > 0) {
                        final String regex = "([^&]*)[=]([^&]*)";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(value);
                        while (matcher.find()) {
                            subParams.put(matcher.group(1), matcher.group(2));
                        }
                    }
                    url = UrlParamUtils.appendParams(url, subParams);
                } else {
                    url = UrlParamUtils.appendParam(url, name, value);
                }
            }
            //如果最后没出现带上?的参数,第一个&变为?
            if (url.contains("?")) {
                return url;
            }
            url = url.replaceFirst("&", "?");
        }
        return url;
    }

    /**
     * Encodes name and value as UTF-8 form data, so spaces become +, and always prepends &,
     * leaving appendParams to fix the first separator. If encoding fails, the raw text is used.
     */
    public static String appendParam(String url, String name, String value) {
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url + "&" + name + "=" + value;
    }

    public static void putIfNotEmpty(HashMap<String, String> dest, String key, String src) {
        // Earlier values win: nothing is written when the key is already present or the source is
        // null or empty.
        if (!dest.containsKey(key) && !TextUtils.isEmpty(src)) {
            dest.put(key, src);
        }
    }

    public static void addCommonParams(HashMap<String, String> dest) {
        // Keys already in dest, such as those a screen put in first, are left alone throughout.
        putIfNotEmpty(dest, "imei", "123456789012345");
        putIfNotEmpty(dest, "model", Build.MODEL);
        putIfNotEmpty(dest, "ec", "0123456789012345678901234567890123456789012345678901");
        putIfNotEmpty(dest, "locale", PassportUtils2.getLocaleString());
        putIfNotEmpty(dest, "verCode", "sysapk_6.2.4.0");
        putIfNotEmpty(dest, "verCodeInt", String.valueOf(6240));
        putIfNotEmpty(dest, "androidVer", Build.VERSION.RELEASE);
        putIfNotEmpty(dest, "timeStamp", String.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(dest, "nounce", UUID.randomUUID().toString());
        putIfNotEmpty(dest, "manufacturer", Build.MANUFACTURER);
        putIfNotEmpty(dest, "countryCode", RegionConfig.countryCode);
        // from and detail fall back to the literal text null.
        putIfNotEmpty(dest, "from", "null");
        putIfNotEmpty(dest, "detail", "null");
        String isBarrierFree = "0";
        // isBarrierFree is 1 while TalkBack is on, else 0.
        if (PassportUtils.isTalkBackEnabled()) {
            isBarrierFree = "1";
        }
        putIfNotEmpty(dest, "isBarrierFree", isBarrierFree);
        String regionCode = VivoAccountInfoProvider.getInstance().accountStore.getTokenFor("regionCode");
        putIfNotEmpty(dest, "regionCode", regionCode);
        // Token and openid are added only for a logged-in account. openid is written only when the
        // stored openid is non-empty, though its value comes from getOpenid.
        if (VivoAccountInfoProvider.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(VivoAccountInfoProvider.getInstance().getvivoToken())) {
                putIfNotEmpty(dest, "vivotoken", VivoAccountInfoProvider.getInstance().getvivoToken());
            }
            String cachedOpenId = VivoAccountInfoProvider.getInstance().accountStore.getTokenFor("openid");
            if (!TextUtils.isEmpty(cachedOpenId)) {
                putIfNotEmpty(dest, "openid", VivoAccountInfoProvider.getInstance().getOpenid());
            }
        }
        putIfNotEmpty(dest, "brand", PassportUtils2.brandName);
    }
}
