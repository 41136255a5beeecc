/*
 * Reads two temperatures: battery temperature from the sticky battery-changed broadcast, and a
 * device temperature from a Linux thermal zone under /sys/class/thermal, with a reflective
 * board-temperature call as the fallback. getTemp scans the zone directories lazily on first use.
 * The scan remembers each zone's temp path and the index of a zone whose type names a known
 * sensor, and later calls read only that file. readFirstLine is the shared file reader and returns
 * null on any failure. readBatteryTemp registers and at once unregisters the receiver, so each
 * call is a one-off snapshot.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import batterystats.ReflectClass;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 读取设备温度和电池温度
 */
public final class TemperatureAndBatteryManager {

    private static final String IO_EXCEPTION_TAG = "IOException: ";
    private static final String TAG = "TemperatureAndBatteryManager";
    public static final ReflectClass batteryManagerClass = ReflectClass.of("android.os.BatteryManager");

    /**
     * Index into thermalPaths of the chosen zone; -1 means none found, and getTemp treats any
     * negative value as unavailable.
     */
    private int          thermalIndex          = -1;
    private String[]     thermalPaths          = null;
    /**
     * Cleared at the start of a scan and set back only when the directory listing is null or
     * empty, so a scan that finds no matching zone is not repeated.
     */
    private boolean      needsThermalScan      = true;
    private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver();

    private void scanThermalZones() {
        needsThermalScan = false;
        File file = new File("/sys/class/thermal/");
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                needsThermalScan = true;
                LogUtils.error(TAG, "directory access permission err");
                return;
            }
            int dirs = 0;
            for (File subFile : files) {
                if (subFile.isDirectory())
                    dirs = dirs + 1;
            }
            // Sized by all entries rather than by dirs, so index i lines up with files[i]; slots
            // for plain files stay null.
            thermalPaths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    String absolutePath = files[i].getAbsolutePath();
                    thermalPaths[i] = absolutePath + "/temp";
                    String type = readFirstLine(absolutePath + "/type");
                    // When several zones match, the last one in listing order wins, because
                    // thermalIndex is overwritten on each match.
                    if (type != null && type.matches("case_therm|board_therm|quiet_therm|mtktsAP|quiet-therm-adc")) {
                        thermalIndex = i;
                        androidx.constraintlayout.widget.a_2.e(new StringBuilder("obtainType num_ntc: ").append(thermalIndex).append("  path:  "), thermalPaths[i], TAG);
                    }
                }
            }
        }
    }

    /*
     * 读取文件第一行，失败时返回 null
     */
    private static String readFirstLine(String path) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File(path)));
            // Only the first line is read, which holds the single value of a sysfs file such as
            // temp or type.
            return bufferedReader.readLine();
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "readLine " + path, e);
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LogUtils.errorWithThrowable(TAG, IO_EXCEPTION_TAG, e);
            }
        }
    }

    /**
     * 获取电池的温度
     */
    public float readBatteryTemp(BaseApplication application) {
        Intent intent;
        // The sticky ACTION_BATTERY_CHANGED intent comes back directly from registration, so no
        // broadcast has to arrive; API 33 and up register through IntentReceiverRegistrar.
        if (Build.VERSION.SDK_INT >= 33) {
            intent = IntentReceiverRegistrar.registerReceiver(application, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else {
            intent = application.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5; a missing extra gives
        // 0.
        int temperature = intent.getIntExtra("temperature", 0);
        float batteryTemp = temperature / 10.0f;
        LogUtils.debug(TAG, "batteryTemp" + batteryTemp);
        // Unregistered right away, so no receiver stays registered after the reading.
        application.unregisterReceiver(batteryReceiver);
        return batteryTemp;
    }

    public float getTemp() {
        try {
            if (needsThermalScan) {
                scanThermalZones();
            }

            if (thermalIndex >= 0 && thermalPaths != null && thermalIndex < thermalPaths.length) {
                String temp = readFirstLine(thermalPaths[thermalIndex]);
                if (!TextUtils.isEmpty(temp) && temp != null) {
                    int tempValue = Integer.parseInt(temp);
                    // Values above 1000 are taken as millidegrees: 45000 becomes 45.0, while 45,
                    // or exactly 1000, is returned unchanged.
                    return (tempValue > 1000) ? (tempValue / 1000.0f) : tempValue;
                }
            }
        } catch (Exception e) {
            // A read or parse failure is only logged, and control falls through to the
            // board-temperature fallback.
            LogUtils.errorWithThrowable(TAG, "getTemp error ", e);
        }

        // 热区不可用时改用 FtDeviceInfo 读取主板温度
        try {
            Class ftclass = Class.forName("android.util.FtDeviceInfo");
            Method fun = ftclass.getMethod("getBoardTempure");
            // The cast unboxes the returned value; a failed lookup, a failed invoke or a wrong
            // return type is caught below.
            float temperature =  (float) fun.invoke(ftclass);
            LogUtils.error(TAG, "getBoardTempure value-->$temp");
            return temperature;
        }catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "getBoardTempure exception-->", ex);
        }

        // -1 signals that neither the thermal zone nor the fallback gave a reading.
        return -1;
    }
}
