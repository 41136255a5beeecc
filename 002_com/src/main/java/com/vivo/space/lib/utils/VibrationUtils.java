/*
 * Creates a one-shot vibration that lasts the given number of milliseconds at the device's default
 * amplitude.
 */
package com.vivo.space.lib.utils;

import android.os.VibrationEffect;

public final class VibrationUtils {
    
    /**
     * 震动设置响应的时间；
     * @param time
     * @return
     */
    public static VibrationEffect createOneShotEffect(long time){
        return VibrationEffect.createOneShot(time,VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
