/*
 * Posts, cancels and gates the app's system notifications, and registers the single channel they
 * are posted to. Callers map a push command to a category with getNotificationType, check that
 * category with isNotificationEnabled against per-category switches in SettingPreferences, and
 * then post with showNotification. On Android 8 and later, createNotificationChannel must run
 * before showNotification. The builder is bound to the channel ID from NotificationChannelFactory,
 * and the platform will not display a notification for a channel that was never created.
 * setChannelSwitch writes the same preference keys that isNotificationEnabled reads.
 */
package app.componentutil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.vivo.ic.dm.q_2;
import com.vivo.ic.dm.s_2;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.push.SystemNotifyUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseNotificationHelper {
    private static final String TAG = "BaseNotificationHelper";
    /**
     * Categories checked by isNotificationEnabled. getNotificationType only yields 0 to 2, so 3 is
     * reached only when a caller passes it directly.
     */
    public static final int NOTIFY_TYPE_NOTHING = 0;
    public static final int NOTIFY_TYPE_WELFARE = 1;
    public static final int NOTIFY_TYPE_FORUM = 2;
    public static final int NOTIFY_TYPE_GROUP = 3;
    public static String channelName;
    public static final ArrayList<Integer> notificationIds = new ArrayList<>();
    public static boolean channelSwitchOpen = false;

    public BaseNotificationHelper() {
    }

    /**
     * Returns true without reading any preferences when isVivoPhone is false. Otherwise each
     * category reads its own key, falling back to the general new-push key, which itself defaults
     * to true. With nothing stored, type 2 yields true; with only the general key stored as false,
     * it yields false. A configType outside 0 to 3 keeps the initial true.
     */
    public static boolean isNotificationEnabled(int configType) {
        if (!AppInfoUtils.isVivoPhone()) {
            return true;
        }
        boolean isOpen = true;
        switch (configType) {
            case NOTIFY_TYPE_NOTHING:
                isOpen = SettingPreferences.getInstance().getBoolean(
                        "com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY",
                        SettingPreferences.getInstance().getBoolean(
                                "com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
                break;
            case NOTIFY_TYPE_WELFARE:
                isOpen = SettingPreferences.getInstance().getBoolean(
                        "com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY",
                        SettingPreferences.getInstance().getBoolean(
                                "com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
                break;
            case NOTIFY_TYPE_FORUM:
                isOpen = SettingPreferences.getInstance().getBoolean(
                        "com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY",
                        SettingPreferences.getInstance().getBoolean(
                                "com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
                break;
            case NOTIFY_TYPE_GROUP:
                isOpen = SettingPreferences.getInstance().getBoolean(
                        "com.vivo.space.spkey.KEY_SETTING_GROUP_CHAT_NOTIFY",
                        SettingPreferences.getInstance().getBoolean(
                                "com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
        }
        return isOpen;
    }

    /**
     * Maps a push command to a category. 7 and 11 give 2 (forum), 12 through 18 give 1 (welfare),
     * and anything else, such as 9, gives 0.
     */
    public static int getNotificationType(int cmd) {
        switch (cmd) {
            case 7:
            case 11:
                return 2;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Removes the notification posted under id, the same value passed as nId to showNotification.
     */
    public static void cancelNotification(int id, Context context) {
        LogUtils.debug(TAG, "cancelNotification  id =  " + id);
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(id);
    }

    /**
     * Does nothing below Android 8. The channel always gets the fixed ID from
     * NotificationChannelFactory and a name from the string resource resId. It is handed to q_2.a
     * and s_2.a before being registered. Registering again with the same ID updates the existing
     * channel instead of adding a second one.
     */
    public static void createNotificationChannel(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = BaseApplication.getInstance();
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = context.getString(resId);
            NotificationChannel channel = NotificationChannelFactory.createChannel(channelName);
            q_2.a(channel);
            s_2.a(channel);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds and posts one notification under nId, so posting again with the same nId replaces the
     * earlier one. The small icon is chosen in steps, and each later step overrides the earlier
     * ones.
     */
    public static void showNotification(Context context, PendingIntent contentIntent,
                                        String noticeName, String noticeSub, int nId) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        int smallIcon = R.drawable.vivo_push_rom25_icon;
        // Read the ROM properties through the hidden SystemProperties API
        String romProperty1 = null;
        String romProperty2 = null;
        try {
            Method getMethod = Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String.class, String.class);
            getMethod.setAccessible(true);
            // Both properties are read with the same fallback default, so a missing property
            // yields that default instead of null. If reflection fails, both stay null and the
            // default rom25 icon is kept.
            romProperty1 = (String) getMethod.invoke(null, "ro.vivo.rom", "@><@");
            romProperty2 = (String) getMethod.invoke(null, "ro.vivo.rom.version", "@><@");
            LogUtils.debug("AppInfoUtils", "mRomProperty1 = " + romProperty1 + ", mRomProperty2 = " + romProperty2);
        } catch (Exception e) {
            LogUtils.debugWithThrowable("AppInfoUtils", "isRom20 exception:" + e, e);
        }
        // Either property equal to "rom_3" switches to the rom3 icon. Below Android 8 this is the
        // final choice.
        if ("rom_3".equals(romProperty1) || "rom_3".equals(romProperty2)) {
            smallIcon = R.drawable.vivo_push_rom3_icon;
        }
        // On Android 8 and later, the icon is replaced unconditionally. The summary icon extra is
        // picked by SDK level, with 36 and up getting the newer icon. The channel ID is set so the
        // notification lands in the channel from createNotificationChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            smallIcon = R.drawable.ic_vivospace_noti_white_rom4;
            Bundle extras = new Bundle();
            if (Build.VERSION.SDK_INT >= 36) {
                extras.putInt("vivo.summaryIconRes", R.drawable.space_lib_push_notify_icon);
            } else {
                extras.putInt("vivo.summaryIconRes", R.drawable.space_lib_push_rom4_icon_vivo);
            }
            builder.setExtras(extras);
            NotificationBuilderChannel.setChannelId(builder);
        }

        // DEFAULT_ALL enables the default sound, vibration and lights before Android 8; from 8 on,
        // the channel's settings govern those. Auto-cancel removes the notification once its
        // content intent is tapped.
        builder.setSmallIcon(smallIcon)
                .setContentTitle(noticeName)
                .setContentText(noticeSub)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setTicker(noticeName)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();
        // Sets the auto-cancel flag on the built object too, so it is present whatever the builder
        // wrote.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(nId, notification);
    }

    /**
     * Writes open to the system, welfare and forum keys, so on devices where isVivoPhone is true,
     * isNotificationEnabled for types 0 to 2 then returns open. The group-chat key is left as it
     * was. The new state is then passed on through SystemNotifyUtils.syncSwitchStatus.
     */
    public static void setChannelSwitch(boolean open) {
        LogUtils.debug(TAG, "setChannelSwitch open = " + open);
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", open);
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", open);
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", open);
        SystemNotifyUtils.syncSwitchStatus(BaseApplication.getInstance());
    }
}
