/*
 * Detects a shake of the device from accelerometer readings and then opens the current start-page
 * ad. register must run before unregister, and setListener before a shake is detected, because
 * both paths use those fields without null checks.
 */
package app.ui.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.space.ui.VivoSpaceTabActivity;

public final class ShakeSensorListener implements SensorEventListener {
    private Sensor accelerometer;
    private VivoSpaceTabActivity activity;
    private StartPageAdv listener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private SensorManager sensorManager;
    private int shakeCount = 0;

    public ShakeSensorListener(VivoSpaceTabActivity vivoSpaceTabActivity) {
        this.activity = vivoSpaceTabActivity;
    }

    public final void setListener(StartPageAdv startPageAdv) {
        this.listener = startPageAdv;
    }

    public final void register() {
        SensorManager sensorManager = (SensorManager) this.activity.getSystemService("sensor");
        this.sensorManager = sensorManager;
        if (sensorManager != null) {
            // Type 1 is Sensor.TYPE_ACCELEROMETER and delay 1 is SENSOR_DELAY_GAME; a device
            // without an accelerometer never registers.
            this.accelerometer = sensorManager.getDefaultSensor(1);
        }
        Sensor sensor = this.accelerometer;
        if (sensor != null) {
            this.sensorManager.registerListener(this, sensor, 1);
        }
    }

    public final void unregister() {
        this.sensorManager.unregisterListener(this);
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.lastUpdateTime;
        // Readings closer than 100 ms apart are dropped. The first reading compares against zeros
        // with lastUpdateTime 0, so its huge elapsed time makes the speed near zero.
        if (elapsed < 100) {
            return;
        }
        this.lastUpdateTime = currentTimeMillis;
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float deltaX = x - this.lastX;
        float deltaY = y - this.lastY;
        float deltaZ = z - this.lastZ;
        this.lastX = x;
        this.lastY = y;
        this.lastZ = z;
        // Speed is the change in the acceleration vector per 100 ms. Example: deltas 12, 9, 0 over
        // 100 ms give sqrt(225) = 15, divided by 100 and times 100 is 15, which reaches the
        // threshold; deltas 3, 4, 0 give 5 and do not.
        double speed = (Math.sqrt((deltaZ * deltaZ) + ((deltaY * deltaY) + (deltaX * deltaX))) / elapsed) * 100.0d;
        if (speed >= 15.0d) {
            int count = this.shakeCount + 1;
            this.shakeCount = count;
            if (count >= 0) {
                // After opening the ad the count resets and the listener unregisters, so no
                // further shakes are reported until register is called again.
                this.listener.openCurrentAd();
                this.shakeCount = 0;
                unregister();
            }
        }
    }
}
