/*
 * Intercepts touches on a notification switch so that lifting a finger can show a dialog instead
 * of toggling it. Turning off an open item of type 0 first asks for confirmation, but only while
 * the shared channelSwitchOpen flag is false. Turning on a closed item first checks whether the
 * system allows notifications and, if not, offers to open the settings. Every other touch goes to
 * the switch itself.
 */
package com.vivo.space.service.settings

import android.view.MotionEvent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.service.R
import com.vivo.space.lib.R as LibR
import app.componentutil.BaseNotificationHelper
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import kotlin.jvm.internal.Ref

class SystemNotifyTouchListener(val notifyState: MessageAndNotifyActivity.NotifyItem, val switchButton: VMoveBoolButton, val activity: MessageAndNotifyActivity, val switchRef: Ref.ObjectRef<VMoveBoolButton?>) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true consumes the lift, so the switch does not change while the dialog is up.
        // Setting the shared flag means later lifts on an open item skip this dialog for as long
        // as the flag stays true.
        return if (event.action == MotionEvent.ACTION_UP && notifyState.type == 0 && notifyState.open && !BaseNotificationHelper.channelSwitchOpen) {
            //关闭通知前的确认弹窗
            val dialogBuilder = SpaceVDialogBuilder(switchButton.context, -2)
            dialogBuilder.setTitle(R.string.space_service_notify_system_notify_setting)
            dialogBuilder.setMessage(R.string.space_service_notify_close_sys_notify_title)
            dialogBuilder.setPositiveButton(R.string.space_service_notify_remain_notify, NotifyRemainClickListener(activity))
            dialogBuilder.setNegativeButton(R.string.space_service_notify_close_notify, NotifyCloseClickListener(notifyState, activity, switchButton))
            DialogUtils.showDialogWithColors(dialogBuilder.create(), true)
            VivoDataReportUtils.reportTraceImmediateEvent(1, "242|003|02|077", null)
            BaseNotificationHelper.channelSwitchOpen = true
            true
        } else {
            //打开通知检测没开通或者限制通知了，直接弹窗
            if (event.action == MotionEvent.ACTION_UP && !notifyState.open) {
                // Defaults to true, so if the query throws, the touch falls through to the switch
                // instead of showing a dialog.
                var sysNotifyEnable = true
                try {
                    sysNotifyEnable = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
                    LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnable")
                } catch (e: Exception) {
                    LogUtils.eWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
                }
                // Example: for a closed item with system notifications disabled, this dialog shows
                // and true is returned, leaving the switch untouched; with notifications enabled,
                // the event reaches the switch below.
                if (!sysNotifyEnable) {
                    val dialogBuilder = SpaceVDialogBuilder(switchButton.context, -2)
                    dialogBuilder.setTitle(R.string.space_service_notify_system_notify_setting)
                    dialogBuilder.setMessage(R.string.space_service_notify_dialog_title)
                    dialogBuilder.setPositiveButton(R.string.space_service_notify_dialog_btn_go, NotifyDialogClickListener(activity, notifyState, switchRef))
                    dialogBuilder.setNegativeButton(LibR.string.space_lib_cancel, EmptyClickListener())
                    val dialog = dialogBuilder.create()
                    dialog.show()
                    return true
                }
            }
            // The switch's own result becomes the listener's return value.
            switchButton.onTouchEvent(event)
        }
    }

}
