/*
 * Stores live page preferences in one lazily created instance. Lottery statuses are stored as JSON
 * and read back into LotterySubmitStatus. A timestamp kept per account decides whether the notify
 * dialog counts as expired after thirty days.
 */
package com.vivo.space.live.utils

import account2.UserInfoManager as AccountManager
import com.google.gson.Gson
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import config.ServiceConfigHolder
import model.LotterySubmitStatus
import prefs.PrefsEditor

class LiveSp private constructor() : PrefsEditor() {
    companion object {
        const val version = 0
        /**
         * The key is built once, when the companion object is first loaded, so it keeps the
         * account id from that moment.
         */
        private val notifyDialogKey =
            "live_notify_dialog_${AccountManager.getInstance().accountId}"
        private val lazyInstance: LiveSp by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveSp()
        }

        fun getInstance(): LiveSp = lazyInstance
    }

    init {
        // the config holder is touched before the prefs file is opened
        ServiceConfigHolder.getInstance()
        initPrefs(BaseApplication.getInstance(), "com.vivo.space_live_page")
    }

    fun getLotteryCommentParticipationStatus(): LotterySubmitStatus {
        // Any exception while reading or parsing is caught, logged and turned into
        // LotterySubmitStatus("", "").
        val value = try {
            val lotteryParticipationStatus =
                getString("live_lottery_comment_participation_status", "")
            Gson().fromJson(
                lotteryParticipationStatus,
                LotterySubmitStatus::class.java
            ).apply {
                ForumExtend.log("live lottery comment participation status gson success：$this", "LiveSp")
            }
        } catch (e: Exception) {
            ForumExtend.log("live lottery comment participation status gson err：${e.message}", "LiveSp")
            LotterySubmitStatus("", "")
        }
        return value
    }

    /**
     * Works like the comment lottery reader but uses its own key, so the two statuses are kept
     * apart.
     */
    fun getLotteryParticipationStatus(): LotterySubmitStatus {
        val value = try {
            val lotteryParticipationStatus = getString("live_lottery_participation_status", "")
            Gson().fromJson(
                lotteryParticipationStatus,
                LotterySubmitStatus::class.java
            )
                .apply {
                    ForumExtend.log("live lottery participation status gson success：$this", "LiveSp")
                }
        } catch (e: Exception) {
            ForumExtend.log("live lottery participation status gson err：${e.message}", "LiveSp")
            LotterySubmitStatus("", "")
        }
        return value
    }

    fun isNotifyDialogExpired(): Boolean {
        // With no account id the dialog counts as not expired.
        if (AccountManager.getInstance().accountId.isNullOrEmpty()) return false
        val lastShownTime = getLong(notifyDialogKey, 0L)
        // The interval is 30*24*60*60 = 2,592,000, and multiplying by 1000L gives 2,592,000,000 ms
        // as a Long. When nothing has been recorded, the stored time is 0, so the first check
        // counts as expired.
        return System.currentTimeMillis() - lastShownTime > 30 * 24 * 60 * 60 * 1000L
    }

    fun recordNotifyDialogShown() {
        // Without an account id nothing is written, which matches the check in
        // isNotifyDialogExpired.
        if (AccountManager.getInstance().accountId.isNullOrEmpty()) return

        putLong(notifyDialogKey, System.currentTimeMillis())
    }

}
