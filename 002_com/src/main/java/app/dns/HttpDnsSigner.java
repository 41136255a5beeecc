/*
 * Produces signed tokens for HTTP DNS requests, caching one SignToken per appId. A new token is
 * minted when the cached one is missing or within an hour of expiry.
 */
package app.dns;

import android.text.TextUtils;

import com.vivo.tipshelper.util.FontSizeUtils;

import fenlalin.FenlaLinReportHelper;

import java.util.HashMap;

public final class HttpDnsSigner {

    private static final HashMap<String, SignToken> signCache = new HashMap<>();

    public static SignToken sign(String uid, String appId) {
        SignToken t = signCache.get(appId);
        if (t != null && !t.isExpired()) {
            return t;
        } else {
            // Expiry is the current time in seconds plus 21600; the signature hashes
            // "appId-uid-expiry" with StringUtils2.md5. An empty signature or an error returns
            // null and leaves the cache unchanged.
            long expiry = System.currentTimeMillis() / 1000 + 6 * 60 * 60;
            SignToken token = null;
            String signature = "";
            try {
                signature = app.util7.StringUtils2.md5(appId + "-" + uid + "-" + expiry);
                if (!TextUtils.isEmpty(signature)) {
                    token = new SignToken(expiry, signature);
                    signCache.put(appId, token);
                }
            } catch (Throwable e) {
                FenlaLinReportHelper.logException("HttpDnsSign", e);
            }

            return token;
        }
    }
}
