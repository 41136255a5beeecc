/*
 * Decides when cached push messages kept in the local official-message database are shown as
 * notifications, and reports once a day how many of yesterday's were shown. Both public entry
 * points lead into optimizePushShow. It launches a coroutine, takes messageDbMutex and reads the
 * unshown unread messages. It drops stale ones flagged with drop "1", and picks the first message
 * whose strategy is show-now or show-delayed. That message goes to messageShowAndUpdate, which
 * sends it through MessageCenterManager and then calls updateMessage to mark it and the dropped
 * messages as shown; with no pick, updateMessage runs for the dropped ones alone. The two
 * companion lists carry state between these steps and are only touched while the mutex is held,
 * and the exposure report shares the same mutex.
 */
package com.vivo.push.optimize

import com.google.gson.Gson
import com.vivo.push.PushPreLoad
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.space.component.datacollect.DataCollector
import com.vivo.space.forum.db.OfficialMessage
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils
import com.vivo.space.utils.AppPreferences
import messagecenter.MessageCenterManager
import app.startsource.PushReport
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * description：云媒体推送优化显示规则
 */
class PushShowOptimizer: PushOptimizer() {

    /**
     * Every member is companion-level, so the lists and the mutex below are one shared set for the
     * whole process, not one per instance.
     */
    companion object {
        private const val TAG = "PushShowOptimizer"
        /**
         * Values returned by getPushShowStrategy; only 1 and 2 make a message a candidate for
         * display, while 0 and -1 leave it unshown in the database.
         */
        private const val OPTIMIZE_SHOW_NOW = 1 // 立即展示
        private const val OPTIMIZE_SHOW_DELAY = 2 // 延迟展示
        private const val OPTIMIZE_DEFAULT = -1 // 默认值（无showtime参数）

        private const val OPTIMIZE_NOT_SHOW = 0 // 不展示
        /**
         * Holds the ids that updateMessage marks as shown: the dropped messages of one pass plus
         * the message shown in it. It is cleared at the start of each pass inside the lock, so it
         * must only be read or changed while messageDbMutex is held.
         */
        private val idListToUpdate: MutableList<Long> = ArrayList() // 待更新的消息id列表
        /**
         * Holds only the push ids of dropped messages; updateMessage reports each with reason "3".
         */
        private val pushIdListToReport: MutableList<Long> = ArrayList() // 待上报的push_id列表
        /**
         * Serializes optimization passes and the exposure report, so the two lists and the
         * database reads never interleave; a kotlinx Mutex is not reentrant, so code already
         * holding it must not lock it again.
         */
        private val messageDbMutex = Mutex()


        /**
         * Keys handed to parseTime to read the check time and the fallback time from a message's
         * content.
         */
        private const val CHECK_TIME: String = "checktime"
        private const val FALLBACK_TIME: String = "fallbacktime"

        /**
         * 延迟优化
         */
        @JvmStatic
        fun optimizePushShowWhenPushArrive(callSource: String?) {
            // The 2000 ms wait runs after the lock is taken, so any pass or report queued on the
            // mutex waits behind it as well.
            optimizePushShow(2000, callSource)
        }

        /**
         * 立即优化
         */
        @JvmStatic
        fun optimizePushShowWhen(callSource: String?) {
            // Same pass with no initial wait.
            optimizePushShow(0, callSource)
        }

        /**
         * The checks run synchronously on the caller's thread; the database pass is launched and
         * the method returns without waiting for it.
         */
        private fun optimizePushShow(dbDelayTime: Long, callSource: String?) {
            LogUtils.debug(TAG, "optimizePushShow() callSource=$callSource")
            // New users, and calls that isOverIntervalTime rejects, leave before any query and
            // also skip the exposure report.
            if (PrivacyUtils.Companion.isNewUser()) return
            if (!isOverIntervalTime()) {
                LogUtils.debug(TAG, "isOverIntervalTime() get out")
                return
            }


            // launch returns at once, so reportCachePushExposureRate below launches its own
            // coroutine while this one may still be waiting for the lock; the two then run one at
            // a time.
            ForumPersonalMessageHelper.getScope().launch {
                messageDbMutex.withLock {
                    delay(dbDelayTime) // 延迟开始处理
                    // 开始展示消息
                    idListToUpdate.clear()
                    pushIdListToReport.clear()
                    try {
                        // 查询未展示云媒体未读消息
                        val unShowMessageList: List<OfficialMessage>? = ForumPersonalMessageHelper.getDatabase().officialMessageDao().getUnshownUnreadPush().filterNotNull()
                        LogUtils.debug(TAG, "optimizePushShow() unShowMessageList=$unShowMessageList")
                        // An empty result means nothing is marked, reported or shown in this pass.
                        if (!unShowMessageList.isNullOrEmpty()) {
                            var willShowMessage: OfficialMessage? = null
                            // Stays -1 unless a message is picked, and is read only when
                            // willShowMessage is set.
                            var pushOption = OPTIMIZE_DEFAULT // 待展示push的优化结果
                            for (message in unShowMessageList) {
                                val pushReceiveTime = message.msgReceiveTime // push接收时间
                                val drop = parseDrop(message.msgContent)
                                LogUtils.debug(
                                    TAG,
                                    "optimizePushShow() receiveTime = $pushReceiveTime, drop=$drop"
                                )
                                // A drop flag alone is not enough, because the message must also
                                // fall on an earlier calendar day. A message received at 23:50
                                // yesterday and checked at 00:10 today gives a day difference of 1
                                // and is dropped. One received earlier today goes on to normal
                                // evaluation.
                                if ("1" == drop) {
                                    if (isBeforeToday(pushReceiveTime)) {
                                        // 之前的 push 做 drop 逻辑
                                        LogUtils.debug(
                                            TAG,
                                            "optimizePushShow() message id=" + message.id + " will drop"
                                        )

                                        // Dropped messages are marked shown without a
                                        // notification, and their push ids are reported later by
                                        // updateMessage; continue skips the strategy step, so no
                                        // show condition is saved for them.
                                        idListToUpdate.add(message.id)
                                        pushIdListToReport.add(message.pushId)
                                        continue
                                    }
                                }

                                var showTime = parseShowTime(message.msgContent)
                                val paramFallbackTime = parseTime(message.msgContent, FALLBACK_TIME)
                                // The check time is cleared when it is not earlier than the
                                // fallback time: with checktime 10 and fallbacktime 8, 10 >= 8 and
                                // checkTime becomes 0. Without a positive fallback time,
                                // isCKOverFK decides instead. A non-positive check time is left as
                                // it is.
                                var checkTime = parseTime(message.msgContent, CHECK_TIME)

                                // checktime 不早于 fallbacktime 时置 0
                                if (checkTime > 0 &&
                                    (if (paramFallbackTime > 0) checkTime >= paramFallbackTime else isCKOverFK(checkTime))
                                ) {
                                    checkTime = 0
                                }

                                // The strategy is computed for every remaining message, even after
                                // one has been picked, so show conditions are saved through
                                // PushReport for later messages too.
                                val strategy = getPushShowStrategy(message.pushId, showTime, paramFallbackTime, checkTime, isStackDaysEnough(pushReceiveTime))
                                // Only the first message returning show-now or show-delayed is
                                // kept; later candidates stay unshown until a later pass.
                                if (willShowMessage == null && (strategy == OPTIMIZE_SHOW_NOW || strategy == OPTIMIZE_SHOW_DELAY)) {
                                    LogUtils.debug(TAG, "optimizePushShow() pushOption=$strategy, showTime=$showTime")
                                    pushOption = strategy
                                    willShowMessage = message
                                }
                            }
                            LogUtils.debug(TAG, "optimizePushShow() willShowMessage=$willShowMessage")

                            if (willShowMessage != null) {
                                // The delay is parsed from the picked message's own content and is
                                // used only for the delayed strategy.
                                val delayTime = parseDelayTime(willShowMessage.msgContent)
                                LogUtils.debug(TAG, "optimizePushShow() delayTime=$delayTime")
                                // Show-now passes 0, so messageShowAndUpdate does not wait; in
                                // both cases any wait happens while the lock is held.
                                if (pushOption == OPTIMIZE_SHOW_NOW) {
                                    // 立即展示
                                    messageShowAndUpdate(willShowMessage, 0)
                                } else {
                                    // 延迟展示
                                    messageShowAndUpdate(willShowMessage, delayTime)
                                }
                            } else {
                                LogUtils.debug(TAG, "message null")
                                // 未展示的消息中未发现需要展示的消息，更新数据库
                                updateMessage()
                            }
                        }
                    } catch (e: Exception) {
                        // An exception from the query or the display step ends the pass after
                        // logging, and the ids collected so far are not written.
                        LogUtils.debug(TAG, "optimizePushShow() is error")
                    }
                }
            }
            // 上报消息展示率
            reportCachePushExposureRate()
        }


        /**
         * 获取 push 展示策略
         * @return -1, 0, 1, 2
         */
        private fun getPushShowStrategy(pushId: Long, showtime: String?, fallbackTime: Int, checkTime: Int, isStackDaysEnough: Boolean): Int {
            // Checks run in a fixed order and the first match wins. A missing showtime gives -1
            // and a foreground app gives delayed with condition "4". Enough stacked days or
            // passing the fallback time gives show-now with "5". Passing the check time together
            // with satisfyConditions gives delayed, and anything else gives 0.
            LogUtils.debug(TAG, "getPushShowStrategy() showtime=$showtime")

            // A message without showtime is neither shown nor dropped here, so it stays unshown in
            // the database.
            if (showtime.isNullOrEmpty()) {
                // push消息不包含showtime参数
                LogUtils.debug(TAG, "getPushShowStrategy() no showtime param")
                return OPTIMIZE_DEFAULT
            }

            // 合法的 push 消息
            if (isRunningForeground()) {
                // app前台运行时延迟展示（不检查条件）
                LogUtils.debug(TAG, "getPushShowStrategy() running foreground")
                // Foreground wins over every later check, even when stacking or the fallback time
                // would have given show-now.
                PushReport.saveShowCondition(pushId, "4")
                return OPTIMIZE_SHOW_DELAY
            } else if (isStackDaysEnough) {
                LogUtils.debug(TAG, "getPushShowStrategy() isStackDaysEnough")
                PushReport.saveShowCondition(pushId, "5")
                return OPTIMIZE_SHOW_NOW
            } else if (isOverLatestTime(fallbackTime)) {
                LogUtils.debug(TAG, "getPushShowStrategy() over latest time")
                // Passing the fallback time saves the same condition "5" as stacking, so the saved
                // condition cannot tell the two apart.
                PushReport.saveShowCondition(pushId, "5")
                return OPTIMIZE_SHOW_NOW
            } else if (isOverCheckTime(checkTime)) {
                // satisfyConditions saves its own condition codes; when it returns false, the
                // method falls through to 0.
                if (satisfyConditions(pushId, showtime)) {
                    LogUtils.debug(TAG, "getPushShowStrategy() satisfyConditions")
                    return OPTIMIZE_SHOW_DELAY
                }
            }

            return OPTIMIZE_NOT_SHOW
        }

        /**
         * 满足条件
         */
        private fun satisfyConditions(pushId: Long, showtime: String?): Boolean {
            // Reads showtime as the tokens zm, lp and wf, joined by ^ for all-of or - for any-of.
            // zm maps to isOnDesktop and code "1", lp to isScreenOn and "2", and wf to isInWifi
            // and "3".
            var shouldShow: Boolean?
            LogUtils.debug(TAG, "satisfyConditions() showtime=$showtime")
            // Tokens are found with contains, so they may appear anywhere in the string and in any
            // order.
            if (showtime != null) {
                // 桌面
                val desktopCondition = showtime.contains("zm")
                // 屏幕状态
                val screenCondition = showtime.contains("lp")
                // wifi
                val wifiCondition = showtime.contains("wf")
                LogUtils.debug(
                    TAG, "satisfyConditions() desktopCondition=" + desktopCondition
                            + ", screenCondition=" + screenCondition
                            + ", wifiCondition=" + wifiCondition
                )
                // With none of the three tokens present, the desktop check is used alone: showtime
                // "x" shows only when isOnDesktop is true, and then "1" is saved.
                if (!desktopCondition && !screenCondition && !wifiCondition) {
                    LogUtils.debug(TAG, "satisfyConditions() showtime param configuration error")
                    // showtime参数配置错误时，默认展示桌面
                    return isOnDesktop().apply {
                        if (this) {
                            PushReport.saveShowCondition(pushId, "1")
                        }
                    }
                }
                // 与(^)
                if (showtime.contains("^")) {
                    // ^ is tested before -, so a string holding both is treated as all-of. Every
                    // named check runs, and the condition string is saved only when all of them
                    // pass.
                    if (desktopCondition && screenCondition && wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isScreenOn()
                        val cond3 = isInWifi()
                        if (cond1 && cond2 && cond3) {
                            PushReport.saveShowCondition(pushId, "1,2,3")
                        }
                        return cond1 && cond2 && cond3
                    } else if (desktopCondition && screenCondition && !wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isScreenOn()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "1,2")
                        }
                        return cond1 && cond2
                    } else if (desktopCondition && !screenCondition && wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isInWifi()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "1,3")
                        }
                        return cond1 && cond2
                    } else if (!desktopCondition && screenCondition && wifiCondition) {
                        val cond1 = isScreenOn()
                        val cond2 = isInWifi()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "2,3")
                        }
                        return cond1 && cond2
                    }
                    // 或(-)
                } else if (showtime.contains("-")) {
                    // For any-of, every check still runs, and the saved string lists exactly the
                    // checks that passed. For example, "zm-lp-wf" with only Wi-Fi true saves "3"
                    // and returns true. When none pass, nothing is saved.
                    if (desktopCondition && screenCondition && wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isScreenOn()
                        val cond3 = isInWifi()
                        if (cond1 && cond2 && cond3) {
                            PushReport.saveShowCondition(pushId, "1,2,3")
                        } else if (cond1 && cond2 && !cond3) {
                            PushReport.saveShowCondition(pushId, "1,2")
                        } else if (cond1 && !cond2 && cond3) {
                            PushReport.saveShowCondition(pushId, "1,3")
                        } else if (!cond1 && cond2 && cond3) {
                            PushReport.saveShowCondition(pushId, "2,3")
                        } else if (cond1 && !cond2 && !cond3) {
                            PushReport.saveShowCondition(pushId, "1")
                        } else if (!cond1 && cond2 && !cond3) {
                            PushReport.saveShowCondition(pushId, "2")
                        } else if (!cond1 && !cond2 && cond3) {
                            PushReport.saveShowCondition(pushId, "3")
                        }
                        return cond1 || cond2 || cond3
                    } else if (desktopCondition && screenCondition && !wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isScreenOn()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "1,2")
                        } else if (cond1 && !cond2) {
                            PushReport.saveShowCondition(pushId, "1")
                        } else if (!cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "2")
                        }
                        return cond1 || cond2
                    } else if (desktopCondition && !screenCondition && wifiCondition) {
                        val cond1 = isOnDesktop()
                        val cond2 = isInWifi()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "1,3")
                        } else if (cond1 && !cond2) {
                            PushReport.saveShowCondition(pushId, "1")
                        } else if (!cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "3")
                        }
                        return cond1 || cond2
                    } else if (!desktopCondition && screenCondition && wifiCondition) {
                        val cond1 = isScreenOn()
                        val cond2 = isInWifi()
                        if (cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "2,3")
                        } else if (cond1 && !cond2) {
                            PushReport.saveShowCondition(pushId, "2")
                        } else if (!cond1 && cond2) {
                            PushReport.saveShowCondition(pushId, "3")
                        }
                        return cond1 || cond2
                    }
                    // 没有连接符
                } else {
                    // Without a connector, only the first token in the order zm, lp, wf is
                    // checked, so "lpwf" tests the screen alone.
                    if (desktopCondition) {
                        shouldShow = isOnDesktop()
                        if (shouldShow) {
                            PushReport.saveShowCondition(pushId, "1")
                        }
                        return shouldShow
                    } else if (screenCondition) {
                        shouldShow = isScreenOn()
                        if (shouldShow) {
                            PushReport.saveShowCondition(pushId, "2")
                        }
                        return shouldShow
                    } else if (wifiCondition) {
                        shouldShow = isInWifi()
                        if (shouldShow) {
                            PushReport.saveShowCondition(pushId, "3")
                        }
                        return shouldShow
                    }
                }
            }
            // Also reached when a connector is present but only one token is named, such as "zm^"
            // or "wf-": neither matches any of the two- or three-token branches, so the message
            // never shows.
            return false
        }

        /**
         * 是否是昨天
         * @param pushReceiveTime 云媒体接收时间
         * @return true:昨天，false:其他时间
         */
        private fun isYesterday(pushReceiveTime: Long): Boolean {
            // 当前时间
            val currentCalendar = Calendar.getInstance()
            // push接收时间
            val receiveCalendar = Calendar.getInstance()
            receiveCalendar.timeInMillis = pushReceiveTime
            // Moving the current date back one day before comparing year and day-of-year also
            // covers the first day of a year, when yesterday falls in the previous year.
            currentCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val year = currentCalendar[Calendar.YEAR]
            val day = currentCalendar[Calendar.DAY_OF_YEAR]
            return year == receiveCalendar[Calendar.YEAR] && day == receiveCalendar[Calendar.DAY_OF_YEAR]
        }

        /**
         * push是否满足堆叠天数
         */
        private fun isStackDaysEnough(pushReceiveTime: Long): Boolean {
            // 当前时间
            val nowTime = System.currentTimeMillis()
            LogUtils.debug(TAG, "isStackDaysEnough, currentTime = $nowTime" +
                            ", pushReceiveTime = $pushReceiveTime")
            val daysDiff = getDateDifferenceDays(nowTime, pushReceiveTime)
            // The threshold comes from the cache preference space_cc_push_stack_time, with a
            // default of 1. It is compared with whole calendar days, so a message from 23:59
            // yesterday already counts as 1.
            return daysDiff >= CachePreferences.getInstance().getInt(
                "space_cc_push_stack_time",
                1
            )
        }

        /**
         * push是否在今天之前
         */
        private fun isBeforeToday(pushReceiveTime: Long): Boolean {
            // 当前时间
            val nowTime = System.currentTimeMillis()
            LogUtils.debug(TAG, "isBeforeToday, currentTime = $nowTime" +
                    ", pushReceiveTime = $pushReceiveTime")
            // getDateDifferenceDays takes an absolute value, so a receive time on a later calendar
            // day than now also yields a positive difference and counts as true here.
            val daysDiff = getDateDifferenceDays(nowTime, pushReceiveTime)
            // 推送日期早于今天
            return daysDiff > 0
        }

        /**
         * 两个时间相差的自然日天数
         */
        private fun getDateDifferenceDays(timestamp1: Long, timestamp2: Long): Int {
            val dateOnlyCalendar = getDateOnlyCalendar(timestamp1)
            // Both times are cut to local midnight before subtracting, and the gap is divided by
            // 86400000 with integer truncation. For example, midnight three days back gives
            // 259200000 ms, which is 3.
            val daysDiff = (abs((getDateOnlyCalendar(timestamp2).timeInMillis - dateOnlyCalendar.timeInMillis).toDouble()).toLong() / 86400000L).toInt()
            LogUtils.debug(TAG, "daysDiff = $daysDiff")
            return daysDiff
        }

        /**
         * 只保留日期的 Calendar（时分秒毫秒置 0）
         */
        private fun getDateOnlyCalendar(timestamp: Long): Calendar {
            // Calendar.getInstance uses the default time zone, so day boundaries follow the
            // device's local zone.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

        /**
         * 满足展示条件时修改数据库
         */
        private suspend fun messageShowAndUpdate(willShowMessage: OfficialMessage?, delayTime: Long) {
            // The wait comes first, and the message object from the earlier query is used
            // afterwards as it is; the database is not read again after the wait.
            delay(delayTime)
            if (willShowMessage == null) return
            LogUtils.debug(TAG, "messageShowAndUpdate() delayTime=$delayTime, message=$willShowMessage")
            // 0为未展示，已展示的消息不处理
            if (willShowMessage.msgShow != 0) return

            // The deeplink preload result is stored per push id in DataCollector before the
            // notification is sent.
            val isPreload = PushPreLoad().preLoadNotificationMessageDeeplink(willShowMessage.msgContent, 4, willShowMessage.pushId, false, true)
            DataCollector.setPreload(willShowMessage.pushId.toString(), isPreload)

            LogUtils.debug(TAG, "messageShowAndUpdate() message will show")
            // The nickname comes from the local user table by the message's official open id and
            // stays null when no user is found.
            val userInfo = ForumPersonalMessageHelper.getDatabase().userInfoDao().getUserByOpenId(willShowMessage.officialOpenId)
            val nickName = userInfo?.nickName
            val upsNotificationMessage: UPSNotificationMessage?
            upsNotificationMessage = try {
                // extra3 is read as a JSON UPSNotificationMessage. If parsing throws, a
                // basic-function event carrying the push id is reported, and the notification is
                // sent with null instead.
                Gson().fromJson(
                    willShowMessage.extra3,
                    UPSNotificationMessage::class.java
                )
            } catch (e: Exception) {
                val params =
                    BasicFunctionReportParams(
                        "push",
                        "notice_by_push_SDK"
                    )
                params.setExceptionCode("10086")
                params.setExceptionId(willShowMessage.pushId.toString())
                BaseReporter.reportBasicFunctionData(params)
                null
            }

            // The show condition passed here is the one saved through PushReport while this push's
            // strategy was evaluated.
            MessageCenterManager.getInstance().sendNotification(
                willShowMessage.officialOpenId,
                nickName,
                willShowMessage.msgTitle,
                willShowMessage.msgDescription,
                willShowMessage.id,
                willShowMessage.msgClassType,
                willShowMessage.msgSkipType,
                willShowMessage.msgContent,
                "",
                willShowMessage.pushId,
                willShowMessage.linkType,
                PushReport.getShowConditionById(willShowMessage.pushId),
                upsNotificationMessage
            )
            // Adding the shown id to the shared list lets one updateMessage call mark the shown
            // message together with the dropped ones from this pass.
            idListToUpdate.add(willShowMessage.id)
            LogUtils.debug(TAG, "messageShowAndUpdate() idListToUpdate$idListToUpdate")
            // 更新一条消息状态为已展示，并携带上次更新后未展示的消息状态更新
            updateMessage()

            // 记录优化展示时间
            val currentTime = System.currentTimeMillis()
            // The time of this show is saved in app preferences after the database update.
            AppPreferences.getInstance().putLong(
                "com.vivo.space.spkey.PUSH_OPTIMIZED_SHOW_TIME",
                currentTime
            )
        }

        /**
         * 更新数据库展示状态
         */
        private suspend fun updateMessage() {
            // 上报被丢弃的push
            for (item in pushIdListToReport) {
                // Each dropped push id is reported with reason "3", and then all collected ids,
                // shown and dropped, are marked shown in one DAO call. It is only called while
                // messageDbMutex is held, which guards both lists.
                PushReport.reportPushReason(item.toString(), "3")
            }
            // 更新数据库
            ForumPersonalMessageHelper.getDatabase().officialMessageDao()
                .markShownByIds(idListToUpdate)
        }

        /**
         * 上报曝光率
         */
        private fun reportCachePushExposureRate() {
            // A stored value of 0 means no report has been saved yet, and it always triggers a
            // report.
            val lastReportTime =
                AppPreferences.getInstance().getLong(
                    "com.vivo.space.spkey.CACHE_PUSH_EXPOSURE_REPORT_TIME",
                    0
                )
            val currentTime = System.currentTimeMillis()
            LogUtils.debug(TAG, "reportCachePushExposureRate() lastReportTime=" + lastReportTime +
                ", currentTime=" + currentTime)
            // 每日上报一次
            if (lastReportTime == 0L || currentTime - lastReportTime >= 1 * 24 * 60 * 60 * 1000L) {
                // The check above runs outside the lock, so several calls close together can each
                // launch a coroutine; the repeat check under the lock makes later ones return once
                // a report time has been saved.
                ForumPersonalMessageHelper.getScope().launch {
                    messageDbMutex.withLock {
                        // 持锁后再次检查上报时间，避免重复上报
                        val savedReportTime = AppPreferences.getInstance().getLong(
                            "com.vivo.space.spkey.CACHE_PUSH_EXPOSURE_REPORT_TIME",
                            0
                        )
                        if (savedReportTime != 0L && System.currentTimeMillis() - savedReportTime < 1 * 24 * 60 * 60 * 1000L) {
                            return@withLock
                        }
                        // The 3000 ms wait holds the lock, so any optimization pass queued behind
                        // it is held back too.
                        delay(3000)
                        try {
                            // 查询所有消息
                            val unShowMessageList: List<OfficialMessage>? = ForumPersonalMessageHelper.getDatabase().officialMessageDao().getAll().filterNotNull()
                            if (unShowMessageList != null) {
                                var showCount = 0
                                var unshowCount = 0
                                for (message in unShowMessageList) {
                                    val showTime = parseShowTime(message.msgContent)
                                    if (!showTime.isNullOrEmpty() && isYesterday(message.msgReceiveTime)) {
                                        val messageInfo = "push=" + message.pushId + " received at time=" + message.msgReceiveTime + " is yesterday"
                                        LogUtils.debug(TAG, messageInfo)
                                        // msgShow 1 counts as shown and 0 as unshown; any other
                                        // value is counted in neither.
                                        if (message.msgShow == 1) {
                                            showCount++
                                        } else if (message.msgShow == 0) {
                                            unshowCount++
                                        }
                                    }
                                }
                                // When nothing from yesterday matched, no report is sent and no
                                // time is saved, so the next call checks again.
                                if (showCount == 0 && unshowCount == 0) {
                                    LogUtils.debug(TAG, "reportCachePushExposureRate() no yesterday push data")
                                } else {
                                    val params = BasicFunctionReportParams(
                                        "push",
                                        "push_cache_exposure_rate"
                                    )
                                    params.setSubName("push_cache_exposure_rate")
                                    // The shown count goes into the first extra message field and
                                    // the unshown count into the second.
                                    params.setExtraMessage(showCount.toString())
                                    params.setExtraMessageTwo(unshowCount.toString())
                                    LogUtils.debug(TAG, "reportCachePushExposureRate() params=$params")
                                    BaseReporter.reportBasicFunctionData(params)
                                    // The time is saved only after a report is sent, and that
                                    // starts the next 24-hour window.
                                    AppPreferences.getInstance()
                                        .putLong(
                                            "com.vivo.space.spkey.CACHE_PUSH_EXPOSURE_REPORT_TIME",
                                            System.currentTimeMillis()
                                        )
                                }
                            }
                        } catch (e: Exception) {
                            // A failure is logged and leaves the saved time unchanged, so the
                            // report is tried again on a later call.
                            LogUtils.debug(TAG, "reportCachePushExposureRate() is error")
                        }
                    }
                }
            }
        }
    }
}
