/*
 * Binds a notification builder to the app's single channel ID, the one NotificationChannelFactory
 * registers.
 */
package app.componentutil;

import android.app.Notification;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class NotificationBuilderChannel {
    /**
     * Android 8 and later only; the channel must exist before posting.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setChannelId(@NonNull Notification.Builder builder) {
        String channelId = NotificationChannelFactory.CHANNEL_VIVOSPACE;
        builder.setChannelId(channelId);
    }
}
