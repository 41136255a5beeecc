/*
 * Tests whether a sensor reports any data. Each test method stores the listener and looks up the
 * default sensor of one type. If the sensor is missing, it answers at once with a not-present
 * code; otherwise it posts a 10 s timeout message and registers sensorListener. The first sensor
 * event sets detected, cancels the pending timeout and posts the same message at once. The
 * main-looper handler then reports detected and unregisters the listener. An instance holds a
 * single callback and detected flag, and CommonDetector makes a new instance for each test.
 */
package app.detect.hardware;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

public final class SensorDetector {

    /**
     * Starts false and is never reset, so once any sensor has reported, every later result on this
     * instance is true.
     */
    public boolean detected;

    private Sensor gravitySensor;

    private Sensor lightSensor;

    private Sensor magSensor;

    private Sensor proximitySensor;

    private DetectResultListener callback;

    /**
     * Sensor types 2, 5, 8 and 9 are magnetic field, light, proximity and gravity. Each maps to
     * the message its test method scheduled: 102, 101, 104 and 103.
     */
    private final SensorEventListener sensorListener
            = new SensorEventListener() {
        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            LogUtils.debug("SensorDetect", "mSensorEventListener and type = " + event.sensor.getType());
            if (event.sensor.getType() == 2) {
                detected = true;
                // Removes the pending 10 s timeout, and any queued copy, before posting one
                // immediate message, so the result arrives now instead of after the delay.
                handler.removeMessages(102);
                handler.sendEmptyMessage(102);
            } else if (event.sensor.getType() == 5) {
                detected = true;
                handler.removeMessages(101);
                handler.sendEmptyMessage(101);
            } else if (event.sensor.getType() == 8) {
                detected = true;
                handler.removeMessages(104);
                handler.sendEmptyMessage(104);
            } else if (event.sensor.getType() == 9) {
                detected = true;
                handler.removeMessages(103);
                handler.sendEmptyMessage(103);
            }
        }
    };


    private SensorManager sensorManager;

    // 收到传感器数据或超时后回调检测结果，并注销监听
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message message) {
            // Result codes: light 101 gives 702, magnetic 102 gives 802, gravity 103 gives 502,
            // proximity 104 gives 602. The test methods send the matching x01 codes when a sensor
            // is absent.
            switch (message.what) {
                case 101:
                    if (callback != null) {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 101,mFlag=" + detected);
                        callback.onResult("702", detected);
                    }
                    break;
                case 102:
                    if (callback != null) {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 102,mFlag=" + detected);
                        callback.onResult("802", detected);
                    }
                    break;
                case 103:
                    if (callback != null) {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 103,mFlag=" + detected);
                        callback.onResult("502", detected);
                    }
                    break;
                case 104:
                    if (callback != null) {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 104,mFlag=" + detected);
                        callback.onResult("602", detected);
                    }
                    break;
                default:
                    break;
            }

            // Unregisters after every message, including unknown ones, so any single result stops
            // listening for all sensors registered with sensorListener.
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        }
    };

    /**
     * Example: on a device without a gravity sensor, onResult(501, false) runs synchronously on
     * the caller's thread. Otherwise onResult(502, ...) arrives on the main thread within about 10
     * s.
     */
    public final void testGravitySensor(DetectResultListener listener) {
        callback = listener;
        this.gravitySensor = this.sensorManager.getDefaultSensor(9);
        if (this.gravitySensor == null) {
            LogUtils.info("SensorDetect", "gravitySensorTest and mGravitySensor is null and result code = 501");
            callback.onResult("501", false);
            return;
        }
        LogUtils.debug("SensorDetect", "gravitySensorTest and sendMessage code = 103");
        handler.sendEmptyMessageDelayed(103, 10000L);
        // 3 is SENSOR_DELAY_NORMAL. The timeout is posted before registering, so even the earliest
        // event finds a message to remove.
        this.sensorManager.registerListener(sensorListener, this.gravitySensor, 3);
    }

    /**
     * Same flow as testGravitySensor, using type 5 and message 101: 701 when the sensor is absent,
     * 702 from the handler.
     */
    public final void testLightSensor(DetectResultListener listener) {
        callback = listener;
        lightSensor = sensorManager.getDefaultSensor(5);
        if (lightSensor == null) {
            LogUtils.info("SensorDetect", "lightSensorTest and mLightSensor is null and result code = 701");
            callback.onResult("701", false);
            return;
        }
        LogUtils.debug("SensorDetect", "lightSensorTest and sendMessage code = 101");
        handler.sendEmptyMessageDelayed(101, 10000L);
        sensorManager.registerListener(sensorListener, lightSensor, 3);
    }

    /**
     * Same flow using type 2 and message 102: 801 when the sensor is absent, 802 from the handler.
     */
    public final void testMagSensor(DetectResultListener listener) {
        callback = listener;
        this.magSensor = this.sensorManager.getDefaultSensor(2);
        if (this.magSensor == null) {
            LogUtils.info("SensorDetect", "magSensorTest and mMagSensor is null and result code = 801");
            callback.onResult("801", false);
            return;
        }
        LogUtils.debug("SensorDetect", "magSensorTest and sendMessage code = 102");
        handler.sendEmptyMessageDelayed(102, 10000L);
        this.sensorManager.registerListener(sensorListener, this.magSensor, 3);
    }

    /**
     * Same flow using type 8 and message 104: 601 when the sensor is absent, 602 from the handler.
     */
    public final void testProximitySensor(DetectResultListener listener) {
        callback = listener;
        this.proximitySensor = this.sensorManager.getDefaultSensor(8);
        if (this.proximitySensor == null) {
            LogUtils.info("SensorDetect", "proximitySensorTest and mProximitySensor is null and result code = 601");
            callback.onResult("601", false);
            return;
        }
        LogUtils.debug("SensorDetect", "proximitySensorTest and sendMessage code = 104");
        handler.sendEmptyMessageDelayed(104, 10000L);
        sensorManager.registerListener(sensorListener, proximitySensor, 3);
    }

    /**
     * Only the SensorManager is taken from the context; the activity itself is not stored.
     */
    public SensorDetector(HardwareBaseActivity context) {
        super();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
