/*
 * Runs device checks for location, Wi-Fi, SIM and mobile data, and starts the light, magnetic and
 * proximity sensor tests through SensorDetector. The boolean checks record source and message
 * codes in a DetectErrorEntity. checkWifi and checkSim return true at once when airplane mode or a
 * Wi-Fi hotspot is on, and checkLocationMode, checkWifi and checkSim return true if an exception
 * escapes them. checkSim reaches the shared state: waitForSimState starts a HandlerThread and
 * posts a PhoneListenerStarter, which registers a ServiceStateListener, then waits on lock until
 * the listener writes simState and dataRegState and notifies, or until 3000 ms pass. The Wi-Fi and
 * mobile-data checks may switch a radio on and back off, so they can block their caller for
 * seconds.
 */
package app.detect.hardware;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CommonDetector {

    /**
     * Last ServiceState.getState() seen by the listener; stays 0, the in-service value, until a
     * callback arrives, and is kept between calls on the same instance.
     */
    private int simState;

    /**
     * Data registration state read by reflection in the listener; keeps its previous value when
     * that method cannot be called.
     */
    private int dataRegState;

    /**
     * Monitor that waitForSimState waits on and ServiceStateListener notifies.
     */
    private final Object lock;

    /**
     * Returns false only when location_mode is non-zero, a LocationManager exists and both the GPS
     * and network providers are disabled. A mode of 0, a missing setting, a null manager or any
     * other exception gives true. mSource is set to 301 before any check, so a caller sees it with
     * either result.
     */
    public static boolean checkLocationMode(HardwareBaseActivity context, DetectErrorEntity errorEntity) {
        boolean result = true;
        LocationManager manager;
        errorEntity.mSource = "301";
        try {
            try {
                if (Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0) {
                    manager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
                    if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            } catch (Settings.SettingNotFoundException ex) {
                LogUtils.errorWithThrowable("AlsaVex", "ex=", ex);
            }
            return result;
        } catch (Exception e) {
            return true;
        }
    }

    /** 光距传感器检测 */
    public static void testLightSensor(HardwareBaseActivity context, DetectResultListener listener) {
        try {
            LogUtils.debug("AlsaVex", "lightSensorTest");
            new SensorDetector(context).testLightSensor(listener);
        } catch (Exception e) {
            LogUtils.debug("AlsaVex", "lightSensorTest exception");
        }
    }

    /** 地磁检测 */
    public static void testMagSensor(HardwareBaseActivity context, DetectResultListener listener) {
        try {
            LogUtils.debug("AlsaVex", "magSensorTest");
            new SensorDetector(context).testMagSensor(listener);
        } catch (Exception e) {
            LogUtils.debug("AlsaVex", "magSensorTest exception");
        }
    }

    /** 接近感应器检测 */
    public static void testProximitySensor(HardwareBaseActivity context, DetectResultListener listener) {
        try {
            LogUtils.debug("AlsaVex", "proximitySensorTest");
            new SensorDetector(context).testProximitySensor(listener);
        } catch (Exception e) {
            LogUtils.debug("AlsaVex", "proximitySensorTest exception");
        }
    }

    /** 检测WIFI是否正常 */
    public static boolean checkWifi(HardwareBaseActivity context, DetectErrorEntity errorEntity) {
        try {
            errorEntity.mSource = "101";
            if (NetworkUtils2.isAirplaneModeOn() || NetworkUtils2.isWifiApOn()) {
                LogUtils.debug("AlsaVex", "getAirplaneMode is true");
                return true;
            }

            int wifiState;
            int wifiState1;
            int ret = -1;

            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int wifiStateInit = 0;
            if (manager != null) {
                wifiStateInit = manager.getWifiState();
            }
            LogUtils.debug("AlsaVex", "getWifiState is " + wifiStateInit);

            // 该检测项在已经打开wifi的情况下，只需要保证wifi正常使用即可
            if (wifiStateInit == WifiManager.WIFI_STATE_ENABLED
                || wifiStateInit == WifiManager.WIFI_STATE_ENABLING) {
                return true;
            } else if (wifiStateInit == WifiManager.WIFI_STATE_DISABLED
                    || wifiStateInit == WifiManager.WIFI_STATE_DISABLING) {
                // 未打开wifi的，打开状态可用即可
                LogUtils.debug("AlsaVex", "wifiState == WifiManager.WIFI_STATE_DISABLED");
                if (manager != null) {
                    manager.setWifiEnabled(true);
                }

                // 首先等待2秒检测有没打开，如果检测到已经打开，就立马准备关闭
                int i;
                // Polls at most 20 times, 100 ms apart, so about 2 s in all, and stops early once
                // the state reads ENABLED. wifiState1 is read again after the loop in either case.
                for (i = 0; i < 20; i++) {
                    SystemClock.sleep(100L);
                    int wifi_state_temp = -1;
                    if (manager != null) {
                        wifi_state_temp = manager.getWifiState();
                    }
                    if (wifi_state_temp == WifiManager.WIFI_STATE_ENABLED) {
                        LogUtils.debug("AlsaVex", "i is " + i);
                        break;
                    }
                }
                if (manager != null) {
                    wifiState1 = manager.getWifiState();
                    manager.setWifiEnabled(false);
                } else {
                    // With no manager, wifiStateInit stayed 0, which is WIFI_STATE_DISABLING, so
                    // this branch runs. Here 3 is WIFI_STATE_ENABLED, which makes the check pass.
                    wifiState1 = 3;
                }

                // Blocks a further 2000 ms after the radio is switched back off.
                SystemClock.sleep(2000);

                LogUtils.debug("AlsaVex", "wifi_state_update is " + wifiState1);
                wifiState = wifiStateInit;

            } else {
                // An UNKNOWN state (4) sets wifiState1 to -1, which can never meet the pass test
                // below, so the check fails with message -1.
                LogUtils.debug("AlsaVex", "unknown state");
                wifiState1 = -1;
                wifiState = wifiStateInit;
            }

            // 打开后的状态
            errorEntity.mMessage = String.valueOf(wifiState1);
            // Example: the radio starts at 1 (DISABLED) and reads 3 after polling, so ret becomes
            // 0 and true is returned with mMessage 3. If it reads 4 (UNKNOWN) instead, false is
            // returned with mMessage 4.
            if ((wifiState == WifiManager.WIFI_STATE_DISABLED
                    || wifiState == WifiManager.WIFI_STATE_DISABLING)
                    && (wifiState1 == WifiManager.WIFI_STATE_ENABLED
                    || wifiState1 == WifiManager.WIFI_STATE_ENABLING)) {
                ret = 0;
            }
            if (ret != 0) {
                LogUtils.debug("AlsaVex", " false");
                return false;
            }
            return true;

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Fails with mSource 001 when the SIM is absent or its state is unknown. Fails with 002 when
     * waitForSimState finds neither voice nor data in service. Otherwise it returns
     * NetworkUtils2.checkMobileData, which can set its own source. mMessage builds as sim_<state>,
     * and waitForSimState appends to it, for example sim_5state_0.
     */
    public final boolean checkSim(HardwareBaseActivity context, DetectErrorEntity errorEntity) {
        try {
            if (NetworkUtils2.isAirplaneModeOn() || NetworkUtils2.isWifiApOn()) {
                LogUtils.debug("AlsaVex", "getAirplaneMode is true");
                return true;
            }

            boolean result;
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // 5 is SIM_STATE_READY, so a missing TelephonyManager is handled as a ready SIM.
            int state = 5;
            if (manager != null) {
                state = manager.getSimState();
            }
            errorEntity.mMessage = "sim_" + state;
            LogUtils.debug("AlsaVex", "simState is " + state);

            // 没有SIM卡或SIM卡状态未知
            if (state == 1 || state == 0) {
                result = false;
                errorEntity.mSource = "001";
                LogUtils.debug("AlsaVex", "result is false");
            } else if (!waitForSimState(context, errorEntity)) {
                result = false;
                errorEntity.mSource = "002";
            } else {
                result = NetworkUtils2.checkMobileData(context, errorEntity);
                LogUtils.debug("AlsaVex", "result is " + result);
            }

            return result;

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Blocks the calling thread for up to 3000 ms. Returns false only when simState and
     * dataRegState are both non-zero, meaning neither voice nor data is in service. If no callback
     * arrives, both fields keep their earlier values, initially 0, so the result is true.
     */
    public final boolean waitForSimState(HardwareBaseActivity context, DetectErrorEntity errorEntity) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = true;
        // PhoneListenerStarter builds the listener on this thread, so its callbacks run here and
        // can notify lock while the caller waits.
        HandlerThread thread = new HandlerThread("listenThread");
        thread.start();
        Handler threadHandler = new Handler(thread.getLooper());
        threadHandler.post(new PhoneListenerStarter(this, manager));

        synchronized (lock) {
            try {
                lock.wait(3000);
            } catch (InterruptedException ex) {
                LogUtils.errorWithThrowable("AlsaVex", "ex=", ex);
            }
        }
        // Ends the listener thread after the wait; quitSafely still delivers any messages that are
        // already due.
        thread.getLooper().quitSafely();
        LogUtils.debug("AlsaVex", "SIM_STATE is " + this.simState);
        errorEntity.mMessage += "state_" + this.simState;
        if (simState != 0 && dataRegState != 0) {
            result = false;
        }
        return result;
    }

    /**
     * Records the service and data registration states on the listening thread, then wakes
     * waitForSimState.
     */
    public final class ServiceStateListener extends PhoneStateListener {

        @Override
        public final void onServiceStateChanged(ServiceState state) {
            LogUtils.debug("AlsaVex", "state getState is " + state.getState());
            CommonDetector.this.simState = state.getState();
            Class signal = state.getClass();
            try {
                // getDeclaredMethod searches only the runtime class of the ServiceState. If that
                // class does not declare getDataRegState, dataRegState keeps its old value.
                Method method = signal.getDeclaredMethod("getDataRegState");
                CommonDetector.this.dataRegState = (Integer) method.invoke(state);
            } catch (NoSuchMethodException ex) {
                LogUtils.errorWithThrowable("AlsaVex", "ex=", ex);
            } catch (IllegalAccessException ex) {
                LogUtils.errorWithThrowable("AlsaVex", "ex=", ex);
            } catch (InvocationTargetException ex) {
                LogUtils.errorWithThrowable("AlsaVex", "ex=", ex);
            }
            android.support.v4.media.a_2.b(new StringBuilder("dataRegState is "), CommonDetector.this.dataRegState, "AlsaVex");
            // notify is called while holding the same monitor that waitForSimState waits on, as
            // Object.notify requires.
            synchronized (CommonDetector.this.lock) {
                LogUtils.debug("AlsaVex", "synchronized");
                CommonDetector.this.lock.notify();
            }
        }
    }

    /**
     * All state starts at 0, the in-service value that waitForSimState treats as a pass.
     */
    public CommonDetector() {
        super();
        lock = new Object();
        simState = 0;
        dataRegState = 0;
    }
}
