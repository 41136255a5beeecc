/*
 * Feed page base that reports visibility to onFeedVisibleChanged and checks the system
 * notification setting on each resume. Resume and pause pass visibility on only while the parent
 * ForumFragment has the forum selected; onVisibilityChanged always passes it on. A disabled
 * FORUM_POST status from EventBus marks a check that the next resume settles.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.componentutil.BaseNotificationHelper
import org.greenrobot.eventbus.ThreadMode
import app.push.PushRecallDialogUtils
import app.push.StatusInfo

abstract class BaseFeedsLazyFragment : BaseLazyFragment(), CountProvider {

    /**
     * Set only by a disabled FORUM_POST event; the next onResume clears it on both of its paths.
     */
    private var pendingNotifyCheck = false
    private var loaded = false
    override fun onVisibilityChanged(visible: Boolean) {
        onFeedVisibleChanged(visible)
    }


    /**
     * Runs after every resume; a feed under an unselected forum tab gets no visible call here.
     */
    override fun onLazyResume() {
        if (isParentVisible) {
            onFeedVisibleChanged(true)
        }
    }

    open fun onFeedVisibleChanged(visible: Boolean) {}

    /**
     * False whenever the parent is not a ForumFragment, including when there is no parent.
     */
    val isParentVisible: Boolean
        get() {
            if (parentFragment is ForumFragment) {
                return (parentFragment as ForumFragment).isForumSelected
            }
            return false
        }

    fun isLoaded() = loaded

    fun markLoaded() {
        loaded = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: StatusInfo) {
        ForumExtend.handleVideoRoute("onMessageEvent NotifyEvent", "BaseLazyFragment")
        if (!event.isEnabled && event.name == "FORUM_POST") {
            pendingNotifyCheck = true
        }
    }

    override fun onPause() {
        super.onPause()
        if (isParentVisible) {
            onFeedVisibleChanged(false)
        }
    }

    override fun onResume() {
        super.onResume()
        var isNotificationEnabled = true
        // If notifications were turned back on since the FORUM_POST switch went off, records the
        // app permission and returns before the channel check.
        if (pendingNotifyCheck) {
            // Starts true, so a failing query takes the enabled path.
            var sysNotifyEnabled = true
            try {
                sysNotifyEnabled =
                    NotificationManagerCompat.from(BaseApplication.getInstance())
                        .areNotificationsEnabled()
                LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled")
            } catch (e: Exception) {
                LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
            }
            if (sysNotifyEnabled) {
                PushRecallDialogUtils.instance.setAppPermission()
                pendingNotifyCheck = false
                return
            }
        }

        // A failing query leaves isNotificationEnabled true, so the channel switch is then left as
        // it is.
        try {
            isNotificationEnabled = NotificationManagerCompat.from(BaseApplication.getInstance())
                .areNotificationsEnabled()
            LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $isNotificationEnabled")
        } catch (e: Exception) {
            LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
        }
        if (!isNotificationEnabled) {
            // 系统通知关闭时，将开关状态记为关闭
            BaseNotificationHelper.setChannelSwitch(false)
        }
        pendingNotifyCheck = false
    }
}
