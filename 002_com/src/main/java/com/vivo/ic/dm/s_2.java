package com.vivo.ic.dm;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The app's outlined call (not part of the download manager) on the app's notification channel
 * before it is registered: the channel vibrates, as the notifications posted below O do with
 * Notification.DEFAULT_ALL.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class s_2 {
    public static void a(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
