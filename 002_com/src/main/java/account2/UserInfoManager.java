/*
 * Keeps the logged-in user's data in SettingPreferences under fixed string keys, with "logged in"
 * meaning a non-empty "openid" value. Setters write a key and usually post a UserInfoEventModel on
 * the default EventBus naming the changed fields, so screens refresh from the store. Several
 * setters only write while logged in, and some getters return empty values in browse style or when
 * logged out. Cookie lists are rebuilt from stored strings on each call. clearUserInfo wipes the
 * keys, web cookies and drafts and posts state events, and logOut2 adds notification and live-SDK
 * cleanup on top, with LoginHelper used for login pages and account sync.
 */
package account2;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import app.account.AccountManager2;
import app.init.ConfigBootstrap;
import account3.ResponseInfo;
import com.vivo.live.baselibrary.account.AccountInfo;
import com.vivo.pointsdk.PointSdk;
import com.vivo.space.component.login.data.UserInfo;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.v5.webkit.CookieManager;
import com.vivo.v5.webkit.CookieSyncManager;

import org.greenrobot.eventbus.EventBus;
import model.LoadedFlag;
import model.LoginEventModel;
import model.StateFlags;
import model.UserInfoEventModel;
import push.PushUtils;
import shop.cookie.ShopCookieHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;

public final class UserInfoManager {
    /**
     * Captures the openid cookie's value, stopping at ';', '^' or '='; for "a=1; <openid
     * cookie>=abc; b=2" group 1 is "abc".
     */
    private static Pattern openIdPattern = Pattern.compile("vivo_account_cookie_iqoo_openid=([^;^=]+)");
    private static ResettableLazy<UserInfoManager> instanceHolder = new ResettableLazy<UserInfoManager>() {
        @Override
        protected UserInfoManager create() {
            return new UserInfoManager();
        }
    };
    /**
     * Single backing store for all keys here except the extra ones clearUserInfo removes from the
     * main and cache preference files.
     */
    private SettingPreferences store = SettingPreferences.getInstance();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * An empty count is ignored, and while logged out nothing is written or posted.
     */
    public final void setEncourageCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        if (isLoggedIn()) {
            this.store.putString("encourageCount", count);
            LogUtils.debug("UserInfoManager", "saveEncourageCount UserInfoMMKVEventModel");
            UserInfoEventModel eventModel = new UserInfoEventModel();
            eventModel.setEncourageCount();
            EventBus.getDefault().post(eventModel);
        }
    }

    public final void savePhoneNum(String phoneNum) {
        // The key includes the current openid, so each account keeps its own number; with no
        // openid the key is just "phoneNum_".
        this.store.putString("phoneNum_" + this.getOpenId(), phoneNum);
    }

    /**
     * ResponseInfo's generic fields carry the profile: title is the avatar, summary the birthday,
     * detail the constellation, url the location, status the gender, level the age and iconUrl the
     * username; getUserAccountInfo reads them back the same way.
     */
    public final void saveUserAccountInfo(ResponseInfo responseInfo) {
        SettingPreferences store = this.store;
        // account_exist is what makes getUserProfile and getUserAccountInfo return a value instead
        // of null.
        store.putBoolean("account_exist", true);
        store.putString("userAvatar", responseInfo.getTitle());
        store.putString("account_birthday", responseInfo.getSummary());
        store.putString("account_constellation", responseInfo.getDetail());
        store.putString("account_location", responseInfo.getUrl());
        store.putInt("account_gender", responseInfo.getStatus());
        store.putInt("account_age", responseInfo.getLevel());
        store.putString("username", responseInfo.getIconUrl());
        LogUtils.debug("UserInfoManager", "saveUserAccountInfo UserInfoMMKVEventModel");
        UserInfoEventModel eventModel = new UserInfoEventModel();
        eventModel.setUserAvatar();
        eventModel.setConstellation();
        eventModel.setLocation();
        eventModel.setGender();
        eventModel.setAge();
        eventModel.setNickname();
        EventBus.getDefault().post(eventModel);
    }

    public final void setUserAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.store.putString("userAvatar", url);
        LogUtils.debug("UserInfoManager", "saveUserAvatar UserInfoMMKVEventModel");
        UserInfoEventModel eventModel = new UserInfoEventModel();
        eventModel.setUserAvatar();
        EventBus.getDefault().post(eventModel);
    }

    public final void setCouponCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        if (isLoggedIn()) {
            this.store.putString("couponCount", count);
            LogUtils.debug("UserInfoManager", "saveUserCouponCount UserInfoMMKVEventModel");
            UserInfoEventModel eventModel = new UserInfoEventModel();
            eventModel.setCouponCount();
            EventBus.getDefault().post(eventModel);
        }
    }

    public final void saveUserInfo2(UserInfo userInfo) {
        LogUtils.debug("UserInfoManager", "saveUserInfo() UserInfo=" + userInfo);
        BaseApplication baseApp = BaseApplication.getInstance();
        // The push alias is bound first, with whatever openid the UserInfo carries, even an empty
        // one.
        PushUtils.bindPushAlias2(baseApp, userInfo.getOpenId(), "saveUserInfo");
        boolean hasOpenId = !TextUtils.isEmpty(userInfo.getOpenId());
        SettingPreferences settingPreferences = this.store;
        // An empty openid or token leaves the previously stored value in place instead of erasing
        // it.
        if (hasOpenId) {
            settingPreferences.putString("openid", userInfo.getOpenId());
        }
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            settingPreferences.putString("token", userInfo.getToken());
            settingPreferences.putString("token_old", userInfo.getToken());
        }
        PointSdk.getInstance().onUserLogin(userInfo.getOpenId(), userInfo.getToken());
        // These are always overwritten, so null or empty values here do replace the old ones.
        settingPreferences.putString("adminid", userInfo.getAdminId());
        settingPreferences.putString("jswebCookies", userInfo.getWebCooikes());
        settingPreferences.putString("cookies", userInfo.getCookie());
        // Stores today's date as yyyy-MM-dd text, using the default locale and time zone.
        settingPreferences.putString("loginDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * The profile the profile editor last loaded (the keys saveUserAccountInfo keeps it under), or
     * null when none was kept.
     */
    public final profile.UserInfo2 getUserProfile() {
        // Unlike getUserAccountInfo this needs no login, and missing numbers default to 0 rather
        // than -1.
        SettingPreferences store = this.store;
        if (!store.getBoolean("account_exist", false)) {
            return null;
        }
        profile.UserInfo2 userProfile = new profile.UserInfo2();
        userProfile.setAvatarUrl(store.getString("userAvatar", ""));
        userProfile.setBirthday(store.getString("account_birthday", ""));
        userProfile.setConstellation(store.getString("account_constellation", ""));
        userProfile.setLocation(store.getString("account_location", ""));
        userProfile.setSex(store.getInt("account_gender", 0));
        userProfile.setAge(store.getInt("account_age", 0));
        return userProfile;
    }

    /**
     * Writes the same keys as saveUserAccountInfo except username, so the posted event does not
     * mark the nickname.
     */
    public final void saveUserProfile(profile.UserInfo2 userProfile) {
        SettingPreferences store = this.store;
        store.putBoolean("account_exist", true);
        store.putString("userAvatar", userProfile.getAvatarUrl());
        store.putString("account_birthday", userProfile.getBirthday());
        store.putString("account_constellation", userProfile.getConstellation());
        store.putString("account_location", userProfile.getLocation());
        store.putInt("account_gender", userProfile.getSex());
        store.putInt("account_age", userProfile.getAge());
        UserInfoEventModel eventModel = new UserInfoEventModel();
        eventModel.setUserAvatar();
        eventModel.setConstellation();
        eventModel.setLocation();
        eventModel.setGender();
        eventModel.setAge();
        EventBus.getDefault().post(eventModel);
    }

    /** Whether the account may still set its nickname. */
    public final boolean isSetNickEnabled() {
        return this.store.getBoolean("nick_set_enable", false);
    }

    /** The user's signature (status line). */
    public final String getFeeling() {
        return this.store.getString("feeling", "");
    }

    public final void saveFeeling(String feeling) {
        this.store.putString("feeling", feeling);
        UserInfoEventModel eventModel = new UserInfoEventModel();
        eventModel.setFeeling();
        EventBus.getDefault().post(eventModel);
    }

    /**
     * The four level setters share one rule: empty input is ignored and the value is stored only
     * while logged in.
     */
    public final void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        SettingPreferences settingPreferences = this.store;
        if (loggedIn) {
            settingPreferences.putString("level", level);
        }
    }

    public final void setLevelDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        SettingPreferences settingPreferences = this.store;
        if (loggedIn) {
            settingPreferences.putString("levelDeepLink", url);
        }
    }

    public final void setLevelImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        SettingPreferences settingPreferences = this.store;
        if (loggedIn) {
            settingPreferences.putString("levelImgUrl", url);
        }
    }

    public final void setLevelName(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        SettingPreferences settingPreferences = this.store;
        if (loggedIn) {
            settingPreferences.putString("levelName", str);
        }
    }

    /**
     * Unlike the level setters, points are stored even when logged out.
     */
    public final void setPoints(String points) {
        if (TextUtils.isEmpty(points)) {
            return;
        }
        this.store.putString("points", points);
    }

    public final void setAuthForumFlag(boolean flag) {
        this.store.putBoolean("authForumFlag", flag);
    }

    public final void setRealNameVerified() {
        this.store.putBoolean("IS_REAL_NAME", true);
    }

    public final void setUsername(String name) {
        this.store.putString("username", name);
    }

    public final void setSysAccountEmail(String email) {
        this.store.putString("sysAccountEmail", email);
    }

    public final void setPhoneNum(String phone) {
        // Written twice, per account through savePhoneNum and under the plain key that getPhoneNum
        // reads; setMaskPhoneNum also writes the masked number into that same per-account key.
        this.savePhoneNum(phone);
        this.store.putString("phoneNum", phone);
    }

    public final void setMaskPhoneNum(String maskPhone) {
        this.savePhoneNum(maskPhone);
        this.store.putString("maskPhoneNum", maskPhone);
    }

    public final void setSysAccountUsername(String name) {
        this.store.putString("sysAccountUsername", name);
    }

    public final String getUserAvatar() {
        // A stored avatar is hidden while logged out, since the check is on the openid, not on the
        // avatar key.
        if (!isLoggedIn()) {
            return "";
        }
        return this.store.getString("userAvatar", "");
    }

    public final String getAccountCheckSum() {
        return this.store.getString("account_check_sum", "");
    }

    public final String getCookies() {
        return this.store.getString("cookies", "");
    }

    public final Boolean getAuthForumFlag() {
        return store.getBoolean("authForumFlag", false);
    }

    public final boolean isRealNameVerified() {
        return this.store.getBoolean("IS_REAL_NAME", false);
    }

    /**
     * Parses the stored cookie string into OkHttp cookies on each call and appends a userid cookie
     * from the openid and a token cookie from the account checksum when each is non-empty.
     */
    public final ArrayList getCookieList() {
        String s = this.store.getString("cookies", "");
        ArrayList lst = new ArrayList();
        if (!TextUtils.isEmpty(s)) {
            String[] arr = s.split(";");
            if (arr != null && arr.length > 0) {
                for (String str : arr) {
                    // For "a=1; b = 2; c=; d" this yields a=1 and b=2 after trimming; c and d are
                    // skipped for lacking a value, and "e=x=y" keeps only "x".
                    String[] arr2 = str.split("=");
                    if (arr2 != null && arr2.length > 0) {
                        String str1 = arr2[0];
                        String str2 = "";
                        if (arr2.length > 1) {
                            str2 = arr2[1];
                        }
                        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                            lst.add(new Cookie.Builder().name(str1.trim()).value(str2.trim()).domain("portal.example").build());
                        }
                    }
                }
            }
        }
        String openId = getInstance().getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            lst.add(new Cookie.Builder().name("userid").value(openId.trim()).domain("portal.example").build());
        }
        String accountCheckSum = getInstance().getAccountCheckSum();
        if (!TextUtils.isEmpty(accountCheckSum)) {
            lst.add(new Cookie.Builder().name("vivotoken").value(accountCheckSum.trim()).domain("portal.example").build());
        }
        return lst;
    }

    public final String getUsername() {
        return this.store.getString("username", "");
    }

    public final String getTokenOld() {
        return this.store.getString("token_old", "");
    }

    public final String getOpenId() {
        // A stored openid wins; only when it is empty are the web cookies searched.
        String openId = this.store.getString("openid", "");
        if (!TextUtils.isEmpty(openId)) {
            return openId;
        }
        String webCookies = this.store.getString("jswebCookies", "");
        LogUtils.debug("UserInfoManager", "getOpenFromCookies() hasWebCookies=" + !TextUtils.isEmpty(webCookies));
        if (!TextUtils.isEmpty(webCookies)) {
            // fall back to the openid carried in the web cookies and cache it
            Matcher matcher = openIdPattern.matcher(webCookies);
            // Every match is read, so with several openid cookies the last one is returned.
            while (matcher.find()) {
                openId = matcher.group(1);
            }
            if (!TextUtils.isEmpty(openId)) {
                // Caching here also flips isLoggedIn to true, which reads only the "openid" key
                // and never this fallback.
                this.store.putString("openid", openId);
            }
        }
        return openId;
    }

    public final String getPhoneNumByOpenId() {
        // Reads the per-account key that savePhoneNum wrote for the same openid.
        String key = "phoneNum_" + this.getOpenId();
        return this.store.getString(key, "");
    }

    public final ResponseInfo getUserAccountInfo() {
        // Null unless logged in and a profile was saved; age defaults to -1 and the username to
        // null here.
        ResponseInfo info = null;
        if (isLoggedIn()) {
            SettingPreferences settingPreferences = this.store;
            if (settingPreferences.getBoolean("account_exist", false)) {
                info = new ResponseInfo();
                info.setLevel(settingPreferences.getInt("account_age", -1));
                info.setUrl(settingPreferences.getString("account_location", ""));
                info.setDetail(settingPreferences.getString("account_constellation", ""));
                info.setSummary(settingPreferences.getString("account_birthday", ""));
                info.setStatus(settingPreferences.getInt("account_gender", 0));
                info.setTitle(settingPreferences.getString("userAvatar", ""));
                info.setIconUrl(settingPreferences.getString("username", null));
            }
        }
        return info;
    }

    public final String getSysAccountEmail() {
        return this.store.getString("sysAccountEmail", "");
    }

    public final String getPhoneNum() {
        // Phone numbers and the token all read as empty in browse style, whatever is stored.
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        }
        return this.store.getString("phoneNum", "");
    }

    public final String getMaskPhoneNum() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        }
        return this.store.getString("maskPhoneNum", "");
    }

    public final String getSysAccountUsername() {
        return this.store.getString("sysAccountUsername", "");
    }

    public final String getToken() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return "";
        }
        return this.store.getString("token", "");
    }

    // level limited to the range 1..3
    public final int getClampedLevel() {
        // Missing level means 1 and an unparsable one is logged and also means 1; then "5" gives
        // 3, "0" gives 1 and "2" stays 2.
        String defValue = String.valueOf(1);
        String lev = this.store.getString("level", defValue);
        int level = 1;
        try {
            level = Integer.parseInt(lev);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UserInfoManager", "ex", e);
        }

        return Math.max(Math.min(level, 3), 1);
    }

    public final int getRawLevel() {
        // No clamping here: missing or unparsable text gives -1 and "7" gives 7.
        String lev = this.store.getString("level", "-1");
        int level = -1;
        try {
            level = Integer.parseInt(lev);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UserInfoManager", "ex", e);
        }
        return level;
    }

    public final String getLevelName() {
        return this.store.getString("levelName", "");
    }

    public final List<String> getJsWebCookies() {
        List<String> lst = new ArrayList<>();
        String s = this.store.getString("jswebCookies", "");


        if (!TextUtils.isEmpty(s)) {
            // A literal "null" token value is turned into an empty value before splitting, so the
            // cookie is kept with no value.
            s = s.replace("vivo_account_cookie_iqoo_vivotoken=null", "vivo_account_cookie_iqoo_vivotoken=");
            s = s.replace("vivo_account_cookie_iqoo_authtoken=null", "vivo_account_cookie_iqoo_authtoken=");
            // Entries keep any space after ';', and the returned list is fixed-size, while the
            // empty case returns a growable list.
            return Arrays.asList(s.split(";"));
        } else {
            return lst;
        }
    }

    public final List<String> getCookieStrings() {
        List<String> lst = new ArrayList();
        String s = this.store.getString("cookies", "");
        if (!TextUtils.isEmpty(s)) {
            // Same split as getJsWebCookies but without the null-token rewrite.
            return Arrays.asList(s.split(";"));
        } else {
            return lst;
        }
    }

    // The account data under the names other screens ask for it by.

    public final boolean isLogin() {
        return isLoggedIn();
    }

    public final String getUserName() {
        return getUsername();
    }

    public final String getNickName() {
        return getUsername();
    }

    public final String getPhoneNumber() {
        return getPhoneNum();
    }

    /**
     * The member level, 1 to 3.
     */
    public final int getUserLevel() {
        return getClampedLevel();
    }

    /**
     * The account is known by its openid.
     */
    public final String getAccountId() {
        return getOpenId();
    }

    public final String getUserId() {
        return getOpenId();
    }

    public final String getSsoId() {
        return getOpenId();
    }

    public final String getAvatarUrl() {
        return getUserAvatar();
    }

    public final String getNickname() {
        return getUsername();
    }

    public final String getCheckSum() {
        return getAccountCheckSum();
    }

    public final void updatePoints(String points) {
        setPoints(points);
    }

    public final void setVivoId(String vivoId) {
        this.store.putString("vivoId", vivoId);
    }

    /**
     * The server no longer accepts the stored login: it is dropped locally; source says who found
     * out, as for logOut2.
     */
    public final void markLoginInvalid(int source) {
        logOut2(source);
    }

    public final void reportInvalidToken(int source) {
        logOut2(source);
    }

    /**
     * A local logout asked for by the user's screen (source 0).
     */
    public final void logout() {
        logOut2(0);
    }

    /**
     * Starts the account login from the given screen; source names where it was asked for.
     */
    public final void login(Context context, Object caller, String source) {
        LoginHelper.getInstance().jumpAccountLogin3(context, source);
    }

    public final void openPersonalCenter(Activity activity) {
        LoginHelper.getInstance().clearAccountActivity(activity);
    }

    /**
     * Reads the system account's profile (name, avatar, ...) again into this store.
     */
    public static void refreshUserInfo() {
        LoginHelper.getInstance().syncSystemAccountInfo();
    }

    /**
     * Login state is just a non-empty stored openid; the local is named token but holds the
     * openid.
     */
    protected final boolean isLoggedIn() {
        String token = this.store.getString("openid", "");
        return !TextUtils.isEmpty(token);
    }

    public final void clearUserInfo() {
        // Order matters: the push alias is unbound and the handler's cached credentials blanked
        // before the keys go, then web cookies, then events, so listeners see an already empty
        // store.
        LogUtils.verbose("UserInfoManager", "localLogout()");
        BaseApplication baseApp = BaseApplication.getInstance();
        PushUtils.unbindPushAlias(baseApp);
        LoginHelper.getInstance().clearAccountInfo();
        SettingPreferences settingPreferences = this.store;

        // Keys not in this list survive, such as encourageCount, levelDeepLink, levelImgUrl,
        // vivoId and the per-account phone key.
        settingPreferences.remove(("jswebCookies"));
        settingPreferences.remove(("openid"));
        settingPreferences.remove(("token"));
        settingPreferences.remove(("adminid"));
        settingPreferences.remove(("username"));
        settingPreferences.remove(("cookies"));
        settingPreferences.remove(("userAvatar"));
        settingPreferences.remove(("loginDate"));
        settingPreferences.remove(("feeling"));
        settingPreferences.remove(("nick_set_enable"));
        settingPreferences.remove(("points"));
        settingPreferences.remove(("level"));
        settingPreferences.remove(("levelName"));
        settingPreferences.remove(("couponCount"));
        settingPreferences.remove(("phoneNum"));
        settingPreferences.remove(("maskPhoneNum"));
        settingPreferences.remove(("sysAccountEmail"));
        settingPreferences.remove(("sysAccountUsername"));
        settingPreferences.remove(("account_exist"));
        settingPreferences.remove(("account_birthday"));
        settingPreferences.remove(("account_gender"));
        settingPreferences.remove(("account_age"));
        settingPreferences.remove(("account_constellation"));
        settingPreferences.remove(("account_location"));
        settingPreferences.remove(("account_check_sum"));
        settingPreferences.remove(("token_old"));
        settingPreferences.remove(("IS_REAL_NAME"));
        // AccountManager2 keeps the personal centre's points and profile in the main preference
        // file.
        PreferenceHelper2 mainPreferences = PreferenceHelper2.getInstance();
        mainPreferences.remove("account_points");
        mainPreferences.remove("account_gender");
        mainPreferences.remove("account_age");
        mainPreferences.remove("account_constellation");
        mainPreferences.remove("account_location");

        // A cache preference flag decides whether CookieSyncManager is created before the WebView
        // cookies are removed.
        boolean useFlag = CachePreferences.getInstance().getBoolean("space_cc_use_cookie_sync_manager", false);
        LogUtils.verbose("UserInfoManager", "clearUserInfo useCookieSyncManagerFlag:" + useFlag);
        if (useFlag) {
            CookieSyncManager.createInstance(baseApp);
        }
        CookieManager.getInstance().removeAllCookie();
        ShopCookieHelper.getInstance().cookieMap.clear();
        LogUtils.debug("UserInfoManager", "clearUserInfo UserInfoEventModel");
        UserInfoEventModel eventModel = new UserInfoEventModel();
        eventModel.setUserAvatar();
        eventModel.setConstellation();
        eventModel.setLocation();
        eventModel.setGender();
        eventModel.setAge();
        eventModel.setFeeling();
        eventModel.setNicknameChanged();
        eventModel.setNickname();
        EventBus.getDefault().post(eventModel);
        StateFlags stateFlags = new StateFlags();
        stateFlags.setActive();
        EventBus.getDefault().post(stateFlags);
        LoginEventModel loginEventModel = new LoginEventModel();
        loginEventModel.setForumState();
        loginEventModel.setLoginStateChange();
        // authForumFlag is not removed above but set to false here, before the login event is
        // posted.
        this.getInstance().setAuthForumFlag(false);
        EventBus.getDefault().post(loginEventModel);

        CachePreferences cachePreferences = CachePreferences.getInstance();
        // Drafts and contact fields kept in the cache file are removed so the next account does
        // not see them.
        cachePreferences.remove("com.vivo.space.spkey.USER_FEELING_MSG");
        cachePreferences.remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
        cachePreferences.remove("com.vivo.space.spkey.BLOG_TITLE");
        cachePreferences.remove("com.vivo.space.spkey.BLOG_CONTENT");
        cachePreferences.remove("com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_TITLE");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID");
        cachePreferences.remove("com.vivo.space.spkey.NEW_TOPIC_SELECTED_CATEGORY");
        cachePreferences.remove("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE");
        cachePreferences.remove("com.vivo.space.ikey.fill_contacts_qq");
        cachePreferences.remove("com.vivo.space.ikey.fill_contacts_phone");
        cachePreferences.remove("com.vivo.space.ikey.fill_contacts_email");

        SettingPreferences settingPreferences1 = SettingPreferences.getInstance();
        settingPreferences1.remove("com.vivo.space.ikey.SHOP_CART_REFRESH");
        settingPreferences1.remove("com.vivo.space.ikey.NICKNAME_CHANGED_1");
        settingPreferences1.remove("com.vivo.space.spkey.ID_VERIFY");
        settingPreferences1.remove("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT");
    }

    /**
     * Performs the full local logout for any source; the source number is only logged and changes
     * nothing else.
     */
    public final void logOut2(int source) {
        LogUtils.verbose("UserInfoManager", "logOut() source=" + source);

        this.clearUserInfo();
        ((NotificationManager) BaseApplication.getInstance().getSystemService("notification")).cancel(10003);
        ((NotificationManager) BaseApplication.getInstance().getSystemService("notification")).cancel(10004);
        LogUtils.verbose("UserInfoManager", "account log out ,set empty accountInfo to liveSdk");
        // An empty AccountInfo is handed to AccountManager2 so the live module also drops its
        // account.
        AccountInfo info = new AccountInfo();
        ConfigBootstrap.getInstance().getClass();
        AccountManager2.getInstance().setAccountInfo(info);
        // Listeners on the live login-state channel receive "1" after the logout.
        LiveDataBus.getInstance().getChannel("com.vivo.space.live_account_login_state").postValue("1");


        LoadedFlag loadedFlag = new LoadedFlag();
        loadedFlag.setLoaded();
        EventBus.getDefault().post(loadedFlag);
    }

    public final void setAccountCheckSum(String checkSum) {
        // Storing a new checksum also posts an active StateFlags event, as clearUserInfo does.
        this.store.putString("account_check_sum", checkSum);
        StateFlags flags = new StateFlags();
        flags.setActive();
        EventBus.getDefault().post(flags);
    }
}
