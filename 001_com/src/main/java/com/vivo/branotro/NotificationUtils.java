/*
 * Builds status bar notifications whose small icon depends on the system ROM version and the
 * device brand. Version 3.0 or above gets the high-config icon; below that, the brand check
 * chooses between two older icons. buildNotification returns a finished notification that uses the
 * given key as ticker and text. buildNotificationBuilder returns an unbuilt builder with fixed
 * reminder texts, so callers can change it before building.
 */
package com.vivo.branotro;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

public class NotificationUtils {
    /**
     * Mutable threshold read by both builders. A missing ROM version reads as 0.0 and so falls
     * below the default of 3.0.
     */
    public static float minRomVersion = 3.0f;

    public static Notification buildNotification(Context context, String key, PendingIntent pendingIntent) {
        int smallIcon = R.drawable.notification_icon_rom_high_config;
        if (Float.valueOf(getRomVersion()).floatValue() < minRomVersion) {
            if (isVivoBrand()) {
                smallIcon = R.drawable.notification_icon_config;
            } else {
                smallIcon = R.drawable.notification_icon_n;
            }
        }
        Notification.Builder builder = new Notification.Builder(context);
        return builder.setSmallIcon(smallIcon).setTicker(key).setContentText(key).setContentTitle(context.getResources().getString(R.string.statusbar_success_title)).setAutoCancel(true).setContentIntent(pendingIntent).build();
    }

    public static boolean isVivoBrand() {
        // True only on API 21 or later with an exact, case-sensitive brand match.
        return Build.VERSION.SDK_INT >= 21 && Build.BRAND.equals("vivo");
    }

    public static Notification.Builder buildNotificationBuilder(Context context, PendingIntent pendingIntent) {
        Notification.Builder builder = new Notification.Builder(context);
        int smallIcon = R.drawable.notification_icon_rom_high_config;
        if (Float.valueOf(getRomVersion()).floatValue() < minRomVersion) {
            if (isVivoBrand()) {
                smallIcon = R.drawable.notification_icon_config;
            } else {
                smallIcon = R.drawable.notification_icon_n;
            }
        }
        builder.setSmallIcon(smallIcon);
        builder.setTicker(context.getResources().getString(R.string.statusbar_popwin_reminder));
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getResources().getString(R.string.statusbar_popwin_reminder));
        builder.setContentText(context.getResources().getString(R.string.statusbar_popwin_register));
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    public static float getRomVersion() {
        String rom = SystemProperties.get("ro.vivo.rom.version", null);
        // Parses everything after the first four characters, so a value whose tail is 3.5 yields
        // 3.5. A null or empty property yields 0.0.
        if (!TextUtils.isEmpty(rom) && rom.length() >= 4) {
            return Float.parseFloat(rom.substring(4));
        }
        return 0.0f;
    }
}
