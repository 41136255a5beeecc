/*
 * Wraps one location strategy behind a client that can only be built through create(), which picks
 * a system or AMap strategy by type, initializes it with the application context and the option,
 * and registers a forwarder so that the strategy's state reports land in this client's state
 * field. Public calls then delegate to the strategy, most of them after checking that it exists.
 * requestSingleLocation reads that state under stateLock to stop a running fix before it switches
 * the option to one-shot and starts again. destroy detaches the forwarder, releases the strategy
 * and clears it, after which most calls throw IllegalStateException.
 */
package location;

import android.content.Context;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.component.vlocation.model.VLocationType;
import com.vivo.space.component.vlocation.state.VLocationState;
import com.vivo.space.component.vlocation.strategy.impl.AMapLocationStrategy;
import com.vivo.space.component.vlocation.strategy.impl.SystemLocationStrategy;
import com.vivo.space.component.vlocation.strategy.impl.VLocationBaseStrategy;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.tags.TypeTag;
import location4.LocationStateListener;
import location.result.GeocodeListener;
import location.result.LocationResult;
import location2.LocationOption;
import logging.TagLogger;
import location3.LocationUtils;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.JvmStatic;

@TypeTag(value = "VLocationClientManager")
public final class LocationClient {
    /**
     * Null before init and again after destroy; checkInitialized tests this field.
     */
    private VLocationBaseStrategy strategy;
    private LocationOption option;
    /**
     * Last state reported by the strategy through the forwarder, guarded by stateLock; it stays
     * null until the first report arrives.
     */
    private VLocationState state;

    private final Object stateLock = new Object();

    /*
     * 定位状态监听器
     */
    private final LocationStateForwarder stateListener = new LocationStateForwarder(this);

    /* 带类标签输出日志; 标签获取失败时直接输出原文 */
    private static void log(String message) {
        String tag;
        // If the tag lookup throws, the message goes out untagged through LogUtils instead.
        try {
            tag = LocationUtils.getAnnotatedName(LocationClient.class);
        } catch (Throwable e) {
            LogUtils.debug("VLocationClient", message);
            return;
        }
        TagLogger.log("[", tag, "] ", message, "VLocationClient");
    }

    /* 同上, 带标签时输出拼接好的后缀 */
    private static void logSuffix(String suffix, String message) {
        String tag;
        try {
            tag = LocationUtils.getAnnotatedName(LocationClient.class);
        } catch (Throwable e) {
            LogUtils.debug("VLocationClient", message);
            return;
        }
        // The message argument is used only on the fallback path; on this path just the tag and
        // the suffix are passed.
        j1_2.a("[", tag, suffix, "VLocationClient");
    }

    private void init(Context context, VLocationType type, LocationOption option) {
        log("init  params = [locationType = " + type + " option = " + option + "]");
        this.option = option;
        VLocationBaseStrategy strategy = null;
        switch (type) {
            case TYPE_SYSTEM:
                strategy = new SystemLocationStrategy();
                break;
            case TYPE_AMAP:
                strategy = new AMapLocationStrategy();
                break;
            case TYPE_BAIDU:
                // Baidu is rejected during init, so create() never returns a client for that type.
                throw new IllegalArgumentException("\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u767e\u5ea6\u5b9a\u4f4d~");
        }
        // The strategy receives the application context rather than the context it was given.
        strategy.initialize(context.getApplicationContext(), option);
        // Registering the forwarder is what keeps the state field current; without it
        // requestSingleLocation would never see LOCATING and would not stop a running fix.
        strategy.addListener(stateListener);
        this.strategy = strategy;
    }

    /* 未 init 时抛出 IllegalStateException */
    private void checkInitialized() {
        if (strategy == null) {
            throw new IllegalStateException("location service not initialized. Call init() first.");
        }
    }

    /* 防止外部直接构造, 必须经由 create() 创建. */
    private LocationClient() {
        new ReentrantLock();
    }

    public void setListener(LocationStateListener listener) {
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            strategy.addListener(listener);
        }
    }

    /* 移除状态监听器并释放底层服务 */
    public void destroy() {
        logSuffix("] destroy", "destroy");
        logSuffix("] destroyInternal", "destroyInternal");
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            // The forwarder is removed before release, so this client stops receiving state
            // updates from the strategy.
            strategy.removeListener(stateListener);
        }
        strategy = this.strategy;
        if (strategy != null) {
            strategy.release();
        }
        // Once the field is cleared, calls that run checkInitialized throw, while a second destroy
        // or a stopLocation only logs.
        this.strategy = null;
    }

    public VLocation getLocation() {
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        return strategy != null ? strategy.getLastCacheLocation() : null;
    }

    public void removeListener(LocationStateListener listener) {
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            strategy.removeListener(listener);
        }
    }

    // 请求单次定位
    public void requestSingleLocation() {
        log("requestSingleLocation " + strategy);
        boolean locating;
        // The state is read under the same lock that updateState writes with, and then used
        // outside the lock.
        synchronized (stateLock) {
            locating = state == VLocationState.LOCATING;
        }
        if (locating) {
            stopLocation();
        }
        LocationOption option = this.option;
        if (option != null) {
            // The option instance given to init is switched to one-shot mode before the restart,
            // and this happens even when checkInitialized then throws.
            option.enableOnceLocation();
        }
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            strategy.startLocation();
        }
    }

    public LocationResult reverseGeocode(double latitude, double longitude) {
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        return strategy != null ? strategy.reverseGeocode(latitude, longitude) : null;
    }

    public void setGeocodeListener(GeocodeListener listener) {
        checkInitialized();
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            strategy.setCallback(listener);
        }
    }

    public void stopLocation() {
        // There is no init check here, so a call before init or after destroy only logs.
        log("stopLocation " + strategy);
        VLocationBaseStrategy strategy = this.strategy;
        if (strategy != null) {
            strategy.stopLocation();
        }
    }

    @JvmStatic
    public static LocationClient create(BaseApplication application, VLocationType type, LocationOption option) {
        LocationClient client = new LocationClient();
        client.init(application, type, option);
        return client;
    }

    /* 在锁内写入定位状态 */
    static void updateState(LocationClient client, VLocationState state) {
        synchronized (client.stateLock) {
            client.state = state;
        }
    }
}
