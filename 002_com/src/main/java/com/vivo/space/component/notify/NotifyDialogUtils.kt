/*
 * Decides when to ask the user to turn notifications back on, builds and shows that dialog, and
 * writes the user's choices into settings preferences on confirm; a bottom-sheet dialog does the
 * same for out-of-app push. The companion holds the throttle: a last show time and a show count in
 * CoreSp set the wait, and the system and in-app switches decide whether asking is needed. All
 * callers share one instance, so showRecallDialog resets the shared fields before getDialogLayout
 * reads type, and the checkbox listeners and applyPermissionSettings later read what that show
 * left behind.
 */
package com.vivo.space.component.notify

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import bottomdialog.SpaceBottomDialog
import com.torviria.widget.dialog.t_2
import com.vivo.space.component.R
import com.vivo.space.component.sp.CoreSp
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as SpaceDialogBuilder
import org.greenrobot.eventbus.EventBus
import imageloader.ImageLoader
import com.vivo.space.lib.sp.SettingPreferences
import pushreport.PushDialogReporter
import pushswitch.PushSwitchUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

class NotifyDialogUtils private constructor() {
    companion object {
        private const val DIALOG_TAG = "PushDialogUtils"

        /**
         * Synchronized lazy init gives one instance per process, so the mutable dialog fields
         * below are shared by every caller.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotifyDialogUtils()
        }
        val instance: NotifyDialogUtils get() = instanceLazy.value

        /**
         * Maps the system notification switch to a report string: enabled gives "2", disabled "1".
         * If the check throws, the flag keeps its initial true, so the result is "2".
         */
        fun getSystemNotifyState(): String {
            var sysNotifyEnabled = true
            try {
                sysNotifyEnabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
                LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled")
            } catch (ex: Exception) {
                LogUtils.error("SystemNotifyUtils", "getSystemPushSwitch error = ", ex)
            }

            val sysNotify: String = if (sysNotifyEnabled) {
                "2"
            } else {
                "1"
            }

            return sysNotify

        }

        /**
         * True once more time than a window has passed since the last recorded show; the window is
         * 7 days unless forumDialog is true and the count is 1 (15 days) or 2 or more (25 days).
         * Example: forum, count 1, shown 10 days ago gives 864,000,000 ms, not above
         * 1,296,000,000, so false. With no stored time the default 0 makes the interval the whole
         * current time, so the first request passes.
         */
        fun shouldShowRecallDialog(forumDialog: Boolean): Boolean {
            val currentTime = System.currentTimeMillis()

            val dialogShowTime = CoreSp.instance.getLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", 0L)

            val intervalTime = currentTime - dialogShowTime
            val num = CoreSp.instance.getInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", 0)

            val defaultTime = if (forumDialog && num == 1) {
                15 * 24 * 3600 * 1000L
            } else if (forumDialog && num >= 2) {
                25 * 24 * 3600 * 1000L
            } else {
                7 * 24 * 3600 * 1000L
            }

            LogUtils.debug(DIALOG_TAG, "getTimeConfig   isForumDialog = $forumDialog    currentTime = $currentTime    lastTime = $dialogShowTime   ,  intervalTime = $intervalTime     num = $num   defaultTime = $defaultTime  ")
            return intervalTime > defaultTime
        }

        /**
         * Forum requests check in-app switch 2, all others switch 0; either way the system
         * notification switch must also be on.
         */
        fun isPushPermitted(forumType: Boolean): Boolean {
            LogUtils.debug(DIALOG_TAG, "permissionConfig   systemPush = ${NotifyPermissionHelper.isSystemNotifyEnabled()}, appPush = ${PushSwitchUtils.isOpen(0)} ,forumPush = ${PushSwitchUtils.isOpen(2)}   ")
            return if (forumType) {
                NotifyPermissionHelper.isSystemNotifyEnabled() && PushSwitchUtils.isOpen(2)
            } else {
                NotifyPermissionHelper.isSystemNotifyEnabled() && PushSwitchUtils.isOpen(0)
            }
        }

        /**
         * Reads the stored count (0 when absent) and writes it back plus one;
         * shouldShowRecallDialog uses this count to pick the forum window.
         */
        fun incrementShowCount() {
            CoreSp.instance.putInt(
                "com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG",
                CoreSp.instance.getInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", 0) + 1
            )
        }

        //对应埋点code
        private fun getReportCode(sourceName: String, type: Int): String {
            return mapTypeToCode(type, sourceName)
        }

        /**
         * A type above 10 is reported as is, e.g. 12 gives "12"; otherwise the code comes from
         * sourceName, so type 0 with "forum" falls to "9".
         */
        private fun mapTypeToCode(type: Int, sourceName: String): String {
            return if (type > 10) type.toString() else when (sourceName) {
                "order_refund" -> "8"
                "recommend" -> "7"
                "pay_over" -> "10"
                else -> "9"
            }
        }
    }

    private var pushDialog: t_2?= null
    private var outPushDialog: SpaceBottomDialog? = null
    /**
     * Only showRecallDialog changes this, to "APP_PART" or back to "part".
     */
    private var type = "part" // 系统通知已开启时为 APP_PART
    private var systemCheckBox: CheckBox ?= null
    private var systemChecked = true
    private var giftCheckBox: CheckBox ?= null
    private var forumChecked = true

    private var forumDialog = false
    /**
     * Running count of checked boxes, reset to 2 on each show and moved by one on each checkbox
     * change; the positive action is enabled only while it is above 0.
     */
    private var permissionNum = 2


    /**
     * Shows the recall dialog only when the throttle window has passed and the relevant push path
     * is still off; a forum request is recognised only by sourceName "forum".
     */
    fun requestDialog(activity: Context, scenesCode: String, cover: String = "", sourceName: String = "", type: Int = 0) {
        LogUtils.debug(DIALOG_TAG, "request  scenesCode = $scenesCode ")
        forumDialog = "forum" == sourceName
        if (shouldShowRecallDialog(forumDialog) && !isPushPermitted(forumDialog)) {
            showRecallDialog(activity, scenesCode, cover, sourceName, type)
        }
    }


    /**
     * Skips the throttle checks that requestDialog applies. The type field is set first because
     * getDialogLayout inflates a different layout for each value.
     */
    fun showRecallDialog(activity: Context, scenesCode: String, cover: String = "", sourceName: String = "", type: Int = 0) {

        LogUtils.debug(DIALOG_TAG, "requestTestData")
        forumDialog = "forum" == sourceName
        if (getSystemNotifyState() == "2") {
            LogUtils.debug(DIALOG_TAG, "requestTestData  isSystemPushOpen")
            this.type = "APP_PART"
        } else {
            this.type = "part"
        }

        permissionNum = 2
        forumChecked = true
        systemChecked = true

        LogUtils.debug(DIALOG_TAG, "adjustPushDialogShow type = ${this.type}")

        pushDialog = SpaceDialogBuilder(activity, -2).let {

            it.setTitle(scenesCode)
            val dialogLayout: View = getDialogLayout(activity, sourceName, cover)
            it.setView(dialogLayout)
            it.setPositiveButton(R.string.space_component_push_recall_positive_button) { dialog, _ ->
                dialog.dismiss()
                applyPermissionSettings()
            }
            it.setNegativeButton(R.string.space_component_push_recall_negative_button) { dialog, _ ->
                dialog.dismiss()
            }
            it.setCancelable(false)

            return@let it.create()
        }

        // The dialog is already built when this check runs; for a finishing or destroyed Activity
        // it is stored but not shown, and a non-Activity Context skips the check.
        if (activity is Activity && (activity.isFinishing || activity.isDestroyed)) {
            return
        }

        pushDialog?.let {
            if (!it.isShowing) {
                LogUtils.debug(DIALOG_TAG, "adjustPushDialogShow   pushDialog!!.show() ")
                it.show()
                // Shows from "recommend" leave the stored time and count untouched, so they do not
                // restart or lengthen the throttle window for later requests.
                if ("recommend" != sourceName) {
                    CoreSp.instance.putLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", System.currentTimeMillis())
                    incrementShowCount()
                }
                // Here type is the Int parameter, which shadows the String field, so the report
                // code comes from mapTypeToCode.
                PushDialogReporter.reportExpose("null", "null", getReportCode(sourceName, type), getSystemNotifyState())

            }
        }

    }


    /**
     * In "part" mode the inflated view gets two checkboxes whose listeners feed updateButtonState
     * and the checked flags; the other layout has no checkboxes wired here.
     */
    private fun getDialogLayout(activity: Context, sourceName: String, cover: String): View {
        LogUtils.debug(DIALOG_TAG, "getDialogLayout   type = ${this.type} ")

        val dialogView: View
        if (this.type == "part") {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.space_component_push_recall_dialog_part_view, null, false)

            systemCheckBox = dialogView.findViewById<CheckBox>(R.id.system_check)
            giftCheckBox = dialogView.findViewById<CheckBox>(R.id.gift_check)

            // The counter is updated before the flag, and the listener only runs when the checked
            // state actually changes, so each toggle moves permissionNum by exactly one.
            systemCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                updateButtonState(isChecked)
                this.systemChecked = isChecked
            }

            giftCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                updateButtonState(isChecked)
                this.forumChecked = isChecked
            }
        } else {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.space_component_push_recall_dialog_all_view, null, false)
        }

        val image = dialogView.findViewById<RadiusImageView>(R.id.image)

        // Without a cover URL a bundled drawable is picked by sourceName; "recommend" and
        // "pay_over" share the logistics image and any other source gets the forum one.
        if (TextUtils.isEmpty(cover)) {
            val drawable = when (sourceName) {
                "recommend" -> {
                    ResourceUtils.getDrawable3(R.drawable.space_component_notify_dialog_logistics)
                }
                "order_refund" -> {
                    ResourceUtils.getDrawable3(R.drawable.space_component_notify_dialog_order_refund)
                }
                "pay_over" -> {
                    ResourceUtils.getDrawable3(R.drawable.space_component_notify_dialog_logistics)
                }
                else -> {
                    ResourceUtils.getDrawable3(R.drawable.space_component_notify_dialog_forum)
                }
            }
            image.setImageDrawable(drawable)
        } else {
            ImageLoader.loadImage(activity, cover, image)

        }

        return dialogView

    }

    /**
     * "part" writes forum and welfare from forumChecked and system from systemChecked; "APP_PART"
     * turns on only the forum key for a forum dialog or the system key otherwise; any other type
     * value turns on all three.
     */
    fun applyPermissionSettings() {
        LogUtils.debug(DIALOG_TAG, " setAppPermission  type = $type")

        if (type == "part") {
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", forumChecked)
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", forumChecked)
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", systemChecked)


        } else if (type == "APP_PART") {
            if (forumDialog) {
                SettingPreferences.getInstance()
                    .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true)
            } else {
                SettingPreferences.getInstance()
                    .putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true)
            }

        } else {
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true)
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", true)
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true)
        }

    }

    /**
     * outPushDialog lives on the singleton, so a call while it exists reuses the built dialog and
     * only shows it again.
     */
    fun showOutPushDialog(activity: FragmentActivity) {
        // Built once per activity and reused until that activity is destroyed; the night or day
        // backgrounds are chosen when it is built.
        if (outPushDialog == null) {
            val dialog = SpaceBottomDialog(activity)
            outPushDialog = dialog
            // The identity check clears the reference only if it still points at the dialog built
            // here, so a destroy event cannot drop a newer dialog.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && outPushDialog === dialog) {
                    outPushDialog = null
                }
            })
            val view = LayoutInflater.from(activity).inflate(R.layout.space_component_out_push_recall_dialog, null, false)
            view.findViewById<View>(R.id.notfication_sure).setOnClickListener {
                // With system notifications off the user is sent to system settings and an event
                // is posted; otherwise the out-push setting is switched on and OutPush is started.
                // Both paths report the click and dismiss.
                if (!NotifyPermissionHelper.isSystemNotifyEnabled()) {
                    NotifyPermissionHelper.openNotifySetting(BaseApplication.getInstance())
                    EventBus.getDefault().post(NotifySettingEvent("RECOMMEND", false))
                } else {
                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_OUT_PUSH", true)
                    OutPush.init()
                    ToastUtils.makeToast(BaseApplication.getInstance(), R.string.space_component_push_recall_toast, 0).show()
                }
                VivoDataReportUtils.reportEvent("00128|077", null)
                outPushDialog?.dismiss()
            }
            view.findViewById<View>(R.id.notfication_cancel).setOnClickListener {
                outPushDialog?.dismiss()
            }
            outPushDialog?.let {
                it.setContentLayout(view)
                it.initWindow()
                it.initLayoutParams()
                it.initView()
            }
            outPushDialog?.setCancelableOnTouchOutside(true)
            if (ViewUtils.isNightMode(activity)) {
                view.findViewById<View>(R.id.image)
                    .setBackgroundResource(R.drawable.space_component_out_push_recall_dialog_image_dark)
                view.findViewById<View>(R.id.notification_background)
                    .setBackgroundResource(R.drawable.space_component_dialog_bottom_bg)
            } else {
                view.findViewById<View>(R.id.image)
                    .setBackgroundResource(R.drawable.space_component_out_push_recall_dialog_image)
                view.findViewById<View>(R.id.notification_background)
                    .setBackgroundResource(R.drawable.space_component_dialog_bottom_bg)
            }
        }
        // The exposure event is reported only when the dialog is actually shown, not when it is
        // already on screen.
        outPushDialog?.let {
            if (!it.isShowing) {
                VivoDataReportUtils.reportEvent("00127|077", null)
                it.show()
            }
        }
    }

    // 勾选状态对应的code：两项都勾选为3，只勾选论坛为2，只勾选系统为1
    private fun getPermissionCode(): String {
        // When neither box is checked the result is an empty string.
        return if (forumChecked && systemChecked) "3" else if (forumChecked) "2" else if (systemChecked) "1" else ""
    }

    /**
     * Example: both boxes counted as 2; unchecking one leaves 1 and isEnabled stays true;
     * unchecking the other gives 0 and isEnabled becomes false on what d returns for
     * BUTTON_POSITIVE.
     */
    private fun updateButtonState(
        isChecked: Boolean
    ) {
        LogUtils.debug(DIALOG_TAG, " dealCheckBoxListener 111  isChecked = $isChecked    permissionNum = $permissionNum" )
        permissionNum = if (isChecked) permissionNum + 1 else permissionNum - 1
        pushDialog?.d(DialogInterface.BUTTON_POSITIVE)?.isEnabled = permissionNum > 0

    }
}
