/*
 * Tests one hardware sensor (gravity, light, magnetic field or proximity) by listening for a first
 * reading within 10 seconds, then posts whether one arrived under the key given at construction. A
 * start method records the callback and posts false at once if the device has no default sensor of
 * that type; otherwise it queues a delayed timeout message and registers the listener. The
 * listener sets the shared sensorReported flag and replaces the timeout with an immediate message.
 * The main-thread handler posts the flag's value and unregisters the listener, so the outcome is
 * true on data and false on timeout.
 */
package app.syvatro;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

public final class SensorTester {
    /**
     * Each start method sets this before any message is queued. The handler skips posting while it
     * is null.
     */
    private ParametersBundleCreator callback;
    /**
     * Starts false, and within this class only the listener sets it, always to true. The handler
     * reports whatever value it holds when its message runs.
     */
    public boolean sensorReported;
    /**
     * Bound to the main looper, so results are posted and the listener unregistered on the main
     * thread.
     */
    private Handler mainHandler;
    private final SensorEventListener sensorListener;
    /**
     * The key under which every outcome of this instance is posted.
     */
    private String resultKey;
    private SensorManager sensorManager;
    private Sensor gravitySensor;
    private Sensor lightSensor;
    private Sensor magSensor;
    private Sensor proximitySensor;

    public SensorTester(BaseApplication baseApplication, String key) {
        this.sensorReported = false;
        // Reports the result on a sensor event or when the timeout message arrives, then stops listening
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // Codes 101 to 104 stand for light, magnetic field, gravity and proximity,
                // matching what the listener and the start methods send. All four post the same
                // key and flag.
                int what = message.what;
                switch (what) {
                    case 101:
                        if (callback != null) {
                            LogUtils.info("SensorCheck", "mHandler and msg.what = 101");
                            ParametersBundleCreator lightCallback = callback;
                            String lightKey = resultKey;
                            boolean lightReported = sensorReported;
                            lightCallback.getClass();
                            ParametersBundleCreator.postCheckEvent(lightKey, lightReported);
                        }
                        break;
                    case 102:
                        if (callback != null) {
                            LogUtils.info("SensorCheck", "mHandler and msg.what = 102");
                            ParametersBundleCreator magCallback = callback;
                            String magKey = resultKey;
                            boolean magReported = sensorReported;
                            magCallback.getClass();
                            ParametersBundleCreator.postCheckEvent(magKey, magReported);
                        }
                        break;
                    case 103:
                        if (callback != null) {
                            LogUtils.info("SensorCheck", "mHandler and msg.what = 103");
                            ParametersBundleCreator gravityCallback = callback;
                            String gravityKey = resultKey;
                            boolean gravityReported = sensorReported;
                            gravityCallback.getClass();
                            ParametersBundleCreator.postCheckEvent(gravityKey, gravityReported);
                        }
                        break;
                    case 104:
                        if (callback != null) {
                            LogUtils.info("SensorCheck", "mHandler and msg.what = 104");
                            ParametersBundleCreator proximityCallback = callback;
                            String proximityKey = resultKey;
                            boolean proximityReported = sensorReported;
                            proximityCallback.getClass();
                            ParametersBundleCreator.postCheckEvent(proximityKey, proximityReported);
                        }
                        break;
                    default:
                        break;
                }
                // Unregistering after any message, timeout included, stops further readings.
                // sensorManager can be null if the sensor service was not available.
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListener);
                }
            }
        };
        this.sensorListener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(SensorEvent sensorEvent) {
                LogUtils.debug("SensorCheck", "mSensorEventListener and type = " + sensorEvent.sensor.getType());
                // Types 2, 5, 8 and 9 are the platform's magnetic field, light, proximity and
                // gravity sensors. Other types are ignored.
                if (sensorEvent.sensor.getType() == 2) {
                    sensorReported = true;
                    // Removing the pending 10-second timeout before sending an immediate message
                    // means the result is posted without waiting, and the timeout no longer fires
                    // after the real result.
                    mainHandler.removeMessages(102);
                    mainHandler.sendEmptyMessage(102);
                } else if (sensorEvent.sensor.getType() == 5) {
                    sensorReported = true;
                    mainHandler.removeMessages(101);
                    mainHandler.sendEmptyMessage(101);
                } else if (sensorEvent.sensor.getType() == 8) {
                    sensorReported = true;
                    mainHandler.removeMessages(104);
                    mainHandler.sendEmptyMessage(104);
                } else if (sensorEvent.sensor.getType() == 9) {
                    sensorReported = true;
                    mainHandler.removeMessages(103);
                    mainHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Each start method asks this manager for the default sensor of its type.
        this.sensorManager = (SensorManager) baseApplication.getSystemService("sensor");
        this.resultKey = key;
    }

    /**
     * Gravity variant. With no default gravity sensor it posts false immediately and schedules
     * nothing; otherwise code 103 is queued for 10,000 ms and the listener is registered at the
     * normal rate (3).
     */
    public final void startGravityTest(ParametersBundleCreator parametersBundleCreator) {
        this.callback = parametersBundleCreator;
        Sensor defaultSensor = this.sensorManager.getDefaultSensor(9);
        this.gravitySensor = defaultSensor;
        if (defaultSensor == null) {
            LogUtils.info("SensorCheck", "gravitySensorTest and mGravitySensor is null and result code = 501");
            this.callback.getClass();
            ParametersBundleCreator.postCheckEvent(this.resultKey, false);
            return;
        }
        LogUtils.debug("SensorCheck", "gravitySensorTest and sendMessage code = 103");
        // The timeout is queued before registering, so a reading that arrives at once can already
        // cancel it.
        this.mainHandler.sendEmptyMessageDelayed(103, 10000);
        this.sensorManager.registerListener(this.sensorListener, this.gravitySensor, 3);
    }

    /**
     * Light variant using sensor type 5 and code 101; it follows the same flow as the gravity
     * test.
     */
    public final void startLightTest(ParametersBundleCreator parametersBundleCreator) {
        this.callback = parametersBundleCreator;
        Sensor defaultSensor = this.sensorManager.getDefaultSensor(5);
        this.lightSensor = defaultSensor;
        if (defaultSensor == null) {
            LogUtils.info("SensorCheck", "lightSensorTest and mLightSensor is null and result code = 701");
            this.callback.getClass();
            ParametersBundleCreator.postCheckEvent(this.resultKey, false);
            return;
        }
        LogUtils.debug("SensorCheck", "lightSensorTest and sendMessage code = 101");
        this.mainHandler.sendEmptyMessageDelayed(101, 10000);
        this.sensorManager.registerListener(this.sensorListener, this.lightSensor, 3);
    }

    /**
     * Magnetic field variant using type 2 and timeout code 102; otherwise it works as in the
     * gravity test.
     */
    public final void startMagTest(ParametersBundleCreator parametersBundleCreator) {
        this.callback = parametersBundleCreator;
        Sensor defaultSensor = this.sensorManager.getDefaultSensor(2);
        this.magSensor = defaultSensor;
        if (defaultSensor == null) {
            LogUtils.info("SensorCheck", "magSensorTest and mMagSensor is null and result code = 801");
            this.callback.getClass();
            ParametersBundleCreator.postCheckEvent(this.resultKey, false);
            return;
        }
        LogUtils.debug("SensorCheck", "proximitySensorTest and sendMessage code = 102");
        this.mainHandler.sendEmptyMessageDelayed(102, 10000);
        this.sensorManager.registerListener(this.sensorListener, this.magSensor, 3);
    }

    /**
     * Proximity variant using type 8 and timeout code 104. If the device has no such sensor, it
     * reports false under resultKey without touching the handler.
     */
    public final void startProximityTest(ParametersBundleCreator parametersBundleCreator) {
        this.callback = parametersBundleCreator;
        Sensor defaultSensor = this.sensorManager.getDefaultSensor(8);
        this.proximitySensor = defaultSensor;
        if (defaultSensor == null) {
            LogUtils.info("SensorCheck", "proximitySensorTest and mProximitySensor is null and result code = 601");
            this.callback.getClass();
            ParametersBundleCreator.postCheckEvent(this.resultKey, false);
            return;
        }
        LogUtils.debug("SensorCheck", "proximitySensorTest and sendMessage code = 104");
        this.mainHandler.sendEmptyMessageDelayed(104, 10000);
        this.sensorManager.registerListener(this.sensorListener, this.proximitySensor, 3);
    }
}
