/*
 * Decides whether to show a push-notification recall dialog, shows it, applies the user's choice
 * to the notification switches and reports exposure and clicks. request checks a show interval and
 * count kept in CoreSp against the current permission switches. requestTestData then either shows
 * a dialog at once, when system notifications are on, or fetches an A/B result in the context's
 * lifecycle scope to pick the layout. showPushDialog builds the dialog, records the show time and
 * count, and wires the positive button to positiveClickListener, which opens system settings or
 * writes the app switches through setAppPermission. All state lives in one shared instance, so
 * dialogType, the checkbox flags and permissionNum set when a dialog is built are what its later
 * button clicks read.
 */
package com.vivo.space.core.utils.notify

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.core.R
import com.vivo.space.core.sp.CoreSp
import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.core.utils.PushPermissionUtils
import com.vivo.space.core.widget.roundview.RadiusImageView
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.ToastUtils
import dialog.ProgressDialogBase
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import params.ABTestParams
import permission.NotifyPermissionUtils
import report.PushReporter
import storage.ConfigManager

/**
 * Callers reach it through instance, so every dialog shares the fields below and each new dialog
 * overwrites the previous one's state.
 */
class NotifyDialogUtils {
    /**
     * Holds the last built dialog so the checkbox handler can restyle its button and the positive
     * click can dismiss it.
     */
    private var pushDialog: ProgressDialogBase? = null

    private var isForum = false
    /**
     * Counts how many of the two checkboxes in the part layout are ticked; resetState puts it back
     * to 2 before each dialog.
     */
    private var permissionNum: Int = 2

    /**
     * Both flags start true and change only through the part layout's checkboxes, so other layouts
     * always report and write them as true.
     */
    private var forumNotifyChecked: Boolean = true
    private var systemPushChecked: Boolean = true

    private var giftCheckBox: CheckBox? = null
    private var systemCheckBox: CheckBox? = null

    /**
     * Decides both which layout is inflated and which keys setAppPermission writes; it may hold an
     * unrecognised server string, which both places treat like ALL.
     */
    private var dialogType: String = DialogType.ALL

    companion object {
        private const val TAG = "PushDialogUtils"

        /**
         * Created once on first access, with access synchronized across threads.
         */
        @JvmStatic
        val instance: NotifyDialogUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotifyDialogUtils() }
    }

    private fun setDialogType(type: String) {
        dialogType = type
    }

    /**
     * Runs on every change of either checkbox. Example: from 2, unticking both gives 1 and then 0,
     * which greys and disables the positive button; ticking one again gives 1 and re-enables it.
     */
    private fun dealCheckBoxListener(isChecked: Boolean) {
        LogUtils.debug(TAG, " dealCheckBoxListener 111  isChecked = $isChecked    permissionNum = $permissionNum")
        if (isChecked) {
            permissionNum++
        } else {
            permissionNum--
        }

        if (permissionNum <= 0) {
            pushDialog?.setButtonColor(ComposeDimenUtils.getColor(R.color.space_core_color_b3415fff))
            pushDialog?.setButtonStyle(false)
            pushDialog?.alertButton?.isEnabled = false
        } else {
            pushDialog?.setButtonColor(ComposeDimenUtils.getColor(R.color.space_core_color_415fff))
            pushDialog?.setButtonStyle(true)
            pushDialog?.alertButton?.isEnabled = true
        }
    }

    /**
     * If system notifications are still off, it only opens the settings page and posts an event,
     * leaving the app switches untouched. Only when they are already on does it write the switches
     * and show a toast. Both paths then report the click.
     */
    private fun positiveClickListener(sceneCode: String, result: ABTestBean?) {
        LogUtils.debug(TAG, " positiveClickListener  type = $dialogType")
        if (pushDialog != null && pushDialog!!.isShowing) {
            pushDialog?.dismiss()
        }
        if (!NotifyPermissionUtils.isSystemPushEnabled()) {
            NotifyPermissionUtils.openNotifySetting(BaseApplication.getApp())
            // Maps the scene to the event's type: order_refund and pay_over share "WEB", and any
            // unlisted scene sends an empty type.
            val type = when (sceneCode) {
                "forum" -> {
                    "FORUM_POST"
                }

                "recommend" -> {
                    "RECOMMEND"
                }

                "order_refund" -> {
                    "WEB"
                }

                "pay_over" -> {
                    "WEB"
                }

                else -> {
                    ""
                }
            }
            EventBus.getDefault().post(PushRecallEvent(type, false))
        } else {
            setAppPermission()
            ToastUtils.makeText(BaseApplication.getApp(), R.string.space_core_push_recall_toast, 0).show()
        }

        // When result is null, as in the APP_PART path, toString on the null value gives the text
        // "null" for both ids.
        val pushPlanId = result?.data?.testPlanId.toString()
        val pushBatchId = result?.data?.testId.toString()
        val scenesCode = getSceneCode(sceneCode)
        val systemPushSwitch = getSystemPushSwitch()

        // Encodes the checkbox pair: both ticked gives "3", only the forum box "2", only the
        // system box "1", and none leaves it empty.
        var switchStatus = ""
        if (forumNotifyChecked && systemPushChecked) {
            switchStatus = "3"
        } else if (forumNotifyChecked) {
            switchStatus = "2"
        } else if (systemPushChecked) {
            switchStatus = "1"
        }

        PushReporter.reportDialogClick(
            pushPlanId,
            pushBatchId,
            scenesCode,
            systemPushSwitch,
            switchStatus
        )
    }

    /**
     * sceneCode picks the image, the reporting code and whether the show counts toward the
     * interval; title is only shown as text.
     */
    private fun showPushDialog(context: Context, title: String, result: ABTestBean?, sceneCode: String) {
        LogUtils.debug(TAG, "adjustPushDialogShow type = $dialogType")
        val dialog = ProgressDialogBase(context)
        dialog.setDialogTitle(title)
        val dialogLayout = getDialogLayout(context)

        val image = dialogLayout.findViewById<RadiusImageView>(R.id.image)
        // recommend and pay_over share the logistics picture, and unlisted scenes fall back to the
        // forum picture.
        val imageRes = when (sceneCode) {
            "forum" -> {
                ComposeDimenUtils.getDrawable(R.drawable.space_core_notify_dialog_forum)
            }

            "recommend" -> {
                ComposeDimenUtils.getDrawable(R.drawable.space_core_notify_dialog_logistics)
            }

            "order_refund" -> {
                ComposeDimenUtils.getDrawable(R.drawable.space_core_notify_dialog_order_refund)
            }

            "pay_over" -> {
                ComposeDimenUtils.getDrawable(R.drawable.space_core_notify_dialog_logistics)
            }

            else -> {
                ComposeDimenUtils.getDrawable(R.drawable.space_core_notify_dialog_forum)
            }
        }
        image.setImageDrawable(imageRes)
        dialog.setView(dialogLayout)
        dialog.setButtonNumber(2)
        dialog.setAlertButton(R.string.space_core_push_recall_positive_button) { _, _ ->
            positiveClickListener(sceneCode, result)
        }
        dialog.setNegativeButton(R.string.space_core_push_recall_negative_button) { _, _ ->
            dialog.dismiss()
        }
        dialog.build()

        // Stored before show so the checkbox and button callbacks, which run later, act on this
        // dialog.
        pushDialog = dialog
        if (!dialog.isShowing) {
            LogUtils.debug(TAG, "adjustPushDialogShow   pushDialog!!.show() ")
            pushDialog!!.show()
            // 推荐场景的弹窗不计入展示时间和次数
            if (sceneCode != "recommend") {
                CoreSp.getInstance()
                    .putLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", System.currentTimeMillis())
                incrementShowNum()
            }
            // The exposure report is sent for every shown dialog, recommend included, even though
            // recommend is left out of the time and count.
            val pushPlanId = result?.data?.testPlanId.toString()
            val pushBatchId = result?.data?.testId.toString()
            val scenesCode = getSceneCode(sceneCode)
            val systemPushSwitch = getSystemPushSwitch()
            PushReporter.reportDialogExposure(pushPlanId, pushBatchId, scenesCode, systemPushSwitch)
        }
    }

    /**
     * Must run after setDialogType, because it reads dialogType to choose the layout and, for
     * part, to bind the checkboxes.
     */
    private fun getDialogLayout(context: Context): View {
        val type = dialogType
        LogUtils.debug(TAG, "getDialogLayout   type = $type ")
        return if (type == DialogType.PART) {
            val view = LayoutInflater.from(context).inflate(R.layout.space_core_push_recall_dialog_part_view, null, false)
            systemCheckBox = view.findViewById(R.id.system_check)
            giftCheckBox = view.findViewById(R.id.gift_check)
            // Each handler updates the count before storing its flag. The system box drives
            // systemPushChecked, and the gift box drives forumNotifyChecked.
            systemCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                dealCheckBoxListener(isChecked)
                systemPushChecked = isChecked
            }
            giftCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                dealCheckBoxListener(isChecked)
                forumNotifyChecked = isChecked
            }
            view
        } else {
            LayoutInflater.from(context).inflate(R.layout.space_core_push_recall_dialog_all_view, null, false)
        }
    }

    /**
     * Possible values of dialogType; resultCode from the A/B response is matched against these
     * strings as is.
     */
    private object DialogType {
        // 弹窗展示所有通知开关
        const val ALL = "all"

        // 系统通知总开关 开，只开启当前场景对应的通知开关
        const val APP_PART = "APP_PART"

        // 弹窗展示系统通知及论坛、超值专区通知开关，可分别勾选
        const val PART = "part"
    }

    /**
     * request forwards scenesCode as the dialog title and taskCode as the scene code. A dialog is
     * requested only when the interval has passed and the relevant switches are not already on.
     */
    fun request(context: Context, scenesCode: String, taskCode: String) {
        LogUtils.debug(TAG, "request  scenesCode = $scenesCode ")
        isForum = "forum" == taskCode
        if (isForum) {
            // The forum check uses the longer count-based intervals and the forum push switch;
            // other scenes use the 7-day interval and switch 0.
            if (isIntervalExpired(true) && !isPermissionEnabled(true)) {
                requestTestData(context, scenesCode, taskCode)
            }
        } else {
            if (isIntervalExpired(false) && !isPermissionEnabled(false)) {
                requestTestData(context, scenesCode, taskCode)
            }
        }
    }

    fun requestTestData(context: Context, title: String, taskCode: String) {
        LogUtils.debug(TAG, "requestTestData")
        isForum = "forum" == taskCode
        // Null when the context is not a LifecycleOwner, in which case the A/B branch launches
        // nothing and no dialog appears.
        val coroutineScope = (context as? LifecycleOwner)?.lifecycleScope
        val isSystemPushOpen = isSystemNotifyEnabled()
        // With system notifications already on, no A/B call is made, and the dialog only turns on
        // the current scene's app switch.
        if (isSystemPushOpen) {
            LogUtils.debug(TAG, "requestTestData  isSystemPushOpen")
            resetState()
            setDialogType(DialogType.APP_PART)
            showPushDialog(context, title, null, taskCode)
        } else {
            coroutineScope?.launch {
                var result: ABTestBean? = null
                try {
                    val param = ABTestParams.getCommonParams().apply {
                        put("scenesCode", "push_recall_pop_up")
                    }
                    result = ABTestService.ABTestServiceFactory.create().getABTestContent(param)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "request Exception", e)
                }
                LogUtils.debug(TAG, "request  result = $result ")
                resetState()
                // A failed request or an empty resultCode falls back to ALL; otherwise the server
                // string becomes the dialog type.
                setDialogType(result?.data?.resultCode?.takeIf { !TextUtils.isEmpty(it) } ?: DialogType.ALL)
                showPushDialog(context, title, result, taskCode)
            }
        }
    }

    /**
     * Must run before each new dialog, since the singleton keeps the last dialog's checkbox
     * choices.
     */
    private fun resetState() {
        permissionNum = 2
        forumNotifyChecked = true
        systemPushChecked = true
    }

    /**
     * In part mode the welfare key takes the forum checkbox value, as there is no separate welfare
     * box. In APP_PART mode only the current scene's key is set, and every other type turns on all
     * three keys.
     */
    fun setAppPermission() {
        LogUtils.debug(TAG, " setAppPermission  type = $dialogType")
        if (dialogType == DialogType.PART) {
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", forumNotifyChecked)
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", forumNotifyChecked)
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", systemPushChecked)
        } else if (dialogType == DialogType.APP_PART) {
            if (isForum) {
                ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true)
            } else {
                ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true)
            }
        } else {
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true)
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", true)
            ConfigManager.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", true)
        }
    }

    /**
     * Example: a forum dialog with a stored count of 1 needs more than 15 days, or 1,296,000,000
     * ms, since the last show. With no stored time, lastTime is 0, so the interval is always
     * exceeded.
     */
    fun isIntervalExpired(isForumDialog: Boolean = false): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = CoreSp.getInstance().getLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", 0L)
        val intervalTime = currentTime - lastTime
        val num = CoreSp.getInstance().getInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", 0)

        // 论坛弹窗按已展示次数拉长间隔：1 次为 15 天，2 次及以上为 25 天，其余为 7 天
        val defaultTime = if (isForumDialog && num == 1) {
             15 * 24 * 60 * 60 * 1000L
         } else if (isForumDialog && num >= 2) {
             25 * 24 * 60 * 60 * 1000L
         } else {
             7 * 24 * 60 * 60 * 1000L
         }

        LogUtils.debug(
            TAG,
            "getTimeConfig   isForumDialog = $isForumDialog " +
                    "   currentTime = $currentTime " +
                    "   lastTime = $lastTime " +
                    "  ,  intervalTime = $intervalTime " +
                    "    num = $num " +
                    "  defaultTime = $defaultTime " +
                    " "
        )
        // Strictly greater, so a show exactly at the limit still has to wait.
        return intervalTime > defaultTime
    }

    /**
     * Forum checks use app switch 2 and other scenes switch 0, each combined with the system
     * switch; the dialog is wanted only when this returns false.
     */
    fun isPermissionEnabled(isForumDialog: Boolean = false): Boolean {
        LogUtils.debug(
            TAG,
            "permissionConfig   systemPush = ${NotifyPermissionUtils.isSystemPushEnabled()}, " +
                    "appPush = ${PushPermissionUtils.isPushEnabled(0)} ,forumPush = ${PushPermissionUtils.isPushEnabled(2)} " +
                    "  "
        )
        return if (isForumDialog) {
            NotifyPermissionUtils.isSystemPushEnabled() && PushPermissionUtils.isPushEnabled(2)
        } else {
            NotifyPermissionUtils.isSystemPushEnabled() && PushPermissionUtils.isPushEnabled(0)
        }
    }

    // 上报用的场景编号
    private fun getSceneCode(sceneCode: String): String {
        // Unlisted scenes, forum included, report as "9".
        return when (sceneCode) {
            "pay_over" -> "10"
            "order_refund" -> "8"
            "recommend" -> "7"
            else -> "9"
        }
    }

    /**
     * Any exception is treated as notifications enabled, which sends requestTestData down the
     * APP_PART path.
     */
    private fun isSystemNotifyEnabled(): Boolean {
        return try {
            val notifyManagerCompat = NotificationManagerCompat.from(BaseApplication.getApp())
            val sysNotifyEnabled = notifyManagerCompat.areNotificationsEnabled()
            LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled")
            sysNotifyEnabled
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
            true
        }
    }

    /**
     * Returns "1" when system notifications are off and "2" when they are on, for the reports.
     */
    fun getSystemPushSwitch(): String {
        return if (!isSystemNotifyEnabled()) "1" else "2"
    }

    /**
     * Read-then-write with no locking, so two overlapping calls could store the same count.
     */
    fun incrementShowNum() {
        val num = CoreSp.getInstance().getInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", 0)
        CoreSp.getInstance().putInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", num + 1)
    }
}
