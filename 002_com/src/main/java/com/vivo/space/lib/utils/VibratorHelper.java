/*
 * Vibration helpers for devices that report a linear motor through a system property. Each entry
 * point fetches the system Vibrator into one static field, but only when the property check
 * passes; on other devices the field stays null and calls only log. From API 33, effects go
 * through the public VibrationEffect API with touch usage. testLinearMotor, and vibrateForActivity
 * below API 33, instead call a vibratorPro method on the Vibrator's class by reflection.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.logging.LogHelper;

import com.vivo.livebasesdk.LiveStreamActivity;

import java.lang.reflect.Method;

import kotlin.Unit;

public final class VibratorHelper {
    /**
     * Shared by all three methods and never cleared, so once fetched it is reused without checking
     * the property again.
     */
    private static Vibrator vibrator;

    public static boolean isSupportLinearMotor() {
        int type = 0;
        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Method getMethod = spClass.getMethod("getInt",
                    String.class, int.class);
            // Reads an integer through SystemProperties.getInt by reflection, defaulting to 0 when
            // the property is unset. Any non-zero value counts as support, and a reflection
            // failure leaves 0, meaning no support.
            type = (Integer) getMethod.invoke(spClass, "persist.vivo.support.lra", 0);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VibratorHelper",
                    "Failed to read system property persist.vivo.support.lra", e);
        }

        LogHelper.logWithPrefix(type, "type: ", "VibratorHelper");
        return type != 0;
    }

    public static void testLinearMotor(Context context) {
        // Any ongoing vibration is cancelled before the test starts.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }

        if (vibrator == null && isSupportLinearMotor()) {
            vibrator = context.getSystemService(Vibrator.class);
        }

        if (vibrator == null) {
            LogUtils.error("VibratorHelper", "not SupportLinearMotor");
        } else {
            Class<?> mCls = vibrator.getClass();
            try {
                // getDeclaredMethod finds vibratorPro only if the Vibrator's runtime class itself
                // declares it; otherwise NoSuchMethodException is caught and logged below.
                Method mPreXvibrateMethod = mCls.getDeclaredMethod(
                        "vibratorPro",
                        new Class[]{int.class, long.class, int.class});
                if (mPreXvibrateMethod == null) {
                    return;
                }

                int time = -1;
                int mode = -1;
                // The values are passed in the order int, long, int. time is an int, boxed to
                // Integer, and Method.invoke widens it to the long parameter.
                int bSteady = 132;

                Object obj = mPreXvibrateMethod.invoke(vibrator, new Object[]{bSteady, time, mode});
                // The return value is unboxed as a long and only logged.
                long timeoutMs = (Long) obj;
                LogUtils.error("VibratorHelper", "timeoutMs = " + timeoutMs);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("VibratorHelper", "ex=", e);
            }

        }
    }

    public static void vibrate(Context context, long times) {
        if (vibrator == null && isSupportLinearMotor()) {
            vibrator = context.getSystemService(Vibrator.class);
        }

        if (vibrator == null) {
            LogUtils.error("VibratorHelper", "not SupportLinearMotor");
        } else {
            // The vibrate overload taking VibrationAttributes needs API 33, so below it this
            // method does nothing.
            if (Build.VERSION.SDK_INT >= 33) {
                VibrationEffect vibrationEffect
                        = VibrationUtils.createOneShotEffect(times);
                vibrator.vibrate(vibrationEffect, new VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_TOUCH).build());
            }
        }
    }

    public static void vibrateForActivity(LiveStreamActivity activity) {
        if (vibrator == null && isSupportLinearMotor()) {
            vibrator = activity.getSystemService(Vibrator.class);
        }

        if (vibrator == null) {
            LogUtils.error("VibratorHelper", "not SupportLinearMotor");
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 a predefined click effect with touch usage is used instead of the
                // reflective call.
                VibrationEffect vibrationEffect =
                        VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                vibrator.vibrate(vibrationEffect, new VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_TOUCH).build());
            } else {
                Class<?> mCls = vibrator.getClass();

                try {
                    Method mPreXvibrateMethod = mCls.getDeclaredMethod(
                            "vibratorPro",
                            new Class[]{int.class, long.class, int.class});
                    // The same reflective call and arguments as testLinearMotor, but nothing is
                    // cancelled first.
                    if (mPreXvibrateMethod != null) {
                        int time = -1;
                        int mode = -1;
                        int bSteady = 132;

                        Object obj =
                                mPreXvibrateMethod.invoke(vibrator, (Object[]) (new Object[]{bSteady, time, mode}));
                        long timeoutMs = (Long) obj;
                        LogUtils.error("VibratorHelper",
                                "timeoutMs = " + timeoutMs);
                    }

                    Unit unit = Unit.INSTANCE;
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("VibratorHelper", "ex=", e);
                }

            }
        }
    }
}
