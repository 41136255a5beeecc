/*
 * Counts errors in a process-wide static buffer, one character per error. Once the count reaches
 * the configured max cache count, it stops polling and disables static acceleration. It also
 * stores the trip time in the blocked set, keeping only earlier trips within the duration limit.
 * If the kept trips plus this one reach the max load count, static resources are closed
 * permanently. In that case the blocked set is emptied and the offline package, resource cache and
 * index are deleted. clearErrorLog resets the count.
 */
package app.riskcontrol;

import androidx.activity.result.c_2;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.util.HashSet;
import java.util.Set;

import app.util3.H5Logger;

import app.resources.TurboReporter;

import app.staticres.FastIndexManager;
import app.staticres.ResPackPrepTool;

import app.turbo.config.RenreNiaConfigStore;

import pelvazo.RenreNiaConfig;

public final class FusingErrorRecorder {
    /**
     * 报错次数，有效的
     */
    private static final StringBuilder errorLog = new StringBuilder();

    /**
     * 记录错误
     */
    public static void recordError(String errorType) {
        // 记录错误
        errorLog.append('1');
        // The buffer length is the error count, one character per call.
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logWarn("RenreNiaFusing", c_2.a("熔断检测- 错误捕获 errorType = ", errorType,
                    "已捕获错误次数 = ").append(errorLog.length()).toString());
        }

        // 达到错误次数，不再请求
        if (errorLog.length() >= RenreNiaConfigStore.getInstance().getMaxCacheCount()) {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaFusing", "熔断检测 --错误次数超限，不再请求");
            }
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaFusing", "熔断检测-临时关闭，app重启后恢复");
            }
            // The count is never reset here, so every error after the threshold runs this whole
            // branch again.
            TurboReporter.reportEvent("22");

            // One timestamp serves both as the reference for pruning and as the entry recorded for
            // this trip.
            long currentTime = System.currentTimeMillis();
            // 判断timeSet是否有效，有效值保存到newTimeSet中
            HashSet<String> newTimeSet = new HashSet<>();
            Set<String> timeSet = RenreNiaConfigStore.getInstance().getBlockedSet();
            for (String time : timeSet) {
                long longTime;
                try {
                    longTime = Long.parseLong(time);
                } catch (Exception e) {
                    // Unparsable entries become 0, so they are dropped unless the duration limit
                    // exceeds the current epoch milliseconds.
                    longTime = 0;
                    H5Logger.logExceptionError("RenreNiaFusing", e);
                }
                // 保留在时间限制内的周期值
                if (Math.abs(longTime - currentTime) <= RenreNiaConfigStore.getInstance().getDurationLimit()) {
                    // Kept entries are rewritten from the parsed value, and equal values collapse
                    // in the set; with a one-day limit, a trip an hour ago is kept and one two
                    // days ago is dropped.
                    newTimeSet.add(String.valueOf(longTime));
                }
            }
            // 保存本次熔断的时间
            newTimeSet.add(String.valueOf(currentTime));

            // 满足解除熔断临时限制周期，永久熔断
            if (newTimeSet.size() >= RenreNiaConfigStore.getInstance().getMaxLoadCount()) {
                // 启用禁用
                RenreNiaConfigStore.getInstance().enableStaticResourceClose();
                // This branch is reached when, for example, the max load count is 3 and two trips
                // remain within the limit, since adding this trip gives a set size of 3.
                TurboReporter.reportEvent("23");

                // 清空配置
                RenreNiaConfigStore.getInstance().setBlockedSet(new HashSet<>());

                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaFusing", "熔断检测-永久熔断，等待SDK更新");
                }
                // Both branches cancel the remote config timing task and turn off acceleration.
                RemoteConfigManager.getInstance().cancelTimingTask();
                // 关闭加速
                RenreNiaConfigStore.getInstance().setStaticAccelEnabled(false);

                // 删除旧的离线包
                ResPackPrepTool.deleteOldFullResZip();
                // 清除资源缓存
                ResPackPrepTool.clearResCache();
                // 清除索引
                FastIndexManager.getInstance().clearIndex();
            } else {
                // 一段时间内，临时熔断
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaFusing", "熔断检测-记录临时熔断 newTimeSet = " + newTimeSet);
                }
                // Storing only the pruned set lets old trips age out of later counts.
                RenreNiaConfigStore.getInstance().setBlockedSet(newTimeSet);

                RemoteConfigManager.getInstance().cancelTimingTask();
                // 关闭加速
                RenreNiaConfigStore.getInstance().setStaticAccelEnabled(false);

            }
            // 无论是永久熔断，还是临时熔断，都需要关闭轮询
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaFusing", "熔断检测-关闭轮询，清空内存中的配置");
            }
        }
    }

    public static void clearErrorLog() {
        // Without this reset the count only grows for the life of the process.
        errorLog.setLength(0);
    }
}
