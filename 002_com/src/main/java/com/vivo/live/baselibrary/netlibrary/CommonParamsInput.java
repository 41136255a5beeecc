/*
 * Builds the common request parameters for a network call. create fills one public field per
 * parameter from several sources: the current account, device and screen helpers, connectivity
 * state, LbsManager's location string and a persisted guest id. getNetworkState and getGuestId are
 * also public, so other code can call them on their own. The result is plain data, so a serializer
 * such as JsonUtils.toMap can turn its fields into key-value pairs.
 */
package com.vivo.live.baselibrary.netlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.vivo.ic.SystemUtils;

import java.util.Locale;
import java.util.UUID;

import app.account.AccountManager2;
import app.cache4.LiveSpCache;
import app.fileio.IoUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.util6.DeviceInfo;
import app.util6.Helpers;
import app.util6.NetworkUtils2;
import app.util6.ScreenUtils;
import android.text.TextUtils;
import appcontext.AppContextHolder;
import com.evmerel.account.base.utils.IdentifierManagerHelper;

/** @noinspection CheckStyle*/
@Keep
public class CommonParamsInput {
    private static final String TAG = "CommonParamsInput";
    private static final String DEVICE_ID = "deviceId";
    /**
     * Caches the guest id in memory for the life of the process once getGuestId has read or
     * created it.
     */
    private static String sDeviceId;

    public String openid;
    public String nonce;
    public String token;
    public String appName;
    public String vName;
    public String vApp;
    public String pName;
    public String vaid;
    public String model;
    public String vOs;
    public String av;
    public String resolution;
    public String density;
    public String dpi;
    public String ppi;
    public int net;
    public long t;
    public String area;
    public String imei;
    public String deviceId;
    public String oaid;
    public String sdkVersion;
    public String buildNumber;
    //开机到当前的时间，毫秒
    public String elapseTime;

    /**
     * 获取公共请求参数
     */
    public static CommonParamsInput create(String pName) {
        CommonParamsInput commonParamsInput = new CommonParamsInput();
        // openid and token are read from two separate getCurrentAccountInfo calls on the same
        // context.
        commonParamsInput.openid = AccountManager2.getInstance().
                getCurrentAccountInfo(AppContextHolder.getContext()).getOpenId();
        commonParamsInput.token = AccountManager2.getInstance().
                getCurrentAccountInfo(AppContextHolder.getContext()).getToken();

        // imei is only touched while reporting is on. It starts as an empty string and is filled
        // only if READ_PHONE_STATE is granted. When reporting is off it stays null.
        if (Helpers.isReporting()) {
            commonParamsInput.imei = "";
            if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                commonParamsInput.imei = DeviceInfo.getDeviceId();
            }
        }
        commonParamsInput.vaid = IdentifierManagerHelper.getVAID(AppContextHolder.getContext());
        commonParamsInput.appName = Helpers.getAppName(AppContextHolder.getContext());
        commonParamsInput.pName = pName;
        // In the demo app the caller's package name is replaced by a fixed one.
        if (Helpers.isDemoApp()) {
            commonParamsInput.pName = "com.android.VideoPlayer";
        }
        commonParamsInput.vName = DeviceInfo.getAppVersionName();
        commonParamsInput.vApp = String.valueOf(DeviceInfo.getAppVersionCode());
        commonParamsInput.model = DeviceInfo.getProductName();
        commonParamsInput.vOs = String.valueOf(Build.VERSION.RELEASE);
        commonParamsInput.av = String.valueOf(Build.VERSION.SDK_INT);
        commonParamsInput.resolution = getResolution();
        commonParamsInput.density = String.valueOf(ScreenUtils.getScreenDensity());
        commonParamsInput.dpi = String.valueOf(ScreenUtils.getScreenDensityDpi());
        commonParamsInput.ppi = ScreenUtils.getScreenSize();
        commonParamsInput.net = getNetworkState();
        commonParamsInput.area = LbsManager.getLocationString();
        // Math.random() is in [0, 1), so after the int cast the nonce is always between 0 and
        // 99999.
        commonParamsInput.nonce = String.valueOf((int) (Math.random() * 100000));
        commonParamsInput.t = System.currentTimeMillis();
        // oaid is left null in debug builds.
        if (!Helpers.isDebug()) {
            commonParamsInput.oaid = IdentifierManagerHelper.getOAID(AppContextHolder.getContext());
        }
        commonParamsInput.sdkVersion = IoUtils.getRootPath();
        commonParamsInput.buildNumber = SystemUtils.getSystemModel();
        commonParamsInput.elapseTime = String.valueOf(SystemClock.elapsedRealtime());
        // Uses the persisted guest id, which stays the same across calls and restarts once it has
        // been saved.
        commonParamsInput.deviceId = String.valueOf(getGuestId());

        return commonParamsInput;
    }

    /**
     * Puts height before width. For example, a 2400 by 1080 screen gives "2400x1080".
     */
    private static String getResolution() {
        return String.format(Locale.getDefault(), "%dx%d", ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
    }

    /**
     * <p>Returns the network status.</p>
     *
     * @return Return the network status in current device
     */
    public static int getNetworkState() {
        // Returns -1 when there is no connectivity service or no available active network. It
        // returns 1 for Wi-Fi. Otherwise it maps the mobile network type to a code.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return -1;
        }
        // A Wi-Fi network that is still CONNECTING already counts as Wi-Fi.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED
                    || state == NetworkInfo.State.CONNECTING)) {
                return 1;
            }
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) AppContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = -1;
        // If the telephony service is missing or getNetworkType throws, the exception is caught
        // and logged. networkType stays -1, which the switch below maps to 2.
        try {
            networkType = mTelephonyManager.getNetworkType();
        } catch (Exception e) {
            LogUtils.e(TAG, "getNetworkState catch exception is : " + e.toString());
        }
        // The listed UMTS, EVDO, eHRPD and HSPA types give 4 and LTE gives 14. Every other value
        // gives 2, including unknown types and the -1 from a failure.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 14;
            default:
                return 2;
        }
    }

    private static int getNetType() {
        Context mContext = AppContextHolder.getContext();
        int type = NetworkUtils2.getNetworkType(mContext);

        switch (type) {
            case 2:
                return 1;
            case 4:
                return 13;
            case 1:
            case 5:
                return 14;
            default:
                return -1;
        }
    }

    /**
     * Looks in three places in order: the in-memory field, then the stored "deviceId" entry, then
     * a fresh random UUID. A new UUID is stored before it is returned, so later calls get the same
     * value.
     */
    public static String getGuestId() {
        //无缓存时生成 uuid 并保存
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = LiveSpCache.getInstance().getDefault().getString(DEVICE_ID, "");
            if (TextUtils.isEmpty(sDeviceId)) {
                sDeviceId = UUID.randomUUID().toString();
                LiveSpCache.getInstance().getDefault().setString(DEVICE_ID, sDeviceId);

            }
            return sDeviceId;
        }
        return sDeviceId;
    }
}
