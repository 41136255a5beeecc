/*
 * Decides on each broadcast whether to show the location prompt dialog, reports the decision, and
 * shows the dialog only when the result is RESULT_DEFAULT. While the dialog is up,
 * KillSelfHelper's isSuppressKill is true. onDialogDismiss clears it again and stores either -1 or
 * the current time as the last check time. The checked field carries the checkbox state from
 * onCheckChanged to onDialogDismiss, so it decides whether the prompt is silenced for good or only
 * for 24 hours.
 */
package com.vivo.space.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.b_2
import app.lifecycle.KillSelfHelper
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import com.torviria.widget.dialog.u_2
import com.vivo.space.R
import com.vivo.space.branotro.utils.CtsSkinManager
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.utils.AppPreferences
import app.device.SystemInfoUtils
import gps.GpsDetectionClickListener
import gps.GpsDialogClickListener
import gps.GpsDismissListener
import gps.GpsSwitchListener
import java.util.HashMap
import utils.SystemUtils2

/**
 * 地理位置信息弹窗
 */
class GPSReceiver : BroadcastReceiver() {
    /**
     * Kept so that a later broadcast can dismiss a dialog that is still showing before it builds a
     * new one.
     */
    private var dialog: u_2? = null
    /**
     * Checkbox state: written by onCheckChanged and read by onDialogDismiss.
     */
    private var checked = false

    override fun onReceive(context: Context, intent: Intent) {
        // Later checks overwrite earlier ones. If the kill flag is set, the app is not on the home
        // screen and the last check was recent, the result is 1.
        var result = RESULT_DEFAULT
        if (KillSelfHelper.getInstance().isSuppressKill) {
            //有系统弹窗
            result = 2
        }
        if (!SystemUtils2.isInHome(context)) {
            //不在主页
            result = 3
        }
        val lastCheckTime =
            AppPreferences.getInstance().getLong("com.vivo.space.spkey.GPS_DETECTION_TIME", 0L)
        // A stored -1 blocks the dialog permanently. Otherwise 86,400,000 ms (24 hours) must have
        // passed, so a check made 2 hours ago gives result 1.
        if (lastCheckTime < 0 || System.currentTimeMillis() - lastCheckTime < 86400000L) {
            result = 1
        }
        val params: HashMap<String, String> = HashMap()
        params["result"] = "$result"
        VivoDataReportUtils.reportImmediateEvent("00574|077", params)
        b_2.b(result, "get gps receiver", "GPSReceiver")
        // The decision is reported before this return, so the skip reasons also appear in the
        // stats.
        if (result != RESULT_DEFAULT) return
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        val view = LayoutInflater.from(context).inflate(R.layout.space_gps_detection_dialog, null)
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        checkBox.setOnCheckedChangeListener(GpsSwitchListener(this, context))
        val builder = SpaceVDialogBuilder(context, -1)
        builder.setTitle(R.string.space_ui_authority_deny_dialog_title)
        builder.setView(view)
        builder.setPositiveButton(R.string.turn_on, GpsDetectionClickListener(context))
        builder.setNegativeButton(
            R.string.private_policy_no_agree,
            GpsDialogClickListener(context)
        )
        dialog = builder.create()
        dialog?.setOnDismissListener(GpsDismissListener(this))
        CtsSkinManager.apply(dialog!!.window)
        // Set before the dialog is shown and reset to false only in onDialogDismiss.
        KillSelfHelper.getInstance().isSuppressKill = true
        DialogUtils.showDialogWithColors(dialog, true)
        dialog?.apply {
            f(DialogInterface.BUTTON_NEGATIVE).setFollowSystemColor(false)
            f(DialogInterface.BUTTON_NEGATIVE)
                .O(if (SystemInfoUtils.isIqooDeviceByModelName()) context.getColor(R.color.torviria_vbutton_bg_color_rom13_5) else context.getColor(
                    R.color.color_2A7CFF
                ))
            f(DialogInterface.BUTTON_NEGATIVE)
                .M(if (SystemInfoUtils.isIqooDeviceByModelName()) context.getColor(R.color.torviria_vbutton_bg_color_rom13_5) else context.getColor(
                    R.color.color_2A7CFF
                ))
            // Reported only when the dialog has been created and shown.
            VivoDataReportUtils.reportImmediateEvent("00575|077", null)
        }
    }

    companion object {
        /**
         * The only result that lets the dialog appear.
         */
        const val RESULT_DEFAULT = 0

        @JvmStatic
        fun onCheckChanged(receiver: GPSReceiver, context: Context, isChecked: Boolean) {
            // Only records the state. The preference is written when the dialog is dismissed, and
            // the event below is sent on every toggle whichever way it goes.
            receiver.checked = isChecked
            val params: HashMap<String, String> = HashMap()
            params["button"] = context.resources.getString(R.string.GPS_dialog_close)
            VivoDataReportUtils.reportImmediateEvent("00576|077", params)
        }

        @JvmStatic
        fun onDialogDismiss(receiver: GPSReceiver) {
            // Storing -1 makes lastCheckTime < 0 true on every later broadcast. Storing the
            // current time starts a new 24-hour wait.
            if (receiver.checked) AppPreferences.getInstance()
                .putLong("com.vivo.space.spkey.GPS_DETECTION_TIME", -1L)
            else AppPreferences.getInstance()
                .putLong("com.vivo.space.spkey.GPS_DETECTION_TIME", System.currentTimeMillis())
            KillSelfHelper.getInstance().isSuppressKill = false
        }
    }
}
