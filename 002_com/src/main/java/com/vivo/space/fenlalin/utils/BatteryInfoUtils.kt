/*
 * Detects battery state from kernel files, a system property and a health service, and turns the
 * results into push decisions and local notifications. An incoming push scene goes through
 * interceptBatteryScenePush, which picks a detection in detectBatteryInfo and passes the string
 * result to a callback. The periodic path starts in exeRealTimeBatteryDetect: it reads remote
 * config into the companion's diff thresholds and checks stored timestamps. It then runs
 * realTimeBatteryDetect, which compares results with the last stored health and calls
 * showBatteryNotification. Results travel as strings, with notSupportSceneDetect meaning no usable
 * value, and notSupportResult is written by voltage sampling and read by the cell callback.
 */
package com.vivo.space.fenlalin.utils

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import app.util.AppUtils
import com.vivo.push.MessageCallback
import com.vivo.space.fenlalin.network.FenlaLinRetrofitService
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder
import com.vivo.space.fenlalin.powercheck.PowerCheckItem
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.BatteryHealthHelper
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.BaseNotificationHelper
import app.componentutil.ComponentCommonUtil
import app.device.SystemInfoUtils
import fenlalin.FenlaLinReportHelper
import app.stats.VivoDataReportUtils
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds no instance state; every member lives in the companion object and is called statically.
 */
class BatteryInfoUtils {

    companion object {
        private const val TAG = "BatteryInfoUtils"
        /**
         * Shared mutable state: getBatteryCellDiffCount overwrites it with the last sampled pair
         * as "v1,v2", and the cell-voltage callback in realTimeBatteryDetect reports whatever it
         * holds, so before any sampling it still carries its initial text.
         */
        var notSupportResult = "notSupportSceneDetect"

        /**
         * Minimum drop in health percentage since the last stored value that triggers a
         * notification in the band at or above 80; exeRealTimeBatteryDetect may overwrite it from
         * field 1 of the remote config string. The two below play the same role for the 60 to 80
         * band and the band below 60 (fields 2 and 3).
         */
        var healthGoodDiff = 2
        var healthBadDiff = 1
        var healthVeryBadDiff = 1
        /**
         * Runs one detection for a scene name and reports a single string to callBack. Each call
         * starts a new MainScope coroutine, so callBack runs on the main thread while the readers
         * switch to IO themselves; a scene other than the three listed never calls callBack at
         * all.
         */
        private fun detectBatteryInfo(batteryScene: String, callBack: StringCallback) {
            LogUtils.d(TAG, "detectBatteryInfo: $batteryScene")
            MainScope().launch {
                when (batteryScene) {
                    "batteryCycleCount" -> {
                        val count = getBatteryCycleCount()
                        // An empty read counts as unsupported too, so callers see only a count or
                        // notSupportSceneDetect.
                        if (count.isEmpty() || "notSupportSceneDetect" == count) {
                            callBack.onResult("notSupportSceneDetect")
                        } else {
                            callBack.onResult(count)
                        }
                    }

                    "batteryHealth" -> {
                        if (isSupportBatteryHealth()) {
                            // Suspends up to five seconds for the health service; the result can
                            // still be notSupportSceneDetect on timeout or service failure.
                            val healthValue = syncGetBatteryHealthValue()
                            callBack.onResult(healthValue)
                        } else {
                            callBack.onResult("notSupportSceneDetect")
                        }
                    }

                    "batteryCellVoltage" -> {
                        // The Condition check already needs a live cell difference above 400 plus
                        // the server config, so sampling below only runs once an imbalance has
                        // been seen.
                        if (isSupportBatteryCellVoltage(VoltCheckType.Condition)) {
                            // Yields "0" to "3", the number of samples whose difference exceeded
                            // the limit.
                            val diffCount = getBatteryCellDiffCount()
                            callBack.onResult(diffCount)
                        } else {
                            callBack.onResult("notSupportSceneDetect")
                        }
                    }
                }
            }
        }

        //读取电池循环次数，不支持时返回 notSupportSceneDetect
        private suspend fun getBatteryCycleCount(): String {
            return withContext(Dispatchers.IO) {
                try {
                    // The remote switch defaults to on when the key was never stored; the other
                    // entry points check the same key.
                    if (!CachePreferences.getInstance().getBoolean("space_cc_battery_detect_switch", true)) {
                        LogUtils.d(TAG, "space_cc_battery_detect_switch is close")
                        return@withContext "notSupportSceneDetect"
                    }
                    if (SystemInfoUtils.isTabletDevice()) {
                        LogUtils.d(TAG, "pad is not support")
                        return@withContext "notSupportSceneDetect"
                    }
                    LogUtils.d(TAG, "start getCycleCount")
                    // Returns the raw first line without parsing it as a number; the caller treats
                    // an empty string as unsupported.
                    return@withContext ComponentCommonUtil.readFirstLine("/sys/class/fuelsummary/cycle")

                } catch (e: Exception) {
                    LogUtils.d(TAG, "getCycleCount exception: ${e.message}")
                }
                // Reached only when reading throws.
                return@withContext "notSupportSceneDetect"
            }
        }

        /**
         * Rejects foldables, tablets, either remote switch off, an unreadable or non-numeric cell
         * reading, or a reading below 3000. For Condition it also needs the cells to differ by
         * more than 400 and the server config to list the voltage item. NoNeed stops once the
         * readings pass, and any exception yields false.
         */
        suspend fun isSupportBatteryCellVoltage(checkType: VoltCheckType): Boolean {
            return withContext(Dispatchers.IO) {
                val isSupport = kotlin.runCatching {
                    if (SystemInfoUtils.isFoldableDevice()
                        || SystemInfoUtils.isTabletDevice()
                    ) {
                        LogUtils.d(TAG, "fold/pad device, not support")
                        return@runCatching false
                    }
                    if (!CachePreferences.getInstance().getBoolean("space_cc_battery_detect_switch", true)) {
                        LogUtils.d(TAG, "main switch closed")
                        return@runCatching false
                    }
                    if (!CachePreferences.getInstance().getBoolean("space_cc_realtime_cell_voltage_push_switch_v2", true)) {
                        LogUtils.d(TAG, "push switch closed")
                        return@runCatching false
                    }
                    LogUtils.d(TAG, "start isSupportBatteryCellVoltage")
                    val voltage1 =
                        ComponentCommonUtil.readFirstLine("/sys/class/cms_class/cell1_voltage")?.toFloatOrNull()
                    if (null == voltage1) {
                        LogUtils.d(TAG, "voltage1 is null")
                        return@runCatching false
                    }
                    val voltage2 =
                        ComponentCommonUtil.readFirstLine("/sys/class/cms_class/cell2_voltage")?.toFloatOrNull()
                    if (null == voltage2) {
                        LogUtils.d(TAG, "voltage2 is null")
                        return@runCatching false
                    }
                    LogUtils.d(TAG, "voltage1Str: $voltage1, voltage2Str: $voltage2")
                    if (voltage1 < 3000f
                        || voltage2 < 3000f
                    ) {
                        LogUtils.d(TAG, "BatteryCellVoltage value is not trusted")
                        return@runCatching false
                    }
                    when (checkType) {
                        VoltCheckType.Condition -> {
                            // Example: cell1 3850 and cell2 4300 differ by 450, so the check
                            // passes and the network config is queried; 3850 and 4200 differ by
                            // 350, and && stops before any request.
                            val diffCheck = abs(voltage1 - voltage2) > 400f
                            LogUtils.d(TAG, "diffCheck: $diffCheck")
                            return@runCatching diffCheck && isBatteryVoltageConfigOpen()
                        }

                        VoltCheckType.NoNeed -> {
                            return@runCatching true
                        }
                    }
                }.onFailure { e ->
                    LogUtils.errorWithThrowable(TAG, "isSupportBatteryCellVoltage failed: ${e.message}", e)
                }.getOrElse { false }
                LogUtils.w(TAG, "isSupportBatteryCellVoltage result = $isSupport")
                isSupport
            }
        }


        /**
         * 拉取电池电压配置，判断是否下发了电压检测项
         */
        suspend fun isBatteryVoltageConfigOpen(): Boolean {
            // Asks the server for the voltage config of this market model and OS release; a failed
            // request, a null response or null data all give false. It runs in the caller's
            // context, which from isSupportBatteryCellVoltage is the IO dispatcher.
            val isOpen = kotlin.runCatching {
                val fenlaLinService =
                    NetworkRetrofitHolder.getCustAltRetrofit().create(FenlaLinRetrofitService::class.java)
                val response = fenlaLinService.getBatteryCellVoltageConfig(
                    SystemInfoUtils.getPhoneMarketName(),
                    Build.VERSION.RELEASE
                )
                val configList = response?.data
                if (null == configList) {
                    return@runCatching false
                } else {
                    LogUtils.d(TAG, "getBatteryCellVoltageConfig dataList = ${configList.joinToString(",") { item ->
                        "code=${item.itemCode}, status=${item.isOpen}"
                    }}")
                    // True when any returned entry carries the Volt check code; an empty list
                    // gives false.
                    return@runCatching configList.any { it.itemCode == PowerCheckItem.Volt.getCode()}
                }
            }.onFailure { e ->
                LogUtils.errorWithThrowable(TAG, "isBatteryVoltageConfigOpen getSeverData failed: ${e.message}", e)
            }.getOrElse { false }
            LogUtils.w(TAG, "isBatteryVoltageConfigOpen = $isOpen")
            return isOpen
        }


        /**
         * 采样三次两电芯电压，统计压差超过阈值的次数
         */
        suspend fun getBatteryCellDiffCount(): String {

            // Samples both cells three times, waiting one second only between samples, so a call
            // takes about two seconds plus read time.
            return withContext(Dispatchers.IO) {
                var isOver200mVCount = 0
                try {
                    LogUtils.d(TAG, "start isVoltageDropOutOver200mV")
                    //共检测3次，每次间隔1s
                    for (i in 1..3) {
                        val voltage1Str = ComponentCommonUtil.readFirstLine("/sys/class/cms_class/cell1_voltage")
                        val voltage2Str = ComponentCommonUtil.readFirstLine("/sys/class/cms_class/cell2_voltage")
                        // An unreadable or non-numeric value becomes 0, and the check below skips
                        // any sample containing a 0, so it is never counted.
                        val voltage1 = voltage1Str?.toFloatOrNull() ?: 0f
                        val voltage2 = voltage2Str?.toFloatOrNull() ?: 0f
                        // Example: readings 3900/4350, 3900/4320 and 3910/4300 differ by 450, 420
                        // and 390, so the count ends at 2 and the cell path shows no notification.
                        if (voltage1 != 0f && voltage2 != 0f &&
                            abs(voltage1 - voltage2) > 400f
                        ) {
                            isOver200mVCount++
                        }
                        LogUtils.d(TAG, "voltage1:$voltage1,voltage2:$voltage2")
                        if (i < 3) {
                            delay(1000L)
                        }
                        // Written on every sample, so after the loop it holds only the third pair,
                        // which the cell-voltage callback later reports.
                        notSupportResult = "$voltage1,$voltage2"
                    }
                    LogUtils.d(TAG, "isVoltageDropOutOver200mV----isOver200mVCount: $isOver200mVCount")
                    return@withContext isOver200mVCount.toString()
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "isVoltageDropOutOver200mV is error", e)
                }
                // Reached only after an exception, returning however many samples were counted
                // before it.
                return@withContext isOver200mVCount.toString()
            }
        }

        /**
         * Non-suspending check: main switch on, not a tablet, and the system property reads 1 or
         * 2. The property defaults to 0, so a missing property means unsupported, and any
         * exception gives false.
         */
        fun isSupportBatteryHealth(): Boolean {
            try {
                if (!CachePreferences.getInstance().getBoolean("space_cc_battery_detect_switch", true)) {
                    LogUtils.d(TAG, "space_cc_battery_detect_switch is close")
                    return false
                }
                if (SystemInfoUtils.isTabletDevice()) {
                    LogUtils.d(TAG, "pad is not support")
                    return false
                }
                LogUtils.d(TAG, "start isSupportBatteryHealth")
                val prop = SystemInfoUtils.getSystemProperty("persist.vivo.battery_health_support", "0")
                return if (TextUtils.equals(prop, "1") || TextUtils.equals(prop, "2")) {
                    LogUtils.d(TAG, "isSupportBatteryHealth is true")
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "isSupportBatteryHealth: ${e.message}")
                return false
            }
        }

        /**
         * 在超时时间内等待电池健康度回调，超时返回 notSupportSceneDetect
         *
         */
        suspend fun syncGetBatteryHealthValue(): String {
            // Bridges the callback-based health service into a suspend call: a new
            // BatteryHealthHelper gets a HealthValueCallback holding the continuation, then binds.
            // Whichever comes first of the callback, an exception or the 5000 ms timeout decides
            // the string.
            return withTimeoutOrNull(5000L) {
                suspendCancellableCoroutine { continuation ->
                    try {
                        LogUtils.d(TAG, "start syncGetBatteryHealthValue")
                        val batteryHealthHelper = BatteryHealthHelper()
                        batteryHealthHelper.setCallback(HealthValueCallback(continuation))
                        batteryHealthHelper.bindService4()

                    } catch (e: Exception) {
                        LogUtils.e(TAG, "syncGetBatteryHealthValue exception: ${e.message}")
                        // The isActive guard stops a continuation that was already resumed or
                        // cancelled from being resumed a second time, which the continuation would
                        // reject.
                        if (continuation.isActive) continuation.resume("notSupportSceneDetect")
                    }
                }
            } ?: run {
                // withTimeoutOrNull gives null on timeout, which cancels the suspended block and
                // maps to notSupportSceneDetect.
                LogUtils.e(TAG, "syncGetBatteryHealthValue timeout after 30s")
                "notSupportSceneDetect"
            }
        }

        /**
         * For batteryHealth it compares the new value with the last stored health. For
         * batteryCellVoltage it runs the voltage check, the sampling and a health read itself, and
         * notifies only when all three samples exceeded the difference.
         */
        private fun realTimeBatteryDetect(batteryScene: String) {
            LogUtils.d(TAG, "start realTimeBatteryDetect ... $batteryScene")
            if ("batteryHealth" == batteryScene) {
                detectBatteryInfo("batteryHealth", object : StringCallback {
                    override fun onResult(healthValue: String) {
                        LogUtils.d(TAG, "realTimeBatteryDetectPush getBatteryHealthDetectResult: $healthValue")
                        // The push intercept report goes out for every result, unsupported ones
                        // included, before any filtering.
                        FenlaLinReportHelper.reportBatteryPushIntercept(healthValue, "")
                        if ("notSupportSceneDetect" == healthValue || healthValue.toFloatOrNull() == null) {
                            LogUtils.d(TAG, "realTimeBatteryDetectPush not support")
                            return
                        }
                        val healthValuel = healthValue.toFloat()
                        var lastHealthValue = DetectPreferences.getInstance().getFloat("com.vivo.space.fenlalin.spkey.LAST_CHECK_BATTERY_HEALTH_VALUE", -1f)
                        // A rise since the last stored value resets the baseline to -1, so
                        // improved health is treated like a first detection. Example: stored 85,
                        // now 88, so the baseline becomes -1.
                        lastHealthValue = if (lastHealthValue != -1f && healthValuel > lastHealthValue) -1f else lastHealthValue
                        LogUtils.d(TAG, "lastHealthValue： $lastHealthValue")
                        // At or above 80, a first detection only stores the value and later drops
                        // must reach healthGoodDiff; below 80, a first detection notifies at once.
                        // Example with defaults: stored 90, now 88, a drop of 2 reaches 2, so the
                        // good notification fires and showBatteryNotification stores 88 as the new
                        // baseline.
                        if (healthValuel >= 80f) {
                            if (lastHealthValue == -1f) {
                                LogUtils.d(TAG, "realTimeBatteryDetectPush first detect")
                                // Stores a baseline without notifying, so the next run has
                                // something to compare with.
                                DetectPreferences.getInstance().putLastBatteryHealth(healthValuel)
                                return
                            }
                            if ((lastHealthValue - healthValuel) >= healthGoodDiff) {
                                showBatteryNotification(
                                    R.string.space_hardware_battery_health_good_title,
                                    R.string.space_hardware_battery_health_good_content,
                                    healthValuel,
                                    false
                                )
                            } else {
                                LogUtils.d(TAG, "80 current diff < $healthGoodDiff")
                            }
                        } else if (healthValuel >= 60f) {
                            // Example: stored 72, now 71.5, a drop of 0.5 is below healthBadDiff
                            // 1, so nothing is shown and 72 stays stored, letting small drops add
                            // up across runs.
                            if (lastHealthValue == -1f || (lastHealthValue - healthValuel) >= healthBadDiff) {
                                showBatteryNotification(
                                    R.string.space_hardware_battery_health_bad_title,
                                    R.string.space_hardware_battery_health_bad_content,
                                    healthValuel,
                                    false
                                )
                            } else {
                                LogUtils.d(TAG, "60 current diff < $healthBadDiff")
                            }
                        } else {
                            if (lastHealthValue == -1f || (lastHealthValue - healthValuel) >= healthVeryBadDiff) {
                                showBatteryNotification(
                                    R.string.space_hardware_battery_health_very_bad_title,
                                    R.string.space_hardware_battery_health_very_bad_content,
                                    healthValuel,
                                    false
                                )
                            } else {
                                LogUtils.d(TAG, "current diff < $healthVeryBadDiff")
                            }
                        }
                    }

                })
            } else if ("batteryCellVoltage" == batteryScene) {
                // Expects "count;health", for instance "3;82.5"; a string that doesn't split into
                // at least two parts leaves num at 0, so no notification follows.
                val callBack = object : StringCallback {
                    override fun onResult(cellDiff: String) {
                        // Reports the voltage pair held in notSupportResult, which still has its
                        // initial text if no sampling has run.
                        FenlaLinReportHelper.reportBatteryPushIntercept("", notSupportResult)
                        if ("notSupportSceneDetect" == cellDiff) {
                            LogUtils.d(TAG, "$batteryScene is not support")
                            return
                        }
                        val detectResultList = cellDiff.split(";")
                        var num = 0
                        var healthValuel = 0f
                        if (detectResultList.isNotEmpty() && detectResultList.size > 1) {
                            num = detectResultList[0].toIntOrNull() ?: 0
                            healthValuel = detectResultList[1].toFloatOrNull() ?: 0f
                        }
                        // Only three out of three samples over the limit notify; the health value
                        // travels in the intent extras.
                        if (num == 3) {
                            showBatteryNotification(
                                R.string.space_hardware_battery_cell_voltage_bad_title,
                                R.string.space_hardware_battery_cell_voltage_bad_content,
                                healthValuel,
                                true
                            )
                        } else {
                            LogUtils.d(TAG, "num is $num")
                        }
                    }
                }
                // Builds the combined string here, because this path needs the health value next
                // to the count. The health read follows the sampling, so a run can take about
                // seven seconds plus network time.
                MainScope().launch {
                    val isSupport = isSupportBatteryCellVoltage(VoltCheckType.Condition)
                    if (isSupport) {
                        val diffCount = getBatteryCellDiffCount()
                        val healthValue = syncGetBatteryHealthValue()
                        callBack.onResult("$diffCount;$healthValue")
                    } else {
                        callBack.onResult("notSupportSceneDetect")
                    }
                }
            }
        }

        /**
         * Entry point for an incoming push: matches the scene text by substring and starts that
         * detection with a callback object built from the MessageCallback, plus the scene text for
         * health and cycle. The main switch off or an unmatched scene delivers empty strings and
         * false at once.
         */
        fun interceptBatteryScenePush(callback: MessageCallback, batteryScene: String) {
            LogUtils.d(TAG, "interceptBatteryScenePush")
            if (!CachePreferences.getInstance().getBoolean("space_cc_battery_detect_switch", true)) {
                LogUtils.d(TAG, "space_cc_battery_detect_switch is close")
                callback.deliver("", "", "", false)
                return
            } else if (batteryScene.contains("vivoSpaceBatteryHealth=good")
                || batteryScene.contains("vivoSpaceBatteryHealth=bad")
                || batteryScene.contains("vivoSpaceBatteryHealth=veryBad")
            ) {
                detectBatteryInfo(
                    "batteryHealth", BatteryHealthCallback(callback, batteryScene)
                )
            } else if (
                batteryScene.contains("vivoSpaceBatteryCycle=good")
                || batteryScene.contains("vivoSpaceBatteryCycle=bad")
                || batteryScene.contains("vivoSpaceBatteryCycle=veryBad")
            ) {
                detectBatteryInfo(
                    "batteryCycleCount", BatteryCycleCallback(callback, batteryScene)
                )
            } else if (batteryScene.contains("vivoSpaceBatteryCell=bad")) {
                detectBatteryInfo(
                    "batteryCellVoltage",
                    BatteryCellCallback(callback)
                )
            } else {
                callback.deliver("", "", "", false)
            }
        }

        /** 发送电池检测通知，并上报推送曝光 */
        private fun showBatteryNotification(
            @StringRes pushTitleId: Int, @StringRes pushContentId: Int, diffHealth: Float, isCellVoltage: Boolean
        ) {
            // Any exception while building or showing the notification is logged and dropped, so
            // callers never see a failure.
            try {
                //判断通知开关是否打开
                AppUtils.getInstance()
                // Returns before any preference is written, so a suppressed health notification
                // leaves the stored baseline and the thirty-day stamp unchanged.
                if (!NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()) {
                    LogUtils.d(TAG, "not notification")
                    return
                }
                var pushTitle = BaseApplication.getInstance().getString(pushTitleId)//推送名称
                val pushContent = BaseApplication.getInstance().getString(pushContentId) //推送内容
                val context = BaseApplication.getInstance()
                // The intent carries the result extras to whatever handles this action inside the
                // app's own package, fixed by setPackage below.
                val intent = Intent("com.vivo.space.fenlalin.result.dynamiccheckresult")
                intent.putExtra("isBatteryPush", true)
                //推送的大标题
                intent.putExtra(
                    "batteryPushTitle",
                    BaseApplication.getInstance().getString(R.string.space_hardware_dynamic_check_push_title)
                )
                intent.putExtra("pushContent", pushContent)
                // Both branches set both flags. On the cell path diffHealth is the health read
                // taken after sampling; on the health path it is the new health value.
                if (isCellVoltage) {
                    intent.putExtra("batteryCellVoltage", true)
                    intent.putExtra("batteryHealth", diffHealth)
                } else {
                    intent.putExtra("batteryHealth", diffHealth)
                    intent.putExtra("batteryCellVoltage", false)
                    //记录本次健康度与推送时间
                    DetectPreferences.getInstance().putLastBatteryHealth(diffHealth)
                    // exeRealTimeBatteryDetect compares this stamp with its long window, so only a
                    // health notification that was actually shown restarts that window.
                    DetectPreferences.getInstance().putLong("com.vivo.space.fenlalin.spkey.HEALTH_PUSH_REAL_TIME_THIRTY_DAY", System.currentTimeMillis())
                    // 拼接健康度数值到标题（80-100%区间显示）
                    val healthValueInt = diffHealth.toInt()
                    // toInt truncates, so 87.9 shows as 87%; the lower bands keep the plain title.
                    if (healthValueInt in 80..100) {
                        pushTitle += "$healthValueInt%"
                    }
                }
                intent.putExtra("pushTitle", pushTitle)
                intent.putExtra("statSource", "push")
                intent.setPackage("com.vivo.space")
                // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification replace the
                // extras of the single pending intent for this action; FLAG_IMMUTABLE keeps others
                // from filling in its intent.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                            or PendingIntent.FLAG_UPDATE_CURRENT
                )
                LogUtils.d(TAG, "sendNotification: $pushTitle")
                BaseNotificationHelper.showNotification(
                    BaseApplication.getInstance(), pendingIntent, pushTitle, pushContent, 10008
                )
                // The exposure report has its own try, so a reporting failure can't reach the
                // outer catch after the notification is shown.
                try {
                    val params = HashMap<String, String>()
                    params["statTitle"] = pushTitle
                    params["msg_content"] = pushContent
                    VivoDataReportUtils.reportImmediateEvent("00655|077", params)
                } catch (e: Exception) {
                    LogUtils.e("FenlaLinReportHelper", "reportRealTimePushExposure: $e")
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "showBatteryInfoNotification is error: ${e.message}")
            }
        }

        /**
         * Parses the remote string "switch;goodDiff;badDiff;veryBadDiff;shortDays;longDays"
         * (default "1;2;1;1;7;30") into the thresholds. The health detection runs only when both
         * the long window since the last health notification and the short window since the last
         * health run have passed. The cell-voltage detection runs when three days have passed
         * since its last run.
         */
        fun exeRealTimeBatteryDetect() {
            LogUtils.d(TAG, "exeRealTimeBatteryDetect")
            if (!CachePreferences.getInstance().getBoolean("space_cc_battery_detect_switch", true)) {
                LogUtils.d(TAG, "space_cc_battery_detect_switch is close")
                return
            }
            val tabletDetectValue = CachePreferences.getInstance().getString(
                "space_cc_realtime_battery_health_string", "1;2;1;1;7;30"
            )
            if (!TextUtils.isEmpty(tabletDetectValue)) {
                try {
                    // Fewer than six fields throws an index exception, caught below, after the
                    // diffs for fields that did exist were already updated; a non-numeric field
                    // keeps the previous value.
                    val detailList: List<String> = tabletDetectValue!!.split(";")
                    detailList[1].toIntOrNull()?.let { healthGoodDiff = it }
                    detailList[2].toIntOrNull()?.let { healthBadDiff = it }
                    detailList[3].toIntOrNull()?.let { healthVeryBadDiff = it }
                    var healthSevenDay = 7
                    detailList[4].toIntOrNull()?.let { healthSevenDay = it }
                    var healthThirtyDay = 30
                    detailList[5].toIntOrNull()?.let {
                        healthThirtyDay = it
                    }
                    val batteryHealthPushSwitch = detailList.first()
                    if ("1" == batteryHealthPushSwitch) {
                        LogUtils.d(TAG, "exe battery health")
                        // A day is 86400000 ms, so the defaults mean 30 and 7 days. abs makes a
                        // clock moved backwards count as elapsed time too, and a missing stamp
                        // reads 0, which passes on the first run.
                        if (abs(System.currentTimeMillis()
                                - DetectPreferences.getInstance().getLong("com.vivo.space.fenlalin.spkey.HEALTH_PUSH_REAL_TIME_THIRTY_DAY", 0L)
                            ) > 86400000L * healthThirtyDay
                        ) {
                            if (abs(System.currentTimeMillis()
                                    - DetectPreferences.getInstance().getLong("com.vivo.space.fenlalin.spkey.HEALTH_PUSH_REAL_TIME_SEVEN_DAY", 0L)
                                ) > 86400000L * healthSevenDay
                            ) {
                                // The short-window stamp is written right after launching, before
                                // the asynchronous detection finishes, so it advances even when
                                // the detection finds nothing supported.
                                realTimeBatteryDetect("batteryHealth")
                                DetectPreferences.getInstance().putLong(
                                    "com.vivo.space.fenlalin.spkey.HEALTH_PUSH_REAL_TIME_SEVEN_DAY",
                                    System.currentTimeMillis()
                                )
                            } else {
                                LogUtils.d(TAG, "exe battery health not in time 7 days")
                            }

                        } else {
                            LogUtils.d(TAG, "exe battery health not in time 30 days")
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d(TAG, "batteryHealthPushSwitch is error: ${e.message}")
                }
            }
            // Only the push switch is read here; the main switch was checked at the top, and the
            // device checks happen inside isSupportBatteryCellVoltage.
            if (CachePreferences.getInstance().getBoolean("space_cc_realtime_cell_voltage_push_switch_v2", true)) {
                LogUtils.d(TAG, "exe battery cell voltage")
                // 259200000 ms is three days; as with the health stamp, the time is stored as soon
                // as the detection starts, whatever its outcome.
                if (abs(System.currentTimeMillis()
                        - DetectPreferences.getInstance().getLong("com.vivo.space.fenlalin.spkey.CELL_VOLTAGE_PUSH_REAL_TIME", 0L)
                    ) > 259200000L
                ) {
                    realTimeBatteryDetect("batteryCellVoltage")
                    DetectPreferences.getInstance()
                        .putLong("com.vivo.space.fenlalin.spkey.CELL_VOLTAGE_PUSH_REAL_TIME", System.currentTimeMillis())
                } else {
                    LogUtils.d(TAG, "exe battery cell voltage not in time")
                }
            }
        }
    }
}
