/*
 * Hosts a Weex page inside an activity and bridges native features to its JavaScript through
 * fireGlobalEventCallback. onCreate builds the WXSDKInstance, the MessageHandler and the EventBus
 * registration. loadPageWhenReady or loadPage then renders the bundle, and the Android lifecycle,
 * permission and activity-result calls are forwarded to the instance. Location works in steps:
 * fetchLocation shows the privacy dialog, the permission callbacks call requestLocation, a delayed
 * startLocationUpdates starts the providers, and the first fix goes out through updateLocation.
 * Hot reload runs through MessageHandler. Render errors can redirect to downgradeUrl, and render
 * results are reported in onDestroy.
 */
package com.vivo.space.weex.core;

import com.vivo.space.lib.utils.LogUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.n0_2;
import androidx.core.content.ContextCompat;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.base.BaseApplication;

import account2.LoginHelper;

import address.AddressDataManager;
import address.AddressPickerDialog;
import address.AddressPickerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.LoginStatusEvent;

import hotreload.HotReloadManager;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import location.LocationPrivacyHelper;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;

import render.WeexRenderHelper;

import app.stats.VivoDataReportUtils;

/**
 * Subclasses supply container, which receives the rendered view, and implement onConnectionFailed.
 * The instance field is replaced whenever reloadPage runs.
 */
public abstract class BaseWeexActivity extends NoticeBaseActivity implements IWXRenderListener, AddressPickerListener, LocationPrivacyHelper.PrivacyCallback, PermissionHelper.PermissionCallback {

    /**
     * log tag
     */
    private static final String TAG = "BaseWeexActivity";


    public static final int ZERO_CODE = 0;

    /**
     * 登录状态key
     */
    public static final String KEY_IS_LOGIN = "loginStatusKey";

    /**
     * Message codes handled by MessageHandler. Of these, the shown code only sends CONNECT itself,
     * from loadPage, with the websocket URL as obj.
     */
    private static final int HOT_RELOAD_CONNECT = 273;
    private static final int HOT_RELOAD_CLOSE = 274;
    private static final int HOT_RELOAD_REFRESH = 275;
    private static final int HOT_RELOAD_ERROR = 276;


    protected ViewGroup container;
    /**
     * When this is non-empty, a render exception opens a web page with this URL and finishes the
     * activity.
     */
    protected String downgradeUrl;
    protected WXSDKInstance instance;
    private AddressPickerDialog addressPicker;
    private PermissionHelper permissionHelper;
    /**
     * Prefill values for the address picker, written by showAddressPicker and read back through
     * getAddressParts.
     */
    private String[] addressParts = new String[3];
    /**
     * Non-null only while locationProviderObserver is registered; it is set to null after
     * unregistering so the observer is never unregistered twice.
     */
    private ContentResolver contentResolver;
    /**
     * loadMode through renderTag keep the arguments of the last loadPage call so reloadPage can
     * render the same page again.
     */
    private int loadMode;
    private String pageName;
    private String bundleUrl;
    private Map<String, Object> bundleParams;
    private String renderTag;
    public String weexUrl = "";
    public int renderType;
    /**
     * Stays "1" unless onException sets it to "2"; onDestroy reports it together with errCode and
     * errReason.
     */
    private String renderStatus = "1";
    private String errReason = "";
    private String errCode = "";

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory. REFRESH and ERROR are dropped once the activity is gone, while CONNECT and CLOSE do
     * not need it.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<BaseWeexActivity> activityRef;

        public MessageHandler(BaseWeexActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseWeexActivity activity = activityRef.get();
            switch (msg.what) {
                case HOT_RELOAD_REFRESH:
                    LogUtils.verbose(TAG, "COPY HOT_REFRESH_REFRESH MESSAGE");
                    if (activity != null) {
                        activity.reloadPage();
                    }
                    break;
                case HOT_RELOAD_ERROR:
                    if (activity != null) {
                        Toast.makeText(activity, "hot refresh connect error!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case HOT_RELOAD_CONNECT:
                    // obj is never null for messages sent from loadPage, because wsUrl starts as
                    // "" and stays a String even when URL parsing fails.
                    HotReloadManager.getInstance().connect(msg.obj.toString());
                    break;
                case HOT_RELOAD_CLOSE:
                    HotReloadManager.getInstance().close();
                    break;
                default:
                    break;

            }
        }
    }


    private MessageHandler messageHandler;
    private String longitude;
    private String latitude;
    /**
     * Posted on messageHandler by requestLocation and by the provider observer; each post first
     * removes any pending copy, so bursts of triggers start the providers only once.
     */
    private Runnable locationTimeoutTask = new Runnable() {
        @Override
        public void run() {
            startLocationUpdates(BaseWeexActivity.this);
        }
    };
    /**
     * True while the 2-second timer from startLocationUpdates is pending; while it is true,
     * fetchLocation does not show the privacy dialog again.
     */
    boolean locating = false;
    /**
     * Holds the time of the first attempt in loadPageWhenReady that found the engine not
     * initialized; 0 means there has been none. It is never reset.
     */
    private long firstLocationAttemptTime = 0;
    LocationManager locationManager;
    private Timer locationTimer;
    private boolean allowBack = true; // 默认允许返回

    boolean locationReceived = false;

    /**
     * The permission is checked again here because all three permission callbacks end here,
     * including the one for a denied request. Without permission, JavaScript receives empty
     * coordinates; with it, providers start 300 ms later.
     */
    private void requestLocation() {
        //先判断是否有定位权限 ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            updateLocation(null);
        } else {
            messageHandler.removeCallbacks(locationTimeoutTask);
            messageHandler.postDelayed(locationTimeoutTask, 300);
        }
    }


    /**
     * Registered in fetchLocation on the location_providers_allowed setting. When location becomes
     * enabled and permission is held, it restarts updates 500 ms later; posting through
     * messageHandler moves the work onto that handler's thread.
     */
    private ContentObserver locationProviderObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (LocationPrivacyHelper.isLocationEnabled(BaseWeexActivity.this)
                    && ContextCompat.checkSelfPermission(BaseWeexActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                messageHandler.removeCallbacks(locationTimeoutTask);
                //延迟500ms后执行定位
                messageHandler.postDelayed(locationTimeoutTask, 500);
            }
        }
    };

    /**
     * Needs locationManager, which only fetchLocation sets. Network and GPS, whichever are
     * present, feed the same listener with a 500 ms interval and a 0 m distance. Any older timer
     * is cancelled and a new one starts LocationTimerTask after 2000 ms, with locating true until
     * then.
     */
    static void startLocationUpdates(BaseWeexActivity baseWeexActivity) {
        List<String> providers = baseWeexActivity.locationManager.getAllProviders();
        if (providers != null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 最小定位时间间隔500ms
            baseWeexActivity.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, baseWeexActivity.locationListener);
        }
        if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
            // 最小定位时间间隔500ms
            baseWeexActivity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, baseWeexActivity.locationListener);
        }
        baseWeexActivity.locating = false;
        if (baseWeexActivity.locationTimer != null) {
            baseWeexActivity.locationTimer.cancel();
            baseWeexActivity.locationTimer = null;
        }
        baseWeexActivity.locationTimer = new Timer();
        LocationTimerTask task = new LocationTimerTask(baseWeexActivity);
        baseWeexActivity.locating = true;
        baseWeexActivity.locationTimer.schedule(task, 2 * 1000);
        LogUtils.debug(TAG, "requestLocationUpdates");
    }

    /**
     * Acts on the first non-null fix only. It pushes the fix to JavaScript, then removes updates
     * from every provider, unregisters the provider observer and cancels the timer, so each fetch
     * yields at most one result.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        @SuppressLint("MissingPermission")
        public void onLocationChanged(Location location) {
            if (location != null) {
                LogUtils.debug(TAG, "onLocationChanged");
                locationReceived = true;
                if (LocationPrivacyHelper.getInstance().isShowing()) {
                    LocationPrivacyHelper.getInstance().dismiss();
                }
                updateLocation(location);
                // 停止定位
                locationManager.removeUpdates(locationListener);
                clearLocationObserver(BaseWeexActivity.this);
                cancelLocationTimer(BaseWeexActivity.this);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * A null location stores and sends "" for both coordinates, so a later fetchLocation starts
     * over. Otherwise the doubles become text, so a longitude of 116.4 is sent as "116.4". The
     * cached values let fetchLocation answer at once next time. Requires instance to be non-null.
     */
    public final void updateLocation(Location loc) {
        if (LocationPrivacyHelper.getInstance().isShowing()) {
            LocationPrivacyHelper.getInstance().dismiss();
        }
        this.longitude = loc == null ? "" : String.valueOf(loc.getLongitude());
        this.latitude = loc == null ? "" : String.valueOf(loc.getLatitude());
        HashMap<String, Object> message = new HashMap<>();
        message.put("longitude", this.longitude);
        message.put("latitude", this.latitude);
        instance.fireGlobalEventCallback("locationResult", message);
    }

    /**
     * Cancelling and clearing the timer lets startLocationUpdates create a fresh one, and clearing
     * locating lets fetchLocation show the privacy dialog again.
     */
    static void cancelLocationTimer(BaseWeexActivity baseWeexActivity) {
        baseWeexActivity.locating = false;
        if (baseWeexActivity.locationTimer != null) {
            baseWeexActivity.locationTimer.cancel();
            baseWeexActivity.locationTimer = null;
        }
    }

    static void clearLocationObserver(BaseWeexActivity baseWeexActivity) {
        if (baseWeexActivity.contentResolver != null) {
            baseWeexActivity.contentResolver.unregisterContentObserver(baseWeexActivity.locationProviderObserver);
            baseWeexActivity.contentResolver = null;
        }
    }

    /**
     * While the engine is not initialized, this retries every 15 ms with the same arguments. After
     * the first attempt, once more than 1500 ms have passed it renders anyway. For example, a
     * first call at t=0 records the time, retries follow at about 15, 30 and so on, and the one
     * after 1500 ms calls loadPage. Because the timestamp is never reset, a later call can skip
     * waiting.
     */
    protected final void loadPageWhenReady(View rootView, int loadMode, String pageName, String bundleUrl, Map<String, Object> params, String renderTag) {
        if (!WXSDKEngine.isInitialized()) {
            LogUtils.verbose(TAG, "asyncLoadPages WXSDKEngine is not Initialized");
            if (firstLocationAttemptTime == 0) {
                firstLocationAttemptTime = System.currentTimeMillis();
            } else {
                long elapsed = System.currentTimeMillis() - firstLocationAttemptTime;
                if (elapsed > 1500) {
                    loadPage(pageName, bundleUrl, renderTag, params, loadMode);
                    return;
                }
            }
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPageWhenReady(rootView, loadMode, pageName, bundleUrl, params, renderTag);
                }
            }, 15);
            return;
        }
        loadPage(pageName, bundleUrl, renderTag, params, loadMode);
    }

    /**
     * Saves its arguments for reloadPage before rendering. Hot reload starts only when
     * BaseApplication.enabled is set and loadMode is 1.
     */
    protected final void loadPage(String pageName, String bundleUrl, String renderTag, Map params, int loadMode) {
        LogUtils.verbose(TAG, "method loadPage bundleUrl== " + bundleUrl);
        this.loadMode = loadMode;
        this.pageName = pageName;
        this.bundleUrl = bundleUrl;
        this.bundleParams = params;
        this.renderTag = renderTag;
        WeexRenderHelper.render(instance, loadMode, pageName, bundleUrl, params, renderTag);
        LogUtils.verbose(TAG, "method openHMRModel in");
        if (BaseApplication.enabled && loadMode == 1) {
            LogUtils.verbose(TAG, "start hmr model ");
            HotReloadManager.getInstance().setHandler(messageHandler);
            // 由bundleUrl的host和wsport参数拼出热更新的websocket地址
            String wsUrl = "";
            try {
                URL url = new URL(bundleUrl);
                String host = url.getHost();
                String query = url.getQuery();
                String port;
                if (TextUtils.isEmpty(query)) {
                    port = "8082";
                } else {
                    Matcher matcher = Pattern.compile("[?|&]?wsport=([^&]+)").matcher(query);
                    port = matcher.find() ? matcher.group(1) : "";
                }
                wsUrl = "ws://" + host + ":" + (!port.equals("") ? port : "8082");
            } catch (MalformedURLException e) {
                LogUtils.verbose("VivoWeexUtils", "");
            }
            messageHandler.obtainMessage(HOT_RELOAD_CONNECT, 0, 0, wsUrl).sendToTarget();
        }
    }

    /**
     * 地址框回调
     */
    @Override
    public final void onAddressSelected(String[] value) {
        String province = "";
        String city = "";
        String area = "";
        if (value != null && value.length >= 2) {
            province = value[0];
            city = value[1];
            if (value.length >= 3) {
                area = value[2];
            }
        }
        HashMap<String, Object> message = new HashMap<>();
        message.put("province", province);
        message.put("city", city);
        message.put("county", area);
        instance.fireGlobalEventCallback("addressSelectResult", message);
    }

    /**
     * The prefill is stored before show, so the picker can read it through getAddressParts. The
     * dialog is built once with this activity as its listener and reused on later calls.
     */
    public final void showAddressPicker(String province, String city, String area) {
        this.addressParts[0] = province;
        this.addressParts[1] = city;
        this.addressParts[2] = area;
        if (addressPicker == null) {
            AddressPickerDialog.Builder builder = new AddressPickerDialog.Builder(this);
            builder.setListener(this);
            this.addressPicker = builder.build();
        }
        this.addressPicker.show();
    }

    @Override
    public final String[] getAddressParts() {
        return addressParts;
    }

    /**
     * Called from onException for error -1002 with a "Failed to connect to" message. In that case
     * there is no downgrade, no status change and no report.
     */
    protected abstract void onConnectionFailed();

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 配置变更时同步给地址选择器
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (addressPicker != null) {
            addressPicker.onConfigurationChanged(newConfig);
        }
    }

    /**
     * An unavailable location is reported to JavaScript as empty coordinates.
     */
    @Override
    public final void onLocationUnavailable() {
        updateLocation(null);
    }

    @Override
    public final void onLocationPrivacyAgreed() {
        // permissionHelper is set in fetchLocation, which is the only place in this class that
        // shows the privacy dialog whose agreement leads here. Request code 5 is passed through to
        // the permission callbacks.
        permissionHelper.requestPermission("android.permission.ACCESS_FINE_LOCATION", 5, null);
    }

    /**
     * 重新渲染页面
     */
    protected final void reloadPage() {
        LogUtils.verbose(TAG, "method reloadPage in");
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
        // 防止重复创建
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
        loadPage(pageName, bundleUrl, renderTag, bundleParams, loadMode);
    }


    /**
     * A result from an earlier fix is answered at once. Otherwise this sets up the location
     * manager, the permission helper and the provider observer, and shows the privacy dialog
     * unless a timer is already pending.
     */
    public final void fetchLocation() {
        if (TextUtils.isEmpty(this.longitude) && TextUtils.isEmpty(this.latitude)) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            permissionHelper = new PermissionHelper(this);
            permissionHelper.setCallback(this);
            contentResolver = getContentResolver();
            contentResolver.registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), true, locationProviderObserver);
            if (!locating) {
                LocationPrivacyHelper.getInstance().show(this, this, 0);
            }
        } else {
            HashMap<String, Object> message = new HashMap<>();
            message.put("longitude", this.longitude);
            message.put("latitude", this.latitude);
            instance.fireGlobalEventCallback("locationResult", message);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
        // 防止重复创建
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
        messageHandler = new MessageHandler(this);
        instance.onActivityCreate();
        EventBus.getDefault().register(this);
        AddressDataManager.getInstance().loadData();
    }

    @Override
    public final void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        LogUtils.info(TAG, "RenderListener onRefreshSuccess");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (instance != null) {
            instance.onActivityStart();
        }
    }

    @Override
    public final void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        LogUtils.info(TAG, "RenderListener onRenderSuccess");
    }

    /**
     * Error -1002 with a connection failure message goes to the subclass and returns early. Any
     * other error marks the render as failed. When downgradeUrl is set, it is passed to the web
     * route and this activity finishes. Each such error is reported, with causeDowngrade "1" when
     * the activity finishes and "0" otherwise.
     */
    @Override
    public final void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtils.error(TAG, "RenderListener onException errCode:" + errCode + ",msg:" + msg);
        if ("-1002".equals(errCode)) {
            if (!TextUtils.isEmpty(msg) && msg.startsWith("Failed to connect to")) {
                onConnectionFailed();
                return;
            }
        }
        renderStatus = "2";
        this.errCode = errCode;
        this.errReason = msg;
        boolean willFinish = false;
        if (!TextUtils.isEmpty(downgradeUrl)) {
            willFinish = true;
            n0_2.a("/app/web_activity")
                    .withString("com.vivo.space.ikey.WEB_URL", downgradeUrl)
                    .withBoolean("weex_intercept", false)
                    .navigation(this);
            finish();
        }
        Map<String, String> param = new HashMap<>();
        param.put("weexUrl", bundleUrl);
        param.put("downgradeh5url", downgradeUrl);
        param.put("errCode", errCode);
        param.put("errMsg", msg);
        param.put("causeDowngrade", (willFinish ? "1" : "0"));
        VivoDataReportUtils.reportEvent("00026|077", param);
    }

    /**
     * Runs on the main thread for each login status change and pushes the current logged-in flag
     * to JavaScript under loginStatusKey.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStatusEvent event) {
        HashMap<String, Object> message = new HashMap<>();
        LoginHelper.getInstance();
        message.put(KEY_IS_LOGIN, LoginHelper.isLoggedIn());
        instance.fireGlobalEventCallback("LoginStatus", message);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }
    /**
     * All three permission outcomes end in requestLocation, which checks the actual permission
     * state.
     */
    @Override
    public final void onPermissionsGranted(ArrayList<String> granted, int requestCode) {
        requestLocation();
    }

    /**
     * allowBack changes only through setBackInterceptEnabled. Its default of true keeps normal
     * back behaviour.
     */
    @Override
    public final void onBackPressed() {
        if (!allowBack) {
            // 拦截返回键，通知 JS 侧返回按钮被点击
            HashMap message = n3_2.a("back", "1");
            instance.fireGlobalEventCallback("backInterceptEvent", message);
            // 如果不允许返回，直接返回，不执行后续操作
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        requestLocation();
    }

    @Override
    public final void onPermissionDenied(int requestCode) {
        requestLocation();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (instance != null) {
            instance.onActivityStop();
        }
    }

    /**
     * 设置是否允许直接返回，为false时拦截返回键并通知 JS 侧
     */
    public final void setBackInterceptEnabled(boolean enabled) {
        this.allowBack = enabled;
    }

    /**
     * Stops the pending location start and the timer first, then reports the render status, type,
     * URL and error. It then removes location updates and the provider observer, forwards destroy
     * to the instance, and unregisters from EventBus. messageHandler must exist, which onCreate
     * guarantees.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacks(locationTimeoutTask);
        locating = false;
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("render_status", renderStatus);
        param.put("render_type", String.valueOf(this.renderType));
        param.put("weex_url", this.weexUrl);
        param.put("err_reason", errReason);
        param.put("errcode", errCode);
        VivoDataReportUtils.reportEvent("00051|077", param);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(locationProviderObserver);
            contentResolver = null;
        }
        if (instance != null) {
            instance.onActivityDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                throw null;
            } else if ("js_framework_reload".equals(intent.getAction())) {
                throw null;
            }
        }
    }

    /**
     * Each new rendered root replaces whatever container held. With a null container the view is
     * never attached.
     */
    @Override
    public final void onViewCreated(WXSDKInstance instance, View view) {
        LogUtils.info(TAG, "RenderListener onViewCreated");
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

}
