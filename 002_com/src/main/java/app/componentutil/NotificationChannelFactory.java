/*
 * Creates the notification channel object under the one fixed ID that builders also use.
 */
package app.componentutil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class NotificationChannelFactory {
    /**
     * Shared with NotificationBuilderChannel; the platform keys stored user settings by this ID.
     */
    public static final String CHANNEL_VIVOSPACE = "vivospace_channel_03";

    /**
     * High importance lets notifications make sound and appear as heads-up. Once the channel is
     * registered, users can lower it, and the app cannot raise it again under the same ID.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(@NonNull String channelName) {
        return new NotificationChannel(CHANNEL_VIVOSPACE, channelName, NotificationManager.IMPORTANCE_HIGH);
    }
}
