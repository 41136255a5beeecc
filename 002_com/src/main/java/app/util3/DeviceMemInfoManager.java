/*
 * Reads the device's total RAM and reports it in whole gigabytes. The private constructor runs
 * when the LazyValue holder creates the singleton. It scans /proc/meminfo for the first MemTotal
 * line and stores the size in megabytes in totalMemoryMb, where 0 means unknown. getTotalMemoryGb
 * rounds that figure up to gigabytes and keeps any positive result in a static cache.
 */
package app.util3;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pelvazo.RenreNiaConfig;

public final class DeviceMemInfoManager {
    private static final String TAG = "DeviceMemInfoManager";
    private static LazyValue<DeviceMemInfoManager> instanceHolder = new LazyValue<DeviceMemInfoManager>() {
        protected DeviceMemInfoManager create() {
            return new DeviceMemInfoManager();
        }
    };
    /**
     * This holds -1 only until the constructor sets it; after that it holds megabytes or 0.
     */
    private AtomicInteger totalMemoryMb = new AtomicInteger(-1);
    /**
     * This is static and shared. 0 means not yet computed, so a 0 result is never cached and is
     * recomputed on each call.
     */
    private static int cachedMemoryGb;

    private DeviceMemInfoManager() {
        int memMb = 0;

        // A line matches only as "MemTotal:", whitespace, digits and " kB"; every other line is
        // skipped.
        Pattern p = Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");
        try (FileReader fileReader = new FileReader("/proc/meminfo");
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            while (true) {
                String inLine;
                Matcher m;
                if ((inLine = bufferedReader.readLine()) == null) {
                    H5Logger.logWarn(TAG, "/proc/meminfo lacks a MemTotal entry?");
                    break;
                }

                m = p.matcher(inLine);
                if (m.find()) {
                    int kb = Integer.parseInt(m.group(1));
                    // A total of 1024 kB or less is rejected, which leaves memMb at 0.
                    if (kb <= 1024) {
                        H5Logger.logWarn(TAG, "Invalid /proc/meminfo total size in kB: " + m.group(1));
                        break;
                    }

                    // kB 换算为 MB
                    memMb = kb / 1024;
                    break;
                }
            }
        } catch (Exception e) {
            // A read failure, or a digit string too large for int, ends here with 0.
            memMb = 0;
            if (RenreNiaConfig.getInstance().enabled) {
                TaggedLog.logTotalMemoryWarning("H5TURBO_DeviceMemInfoManager", e);
            } else {
                Log.w("H5TURBO_DeviceMemInfoManager", "Cannot get total physical size from /proc/meminfo", e);
            }
        }

        this.totalMemoryMb.set(memMb);
        // This call also fills cachedMemoryGb during construction when the reading is positive.
        H5Logger.logDebug(TAG, "device memory " + getTotalMemoryGb() + "GB " + Thread.currentThread().getName());
    }

    public static DeviceMemInfoManager getInstance() {
        return (DeviceMemInfoManager)instanceHolder.get();
    }

    public final int getTotalMemoryGb() {
        if (cachedMemoryGb > 0) {
            return cachedMemoryGb;
        } else {
            int memoryMb = this.totalMemoryMb.get();
            if (memoryMb <= 0) {
                return 0;
            } else {
                // This rounds up: 7629 MB / 1024 is about 7.45, reported as 8 GB.
                cachedMemoryGb = (int)Math.ceil((float)memoryMb / 1024.0F);
                return cachedMemoryGb;
            }
        }
    }
}
