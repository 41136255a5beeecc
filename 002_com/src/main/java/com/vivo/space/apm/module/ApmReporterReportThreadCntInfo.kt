/*
 * Reports the number of active threads for a named module as an immediate statistics event after a
 * wait. launchReportThreadCntInfo runs this in a coroutine of the given scope, so the caller does
 * not wait. The count is read after the delay, so it shows the thread count at that moment, not at
 * launch.
 */
package com.vivo.space.apm.module

import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils

/**
 * @param delayTime 延迟时间
 * @param moduleName 模块名称
 */
internal suspend fun reportThreadCntInfoAfterDelay(delayTime: Long, moduleName: String) {
    // delay suspends without blocking a thread; if the job is cancelled during the wait, nothing
    // is logged or reported.
    delay(delayTime)
    val threadCnt = Thread.activeCount()
    LogUtils.info("ApmReporter", "reportThreadCntInfo: $threadCnt moduleName:$moduleName")
    VivoDataReportUtils.reportImmediateEvent(
        "00529|077",
        hashMapOf(
            "pageName" to moduleName,
            "cnt" to threadCnt.toString()
        )
    )
}

/**
 * Starts [reportThreadCntInfoAfterDelay] in [scope] and returns at once.
 */
internal fun launchReportThreadCntInfo(scope: CoroutineScope, delayTime: Long, moduleName: String): Job =
    scope.launch { reportThreadCntInfoAfterDelay(delayTime, moduleName) }
