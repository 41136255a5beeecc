package com.vivo.systemlighteffect.gyroscope;

import com.vivo.systemlighteffect.gyroscope.bean.SensorData;

/**
 * Told the phone's attitude for a registered light effect: each update, when it has held still,
 * and when its registration ends after it moved.
 */
public interface SensorCallback {
    void onAngleUpdate(SensorData data);

    void onAngleStable(SensorData data);

    void onAngleReset(SensorData data);
}
