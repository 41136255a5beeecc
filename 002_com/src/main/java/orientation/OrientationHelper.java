package orientation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

/**
 * Sets a screen's orientation, and tells a screen when the display goes off (state 1) and when
 * the user is back on it (state 0), so that it can pause and resume its playback.
 */
public final class OrientationHelper {

    public static final int STATE_USER_PRESENT = 0;
    public static final int STATE_SCREEN_OFF = 1;

    /**
     * Receives the screen state changes.
     */
    public interface StateListener {
        void onStateChanged(int state);
    }

    private BroadcastReceiver receiver;

    /**
     * Starts telling listener about the screen state; unregister stops it.
     */
    public void register(Activity activity, StateListener listener) {
        if (activity == null || listener == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onStateChanged(STATE_SCREEN_OFF);
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onStateChanged(STATE_USER_PRESENT);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        activity.registerReceiver(receiver, filter);
    }

    public void unregister(Activity activity) {
        if (activity != null && receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered with this activity
            }
            receiver = null;
        }
    }

    /**
     * Requests the given ActivityInfo orientation, e.g. 5 (no sensor).
     */
    public static void setOrientation(Activity activity, int orientation) {
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Lets the screen follow the device's rotation.
     */
    public static void unlockOrientation(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static void lockPortrait(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
