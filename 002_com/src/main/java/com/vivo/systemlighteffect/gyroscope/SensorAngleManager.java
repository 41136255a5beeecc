/*
 * Singleton that runs an attitude calculator on a background thread and fans its angle updates out
 * to registered callbacks, reporting when the device settles. Registering the first callback
 * starts the calculator, and removing the last one stops it. Each update goes to every callback
 * with its own SensorData, while a debounced runnable on the main looper reports onAngleStable
 * after 2000 ms with no update. mInitData and mCacheData hold the reference pose and the cached
 * shared rotate angle. A 60-second timeout forces a stable report and clears all callbacks if
 * nothing stops the calculator first. Separately, a per-ViewRootImpl map records the GPU
 * suppression state that has been applied so the same request is not sent twice.
 */
package com.vivo.systemlighteffect.gyroscope;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.space.utils.SensorLogger;
import com.vivo.systemlighteffect.gyroscope.bean.SensorConfig;
import com.vivo.systemlighteffect.gyroscope.bean.SensorData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.vivo.videoeditorsdk.utils.ReflectUtils;
import utils.TraceUtils;

/**
 * 传感器角度计算对外管理类
 */
@Keep
public final class SensorAngleManager {
    private static final String TAG = "SensorAngleManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SensorAngleManager INSTANCE = null;
    private final SensorConfig mSensorConfig = new SensorConfig();
    /**
     * Copy-on-write list, so the dispatch loops can iterate while callbacks are added or removed
     * from another thread.
     */
    private final List<SensorCallback> mCallbackList = new CopyOnWriteArrayList<>();
    /**
     * One SensorData per callback, created on that callback's first update and removed on
     * unregister or clear.
     */
    private final Map<SensorCallback, SensorData> mDataMap = new ConcurrentHashMap<>();
    /**
     * Created, started and stopped only inside posted tasks on mThreadHandler under mLock. Because
     * start and stop are posted to the same handler, they run in the order they were requested.
     */
    private SensorAngleCalculator mCalculator;
    private final Object mLock = new Object();
    private final Handler mThreadHandler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When false, attitude updates are only logged: nothing is dispatched and no stable runnable
     * is scheduled. It is re-read each time the calculator starts.
     */
    private boolean mUiRefresh = true;
    private Runnable mStableRunnable = null;
    private Runnable mTimeoutRunnable = null;
    /**
     * Pose from the first update after a start or a stable report. It is the baseline for
     * isChangedAngle and for the shared rotate angle cache.
     */
    private SensorData mInitData = null;
    /**
     * mCacheData and mCacheAngle memoize the rotate angle that getRotateAngleCache computes when
     * several callbacks share one pose.
     */
    private SensorData mCacheData = null;
    private float mCacheAngle = 0f;
    /**
     * Keys are ViewRootImpl objects held weakly, so detached roots drop out. Values are the
     * suppression state last applied to each root.
     */
    private WeakHashMap<Object, Boolean> mViewRootImplRefMap;

    /**
     * Applies the default config before creating a display-priority HandlerThread, and binds
     * mThreadHandler to its looper for all calculator work.
     */
    private SensorAngleManager() {
        initSensorConfig();
        HandlerThread handlerThread = new HandlerThread("SensorAngle-" + hashCode(),
                Process.THREAD_PRIORITY_DISPLAY);
        handlerThread.start();
        mThreadHandler = handlerThread.getThreadHandler();
    }

    /**
     * Double-checked locking: the synchronized block only runs while no instance exists yet.
     */
    public static SensorAngleManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SensorAngleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SensorAngleManager();
                }
            }
        }
        return INSTANCE;
    }

    private void initSensorConfig() {
        // Default values, with maxRotateRate 100. The debug path in updateDebugSensorConfig
        // overrides them.
        setSensorConfig(1, 66629, 1, 3, 0, 30, 100);
    }

    public void setSensorConfig(int delay, int type, int mode, int angle, int axis, int fps) {
        // Passes 0 for maxRotateRate, and 0 passes the >= 0 check below, so this overload resets
        // maxRotateRate to 0 instead of leaving it unchanged.
        setSensorConfig(delay, type, mode, angle, axis, fps, 0);
    }

    public void setSensorConfig(int delay, int type, int mode, int angle, int axis, int fps,
            int maxRotateRate) {
        // A negative argument keeps the current value of that field. For example,
        // setSensorConfig(-1, -1, -1, 5, -1, 60, -1) changes only the angle and the UI fps.
        if (delay >= 0) {
            mSensorConfig.setSensorDelay(delay);
        }
        if (type >= 0) {
            mSensorConfig.setSensorType(type);
        }
        if (mode >= 0) {
            mSensorConfig.setSensorMode(mode);
        }
        if (angle >= 0) {
            mSensorConfig.setSensorAngle(angle);
        }
        if (axis >= 0) {
            mSensorConfig.setSensorAxis(axis);
        }
        if (fps >= 0) {
            mSensorConfig.setSensorUiFps(fps);
        }
        if (maxRotateRate >= 0) {
            mSensorConfig.setMaxRotateRate(maxRotateRate);
        }
        String log = "setSensorConfig(): delay=" + delay + ", type=" + type + ", mode=" + mode +
                ", angle=" + angle + ", axis=" + axis + ", fps=" + fps + ", " +
                "maxRotateRate=" + maxRotateRate;
        SensorLogger.d(TAG, log);
    }

    public void setMaterialSuppressedGpuFreq(final View view, final boolean suppressed) {
        setMaterialSuppressedGpuFreq(view, suppressed, false);
    }

    // 设置 GPU Suppressed
    public void setMaterialSuppressedGpuFreq(final View view, final boolean suppressed,
            final boolean check) {
        // Synchronized on this, together with resetViewRootImplSuppressedGpuFreq, because both
        // read and rebuild mViewRootImplRefMap.
        if (view == null) {
            SensorLogger.i(TAG, "setMaterialSuppressedGpuFreq(): view is null");
            return;
        }
        synchronized (this) {
            // The check flag only blocks restore requests. Suppress requests always go through.
            if (check && !suppressed && !mCallbackList.isEmpty()) {
                // 传感器仍在运行时，不恢复非suppressed状态
                if (SensorAngleUtils.logDebug) {
                    SensorLogger.d(TAG, "setMaterialSuppressedGpuFreq(): checkCallback return");
                }
                return;
            }
            Object viewRootImpl;
            // Calls getViewRootImpl directly and falls back to reflection if the direct call
            // throws any Throwable. A null from either path ends the call with a log.
            try {
                viewRootImpl = view.getViewRootImpl();
            } catch (Throwable e) {
                viewRootImpl = ReflectUtils.invokeMethod(view, "getViewRootImpl", null, null);
            }
            if (viewRootImpl == null) {
                SensorLogger.i(TAG, "setMaterialSuppressedGpuFreq(): viewRootImpl is null");
                return;
            }
            // 使用弱应用，mViewRootImplRefMap 本身只是用于标识频率状态，不是缓存
            if (mViewRootImplRefMap == null) {
                mViewRootImplRefMap = new WeakHashMap<>();
            }
            // Suppression is requested for 60000 ms, and a restore uses 0.
            final int durationMs = suppressed ? 60 * 1000 : 0; // 最多1min后，就会恢复非suppressed状态
            // The utility is called only when the cached state differs, so two suppress requests
            // on the same root send one call. The map is updated only after the call.
            if (mViewRootImplRefMap.containsKey(viewRootImpl)) {
                final boolean cacheSuppressed = mViewRootImplRefMap.get(viewRootImpl);
                if (SensorAngleUtils.logDebug) {
                    SensorLogger.d(TAG, "setMaterialSuppressedGpuFreq(): cache suppressed=" + cacheSuppressed
                            + ", suppress=" + suppressed);
                }
                if (cacheSuppressed != suppressed) {
                    SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, suppressed,
                            durationMs);
                    mViewRootImplRefMap.put(viewRootImpl, suppressed);
                }
            } else {
                if (SensorAngleUtils.logDebug) {
                    SensorLogger.d(TAG, "setMaterialSuppressedGpuFreq(): suppress=" + suppressed);
                }
                // A root seen for the first time always gets the call, whichever state is
                // requested.
                SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, suppressed, durationMs);
                mViewRootImplRefMap.put(viewRootImpl, suppressed);
            }
        }
    }

    @NonNull
    private Runnable createStableRunnable() {
        return () -> {
            // UI线程
            final String logInfo = "StableRunnable onAngleStable, " + logInfo();
            SensorLogger.d(TAG, logInfo);
            // Copies mInitData before clearing it, so each callback is compared against the pose
            // from the start of this movement. The next movement then starts with a fresh
            // baseline.
            final SensorData initData = mInitData;
            // 清空角度相关
            mInitData = null;
            mCacheData = null;
            TraceUtils.begin("SensorAngleStable");
            for (final SensorCallback _callback : mCallbackList) {
                try {
                    final SensorData _data = mDataMap.get(_callback);
                    final boolean changed = isChangedAngle(_data, initData, "StableRunnable");
                    // onAngleStable fires only for callbacks whose pose moved. A callback with no
                    // data yet is skipped, because isChangedAngle returns false for null.
                    if (changed) {
                        _callback.onAngleStable(_data);
                    }
                } catch (Exception e) {
                    SensorLogger.e(TAG, "StableRunnable onAngleStable(): ", e);
                }
            }
            TraceUtils.end();
        };
    }

    @NonNull
    private AttitudeListener createAttitudeListener() {
        return new AttitudeListener() {
            @Keep
            @Override
            public void onAttitudeUpdate(final float[] euler, final float[] quaternion,
                    final long timestamp, final int shakeState) {
                // Euler array order is pitch, roll, yaw, but SensorData takes roll, pitch, yaw, so
                // indices 1, 0, 2 are passed in that order.
                final float pitch = euler[0], roll = euler[1], yaw = euler[2];
                SensorLogger.d(TAG, "onAttitudeUpdate(): shakeState=" + shakeState
                        + ", euler=" + Arrays.toString(euler) + ", quaternion="
                        + Arrays.toString(quaternion) + ", timestamp=" + timestamp + ", initData="
                        + mInitData);
                if (!mUiRefresh) {
                    return;
                }
                // Debounce: each update cancels the pending stable runnable and reschedules it, so
                // onAngleStable fires 2000 ms after the last update. It is created lazily and
                // reused.
                Runnable stableRunnable = mStableRunnable;
                if (stableRunnable != null) {
                    mHandler.removeCallbacks(stableRunnable);
                } else {
                    stableRunnable = createStableRunnable();
                    mStableRunnable = stableRunnable;
                }
                // 剧烈摇动时立即触发角度稳定
                if (shakeState == 3) {
                    mHandler.post(stableRunnable);
                    SensorLogger.i(TAG, "onAttitudeUpdate(): return by violent shake");
                    return;
                }
                mHandler.postDelayed(stableRunnable, 2000);
                TraceUtils.begin("SensorAngleUpdate");
                for (final SensorCallback _callback : mCallbackList) {
                    try {
                        // A callback's first SensorData is built from the current pose. Only the
                        // creation step sets mInitData, so after a stable report the baseline
                        // stays null until some callback receives its first data.
                        final SensorData _data = mDataMap.computeIfAbsent(_callback, key -> {
                            final SensorData newData = new SensorData(roll, pitch, yaw,
                                    quaternion, timestamp);
                            if (mInitData == null) {
                                mInitData = new SensorData(roll, pitch, yaw, quaternion,
                                        timestamp);
                            }
                            return newData;
                        });
                        // For newly created data the deltas come out 0, because the stored pose
                        // already equals the incoming one.
                        updateSensorData(_data, roll, pitch, yaw, quaternion, timestamp);
                        _callback.onAngleUpdate(_data);
                    } catch (Exception e) {
                        SensorLogger.e(TAG, "onAttitudeUpdate(): ", e);
                    }
                }
                TraceUtils.end();
            }
        };
    }

    /**
     * Returns false when data1 is null and defers to data1.isChangedAngle() when there is no
     * baseline. Otherwise it is true if roll, pitch or yaw differ by more than 3. For example,
     * diffs 2.5, 4, 0 give true, and 2, 2, 2 give false.
     */
    private boolean isChangedAngle(final SensorData data1, final SensorData data2, String from) {
        boolean changed = false;
        if (data1 == null) {
            changed = false;
            final String logInfo = from + " isChangedAngle: data is null, " + logInfo();
            SensorLogger.d(TAG, logInfo);
        } else if (data2 == null) {
            changed = data1.isChangedAngle();
            final String logInfo =
                    from + " isChangedAngle=" + changed + ", " + logInfo();
            SensorLogger.d(TAG, logInfo);
        } else {
            // Logged only. It divides the timestamp difference by 1,000,000, so a difference of
            // 2,500,000,000 logs 2500.
            int escapedMs = (int) ((data1.getTimestamp() - data2.getTimestamp()) / 1_000_000);
            final float changeRoll = Math.abs(data1.getRoll() - data2.getRoll());
            final float changePitch = Math.abs(data1.getPitch() - data2.getPitch());
            final float changeYaw = Math.abs(data1.getYaw() - data2.getYaw());
            changed = changeRoll > 3 || changePitch > 3 || changeYaw > 3;
            final String logInfo =
                    from + " isChangedAngle=" + changed + ", escapedMs=" + escapedMs
                            + ", changeRoll=" + changeRoll + ", changePitch=" + changePitch
                            + ", changeYaw=" + changeYaw + ", " + logInfo();
            SensorLogger.d(TAG, logInfo);
        }
        return changed;
    }

    private String logInfo() {
        return "callbackList.size=" + mCallbackList.size() + ", hashCode=" + hashCode();
    }

    /**
     * 重置角度，立即触发角度稳定的回调
     */
    public void resetStableAngle() {
        // Cancels any pending debounced report and posts it to the front of the normal queue, so
        // onAngleStable runs without the 2000 ms wait.
        final String logInfo = "resetStableAngle(): " + logInfo();
        SensorLogger.d(TAG, logInfo);
        Runnable stableRunnable = mStableRunnable;
        if (stableRunnable != null) {
            mHandler.removeCallbacks(stableRunnable);
        } else {
            stableRunnable = createStableRunnable();
            mStableRunnable = stableRunnable;
        }
        mHandler.post(stableRunnable);
    }

    /**
     * 注册监听
     *
     * @param callback 回调
     */
    public void registerCallback(final Context context, final SensorCallback callback) {
        // A null application context or a null callback is rejected before any state changes.
        final Context appContext = SensorAngleUtils.getAppLicationContext(context);
        if (appContext == null || callback == null) {
            SensorLogger.w(TAG, "registerCallback(): invalid data, context=" + context
                    + ", appContext=" + appContext + ", callback=" + callback
                    + ", " + logInfo());
            return;
        }
        // The calculator starts only when the list is empty. This runs before the callback is
        // added, so only the first registration triggers a start, and a duplicate registration
        // never does.
        if (mCallbackList.isEmpty()) {
            if (SensorAngleUtils.debugSensor(appContext)) {
                updateDebugSensorConfig(appContext);
            }
            startCalculator(appContext, mSensorConfig, "registerCallback");
        }
        // Duplicates are ignored, so each callback appears at most once and gets one update per
        // attitude event.
        if (mCallbackList.contains(callback)) {
            return;
        }
        final String logInfo = "registerCallback(): context=" + context + ", appContext="
                + appContext + ", callback=" + callback + ", " + logInfo();
        SensorLogger.d(TAG, logInfo);
        mCallbackList.add(callback);
    }

    /**
     * Removing an unregistered callback returns early without stopping anything. The list and the
     * data map are both cleared for the callback first.
     */
    public void unregisterCallback(final Context context, final SensorCallback callback) {
        if (callback == null) {
            return;
        }
        final boolean result = mCallbackList.remove(callback);
        final SensorData _data = mDataMap.remove(callback);
        if (!result) {
            if (SensorAngleUtils.logDebug) {
                SensorLogger.d(TAG, "unregisterCallback(): result false");
            }
            return;
        }
        // Compares the callback's last data with the current baseline, and calls onAngleReset only
        // if the pose moved beyond the threshold.
        final boolean changed = isChangedAngle(_data, mInitData, "unregisterCallback");
        if (changed) {
            TraceUtils.begin("SensorAngleReset-unregister");
            callback.onAngleReset(_data);
            TraceUtils.end();
        }
        final String logInfo =
                "unregisterCallback(): context=" + context + ", callback=" + callback
                        + ", " + logInfo();
        SensorLogger.d(TAG, logInfo);
        // The last callback leaving restores GPU frequency on every tracked root, stops the
        // calculator and cancels the pending stable report. This is the shutdown that also cancels
        // the 60-second timeout.
        if (mCallbackList.isEmpty()) {
            resetViewRootImplSuppressedGpuFreq();
            stopCalculator("unregisterCallback");
            Runnable stableRunnable = mStableRunnable;
            if (stableRunnable != null) {
                mHandler.removeCallbacks(stableRunnable);
                mStableRunnable = null;
            }
        }
    }

    /**
     * Drops every callback without onAngleReset or onAngleStable, then shuts down like the last
     * unregister. The timeout path uses it with a null context.
     */
    public void clearAllCallback(final Context context) {
        SensorLogger.i(TAG, "clearAllCallback(): context=" + context + ", " + logInfo());
        mCallbackList.clear();
        mDataMap.clear();
        resetViewRootImplSuppressedGpuFreq();
        stopCalculator("clearAllCallback");
        Runnable stableRunnable = mStableRunnable;
        if (stableRunnable != null) {
            mHandler.removeCallbacks(stableRunnable);
            mStableRunnable = null;
        }
    }

    /**
     * Restores every tracked root to non-suppressed with duration 0, then nulls the map so the
     * next suppression request rebuilds it.
     */
    private void resetViewRootImplSuppressedGpuFreq() {
        synchronized (this) {
            if (mViewRootImplRefMap != null) {
                SensorLogger.d(TAG, "resetViewRootImplSuppressedGpuFreq(): " + mViewRootImplRefMap.size());
                for (final Object viewRootImpl : mViewRootImplRefMap.keySet()) {
                    SensorAngleUtils.setMaterialSuppressedGpuFreq(viewRootImpl, false, 0);
                }
                mViewRootImplRefMap.clear();
                mViewRootImplRefMap = null;
            } else {
                SensorLogger.d(TAG, "resetViewRootImplSuppressedGpuFreq(): null");
            }
        }
    }

    /**
     * Null runnables are ignored. Tasks run in posting order on the display-priority thread.
     */
    public void postBgThread(final Runnable runnable) {
        if (runnable != null) {
            mThreadHandler.post(runnable);
        }
    }

    /**
     * Reads every config value through SensorAngleUtils and forces maxRotateRate to 100. Any
     * exception is logged and leaves the config as it was.
     */
    private void updateDebugSensorConfig(final Context context) {
        try {
            final int delay = SensorAngleUtils.getSensorDelay(context);
            final int type = SensorAngleUtils.getSensorType(context);
            final int mode = SensorAngleUtils.getSensorMode(context);
            final int angle = SensorAngleUtils.getSensorAngle(context);
            final int axis = SensorAngleUtils.getSensorAxis(context);
            final int uiFps = SensorAngleUtils.getSensorUiFps(context);
            setSensorConfig(delay, type, mode, angle, axis, uiFps, 100);
        } catch (Exception e) {
            SensorLogger.e(TAG, "updateDebugSensorConfig(): ", e);
        }
    }

    private void startCalculator(final Context context, final SensorConfig config,
            final String from) {
        // When sensors are disabled, nothing starts and no timeout is armed, even though
        // registerCallback still adds the callback.
        if (SensorAngleUtils.isSensorDisable(context)) {
            final String logInfo =
                    "startCalculator(): from " + from + ", return by sensor disabled!";
            SensorLogger.i(TAG, logInfo);
            return;
        }
        mUiRefresh = SensorAngleUtils.getSensorUiRefresh(context);
        final String logInfo = "startCalculator(): mUiRefresh=" + mUiRefresh + ", mCalculator="
                + mCalculator;
        SensorLogger.i(TAG, logInfo);
        // The baseline and cache are cleared on the caller's thread. The calculator itself starts
        // later on the background thread.
        mInitData = null; // 清空上次使用
        mCacheData = null;
        // Reuses an existing calculator and creates it with a fresh listener only when none
        // exists. start failures are logged, not rethrown.
        postBgThread(() -> {
            synchronized (mLock) {
                if (mCalculator == null) {
                    mCalculator = new SensorAngleCalculator();
                    mCalculator.setListener(createAttitudeListener());
                }
                try {
                    mCalculator.start(context, config);
                } catch (Throwable t) {
                    SensorLogger.e(TAG, "startCalculator(): ", t);
                }
            }
        });
        // 保底机制，60秒后，强制恢复状态
        synchronized (this) {
            // Each start reschedules one shared timeout runnable, so the 60 s counts from the
            // latest start.
            if (mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
            } else {
                mTimeoutRunnable = () -> {
                    SensorLogger.i(TAG, "startCalculator(): timeout");
                    // resetStableAngle posts the stable report first, and clearAllCallback is
                    // posted after it on the same main looper. Callbacks therefore get
                    // onAngleStable before the list is cleared.
                    resetStableAngle();
                    mHandler.post(() -> clearAllCallback(null));
                };
            }
            mHandler.postDelayed(mTimeoutRunnable, 60 * 1000);
        }
    }

    private void stopCalculator(String from) {
        final String logInfo = "stopCalculator(): from " + from + ", mCalculator=" + mCalculator;
        SensorLogger.i(TAG, logInfo);
        mInitData = null;
        mCacheData = null;
        // Stopping runs on the background thread after any earlier start task, and mCalculator is
        // nulled even if stop throws.
        postBgThread(() -> {
            synchronized (mLock) {
                if (mCalculator != null) {
                    try {
                        mCalculator.stop();
                    } catch (Throwable t) {
                        SensorLogger.e(TAG, "stopCalculator(): ", t);
                    } finally {
                        mCalculator = null;
                    }
                }
            }
        });
        synchronized (this) {
            // Cancels the timeout so a later timeout cannot clear callbacks registered after this
            // stop.
            if (mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
            }
        }
    }

    /**
     * Each delta is computed from the stored pose before that pose is overwritten. For example, a
     * stored roll of 10 and a new roll of 13 give deltaRoll 3, and roll becomes 13.
     */
    private void updateSensorData(final SensorData data, float roll, float pitch, float yaw,
            final float[] quaternion, long timestamp) {
        data.setDeltaRoll(roll - data.getRoll());
        data.setDeltaPitch(pitch - data.getPitch());
        data.setDeltaYaw(yaw - data.getYaw());
        data.setRoll(roll);
        data.setPitch(pitch);
        data.setYaw(yaw);
        data.setTimestamp(timestamp);
        data.setQuaternion(quaternion);
    }

    /**
     * A null argument returns 0. With at most one callback, the data's own rotate angle is
     * returned and no cache is used.
     */
    public float getRotateAngleCache(final SensorData data) {
        if (data == null) {
            if (SensorAngleUtils.logDebug) {
                SensorLogger.d(TAG, "getCacheAngleData(): data is null");
            }
            return 0;
        }
        final int callbackSize = mCallbackList.size();
        if (callbackSize <= 1) {
            return data.getRotateAngle();
        }
        final SensorData cacheData = mCacheData;
        // The same pose requested by several callbacks in one update reuses the stored angle
        // instead of recomputing it.
        if (data.equals(cacheData)) { // 优化，使用缓存
            if (SensorAngleUtils.logDebug) {
                SensorLogger.d(TAG, "getCacheAngleData(): " + mCacheAngle);
            }
            return mCacheAngle;
        }
        SensorData newData = cacheData;
        // When there is no cache, it starts from a copy of the baseline so mInitData is never
        // modified. With no baseline either, it falls back to the data's own angle.
        if (newData == null) {
            mCacheAngle = 0f;
            final SensorData initData = mInitData;
            if (initData == null) {
                return data.getRotateAngle();
            }
            newData = new SensorData(initData.getRoll(), initData.getPitch(), initData.getYaw(),
                    initData.getQuaternion(), initData.getTimestamp());
        }
        // Moves the cached copy to the incoming pose, then stores both the copy and its angle for
        // the next callback.
        updateSensorData(newData, data.getRoll(), data.getPitch(), data.getYaw(),
                data.getQuaternion(), data.getTimestamp());
        final float rotateAngle = newData.getRotateAngle();
        mCacheAngle = rotateAngle;
        mCacheData = newData;
        return rotateAngle;
    }
}
