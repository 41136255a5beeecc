/*
 * Holds one temperature reading as a float that reads 0 until set; no unit is fixed here.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

public class TemperatureBean implements Serializable {
    private float mTemperatureValue;

    public float getTemperatureValue() {
        return mTemperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        this.mTemperatureValue = temperatureValue;
    }
}
