/*
 * Static checks and link parsers that decide whether and when a push message may be shown.
 * Device-state checks read the screen, home screen, Wi-Fi and foreground state, and time checks
 * compare the clock against an hour or the configured latest show time. The interval check
 * measures the time since the last optimized show. The parsers read query parameters (showtime, a
 * named hour, delaytime, drop) from a push's skip link and fall back to null, 0 or "0" on missing
 * or bad input. State lives only in preferences: CachePreferences holds the latest time as "HH:mm"
 * (default 20:00) and the interval in minutes (default 30), while AppPreferences holds the last
 * show timestamp, which this file reads but does not write.
 */
package com.vivo.push.optimize

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import app.util.AppUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ToolKitUtil
import com.vivo.space.utils.AppPreferences
import app.obveto.NetConnectUtil
import utils.SystemUtils2
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

open class PushOptimizer {
    companion object {
        const val TAG = "PushOptimizer"

        /**
         * parseDrop returns the raw drop value, so callers can receive strings other than these
         * two; "0" is its fallback.
         */
        const val DROP_OVERTIME_MESSAGE_NO = "0"
        const val DROP_OVERTIME_MESSAGE_YES = "1"

        /**
         * Reports PowerManager.isInteractive; if the service lookup yields null, the result stays
         * false.
         */
        fun isScreenOn():Boolean
        {
            val ctx = BaseApplication.getInstance()
            var isScreenOn = false
            (ctx.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.let {
                isScreenOn = it.isInteractive
                LogUtils.debug("SystemUtils", "isScreenOn() isScreenOn=$isScreenOn")

            }

            LogUtils.debug(TAG, "isScreenOn() isScreenOn=$isScreenOn")

            return isScreenOn
        }
        fun isOnDesktop(): Boolean {
            val isInHome = SystemUtils2.isInHome(BaseApplication.getInstance())

            LogUtils.debug(TAG, "isOnDesktop() isInHome=$isInHome")

            return isInHome
        }

        fun isInWifi(): Boolean {
            val isInWifi = NetConnectUtil.isWifi(BaseApplication.getInstance())
            LogUtils.debug(TAG, "isInWifi() isInWifi=$isInWifi")

            return isInWifi
        }

        // checkTime（小时）是否不早于配置的最晚展示时间
        fun isCKOverFK(checkTime: Int): Boolean {
            val latestTimeStr = CachePreferences.getInstance()
                .getString("space_cc_push_show_latest_time", "20:00")
            LogUtils.debug(TAG, "isCKOverFK() space_cc_push_show_latest_time=$latestTimeStr")
            val arr = latestTimeStr.split(":")
            var over = false
            // A value that does not split into exactly two parts returns false. A part that is not
            // numeric counts as 0, so "x:y" gives 0 and any non-negative checkTime is over.
            if (arr.size == 2) {
                val hour = arr[0].toIntOrNull() ?: 0
                val minute = arr[1].toIntOrNull() ?: 0
                if (checkTime * 60 >= hour * 60 + minute) {
                    over = true
                }
            }
            return over
        }

        /**
         * A fallbackTime above 0 sets the limit at that hour:00 and ignores the setting. Only 0
         * reads the setting. A negative value keeps the fixed 20:00 limit from below without
         * reading the setting.
         */
        fun isOverLatestTime(fallbackTime : Int): Boolean {
            val now = Calendar.getInstance()

            var hour = 20
            var minute = 0

            var defaultLatestTime = Calendar.getInstance()
            defaultLatestTime.set(Calendar.HOUR_OF_DAY, if(fallbackTime > 0)fallbackTime else hour)
            defaultLatestTime.set(Calendar.MINUTE, minute)
            defaultLatestTime.set(Calendar.SECOND, 0)
            defaultLatestTime.set(Calendar.MILLISECOND, 0)

            if(fallbackTime == 0)
            {
                var latestTimeStr = CachePreferences.getInstance()
                    .getString("space_cc_push_show_latest_time", "20:00")
                LogUtils.debug(TAG, "isOverLatestTime() space_cc_push_show_latest_time=$latestTimeStr")

                val arr = latestTimeStr.split(":")

                // A malformed setting leaves the limit at 20:00, set before this block.
                if (arr.size == 2) {
                    hour = arr[0].toIntOrNull() ?: 0
                    minute = arr[1].toIntOrNull() ?: 0
                    defaultLatestTime = Calendar.getInstance()
                    defaultLatestTime.set(Calendar.HOUR_OF_DAY, hour)
                    defaultLatestTime.set(Calendar.MINUTE, minute)
                    defaultLatestTime.set(Calendar.SECOND, 0)
                    defaultLatestTime.set(Calendar.MILLISECOND, 0)
                }
            }


            // The comparison is strict, so at exactly the limit (for example 22:00:00.000 with
            // fallbackTime 22) the result is false, and at 22:15 it is true.
            val over = now.after(defaultLatestTime)

            LogUtils.debug(TAG, "isOverLatestTime() over=$over")

            return over
        }
        /**
         * An hour of 0 means no check hour was given, which is also what parseTime returns on
         * failure, so it counts as already passed.
         */
        fun isOverCheckTime(checkTime : Int): Boolean {
            if(checkTime == 0)
            {
                return true
            }

            val now = Calendar.getInstance()
            var defaultLatestTime = Calendar.getInstance()
            defaultLatestTime.set(Calendar.HOUR_OF_DAY, checkTime)
            defaultLatestTime.set(Calendar.MINUTE, 0)
            defaultLatestTime.set(Calendar.SECOND, 0)
            defaultLatestTime.set(Calendar.MILLISECOND, 0)


            // The comparison is strict and uses today's date. With checkTime 9, the result is
            // false at 08:59 and true from 09:00:00.001.
            val over = now.after(defaultLatestTime)

            LogUtils.debug(TAG, "isOverCheckTime() over=$over")

            return over
        }

        fun isOverIntervalTime(): Boolean {
            // When the flag is enabled, the interval check is skipped entirely and showing is
            // always allowed.
            if (ToolKitUtil.isFlagEnabled()) {
                LogUtils.debug(TAG, "isOverIntervalTime() push time check open")

                return true
            }
            val lastTime = AppPreferences.getInstance().getLong(
                "com.vivo.space.spkey.PUSH_OPTIMIZED_SHOW_TIME",
                0
            )

            LogUtils.debug(TAG, "isOverIntervalTime() lastTime=$lastTime")

            // A stored 0 means no optimized show has been recorded yet, so nothing is waited for.
            if (lastTime == 0L) {
                return true
            }

            val intervalTimeMinutes = CachePreferences.getInstance()
                .getLong("space_cc_push_show_interval_time", 30)

            val currentTime = System.currentTimeMillis()

            LogUtils.debug(
                TAG,
                "isOverIntervalTime() intervalTimeMinutes=$intervalTimeMinutes, currentTime=$currentTime"
            )

            // abs keeps a stored time that lies in the future measured by distance. With the
            // default of 30 minutes the limit is 1,800,000 ms: 31 minutes passes, and exactly 30
            // does not, because the test is strict.
            val over = abs(currentTime - lastTime) > TimeUnit.MINUTES.toMillis(intervalTimeMinutes)

            LogUtils.debug(TAG, "isOverIntervalTime() over=$over")

            return over

        }

        fun isRunningForeground(): Boolean {
            return AppUtils.isAppInForeground()
        }

        /**
         * Returns the raw showtime string without checking its format. getQueryParameter throws
         * for opaque URIs such as "mailto:x", and the catch turns that into null.
         */
        fun parseShowTime(skipContent: String?): String? {
            skipContent ?: return null
            if (skipContent.isEmpty()) {
                return null
            }
            var showTime: String? = null

            try {
                val uri = Uri.parse(skipContent)
                showTime = uri.getQueryParameter("showtime")

                LogUtils.debug(TAG, "parseShowTime() showTime=$showTime, skipContent=$skipContent")
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "parseShowTime() failed", e)
            }
            return showTime

        }

        // parseTime 不能取到值，返回0
        fun parseTime(skipContent: String?, paramName: String?): Int {
            if (skipContent.isNullOrEmpty() || paramName.isNullOrEmpty()) return 0

            try {
                val uri = Uri.parse(skipContent)
                val timeValue = uri.getQueryParameter(paramName)

                if (!timeValue.isNullOrEmpty()) {
                    val time = timeValue.toInt()
                    if (time in 7..23) {
                        LogUtils.debug(TAG, "parseTime() $paramName=$time, skipContent=$skipContent")
                        return time
                    } else {
                        LogUtils.debug(TAG, "parseTime() $paramName=$time out of [7,23], skipContent=$skipContent")
                    }
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "parseTime() failed to parse param: $paramName", e)
            }
            return 0
        }

        /**
         * Returns the delaytime parameter as a non-negative Long. For example, "delaytime=120"
         * gives 120, while "-5", "abc" or a missing parameter all give 0.
         */
        fun parseDelayTime(skipContent: String?): Long {
            //默认时间
            var delayTime = 0L
            skipContent ?: return 0
            if (skipContent.isEmpty()) {
                return 0
            }
            val uri = Uri.parse(skipContent)
            val time = uri.getQueryParameter("delaytime")

            LogUtils.debug(TAG, "parseDelayTime() delayTime=$time, skipContent=$skipContent")

            time ?: return delayTime

            if (time.isEmpty()) {
                return delayTime

            } else {
                try {
                    val srvDelayTime = time.toLong()
                    // A negative server value is ignored, so delayTime keeps its default of 0.
                    if (srvDelayTime >= 0) {
                        delayTime = srvDelayTime
                    }
                } catch (e: NumberFormatException) {
                    LogUtils.errorWithThrowable(TAG, "parseDelayTime() parseDelayTime failed", e)
                }
            }


            return delayTime

        }

        /**
         * Any non-empty drop value is returned as it is. For example, "drop=2" gives "2", and a
         * missing or empty value gives DROP_OVERTIME_MESSAGE_NO.
         */
        fun parseDrop(skipContent: String?): String {
            var drop: String = DROP_OVERTIME_MESSAGE_NO
            skipContent ?: return drop
            if (skipContent.isEmpty()) {
                return drop
            }
            val uri = Uri.parse(skipContent)
            val dropValue = uri.getQueryParameter("drop")

            LogUtils.debug(TAG, "parseDrop() drop=$dropValue, skipContent=$skipContent")
            if (!dropValue.isNullOrEmpty()) {
                drop = dropValue
            }

            return drop


        }
    }
}
