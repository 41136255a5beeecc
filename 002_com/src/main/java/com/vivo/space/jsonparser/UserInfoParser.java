package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.UserInfo;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.AccountManager2;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * A user's forum profile (the personal centre's header): the member's ids, form hash and avatar
 * from Variables, the rest from Variables' space (name, group and level, status line, friendship,
 * credits, gender, age, constellation, residence). A profile from the network that is the
 * signed-in user's own is kept, raw, as the personal centre's cache and its form hash with the
 * account; a parser made for the cache reads that copy.
 */
public class UserInfoParser extends BaseJsonParser {
    /** The cache key the personal centre's own profile is kept under. */
    public static final String CACHE_KEY = "personalCenter";
    private static final String CACHE_PREFIX = "com.vivo.space.cache.";

    private final boolean fromCache;

    public UserInfoParser(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /** The raw profile kept under key, or "" when none is. */
    public static String readCache(String key) {
        return CachePreferences.getInstance().getString(CACHE_PREFIX + key, "");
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
            JSONObject space = JsonParserUtil2.getJsonObject("space", variables);
            if (variables == null || space == null) {
                return null;
            }
            UserInfo info = new UserInfo();
            info.setMemberUid(JsonParserUtil2.getStringOrDefault("member_uid", variables, null));
            info.setFormhash(JsonParserUtil2.getStringOrDefault("formhash", variables, null));
            info.setOpenId(JsonParserUtil2.getStringOrDefault("uid", space, null));
            info.setUserName(JsonParserUtil2.getStringOrDefault("username", space, null));
            info.setUserAvatar(JsonParserUtil2.getStringOrDefault("avatar", space, null));
            info.setGroupId(JsonParserUtil2.getStringOrDefault("groupid", space, null));
            info.setGroupTitle(JsonParserUtil2.getStringOrDefault("grouptitle", space, null));
            info.setLevel(JsonParserUtil2.getStringOrDefault("level", space, null));
            info.setLevelName(JsonParserUtil2.getStringOrDefault("levelname", space, null));
            info.setFeeling(JsonParserUtil2.getStringOrDefault("spacenote", space, null));
            info.setIsFriend("1".equals(JsonParserUtil2.getStringOrDefault("isfriend", space, null)));
            info.setRegDate(JsonParserUtil2.getStringOrDefault("regdate", space, null));
            info.setIntegral(JsonParserUtil2.getStringOrDefault("credits", space, null));
            info.setPudding(JsonParserUtil2.getStringOrDefault("extcredits1", space, null));
            info.setGold(JsonParserUtil2.getStringOrDefault("extcredits2", space, null));
            info.setGender(JsonParserUtil2.getInt("gender", space));
            info.setAge(JsonParserUtil2.getInt("age", space));
            info.setConstellation(JsonParserUtil2.getStringOrDefault("constellation", space, null));
            info.setLocation(JsonParserUtil2.getStringOrDefault("residecity", space, null));
            if (!fromCache && AccountManager2.getInstance().isCurrentUser(info.getOpenId())) {
                CachePreferences.getInstance().putString(CACHE_PREFIX + CACHE_KEY, data);
                if (!TextUtils.isEmpty(info.getFormhash())) {
                    AccountManager2.getInstance().saveFormHash(info.getFormhash());
                }
            }
            return info;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UserInfoParser", "ex", e);
        }
        return null;
    }
}
