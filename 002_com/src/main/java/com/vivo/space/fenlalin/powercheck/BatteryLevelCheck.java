/*
 * Fills an ElectricQuantityBean with the battery charge percentage and a formatted
 * days-hours-minutes span since the battery statistics period began. The percentage comes from the
 * sticky BATTERY_CHANGED intent. On SDK 34 and above, the span comes from BatteryStatsManager's
 * usage-stats start timestamp, reached through reflection. Below that, it comes from the battery
 * stats service's parcelled statistics stream, which is rebuilt into a stats object, wrapped by
 * BatteryHistoryReader and turned into minutes by BatteryDataCache. check always returns true, and
 * callers read the result through getElectricQuantity, which is null until check has run.
 */
package com.vivo.space.fenlalin.powercheck;

import com.vivo.space.alsavex.R;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import androidx.core.graphics.k_2;

import batterystats.BatteryDataCache;
import batterystats.BatteryHistoryReader;
import batterystats.BatteryStatsBinderProxy;
import batterystats.ReflectClass;
import batterystats.ServiceManagerHelper;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean;
import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class BatteryLevelCheck implements Checkable2 {
    private ElectricQuantityBean electricQuantity;

    public final ElectricQuantityBean getElectricQuantity() {
        return this.electricQuantity;
    }

    @Override // com.vivo.space.fenlalin.secondcheck.Checkable2
    public final boolean check() {
        int powerPercent = 0;
        BaseApplication application = AppContext.getApplication();

        // 获取电池状态
        Intent batteryIntent;
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        if (Build.VERSION.SDK_INT >= 33) {
            batteryIntent = k_2.b(application, filter);
        } else {
            // Registering a null receiver sets up no listening; it only returns the current sticky
            // battery intent.
            batteryIntent = application.registerReceiver((BroadcastReceiver) null, filter);
        }
        int powerLevel = batteryIntent.getIntExtra("level", -1); // 当前电量
        int powerScale = batteryIntent.getIntExtra("scale", -1); // 电池格数，一般是100
        if (powerScale > 0) {
            // Integer division truncates: level 57 of scale 100 gives 57, and level 2 of scale 3
            // gives 66. A scale of 0 or -1 leaves the percentage at 0 and avoids dividing by zero.
            powerPercent = (powerLevel * 100) / powerScale;
            androidx.constraintlayout.widget.b_2.b(powerPercent, "PowerPercent", "PowerCheckUtil");
        } else {
            LogUtils.debug("PowerCheckUtil", "scale is 0/-1");
        }
        LogUtils.debug("PowerCheckUtil", "elapsedRealtime");
        Resources res = application.getResources();

        IBinder service = ServiceManagerHelper.getBatteryStatsBinder();
        ReflectClass stubClass = BatteryStatsBinderProxy.StatsStubHolder.STUB_CLASS;
        Object statsClass = BatteryStatsBinderProxy.STATS_CLASS;
        Object[] args = new Object[1];
        args[0] = service;
        Class[] interfaceTypes = new Class[1];
        Class asInterfaceClass = IBinder.class;
        interfaceTypes[0] = asInterfaceClass;
        // Calls the static asInterface(IBinder) on the stub class reflectively, turning the raw
        // service binder into the interface object the proxy wraps; the proxy is used only by the
        // branch below SDK 34.
        Object statsInterface = stubClass.invokeMethod(null, "asInterface", interfaceTypes, args); // 获取实例

        BatteryStatsBinderProxy proxy = new BatteryStatsBinderProxy(statsInterface); // 代理

        long minutes = 0;
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                Class<?> queryBuilderClass = Class.forName("android.os.BatteryUsageStatsQuery");
                Class<?> builderClass = Class.forName("android.os.BatteryUsageStatsQuery$Builder");
                Class<?> usageStatsClass = Class.forName("android.os.BatteryUsageStats");
                Class<?> batteryStatsManagerClass = Class.forName("android.os.BatteryStatsManager");

                // A builder with no options set yields the default query.
                Object builder = builderClass.newInstance();
                Method buildMethod = builderClass.getMethod("build");
                Object query = buildMethod.invoke(builder);

                Class<?>[] paramTypes = new Class[1];
                paramTypes[0] = queryBuilderClass;
                Method getStatsMethod = batteryStatsManagerClass.getMethod("getBatteryUsageStats", paramTypes);
                Object manager = application.getSystemService(batteryStatsManagerClass);
                Object usageStats = getStatsMethod.invoke(manager, query);

                LogUtils.debug("PowerCheckUtil", "getTime  usageStats 1 = " + usageStats);

                if (usageStats == null) {
                    Constructor<?> constructor = usageStatsClass.getConstructor(String[].class);
                    String[] sessions = new String[0];
                    // When the manager returns null, an instance is built through the String[]
                    // constructor with an empty array, so the timestamp call below still has an
                    // object to run on.
                    usageStats = constructor.newInstance((Object)sessions);
                    LogUtils.debug("PowerCheckUtil", "getTime  usageStats 2 = " + usageStats);
                }

                Method getStartTimeMethod = usageStatsClass.getMethod("getStatsStartTimestamp");
                long startTimestamp = (Long)getStartTimeMethod.invoke(usageStats);
                LogUtils.debug("PowerCheckUtil", "getTime  startTimestamp = " + startTimestamp +
                        "  System.currentTimeMillis() = " + System.currentTimeMillis());

                // Example: a start timestamp 90,000,000 ms before now gives 1500 minutes; any
                // reflective failure sets -1 instead, which later leaves the span text empty.
                minutes = (System.currentTimeMillis() - startTimestamp) / 60000L;
                LogUtils.debug("PowerCheckUtil", "getTime  minute = " + minutes);
            } catch (Exception e) {
                minutes = -1L;
                LogUtils.errorWithThrowable("PowerCheckUtil", "getTime  Exception = ", e);
            }

        } else {
            ParcelFileDescriptor pfd = null;

            try {
                pfd = proxy.getStatisticsStream();
            } catch (Exception e) {
                LogUtils.errorWithThrowable("PowerUtils", "getStatisticsStream Exception:", e);
            }

            BatteryHistoryReader historyReader = null;
            if (pfd != null) { // getStatisticsStream 有值
                FileInputStream fis = null;
                fis = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                try {
                    ReflectClass memoryFileClass = ReflectClass.of("android.os.MemoryFile");
                    Class[] sizeArgTypes = new Class[1];
                    Class fileDescriptorClass = FileDescriptor.class;
                    sizeArgTypes[0] = fileDescriptorClass;
                    Object[] sizeArgValues = new Object[1];
                    sizeArgValues[0] = pfd.getFileDescriptor();
                    // MemoryFile.getSize, called reflectively on the stream's descriptor, gives
                    // the initial buffer size.
                    Object sizeObj = memoryFileClass.invokeMethod(null, "getSize", sizeArgTypes, sizeArgValues);
                    int size = ((Integer) sizeObj).intValue();
                    byte[] data = new byte[size];
                    int offset = 0;
                    while (true) {
                        // Reads until read returns 0 or -1. Once the buffer is full, a zero-length
                        // read returns 0, so the loop goes on only when available() reported more
                        // bytes and the buffer was grown. Example: size 4096, one read of 4096 and
                        // available 100 give a 4196-byte buffer with the first 4096 bytes copied
                        // over.
                        int readBytes = fis.read(data, offset, data.length - offset);
                        if (readBytes <= 0) {
                            break;
                        }
                        offset += readBytes;
                        int avail = fis.available();
                        if (avail > data.length - offset) {
                            byte[] newData = new byte[avail + offset];
                            System.arraycopy(data, 0, newData, 0, offset);
                            data = newData;
                        }
                    }
                    Object[] parcelArgs = new Object[1];
                    Parcel parcel = Parcel.obtain();
                    parcelArgs[0] = parcel;
                    // The whole buffer is unmarshalled and the position rewound to 0, so the stats
                    // constructor reads the parcel from its start.
                    parcel.unmarshall(data, 0, data.length);
                    parcel.setDataPosition(0);
                    ReflectClass statsImplClass = BatteryHistoryReader.StatsImplClassHolder.CLASS;
                    Class[] parcelTypes = new Class[1];
                    Class parcelClass = Parcel.class;
                    parcelTypes[0] = parcelClass;
                    // Builds the stats implementation through its Parcel constructor; a null
                    // result leaves historyReader null.
                    Object statsInstance = statsImplClass.newInstanceWithArgs(parcelTypes, parcelArgs);
                    if (statsInstance != null) {
                        historyReader = new BatteryHistoryReader(statsInstance);
                    }
                    parcel.recycle();
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("PowerUtils", "Unable to read statistics stream", e);
                } finally {
                    try {
                        // Both closes run whether or not reading succeeded, and a close failure is
                        // only logged.
                        fis.close();
                        pfd.close();
                    } catch (IOException e2) {
                        LogUtils.errorWithThrowable("PowerUtils", "FileInputStream close", e2);
                    }
                }
            }
            // refresh runs even when historyReader is null, because no stream came back or reading
            // failed, and the duration is then read from the cache.
            BatteryDataCache.getInstance().refresh(historyReader);
            minutes = BatteryDataCache.getInstance().getDurationMinutes();
        }

        LogUtils.debug("PowerCheckUtil", "elapsedRealtime  minutes = " + minutes);
        String elapsedRealtime = "";
        // Negative minutes, the failure value on SDK 34 and above, skip formatting and leave the
        // span as an empty string. Example: 1500 minutes gives 1 day, and the 60 left give 1 hour
        // and 0 minutes.
        if (minutes >= 0) {
            int realDay = (int)(minutes / 1440);
            minutes %= 1440;
            int realHours = (int)(minutes / 60);
            minutes %= 60;
            int realMinutes = (int)minutes;
            LogUtils.debug("PowerCheckUtil", "elapsedRealtime  realDay = " + realDay + " realHours = " + realHours + " realMinutes = " + realMinutes);
            String sinceLastTime = res.getString(R.string.space_hardware_since_last_time,
                    new Object[]{
                            Integer.valueOf(realDay),
                            Integer.valueOf(realHours),
                            Integer.valueOf(realMinutes)});
            elapsedRealtime = sinceLastTime;
        }

        // Each call replaces the previous result with a new bean.
        ElectricQuantityBean electricBean = new ElectricQuantityBean();
        electricBean.setPercent(powerPercent);
        electricBean.setElapsedRealtime(elapsedRealtime);
        this.electricQuantity = electricBean;

        return true;
    }
}
