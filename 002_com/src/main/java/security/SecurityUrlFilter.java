/*
 * Decides, from prefix lists and preference switches, whether a request URL goes through the
 * security cipher, and wraps the cipher's URL and response transforms. isWhitelisted checks the
 * API list first, then the test-mode flags, then a cached on/off switch, then the exclusion and
 * request lists. The static helpers use SecKeyManager's cipher only once isInit is true, and
 * otherwise return their input.
 */
package security;

import androidx.preference.e_2;

import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * URL链接过滤工具
 */
public final class SecurityUrlFilter {
    private ArrayList<String> trustedPrefixes = null;
    private final ArrayList<String> apiPrefixes;
    private ArrayList<String> excludedPrefixes;

    public SecurityUrlFilter() {
        // 安全请求前缀
        trustedPrefixes = new ArrayList<String>();
        e_2.d(trustedPrefixes, "https://content.brand-one.example/", "https://pay.brand-one.example",
                "https://forum.brand-one.example/", "https://support.brand-one.example/");
        trustedPrefixes.add("https://live.brand-one.example/");
        trustedPrefixes.add("https://service.brand-one.example/care/maodun/home/queryAllCareInfos");
        // api请求前缀
        apiPrefixes = new ArrayList<String>();
        apiPrefixes.add("https://service.brand-one.example/care/maodun/");
        apiPrefixes.add("https://repair.brand-one.example/care/maodun/");
        apiPrefixes.add("https://devices.brand-one.example/warranty/pad/");
        apiPrefixes.add("https://devices.brand-one.example/device/maodun/queryDeviceBarCode");
        apiPrefixes.add("https://devices.brand-one.example/warranty/maodun/registerMobile");
        // 例外请求前缀
        excludedPrefixes = new ArrayList<String>();
    }

    /**
     * @param url 请求地址
     *
     * @return 是否需要安全处理
     */
    public final boolean isWhitelisted(String url) {
        // API prefixes are matched before any switch is read, so they return true even in test
        // mode or with the switch off; a null url matches nothing.
        for (String prefix : apiPrefixes) {
            if (url != null && url.startsWith(prefix)) {
                return true;
            }
        }
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false) || BaseApplication.enabled) {  // 测试环境
            // In test mode only URLs with the live prefix pass, and the exclusion and request
            // lists are not consulted.
            if (url == null || !url.startsWith("https://live.brand-one.example/")) {
                return false;
            }
            return true;
        } else if (!CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.NETWORK_OPEN_SECKEY", true)) {
            return false;  // 安全请求开关
        } else {
            // Exclusions use contains, so a match anywhere in the URL wins over the prefix list
            // below.
            for (String prefix : this.excludedPrefixes) {
                if (url != null && url.contains(prefix)) {
                    return false;
                }
            }

            for (String prefix : this.trustedPrefixes) {
                if (url != null && url.startsWith(prefix)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static String decryptIfNeeded(String data) {
        if (SecKeyManager.getInstance().isInit()) {  // 密钥初始化成功
            try {   // 解密请求结果
                // A SecurityKeyException leaves data as received, so callers get the raw response
                // rather than an error.
                data = SecKeyManager.getInstance().getCipher().decryptResponse(data);
            } catch (SecurityKeyException e) {
            }
        }
        return data;
    }

    public static String toSecurityUrl(String url) {
        if (SecKeyManager.getInstance().isInit()) {
            try {
                // The URL is decoded once before conversion; if decoding or conversion throws, the
                // original, still-encoded url is returned.
                String decodedUrl = URLDecoder.decode(url, "utf-8");
                url = SecKeyManager.getInstance().getCipher().toSecurityUrlV2(decodedUrl, 1);
            } catch (UnsupportedEncodingException | SecurityKeyException e) {
            }
        }
        return url;
    }
}
