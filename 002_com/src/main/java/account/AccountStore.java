package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import utils.SdkContext;

/**
 * The QQ share client's session values of one app id: access token with its expiry, and open id.
 * They are kept in preferences under the app id, so clear(appId) drops a session saved earlier.
 */
public final class AccountStore {
    private static final String PREFS_NAME = "sdk_account_store";

    private final String appId;
    private String accessToken;
    private long expireTimeMillis;
    private String openId;

    public AccountStore(String appId) {
        this.appId = appId;
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(appId)) {
            accessToken = prefs.getString(appId + "_token", null);
            expireTimeMillis = prefs.getLong(appId + "_expires", 0L);
            openId = prefs.getString(appId + "_openid", null);
        }
    }

    public String getAppId() {
        return appId;
    }

    /**
     * expiresIn is the token's lifetime in seconds as a string; "0" or an unreadable value leaves
     * the token without lifetime.
     */
    public void setAccessToken(String token, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0L;
        }
        accessToken = token;
        expireTimeMillis = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(appId)) {
            prefs.edit().putString(appId + "_token", token).putLong(appId + "_expires", expireTimeMillis).apply();
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(appId)) {
            prefs.edit().putString(appId + "_openid", openId).apply();
        }
    }

    public static void clear(String appId) {
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(appId)) {
            prefs.edit().remove(appId + "_token").remove(appId + "_expires").remove(appId + "_openid").apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = SdkContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
