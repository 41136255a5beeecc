/*
 * Runs hardware checks on a worker thread, walking DetectItemBean.DETECT_TYPE_LIST in order. For
 * each selected item it sends start, result and, on failure, error to an
 * AutoDetectHelper.DetectListener, then makes one finish call at the end. Checks such as data
 * network, Wi-Fi, Bluetooth, location and battery produce a boolean inline. Sensor checks are
 * handed a DetectResultListener, and the thread blocks on a one-count latch until it answers.
 * Which check a type number selects depends on whether the device is foldable.
 */
package alsavex.permission;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.alsavex.data.DetectItemBean;
import com.vivo.space.hardwaredetect.hardware.BatteryDetect;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import android.support.v4.media.a_2;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import app.detect.hardware.CommonDetector;
import app.detect.hardware.DetectResultListener;
import app.detect.hardware.SensorDetector;
import app.device.SystemInfoUtils;

public final class DetectRunnable implements Runnable {
    /**
     * Volatile because clearListener is called from another thread while run is in progress; each
     * call site in run copies it to a local and null-checks that copy before calling.
     */
    private volatile AutoDetectHelper.DetectListener listener;
    private HardwareBaseActivity activity;
    /**
     * -1 runs every type in the list; a value of zero or more restricts the run to that one type
     * and must be set before the thread starts.
     */
    private int targetType = -1;

    public DetectRunnable(HardwareBaseActivity task, AutoDetectHelper.DetectListener vDetectListener) {
        this.activity = task;
        this.listener = vDetectListener;
    }

    /**
     * Lets the anonymous result listener inside run read the listener as it is when a sensor
     * answers, not as it was when the item began.
     */
    static AutoDetectHelper.DetectListener getListener(DetectRunnable detectRunnable) {
        return detectRunnable.listener;
    }

    public final void clearListener() {
        this.listener = null;
    }

    public final void setTargetType(int type) {
        this.targetType = type;
    }

    @Override
    public final void run() {
        // Only this entry check stops the whole run; if the listener is cleared later, the loop
        // still probes the remaining items but skips the callbacks.
        if (this.listener == null) {
            return;
        }
        CommonDetector commonDetector = new CommonDetector();
        Iterator it = DetectItemBean.DETECT_TYPE_LIST.iterator();
        while (it.hasNext()) {
            int i = ((Integer) it.next()).intValue();
            if (this.targetType < 0 || i == this.targetType) {
                boolean isTest = false;
                AutoDetectHelper.DetectListener startListener = this.listener;
                if (startListener != null) {
                    startListener.onDetectStart(i);
                }
                // One count per item: onResult counts it down for sensor items, and for other
                // items it is never awaited.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                final int type = i;
                // sensor items report their result asynchronously through the listener below
                boolean isWait = SystemInfoUtils.isFoldableDevice()
                        ? (type == 3 || type == 4 || type == 5)
                        : (type == 5 || type == 6 || type == 7 || type == 8);
                DetectResultListener detectResultListener = new DetectResultListener() {
                    @Override
                    public final void onResult(String resultType, boolean result) {
                        // Reports the result and, on failure, an error whose code is the
                        // detector's resultType and whose detail is null. The latch is released
                        // even when no listener is set, so the waiting loop can move on.
                        if (DetectRunnable.getListener(DetectRunnable.this) != null) {
                            StringBuilder builder = new StringBuilder("DetectRunnable with resultEventListener and result = ")
                                    .append(result).append(" resultType = ").append(resultType).append(" type = ");
                            a_2.b(builder, type, "DetectRunnable");
                            DetectRunnable.getListener(DetectRunnable.this).onDetectResult(type, result);
                            if (!result && DetectRunnable.getListener(DetectRunnable.this) != null) {
                                DetectRunnable.getListener(DetectRunnable.this).onDetectError(type, resultType, null);
                            }
                        }
                        countDownLatch.countDown();
                    }
                };
                try {
                    // Each selected item is preceded by a 100 ms pause; an interruption is logged
                    // and the item runs anyway.
                    Thread.sleep(100);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("DetectRunnable", "ex=", e);
                }
                DetectErrorEntity errorEntity = new DetectErrorEntity();
                boolean isFoldable = SystemInfoUtils.isFoldableDevice();
                HardwareBaseActivity task = this.activity;
                // Non-foldable numbering: 0 data network (checkSim), 1 Wi-Fi, 2 Bluetooth, 3
                // location, 4 battery, 5 gravity, 6 proximity, 7 light, 8 magnetic. A type without
                // a case leaves isTest false and is reported as a failure, as is Bluetooth when
                // isBluetoothAdminAllowed is false.
                if (!isFoldable) {
                    switch (i) {
                        case 2:
                            if (RightDialogHelper.isBluetoothAdminAllowed()) {
                                isTest = true;
                                try {
                                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                                    // 12 is BluetoothAdapter.STATE_ON and 10 is STATE_OFF, and any
                                    // other state, such as one in transition, fails the item. A
                                    // null default adapter throws here and ends in the catch
                                    // below.
                                    int state = defaultAdapter.getState();
                                    LogUtils.debug("AlsaVex", "btState is " + state);
                                    if (state == 12) {
                                        if (!defaultAdapter.startDiscovery() && !defaultAdapter.isDiscovering()) {
                                            isTest = false;
                                        }
                                    } else if (state == 10) {
                                        defaultAdapter.enable();
                                        int i2 = 0;
                                        // Polls up to 100 times at 100 ms, about 10 seconds, for
                                        // the adapter to report on. Example: on at the 37th check
                                        // leaves i2 at 36, not 100, so discovery is tried.
                                        while (i2 < 100) {
                                            SystemClock.sleep(100);
                                            if (defaultAdapter.getState() == 12) {
                                                LogUtils.debug("AlsaVex", "i = " + i2);
                                                break;
                                            }
                                            i2++;
                                        }
                                        // i2 reaches 100 only when no poll saw the adapter on,
                                        // which fails the item with source 201.
                                        if (i2 == 100) {
                                            errorEntity.mSource = "201";
                                            isTest = false;
                                        } else {
                                            boolean discovered = defaultAdapter.startDiscovery() || defaultAdapter.isDiscovering();
                                            // The adapter switched on above is turned off again
                                            // after discovery is tried. Source 202 is set whatever
                                            // the outcome but is reported only when discovered is
                                            // false.
                                            defaultAdapter.disable();
                                            errorEntity.mSource = "202";
                                            isTest = discovered;
                                        }
                                    } else {
                                        isTest = false;
                                    }
                                } catch (Exception e2) {
                                    // the item is reported as failed
                                    isTest = false;
                                }
                            }
                            break;
                        case 0:
                            // Data network and Wi-Fi items are probed only when the stored flag,
                            // which the permission dialog's confirm button sets, is true;
                            // otherwise they are reported as failed.
                            if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", false)) {
                                isTest = commonDetector.checkSim(task, errorEntity);
                                break;
                            }
                            break;
                        case 1:
                            if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", false)) {
                                isTest = CommonDetector.checkWifi(task, errorEntity);
                                break;
                            }
                            break;
                        case 3:
                            isTest = CommonDetector.checkLocationMode(task, errorEntity);
                            break;
                        case 4: {
                            errorEntity.mSource = "401";
                            // Reads a static value kept by BatteryDetect; health values 1, 3, 5
                            // and 6 fail the item with source 401, and any other value passes.
                            int batteryStatus = BatteryDetect.batteryHealth;
                            if (batteryStatus == 1 || batteryStatus == 3 || batteryStatus == 5 || batteryStatus == 6) {
                                isTest = false;
                                break;
                            }
                            isTest = true;
                            break;
                        }
                        case 5:
                            try {
                                LogUtils.debug("AlsaVex", "gravityTest");
                                new SensorDetector(task).testGravitySensor(detectResultListener);
                                break;
                            } catch (Exception e3) {
                                LogUtils.debug("AlsaVex", "gravityTest exception");
                                // No onResult will come when the test throws, so the latch is
                                // counted down here; no result or error is sent for this item.
                                countDownLatch.countDown();
                                break;
                            }
                        case 6:
                            CommonDetector.testProximitySensor(task, detectResultListener);
                            break;
                        case 7:
                            CommonDetector.testLightSensor(task, detectResultListener);
                            break;
                        case 8:
                            CommonDetector.testMagSensor(task, detectResultListener);
                            break;

                    }
                } else {
                    // Foldable numbering: 0 data network (checkSim), 1 Wi-Fi, 2 location, 3
                    // proximity, 4 light, 5 magnetic. There is no Bluetooth, battery or gravity
                    // check here, so any other type is reported as failed.
                    switch (i) {
                        case 0:
                            if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", false)) {
                                isTest = commonDetector.checkSim(task, errorEntity);
                                break;
                            }
                            break;
                        case 2:
                            isTest = CommonDetector.checkLocationMode(task, errorEntity);
                            break;
                        case 1:
                            if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", false)) {
                                isTest = CommonDetector.checkWifi(task, errorEntity);
                                break;
                            }
                            break;
                        case 3:
                            CommonDetector.testProximitySensor(task, detectResultListener);
                            break;
                        case 4:
                            CommonDetector.testLightSensor(task, detectResultListener);
                            break;
                        case 5:
                            CommonDetector.testMagSensor(task, detectResultListener);
                            break;

                    }
                }
                // await has no timeout, so the next item starts only after onResult for this one,
                // or after the gravity test fails to start.
                if (isWait) {
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException ex) {
                        // An interrupted wait is logged and the loop moves to the next item,
                        // possibly before the sensor answers.
                        LogUtils.errorWithThrowable("DetectRunnable", "ex=", ex);
                        LogUtils.debug("DetectRunnable", "countDownLatch interrupted");
                    }
                } else {
                    LogUtils.debug("DetectRunnable", "DetectRunnable with resultEventListener and result = " + isTest + " type = " + i);
                    // Immediate items report here, with the code and message the check wrote into
                    // errorEntity; a check that wrote nothing leaves them as the entity was
                    // created.
                    AutoDetectHelper.DetectListener resultListener = this.listener;
                    if (resultListener != null) {
                        resultListener.onDetectResult(i, isTest);
                        if (!isTest) {
                            AutoDetectHelper.DetectListener errorListener = this.listener;
                            if (errorListener != null) {
                                errorListener.onDetectError(i, errorEntity.mSource, errorEntity.mMessage);
                            }
                        }
                    }
                }
            }
        }
        // Sent once after the loop, even when targetType matched no type in the list.
        AutoDetectHelper.DetectListener finishListener = this.listener;
        if (finishListener != null) {
            finishListener.onDetectFinished();
        }
    }
}
