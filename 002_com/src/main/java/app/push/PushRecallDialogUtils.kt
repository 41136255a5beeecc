/*
 * Decides when a notification recall dialog may appear, builds it, and turns the user's choices
 * into app notification settings. A separate bottom dialog asks to enable out-of-app push.
 * requestRecallDialog checks the time gap in shouldShowDialog and the permission check in
 * isPermissionAllowed, then calls showDialog. showDialog resets the per-showing state (type,
 * permissionNum and both box flags), inflates the layout and attaches PushDialogPositiveListener.
 * That listener reads the state back through the companion accessors and calls setAppPermission.
 * The last show time and the show count are kept in CorePrefs and set the gap between showings.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.app.NotificationManagerCompat
import app.componentutil.BaseNotificationHelper
import app.dialog.CommonBottomDialog
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.startsource.PushReport
import app.stats.VivoDataReportUtils
import ui.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.R
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import prefs2.CorePrefs

/**
 * Holds the state of one recall dialog at a time. Each showDialog call overwrites the type, the
 * flags and the dialog reference, so a later showing from the same instance replaces the earlier
 * one's state.
 */
class PushRecallDialogUtils {

    /**
     * This is the number of checked boxes in the part layout. showDialog resets it to 2 together
     * with both flags. It goes up or down by one on each box change, and the confirm view stays
     * enabled only while it is above 0.
     */
    private var permissionNum = 2
    private var systemChecked = true
    private var forumWelfareChecked = true
    /**
     * The out-push dialog and the context it was built with. showOutPushDialog rebuilds the dialog
     * whenever a different context object is passed.
     */
    private var outPushDialog: CommonBottomDialog? = null
    private var outPushContext: Context? = null
    private var isForum = false
    /**
     * The box fields are set only when the part layout is inflated. They are replaced on each part
     * showing.
     */
    private var systemCheckBox: CheckBox? = null
    private var giftCheckBox: CheckBox? = null
    private var dialog: u_2? = null
    /**
     * showDialog sets it to "APP_PART" or "part" on each showing.
     */
    private var type = "part"

    companion object {
        /**
         * Used as the default for both prefs reads, meaning no saved show time and no showings
         * yet.
         */
        const val NONE = 0
        /**
         * The shared instance is created on first access, under a lock.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PushRecallDialogUtils()
        }

        /**
         * Returns true once more time has passed since the last recorded showing than the gap for
         * this scene. With no saved time, lastTime is 0, so the interval equals the current epoch
         * time and the check passes. Example: for a forum scene with num 1 last shown 10 days ago,
         * the interval is 864000000 ms, which is below 1296000000, so the result is false.
         */
        fun shouldShowDialog(isForum: Boolean): Boolean {
            val currentTime = System.currentTimeMillis()
            val lastTime = CorePrefs.getInstance().getLong(
                "com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG",
                NONE.toLong()
            )
            val intervalTime = currentTime - lastTime
            val num = CorePrefs.getInstance().getInt(
                "com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG",
                NONE
            )

            // The gaps in milliseconds are 15 days for forum after one showing, 25 days for forum
            // after two or more, and 7 days otherwise. Non-forum scenes always get 7 days, and so
            // does forum with num 0.
            val defaultTime = if (isForum && num == 1) {
                1296000000L
            } else if (isForum && num >= 2) {
                2160000000L
            } else {
                604800000L
            }
            val sb = StringBuilder()
            sb.append("getTimeConfig   isForumDialog = ")
                .append(isForum)
                .append("    currentTime = ")
                .append(currentTime)
                .append("    lastTime = ")
                .append(lastTime).append("   ,  intervalTime = ").append(intervalTime)
                .append("     num = ").append(num)
                .append("   defaultTime = ").append(defaultTime)
                .append("  ")
            LogUtils.d("PushDialogUtils", sb.toString())
            // The comparison is strict, so an interval exactly equal to the gap still gives false.
            return (intervalTime > defaultTime)
        }

        /**
         * Returns true only when system notifications are on and the scene's app switch is on. The
         * switch is 2 for forum and 0 for every other scene. The values built into the log line do
         * not affect the result.
         */
        fun isPermissionAllowed(isForum: Boolean): Boolean {
            val sysNotifyEnabled =
                SystemNotifyUtils.areSystemNotificationsEnabled()
            val appNotifyEnabled =
                BaseNotificationHelper.isNotificationEnabled(0)
            val forumNotifyEnabled = BaseNotificationHelper.isNotificationEnabled(
                2
            )
            val sb = StringBuilder()
            sb.append("permissionConfig ")
            sb.append("  systemPush = ").append(sysNotifyEnabled)
            sb.append(", appPush = ").append(appNotifyEnabled)
            sb.append(" ,forumPush = ").append(forumNotifyEnabled).append("   ")
            LogUtils.d("PushDialogUtils", sb.toString())
            return if (isForum) {
                SystemNotifyUtils.areSystemNotificationsEnabled() &&
                        BaseNotificationHelper.isNotificationEnabled(2)
            } else {
                SystemNotifyUtils.areSystemNotificationsEnabled() &&
                        BaseNotificationHelper.isNotificationEnabled(0)
            }
        }

        /**
         * Maps a scene to its report code: recommend gives "7", order_refund gives "8", pay_over
         * gives "10", and any other scene gives "9".
         */
        private fun mapScenesToCode(scenesCode: String): String {
            return when (scenesCode) {
                "recommend" -> "7"
                "order_refund" -> "8"
                "pay_over" -> "10"
                else -> "9"
            }
        }

        /**
         * A recall above 10 passes through as its own text, so 12 gives "12". A recall of 10 or
         * below falls back to the scene code, so recall 3 with "pay_over" gives "10".
         */
        private fun mapScenesToCode(recall: Int, scenesCode: String): String {
            return if (recall > 10) {
                recall.toString()
            } else {
                mapScenesToCode(scenesCode)
            }
        }

        /**
         * Reads the count and writes it back incremented. With no saved count it starts from 0, so
         * the first call stores 1.
         */
        @JvmStatic
        fun increaseShowNum() {
            var num = CorePrefs.getInstance()
                .getInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", NONE)
            CorePrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_NUM_CONFIG", ++num)
        }

        /**
         * Returns "2" when notifications are enabled and "1" when they are disabled. If the query
         * throws, sysSwitch stays true and "2" is returned.
         */
        @JvmStatic
        fun getSystemPushStatus(): String {
            var sysSwitch = true
            try {
                sysSwitch = NotificationManagerCompat.from(BaseApplication.getInstance())
                    .areNotificationsEnabled()
                LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysSwitch")
            } catch (e: Exception) {
                LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
            }
            return if (sysSwitch) "2" else "1"
        }

        // Accessors used by PushDialogPositiveListener
        fun getType(owner: PushRecallDialogUtils): String {
            // This is the layout type set by the owner's most recent showDialog call.
            return owner.type
        }

        fun getRecallCode(owner: PushRecallDialogUtils, scenesCode: String, recall: Int): String {
            // Gives the same code that showDialog sends with the expose report, so the click
            // report and the expose report carry matching codes.
            return mapScenesToCode(recall, scenesCode)
        }

        fun getCheckedType(owner: PushRecallDialogUtils): String {
            val forumWelfare = owner.forumWelfareChecked
            // Encodes the two box flags. Both checked gives "3", forum/welfare only gives "2",
            // system only gives "1", and neither gives an empty string. In the APP_PART layout no
            // box can change the flags, so they stay true and the result is "3".
            return if (forumWelfare && owner.systemChecked) {
                "3"
            } else if (forumWelfare) {
                "2"
            } else if (owner.systemChecked) {
                "1"
            } else {
                ""
            }
        }

        /** The system box's state, as its checked-change listener records it. */
        @JvmStatic
        fun setSystemChecked(owner: PushRecallDialogUtils, checked: Boolean) {
            owner.systemChecked = checked
        }

        /** The forum/welfare box's state, as its checked-change listener records it. */
        @JvmStatic
        fun setForumWelfareChecked(owner: PushRecallDialogUtils, checked: Boolean) {
            owner.forumWelfareChecked = checked
        }
    }

    /**
     * Shows the dialog only when the time gap has passed and the scene's permission is not fully
     * granted. Otherwise it does nothing.
     */
    fun requestRecallDialog(
        context: Context, title: String, picUrl: String,
        scenesCode: String, recall: Int
    ) {
        LogUtils.d(
            "PushDialogUtils",
            "request  scenesCode = $title "
        )
        // isForum is stored here and again in showDialog. setAppPermission later reads it to pick
        // which switch to turn on.
        isForum = scenesCode == "forum"
        if (shouldShowDialog(isForum) && !isPermissionAllowed(isForum)) {
            showDialog(context, title, picUrl, scenesCode, recall)
        }
    }


    /**
     * Can be called directly, which skips the gates in requestRecallDialog. It returns without
     * showing when the context is a finishing or destroyed Activity. Only a dialog that is
     * actually shown updates the stored time, the count and the expose report.
     */
    fun showDialog(
        context: Context,
        title: String,
        picUrl: String,
        scenesCode: String,
        recall: Int
    ) {
        LogUtils.d("PushDialogUtils", "requestTestData")

        isForum = scenesCode == "forum"

        // When system notifications are already on, the APP_PART layout is used, and it has no
        // check boxes. Otherwise the part layout offers a system box and a forum/welfare box.
        if (isSystemPushOpen()) {
            LogUtils.d("PushDialogUtils", "requestTestData  isSystemPushOpen")
            type = "APP_PART"
        } else {
            type = "part"
        }
        // Reset on every showing so that choices left from an earlier dialog do not reach
        // setAppPermission or the click report.
        permissionNum = 2
        forumWelfareChecked = true
        systemChecked = true
        LogUtils.d("PushDialogUtils", "adjustPushDialogShow type = $type")

        val dialogBuilder = SpaceVDialogBuilder(context, -2)
        dialogBuilder.X(title)
        val dialogView = getDialogLayout(context, type)
        val image = dialogView.findViewById<RadiusImageView>(R.id.image)
        // Without a picture URL, a bundled drawable is chosen by scene. order_refund has its own,
        // recommend and pay_over share one, and every other scene gets the forum image.
        if (TextUtils.isEmpty(picUrl)) {
            val imageDrawable: Drawable? =
                when (scenesCode) {
                    "order_refund" -> ResourceUtils.getDrawable3(
                        R.drawable.space_component_notify_dialog_order_refund
                    )

                    "recommend", "pay_over" -> ResourceUtils.getDrawable3(
                        R.drawable.space_component_notify_dialog_logistics
                    )

                    else -> ResourceUtils.getDrawable3(
                        R.drawable.space_component_notify_dialog_forum
                    )
                }
            image?.setImageDrawable(imageDrawable)
        } else {
            NetImageLoader.display(
                context, image, picUrl
            )
        }
        dialogBuilder.Y(dialogView)
        // The listener keeps this instance, so it reads the flags and the type as they stand when
        // the button is clicked.
        dialogBuilder.S(
            R.string.space_component_push_recall_positive_button,
            PushDialogPositiveListener(this,scenesCode, recall)
        )
        dialogBuilder.M(
            R.string.space_component_push_recall_negative_button,
            EmptyDialogClickListener()
        )
        dialogBuilder.H(false)
        dialog = dialogBuilder.G_2()
        // The dialog is built before this check. A finishing Activity therefore still gets a built
        // dialog, but it is never shown or counted.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        // A dialog that is already showing is not shown again, counted or reported.
        if (dialog != null && dialog!!.isShowing.not()) {
            LogUtils.d("PushDialogUtils", "adjustPushDialogShow   pushDialog!!.show() ")
            dialog?.show()

            // Showings from the recommend scene neither reset the stored time nor raise the count,
            // so they leave the forum gap unchanged.
            if (scenesCode != "recommend") {
                CorePrefs.getInstance().putLong(
                    "com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG",
                    System.currentTimeMillis()
                )
                increaseShowNum()
            }
            PushReport.reportNotifyDialogExpose(
                "null",
                "null",
                mapScenesToCode(recall, scenesCode),
                getSystemPushStatus()
            )
        }
    }

    /**
     * Runs the same query as getSystemPushStatus but returns a Boolean. An exception leaves it
     * true, which selects the APP_PART layout.
     */
    private fun isSystemPushOpen(): Boolean {
        var system = true
        try {
            system = NotificationManagerCompat.from(BaseApplication.getInstance())
                .areNotificationsEnabled()
            LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $system")
        } catch (e: Exception) {
            LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
        }
        return system
    }

    private fun getDialogLayout(
        context: Context,
        type: String
    ): View {
        LogUtils.d("PushDialogUtils", "getDialogLayout   type = $type ")
        // Only the part layout wires the boxes. Each listener updates permissionNum first and then
        // its matching flag.
        return if (type == "part") {
            val partView = LayoutInflater.from(context)
                .inflate(R.layout.space_component_push_recall_dialog_part_view, null, false)
            systemCheckBox = partView.findViewById(R.id.system_check)
            giftCheckBox = partView.findViewById(R.id.gift_check)
            // Example: with both boxes checked the count is 2. Clearing the system box gives 1,
            // and confirm stays enabled. Clearing the gift box as well gives 0, and confirm is
            // disabled.
            systemCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                updateConfirmEnabled(isChecked)
                systemChecked = isChecked
            }
            giftCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                updateConfirmEnabled(isChecked)
                forumWelfareChecked = isChecked
            }
            partView
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.space_component_push_recall_dialog_all_view, null, false)
        }
    }

    /**
     * Moves the checked count by one on each change. The view returned by f(-1) on the stored
     * dialog is enabled only while the count is above 0. The null-safe calls skip this when no
     * dialog is stored.
     */
    private fun updateConfirmEnabled(isChecked: Boolean) {
        LogUtils.d(
            "PushDialogUtils",
            " dealCheckBoxListener 111  isChecked = $isChecked    permissionNum = $permissionNum"
        )
        if (isChecked) {
            permissionNum++
        } else {
            permissionNum--
        }
        dialog?.f(-1)?.isEnabled = permissionNum > 0
    }

    fun setAppPermission() {
        LogUtils.d(
            "PushDialogUtils",
            " setAppPermission  type = $type"
        )
        // In part, the gift box flag goes to both the forum key and the welfare key, and the
        // system box flag goes to the system key.
        if (type == "part") {
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY",
                forumWelfareChecked
            )
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY",
                forumWelfareChecked
            )
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY",
                systemChecked
            )
        } else if (type == "APP_PART") {
            // APP_PART turns on only the forum key for forum scenes and only the system key for
            // every other scene. Any other type value turns on all three keys.
            if (isForum) {
                SettingPreferences.getInstance().putBoolean(
                    "com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY",
                    true
                )
            } else {
                SettingPreferences.getInstance().putBoolean(
                    "com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY",
                    true
                )
            }
        } else {
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY",
                true
            )
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY",
                true
            )
            SettingPreferences.getInstance().putBoolean(
                "com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY",
                true
            )
        }
        // Runs after whichever preference writes the chosen branch made, so the sync sees them.
        SystemNotifyUtils.syncSwitchStatus(BaseApplication.getInstance())
    }


    fun showOutPushDialog(context: Context) {
        // The dialog is built once per context and reused. Its views and night-mode backgrounds are
        // fixed when it is built.
        if (outPushDialog == null || outPushContext !== context) {
            outPushContext = context
            outPushDialog = CommonBottomDialog(context)
            val outPushView = LayoutInflater.from(context)
                .inflate(R.layout.space_component_out_push_recall_dialog, null, false)
            outPushView.findViewById<View>(R.id.notfication_sure)
                ?.setOnClickListener { enablePushAndDismiss() }
            outPushView.findViewById<View>(R.id.notfication_cancel)?.setOnClickListener {
                dismissOutPushDialog()
            }
            outPushDialog?.let { dialog ->
                dialog.setCustomView(outPushView)
                dialog.hideButtons()
                dialog.clearContentBottomMargin()
                dialog.refreshContent()
            }
            outPushDialog?.setTranslucent()
            // Only the image background depends on night mode. The notification background uses
            // the same drawable in both modes.
            if (LibExtendHelper.isContextNightMode(context)) {
                outPushView.findViewById<View>(R.id.image)
                    ?.setBackgroundResource(R.drawable.space_component_out_push_recall_dialog_image_dark)
                outPushView.findViewById<View>(R.id.notification_background)
                    ?.setBackgroundResource(R.drawable.space_component_dialog_bottom_bg)
            } else {
                outPushView.findViewById<View>(R.id.image)
                    ?.setBackgroundResource(R.drawable.space_component_out_push_recall_dialog_image)
                outPushView.findViewById<View>(R.id.notification_background)
                    ?.setBackgroundResource(R.drawable.space_component_dialog_bottom_bg)
            }
        }
        // The event is reported only when the dialog goes from hidden to shown.
        outPushDialog?.let {
            if (it.isShowing.not()) {
                VivoDataReportUtils.reportImmediateEvent("00127|077", null)
                it.show()
            }
        }
    }

    /**
     * Does nothing if the out-push dialog has never been built.
     */
    fun dismissOutPushDialog() {
        outPushDialog?.let {
            it.dismiss()
        }
    }

    /**
     * With system notifications off, it only opens the settings and posts a RECOMMEND StatusInfo,
     * and it leaves the out-push preference unset. With them on, it writes the preference before
     * OutPush.init() runs and then shows the toast. Both paths report the click and dismiss the
     * dialog.
     */
    fun enablePushAndDismiss() {
        if (!SystemNotifyUtils.areSystemNotificationsEnabled()) {
            SystemNotifyUtils.openNotifySettings(BaseApplication.getInstance())
            EventBus.getDefault().post(
                StatusInfo(
                    "RECOMMEND",
                    false
                )
            )
        } else {
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_OUT_PUSH", true)
            OutPush.init()
            ToastUtils.makeToastFromResource(
                BaseApplication.getInstance(),
                R.string.space_component_push_recall_toast,
                0
            ).show()
        }
        VivoDataReportUtils.reportImmediateEvent("00128|077", null)
        dismissOutPushDialog()
    }

}
