package player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a video player does to the activity it plays in: finds it, hides its system bars for full
 * screen and shows them again, and keeps the position each video was left at.
 */
public final class ActivityUtils {

    /** The last position (ms) each video URL was left at; 0 once it played to its end. */
    private static final Map<String, Long> PLAY_PROGRESS = new ConcurrentHashMap<>();

    private ActivityUtils() {
    }

    public static Activity getActivity(Context context) {
        return activity.ActivityUtils.getActivity(context);
    }

    /**
     * Before the player covers the screen: the status and navigation bars are hidden; a swipe
     * shows them for a moment.
     */
    public static void prepareFullScreen(Context context) {
        WindowInsetsControllerCompat controller = insetsController(context);
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * On leaving full screen: the bars that prepareFullScreen hid are shown again.
     */
    public static void restoreOrientation(Context context) {
        WindowInsetsControllerCompat controller = insetsController(context);
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Records where the video at url was left before its player is torn down.
     */
    public static void reportPlayProgress(long position, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PLAY_PROGRESS.put(url, Math.max(position, 0L));
    }

    private static WindowInsetsControllerCompat insetsController(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        return window == null ? null : WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
