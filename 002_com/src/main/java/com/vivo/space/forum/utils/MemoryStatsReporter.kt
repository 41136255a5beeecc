/*
 * Samples this process's memory on each run and reports it as an event with a string parameter
 * map. The per-category figures from Debug.MemoryInfo.getMemoryStats are in kilobytes and are cut
 * to whole megabytes. The Java heap share is a percentage of Runtime.maxMemory, and mInfoTime
 * passes through unchanged as info_time. The event is skipped when total_pss or java_heap comes
 * out as "0".
 */
package com.vivo.space.forum.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.Process
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.stats.VivoDataReportUtils
import java.util.HashMap

/**
 * infoTime is copied unchanged and only sent as the info_time parameter.
 */
class MemoryStatsReporter(infoTime: Int) : Runnable {
    @JvmField
    val mInfoTime: Int

    init {
        mInfoTime = infoTime
    }

    override fun run() {
        val manager: ActivityManager =
            BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos: Array<Debug.MemoryInfo>? = manager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
        val paramMap = HashMap<String, String>()
        var javaHeapSize = 0

        // With a null or empty array, no category keys are added and javaHeapSize stays 0 for the
        // fallback below.
        if (!processInfos.isNullOrEmpty()) {
            val memoryInfo: Debug.MemoryInfo? = processInfos.get(0)
            val stats: Map<String, String>? = memoryInfo!!.memoryStats
            if (stats != null) {
                // toInt throws NumberFormatException on a non-numeric value, and nothing here
                // catches it.
                javaHeapSize =
                    stats["summary.java-heap"]?.toInt() ?: 0
                // Integer division truncates, so 153600 kB becomes 150 MB and 1000 kB becomes 0.
                javaHeapSize /= 1024
                paramMap["code"] = "" + (stats["summary.code"]?.toInt() ?: 0) / 1024
                paramMap["stack"] = "" + (stats["summary.stack"]?.toInt() ?: 0) / 1024
                paramMap["graphics"] = "" + (stats["summary.graphics"]?.toInt() ?: 0) / 1024
                paramMap["system"] = "" + (stats["summary.system"]?.toInt() ?: 0) / 1024
                paramMap["java_heap"] = "" + (stats["summary.java-heap"]?.toInt() ?: 0) / 1024
                paramMap["native_heap"] = "" + (stats["summary.native-heap"]?.toInt() ?: 0) / 1024
                paramMap["total_pss"] = "" + (stats["summary.total-pss"]?.toInt() ?: 0) / 1024
                paramMap["total_swap"] = "" + (stats["summary.total-swap"]?.toInt() ?: 0) / 1024
                paramMap["private_other"] =
                    "" + (stats["summary.private-other"]?.toInt() ?: 0) / 1024
            }
        }
        // Bytes to megabytes, so 268435456 gives 256.
        val maxHeapSize = Runtime.getRuntime().maxMemory().toInt() / 1024 / 1024
        val totalMemory = Runtime.getRuntime().totalMemory().toInt() / 1024 / 1024
        // fall back to runtime figures when no java heap summary is available
        if (javaHeapSize <= 0) {
            javaHeapSize = totalMemory
        }

        // For example, 150 MB used of 256 gives 58.59 once formatted.
        val leve = (javaHeapSize * 100.0 / maxHeapSize)
        // String.format uses the default locale, so the decimal separator can be a comma.
        paramMap["java_heap_used"] = String.format("%.2f", leve)
        paramMap["max_java_heap"] = "" + maxHeapSize
        paramMap["info_time"] = "" + this.mInfoTime
        LogUtils.verbose("PerformStatUtils", "paramMap= $paramMap")

        // When no stats were read both keys are absent, comparing null with "0" passes, and the
        // event is still sent with only the runtime fields.
        if (("0" != paramMap["total_pss"] && "0" != paramMap["java_heap"])) {
            VivoDataReportUtils.reportEvent("00175|077", paramMap)
        }
    }
}
