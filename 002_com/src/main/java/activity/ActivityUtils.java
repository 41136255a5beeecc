/*
 * Finds the activity behind a context by unwrapping ContextWrapper layers. When no layer is an
 * activity, it falls back to one recorded by lifecycle callbacks that init registers on the
 * application. The fallback is the last activity created or resumed, or null once that activity is
 * destroyed. isFullScreen only reads the window's flags.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;

import com.vivo.space.lib.base.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * Finds the activity behind a context. init, called once from the application's onCreate, tracks
 * the resumed activity, which stands in when a context wraps no activity.
 */
public final class ActivityUtils {
    /**
     * The reference is weak so the record never keeps an activity from being collected, which
     * means get() may return null.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static boolean initialized;

    private ActivityUtils() {
    }

    public static synchronized void init() {
        Application application = BaseApplication.getInstance();
        // A null application returns before the flag is set, so a later call can still register;
        // once registered, further calls do nothing.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Recording the activity at creation lets it count before its first resume.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The record is cleared only when the destroyed activity is the one held, so a
                // newer activity recorded since is kept.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * The activity the context is or wraps; otherwise the last resumed activity (null before any).
     */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there and uses
            // the recorded activity; a null base also ends the loop, since null is no
            // ContextWrapper.
            if (base == current) {
                break;
            }
            current = base;
        }
        return currentActivity.get();
    }

    /**
     * Whether the activity's window is laid out full screen (FLAG_FULLSCREEN); false without one.
     */
    public static boolean isFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
