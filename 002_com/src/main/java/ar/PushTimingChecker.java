package ar;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

/**
 * The gate of the push timing triggers (job, network change, alarm): the held-back pushes are only
 * worked on once the privacy agreement is accepted and the app may post notifications.
 */
public final class PushTimingChecker {

    private PushTimingChecker() {
    }

    public static boolean canOptimize(Context context, String callSource) {
        if (PrivacyUtils.isNewUser()) {
            LogUtils.e(callSource, "canOptimize() privacy not agreed");
            return false;
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            LogUtils.e(callSource, "canOptimize() notifications disabled");
            return false;
        }
        return true;
    }
}
