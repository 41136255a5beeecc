package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.PreferenceHelper2;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * The user's privacy settings on the forum: whether others may view the profile and may ask to be
 * friends ("yes"/"no" under the names the settings are saved with). The parse result is this
 * object when the answer holds the settings, else null. A cacheable parser also keeps the settings
 * it read in the preferences the settings screen shows first.
 */
public class PrivacyInfo extends BaseJsonParser {
    public static final String KEY_PROFILE = "com.vivo.space.spkey.KEY_SETTING_PRIVACY_PROFILE";
    public static final String KEY_ALLOW_FRIEND = "com.vivo.space.spkey.KEY_SETTING_PRIVACY_ALLOW_FRIEND";

    private boolean cacheable;
    private boolean viewProfile = true;
    private boolean allowFriend = true;

    public final void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public final boolean isViewProfile() {
        return viewProfile;
    }

    public final boolean isAllowFriend() {
        return allowFriend;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            String profile = JsonParserUtil2.getStringOrDefault("viewprofile", variables, null);
            String friend = JsonParserUtil2.getStringOrDefault("allowfriend", variables, null);
            if (profile == null && friend == null) {
                return null;
            }
            if (profile != null) {
                viewProfile = "yes".equals(profile);
            }
            if (friend != null) {
                allowFriend = "yes".equals(friend);
            }
            if (cacheable && getError() == null) {
                PreferenceHelper2.getInstance().putBoolean(KEY_PROFILE, viewProfile);
                PreferenceHelper2.getInstance().putBoolean(KEY_ALLOW_FRIEND, allowFriend);
            }
            return this;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PrivacyInfo", "ex", e);
        }
        return null;
    }
}
