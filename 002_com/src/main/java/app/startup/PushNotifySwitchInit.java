/*
 * One-time setup run as a task. On its first run it sets the notification channel switch from two
 * inputs: the stored new-push setting and the system notification permission. It then records in
 * cache preferences that this was done, so later runs read the flag and do nothing.
 */
package app.startup;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.componentutil.BaseNotificationHelper;

import java.util.ArrayList;

/**
 * Initializes the system notification switch based on existing push preferences.
 *
 * <p>If the init flag is not yet set, reads the push setting from SP and sets
 * the notification switch accordingly.</p>
 */
public final class PushNotifySwitchInit implements Runnable {

    @Override
    public void run() {
        ArrayList<Integer> notificationIds = BaseNotificationHelper.notificationIds;
        BaseMmkv cachePreferences = CachePreferences.getInstance();
        // Defaults to false, so a fresh install with no stored flag goes through the setup branch.
        boolean isInit = cachePreferences.getBoolean("com.vivo.space.spkey.KEY_INIT_NOTIFY_SWITCH", false);
        if (!isInit) {
            // Defaults to true, so a user who never changed the setting is treated as wanting
            // new-push messages.
            boolean isNewPush = SettingPreferences.getInstance().getBoolean(
                    "com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true);
            // Starts true, so if the system query throws, the switch follows the new-push setting
            // alone.
            boolean sysNotifyEnabled = true;
            try {
                sysNotifyEnabled = NotificationManagerCompat.from(BaseApplication.getApplication())
                        .areNotificationsEnabled();
                LogUtils.debug("SystemNotifyUtils",
                        "reportPushInterceptionMessage: sysNotifyEnabled " + sysNotifyEnabled);
            } catch (Exception e) {
                LogUtils.error("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
            }
            // On only when both inputs are true. For example, system enabled but new-push false
            // gives false.
            BaseNotificationHelper.setChannelSwitch(sysNotifyEnabled && isNewPush);
            SettingPreferences.getInstance().putBoolean(
                    "com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", true);
            // Written last. If setChannelSwitch or the preceding write throws, the flag stays
            // unset and the next run repeats the setup.
            CachePreferences.getInstance().putBoolean(
                    "com.vivo.space.spkey.KEY_INIT_NOTIFY_SWITCH", true);
        }
    }
}
