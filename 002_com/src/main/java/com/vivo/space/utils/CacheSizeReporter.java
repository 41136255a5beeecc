/*
 * Adds up the sizes of three FileIo folders, scales the total down and reports it, formatted, as
 * one statistics event. Any exception is logged and the report is skipped.
 */
package com.vivo.space.utils;

import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;
import app.stats.VivoDataReportUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

public final class CacheSizeReporter implements Runnable {
    @Override
    public final void run() {
        try {
            File rootFile = new File(FileIo.getRootPath());
            float totalCacheSize = (float) FileIo.getFolderSize(rootFile) + FileIo.getFolderSize(new File(FileIo.getUploadTempPath())) + FileIo.getFolderSize(new File(FileIo.getCacheFilePath()));
            if (totalCacheSize < 100.0F) {
                totalCacheSize = 0.0F;
            }

            // 1048576 is 1024 * 1024, so 3145728 becomes 3.0. The "###.##" pattern keeps at most
            // two decimals, giving "1.5" for 1572864, and totals under 100 were already forced to
            // 0.
            float cacheSize = totalCacheSize / 1048576;

            DecimalFormat format = new DecimalFormat("###.##");

            HashMap<String, String> map = new HashMap<>();
            map.put("cache_size", format.format(cacheSize));

            VivoDataReportUtils.reportImmediateEvent("00249|077", map);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("CacheStatisticsUtils", "ex", ex);
        }
    }
}
