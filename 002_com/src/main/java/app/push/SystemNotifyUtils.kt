/*
 * Reads notification permission state, decides whether a permission prompt may be shown, reports
 * changes in switch states, opens the system settings page and pushes the in-app switch states to
 * the push SDK. areSystemNotificationsEnabled is the app-wide check and treats a failed lookup as
 * enabled, while isNotificationEnabled checks the app's own channel on O and above.
 * reportPushInterceptionStatus packs six flags into a string, stores it in CachePreferences, and
 * reports only when it differs from the stored value, so repeated calls with no change send
 * nothing. Switch indices 0, 1 and 2 mean the app-system, activity and interactive switches in
 * both reporting and syncing.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.componentutil.NotificationChannelFactory
import app.notify.NotifySwitchUtils
import app.stats.VivoDataReportUtils
import com.vivo.push.PushManager
import com.vivo.push.switches.UserSwitchDS
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils

object SystemNotifyUtils {
    private const val TAG = "SystemNotifyUtils"

    private const val KEY_MESSAGE_INTERCEPTION = "message_interception"
    private const val KEY_PRIVACY = "privacy"
    private const val KEY_APP_SYS_SWITCH = "app_sys_switch"
    private const val KEY_ACTIVITY_SWITCH = "activity_switch"
    private const val KEY_INTERACTIVE_SWITCH = "interactive_switch"
    private const val KEY_SYS_SWITCH = "sys_switch"
    private const val KEY_SYS_TYPE_SWITCH = "sys_type_switch"

    @JvmStatic
    fun areSystemNotificationsEnabled(): Boolean {
        // Starts as true, so if the lookup throws, notifications count as enabled.
        var sysNotifyEnabled = true
        try {
            val nm = BaseApplication.getInstance()
            sysNotifyEnabled = NotificationManagerCompat.from(nm).areNotificationsEnabled()
            LogUtils.d(TAG, "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled")
        } catch (e: Exception) {
            LogUtils.w(TAG, "getSystemPushSwitch error = ", e)
        }
        return sysNotifyEnabled
    }

    /**
     * 是否开启了系统通知
     */
    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        // On O and above this returns false only when the vivospace channel exists with
        // IMPORTANCE_NONE; a missing channel or a null manager gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = BaseApplication.getInstance().getSystemService(NotificationManager::class.java)
            val channel = nm?.getNotificationChannel(NotificationChannelFactory.CHANNEL_VIVOSPACE)
            return !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
        } else {
            return areSystemNotificationsEnabled()
        }
    }

    /**
     * 是否可以弹窗提示系统通知权限提示
     */
    @JvmStatic
    fun canShowPermissionPrompt(): Boolean {
        LogUtils.d(TAG, "judgeNotifyPermissionTime  isSystemPushOpen = ${areSystemNotificationsEnabled()}")
        // Users who are not new always get true; new users get true only with browse style enabled
        // or notifications already on.
        return if (PrivacyUtils.Companion.isNewUser()) {
            LibPreferences.getInstance().isBrowseStyleEnabled() || areSystemNotificationsEnabled()
        } else true
    }

    /**
     * 通知拦截打点
     */
    @JvmStatic
    fun reportPushInterceptionStatus() {
        // Runs for users who are not new, or for new users with browse style enabled.
        if (!PrivacyUtils.Companion.isNewUser() || LibPreferences.getInstance().isBrowseStyleEnabled()) {
            try {
                // Given the outer check, above Q this is 1 whenever browse style is on or the user
                // is new. For example, on API 30 an existing user without browse style gets
                // privacy "0".
                val isSetting = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && (LibPreferences.getInstance()
                        .isBrowseStyleEnabled() || PrivacyUtils.Companion.isNewUser())
                ) 1 else 0
                val privacy = if (isSetting == 1) "1" else "0"
                val appSysSwitch = if (NotifySwitchUtils.isSwitchOpen(0)) "1" else "0"
                val activitySwitch = if (NotifySwitchUtils.isSwitchOpen(1)) "1" else "0"
                val interactiveSwitch = if (NotifySwitchUtils.isSwitchOpen(2)) "1" else "0"
                val sysSwitch = if (areSystemNotificationsEnabled()) "1" else "0"
                val sysTypeSwitch = if (isNotificationEnabled()) "1" else "0"
                // Privacy 0, all three app switches on, system switch on and channel off give
                // "011110".
                val status = "$privacy$appSysSwitch$activitySwitch$interactiveSwitch$sysSwitch$sysTypeSwitch"
                // With nothing stored, the default never equals a six-character status, so the
                // first call always reports.
                val oldStatus = CachePreferences.getInstance().getString(KEY_MESSAGE_INTERCEPTION, "")
                if (status.toString() != oldStatus.toString()) {
                    val map = HashMap<String, String>()
                    // The new status is stored before the event is sent, so a failure while
                    // sending does not cause a resend on the next call.
                    CachePreferences.getInstance().putString(KEY_MESSAGE_INTERCEPTION, status)
                    map[KEY_PRIVACY] = privacy
                    map[KEY_APP_SYS_SWITCH] = appSysSwitch
                    map[KEY_ACTIVITY_SWITCH] = activitySwitch
                    map[KEY_INTERACTIVE_SWITCH] = interactiveSwitch
                    map[KEY_SYS_SWITCH] = sysSwitch
                    map[KEY_SYS_TYPE_SWITCH] = sysTypeSwitch
                    VivoDataReportUtils.reportImmediateEvent("00105|077", map)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "reportPushInterceptionMessage: error ", e)
            }
        }
    }

    @JvmStatic
    fun openNotifySettings(context: Context) {
        try {
            val packageName = context.packageName
            val applicationInfo = context.applicationInfo
            val settingsIntent = Intent()
            // O and above use the platform action and extras; older versions use the "app_package"
            // and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                settingsIntent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
            } else {
                settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                settingsIntent.putExtra("app_package", packageName)
                settingsIntent.putExtra("app_uid", applicationInfo.uid)
            }
            // Needed because the context passed in may not be an Activity.
            settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            // A failure, such as no activity able to handle the intent, is only logged.
            LogUtils.w(TAG, "start settingsNotifyPage error: ", e)
        }
    }

    @JvmStatic
    fun syncSwitchStatus(context: ContextWrapper) {
        // The push SDK takes 1 for open and 2 for closed, so a closed activity switch is sent as
        // 2.
        val serviceSwitch = if (NotifySwitchUtils.isSwitchOpen(0)) 1 else 2
        val activitySwitch = if (NotifySwitchUtils.isSwitchOpen(1)) 1 else 2
        val interactiveSwitch = if (NotifySwitchUtils.isSwitchOpen(2)) 1 else 2
        LogUtils.d(TAG, "syncAllSwitchStatus onSuccess: $serviceSwitch  $activitySwitch  $interactiveSwitch")

        val switchList = ArrayList<UserSwitchDS>()
        switchList.add(UserSwitchDS("app_sys_switch", serviceSwitch))
        switchList.add(UserSwitchDS("activity_switch", activitySwitch))
        switchList.add(UserSwitchDS("interactive_switch", interactiveSwitch))
        PushManager.getInstance(context).syncAllSwitchStatus(switchList, SwitchSyncCallback())
    }
}
