/*
 * Static helpers that read a Bluetooth device from an Intent extra and set float uniforms on a
 * shader by name.
 */
package com.vivo.space.service.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.RuntimeShader;

import app.cymetia.AmbientLightShader;

public final class DeviceShaderUtils {

    /**
     * The typed getParcelableExtra overload needs Android 13 (API 33) and returns null when the
     * extra is absent, so callers must handle null.
     */
    public static Object getBluetoothDevice(Intent intent) {
        return intent.getParcelableExtra(
                BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
    }

    public static void setColors9Uniform(RuntimeShader shader, float[] colors9) {
        shader.setFloatUniform("colors9", colors9);
    }

    /**
     * Writes the fixed value 0.53 to the "endPos" uniform on every call.
     */
    public static void setEndPosUniform(AmbientLightShader shader){
        shader.setFloatUniform("endPos", 0.53f);
    }

    public static void setShaderFloatUniform(RuntimeShader shader, String key, float[] value){
        shader.setFloatUniform(key, value);
    }

}
