/*
 * Tracks whether the device runs on a virtual preinstalled card and whether its free data applies,
 * and tells registered listeners when that changes. The card manager's traffic callback sets two
 * in-memory flags. requestConfig stores the online status and service URLs in VcardPreferences.
 * The public checks combine the stored status, the flags and the current connection type, so both
 * startVcardInfoListener and requestConfig must have reported before any check can return true.
 * Nearly every method returns early in test mode.
 */
package app.vcard;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.vcard.callback.ConfigListener;
import com.vivo.vcard.callback.OnTrafficeInfoListener;
import com.vivo.vcard.enums.NetType;
import com.vivo.vcard.enums.VCardStates;
import com.vivo.vcard.manager.VCardManager;
import com.vivo.vcard.pojo.ConfigData;
import com.vivo.vcard.pojo.ProxyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.obveto.NetConnectUtil;

public final class SpaceVcardUtils {
    private static ResettableLazy<SpaceVcardUtils> instanceHolder =
            new ResettableLazy<SpaceVcardUtils>() {
                @Override
                protected final SpaceVcardUtils create() {
                    return new SpaceVcardUtils();
                }
            };

    public static SpaceVcardUtils getInstance() {
        return instanceHolder.get();
    }

    /**
     * 测试模式下，工卡停止服务，不影响其他业务
     */
    public static boolean __TEST_MODE__;

    /**
     * {@code true}:是当前预装卡可用的本地流量
     */
    private boolean mIsUseVcardFreeData = false;
    /**
     * {@code true}:是虚拟预装卡
     */
    private boolean mIsVcard = false;

    /**
     * Registered listeners are keyed by their tag, so a key holds at most one listener;
     * notifications visit them in hash order, not in order of registration.
     */
    private HashMap<String, VcardInfoListener> listeners = new HashMap<>();

    /**
     * The same instance is handed to the card manager by startVcardInfoListener and returned by
     * getTrafficListener, so its results update this singleton's flags.
     */
    private OnTrafficeInfoListener trafficListener = new OnTrafficeInfoListener() {
        /**
         * @param netType 手机网络类型
         * @param response 获取到的手机卡的配置包
         * @param vCardStates 可用的流量方案类型
         */
        @Override
        public void onTrafficInfoResult(NetType netType, ProxyData response, VCardStates vCardStates) {
            // Every free state (partial or full, any carrier) sets both flags, an ordinary card
            // state sets only the card flag, and any other state, null included, clears both. For
            // example, CHINA_UNICOM_PART_FREE gives card true and free data true.
            if (vCardStates == VCardStates.CHINA_TELECOM_PART_FREE
                    || vCardStates == VCardStates.CHINA_TELECOM_ALL_FREE) {
                mIsVcard = true;
                mIsUseVcardFreeData = true;
            } else if (vCardStates == VCardStates.CHINA_UNICOM_PART_FREE
                    || vCardStates == VCardStates.CHINA_UNICOM_ALL_FREE) {
                mIsVcard = true;
                mIsUseVcardFreeData = true;
            } else if (vCardStates == VCardStates.CHINA_MOBILE_ALL_FREE) {
                mIsVcard = true;
                mIsUseVcardFreeData = true;
            } else if (vCardStates == VCardStates.CHINA_TELECOM_ORDINARY_VCARD
                    || vCardStates == VCardStates.CHINA_UNICOM_ORDINARY_VCARD
                    || vCardStates == VCardStates.CHINA_MOBILE_ORDINARY_VCARD) {
                mIsVcard = true;
                mIsUseVcardFreeData = false;
            } else {
                // 不是工卡
                mIsVcard = false;
                mIsUseVcardFreeData = false;
            }
            LogUtils.d("SpaceVcardUtils", "onTrafficInfoResult: netType=" + netType + "  vCardStates=" + vCardStates);
            // Listeners are told after every callback, even when neither flag changed.
            notifySpaceVcardInfoChange();
        }
    };

    /**
     * Treats null, an empty string and the literal text "null" as missing, so a field that arrives
     * as "null" is never stored.
     */
    private static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value);
    }

    /**
     * Returns at once in test mode; otherwise each listener's onInfoChanged runs synchronously on
     * the calling thread. Listeners must not add or remove entries from inside onInfoChanged,
     * because the map is being iterated.
     */
    private void notifySpaceVcardInfoChange() {
        if (__TEST_MODE__) {
            return;
        }
        LogUtils.d("SpaceVcardUtils", "notifySpaceVcardInfoChange  TEST_MODE=" + __TEST_MODE__);
        if (!__TEST_MODE__) {
            // 构建升级模块配置（结果未使用）
            UpgradeModleBuilder.Builder builder = new UpgradeModleBuilder.Builder();
            builder.setNightMode(NightMode.CUSTOM_NIGHT_MODE);
            builder.setIsCustomLayout(true);
            builder.setIsSupportGlobalTheme(false);
        }

        for (Map.Entry<String, VcardInfoListener> entry : listeners.entrySet()) {
            entry.getValue().onInfoChanged();
            LogUtils.d("SpaceVcardUtils", "onSpaceVcardInfoChange: key=" + entry.getKey() + "  tag=null");
        }
    }

    /**
     * 配置免流用户的根路径
     */
    public static String buildVcardUrl(String originUrl, String source) {
        if (AppInfoUtils.isVivoPhone()) {
            String url = originUrl;
            try {
                StringBuilder builder = new StringBuilder(originUrl);
                // A URL already ending in "?" takes the parameters directly; one with a query gets
                // a "&" unless it already ends in one.
                if (!originUrl.endsWith("?")) {
                    if (originUrl.contains("?")) {
                        //URL后台携带参数
                        if (!originUrl.endsWith("&")) {
                            builder.append("&");
                        }
                    } else {
                        builder.append("?");
                    }
                }
                builder.append("from=")
                        .append("vivospace")
                        .append("&")
                        .append("source=")
                        .append(source);
                url = builder.toString();

                // show_title=1 is added only when the URL contains show_title nowhere, so a value
                // already in the URL is kept.
                if (!TextUtils.isEmpty(url) && !url.contains("show_title")) {
                    url = url + "&show_title=1";
                    if (!url.contains("?")) {
                        url = url.replaceFirst("&", "?");
                    }
                }
            } catch (Exception ex) {
                LogUtils.e("SpaceVcardUtils", "ex", ex);
            }
            LogUtils.d("SpaceVcardUtils", "getVcardUrlByAddAppinfo: orginUrl=" + originUrl + "  mUrl=" + url);
            originUrl = url;
        } else {
            originUrl = "";
        }
        return originUrl;
    }

    /**
     * @return {@code true}:工卡在线状态为 1、2、3
     */
    public static boolean isVcardOnline() {
        if (__TEST_MODE__) {
            return false;
        }
        // Status is the switchFlag saved by requestConfig; before any successful config the
        // default 0 makes this false.
        int status = VcardPreferences.getInstance().getInt("com.vivo.space.spkey.VCARD_ON_LINE_STATUS", 0);
        LogUtils.d("SpaceVcardUtils", "isVcardOnline status=" + status);
        return status == 1
                || status == 2
                || status == 3;
    }

    /**
     * @return {@code true}:需要展示入口相关控制
     */
    public static boolean isVcardShowEntrance() {
        if (__TEST_MODE__) {
            return false;
        }
        // Narrower than isVcardOnline: status 3 counts as online but does not show the entrance.
        int status = VcardPreferences.getInstance().getInt("com.vivo.space.spkey.VCARD_ON_LINE_STATUS", 0);
        LogUtils.d("SpaceVcardUtils", "isVcardShowEntrance status=" + status);
        return status == 1
                || status == 2;
    }

    public final void addListener(VcardInfoListener listener, boolean triggerNow) {
        if (__TEST_MODE__) {
            return;
        }
        // A second listener with an already registered key is ignored, the first is kept, and
        // triggerNow is not honoured for it.
        if (!listeners.containsKey(listener.getKey())) {
            LogUtils.d("SpaceVcardUtils", "addOnSpaceVcardInfoListener: " + listener.getKey());
            listeners.put(listener.getKey(), listener);
            // triggerNow delivers one callback synchronously, before any later change.
            if (triggerNow) {
                listener.onInfoChanged();
            }
        }
    }

    public final void clearListeners() {
        if (__TEST_MODE__) {
            return;
        }
        // Unregisters the card manager's config listener before dropping all local listeners.
        VCardManager.getInstance().unRegisterConfigListener();
        if (__TEST_MODE__) {
            return;
        }
        LogUtils.d("SpaceVcardUtils", "clearOnSpaceVcardInfoListener");
        listeners.clear();
    }

    /**
     * 拉取工卡配置并保存到本地
     */
    public final void requestConfig() {
        if (__TEST_MODE__) {
            return;
        }
        VCardManager.getInstance().requestConfig(new ConfigListener() {
            @Override
            public void onResult(ConfigData data) {
                LogUtils.d("SpaceVcardUtils", "requestConfig: " + data);
                // A null result or a non-zero code stores nothing and notifies no one.
                if (data != null && data.code == 0) {
                    LogUtils.d("SpaceVcardUtils", "setVcardOnLineStatus: " + data.switchFlag);
                    // switchFlag is saved even when the values below are missing; it is what
                    // isVcardOnline and isVcardShowEntrance read.
                    VcardPreferences.getInstance().putInt("com.vivo.space.spkey.VCARD_ON_LINE_STATUS", data.switchFlag);
                    // Client id and secret are stored as a pair, only when both are present.
                    if (!isEmptyValue(data.teleClientID) && !isEmptyValue(data.teleAppSecret)) {
                        LogUtils.d("SpaceVcardUtils", "setVcardAppIdSecret: " + data.teleClientID);
                        BaseMmkv mmkv = VcardPreferences.getInstance();
                        mmkv.putString("com.vivo.space.spkey.VCARD_APP_ID", data.teleClientID);
                        mmkv.putString("com.vivo.space.spkey.VCARD_APP_SECRET", data.teleAppSecret);
                    }
                    // Each URL is saved on its own, so a missing one keeps the value stored
                    // earlier.
                    if (!isEmptyValue(data.entranceUrl)) {
                        LogUtils.d("SpaceVcardUtils", "setVcardEntranceUrl: " + data.entranceUrl);
                        VcardPreferences.getInstance().putString("com.vivo.space.spkey.VCARD_ENTRANCE_URL", data.entranceUrl);
                    }
                    if (!isEmptyValue(data.centerUrl)) {
                        LogUtils.d("SpaceVcardUtils", "setVcardCenterUrl: " + data.centerUrl);
                        VcardPreferences.getInstance().putString("com.vivo.space.spkey.VCARD_CENTER_URL", data.centerUrl);
                    }
                    // Listeners are notified only after all values are written, so they read the
                    // new config.
                    notifySpaceVcardInfoChange();
                }
            }
        });
    }

    public final OnTrafficeInfoListener getTrafficListener() {
        return trafficListener;
    }

    public final void startVcardInfoListener() {
        if (__TEST_MODE__) {
            return;
        }
        // Starts the manager's traffic callbacks; until the first result arrives both flags stay
        // false, so isVcardUser and isUseVcardFreeData return false.
        VCardManager.getInstance().requestVcardInfoAndStartListener(trafficListener);
    }

    /**
     * @return {@code true}:是当前预装卡可用的本地流量
     */
    public final boolean isUseVcardFreeData() {
        if (__TEST_MODE__) {
            return false;
        }
        // All three must hold: a stored status of 1 to 3, connection type 1, and a free state from
        // the last traffic callback. For example, status 2, type 1 and CHINA_MOBILE_ALL_FREE give
        // true; the same on any other connection type gives false.
        boolean bisConnectMobile = NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 1;
        boolean isVCardOnline = isVcardOnline();
        boolean mIsUseVcardFreeData_ = isVCardOnline && bisConnectMobile && this.mIsUseVcardFreeData;
        LogUtils.d("SpaceVcardUtils", "isUseVcardFreeData  " + mIsUseVcardFreeData_ + ": isVcardOnline=" + isVCardOnline + "  isConnectMobile:" + bisConnectMobile + " mIsUseVcardFreeData=" + mIsUseVcardFreeData);
        return mIsUseVcardFreeData_;
    }

    /**
     * @return {@code true}：为当前手机卡网络下的预装卡用户 {@code false}:表示当前非手机卡网络模式或者 无卡、不可使用
     */
    public final boolean isVcardUser() {
        if (__TEST_MODE__) {
            return false;
        }
        // Same three-way check as isUseVcardFreeData but on the card flag, so an ordinary card
        // state makes this true while free data stays false.
        boolean bisConnectMobile = NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 1;
        boolean isVCardOnline = isVcardOnline();
        boolean mIsVCard = isVCardOnline && bisConnectMobile && this.mIsVcard;
        LogUtils.d("SpaceVcardUtils", "isVcardUser=  " + mIsVCard + ": isVcardOnline=" + isVCardOnline + "  isConnectMobile:" + bisConnectMobile + " mIsVcard=" + mIsVcard);
        return mIsVCard;
    }

    public final void removeListener(String key) {
        if (__TEST_MODE__) {
            return;
        }
        // An unknown key changes nothing and is only logged.
        if (listeners.containsKey(key)) {
            listeners.remove(key);
        }
        LogUtils.d("SpaceVcardUtils", "removeOnSpaceVcardInfoListener: mKey=" + key + " listener size = " + listeners.size());
    }

    /**
     * 移除所有以 BrandNewsListActivity 开头的监听
     */
    public final void removeBrandNewsListeners() {
        if (__TEST_MODE__) {
            return;
        }
        // Matching keys are collected first and removed in a second loop, because removing from
        // the map while iterating its entry set would throw ConcurrentModificationException.
        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, VcardInfoListener> entry : listeners.entrySet()) {
            String key = entry.getKey();
            // Case-sensitive prefix match on the key.
            if (key.startsWith("BrandNewsListActivity")) {
                keys.add(key);
            }
        }
        for (String key : keys) {
            listeners.remove(key);
            LogUtils.d("SpaceVcardUtils", "removeOnSpaceVcardInfoListenerByPrefix: mKeyPrefix=BrandNewsListActivity  key=" + key + " listener size = " + listeners.size());
        }
    }

    /**
     * Callback base whose constructor tag doubles as its registry key; screens need distinct tags,
     * because addListener ignores a repeated one.
     */
    public static abstract class VcardInfoListener {
        private String tag;

        public VcardInfoListener(String tag) {
            this.tag = tag;
        }

        public final String getKey() {
            return this.tag;
        }

        /**
         * Takes no arguments, so implementations read the current state back through
         * getInstance().
         */
        public abstract void onInfoChanged();
    }

}
