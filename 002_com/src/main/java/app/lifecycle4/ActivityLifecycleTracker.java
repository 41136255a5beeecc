/*
 * A singleton lifecycle callback that turns per-activity events into app-level foreground,
 * background and destroy calls on AppLifecycleControl, and remembers the last resumed activity.
 * isChangingConfigurations is recorded at each stop and cleared at each start, which keeps a
 * configuration change from reporting background and then foreground. Example: on rotation, stop
 * drops the count to 0 with the flag set, so there is no background call; the next start sees the
 * flag, skips foreground and raises the count to 1.
 */
package app.lifecycle4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util3.H5Logger;
import app.util3.LazyValue;

/**
 * activity生命周期的跟踪
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final LazyValue<ActivityLifecycleTracker> instanceHolder =
            new LazyValue<ActivityLifecycleTracker>() {
                @Override
                protected final ActivityLifecycleTracker create() {
                    return new ActivityLifecycleTracker();
                }
            };
    
    private ActivityLifecycleTracker() {}

    public static ActivityLifecycleTracker getInstance() {
        return instanceHolder.get();
    }

    /**
     * Activities started but not yet stopped. 0 to 1 means app foreground, 1 to 0 means
     * background, except across a configuration change.
     */
    private int startedActivityCount = 0;

    private boolean isChangingConfigurations = false;

    /**
     * Logs every call at error level. Returns null before any resume or after the top activity is
     * destroyed.
     */
    public final Activity getCurrentTopActivity() {
        H5Logger.logError("AppLifecycleImpl", "getCurrentTopActivity = " + currentTopActivity);
        return currentTopActivity;
    }

    private Activity currentTopActivity = null;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Fires for every destroy while nothing is started, not only the last activity, but not
        // for one destroyed by a configuration change.
        if (startedActivityCount == 0 && !activity.isChangingConfigurations()) {
            AppLifecycleControl.getInstance().onAppDestroyed();
        }
        // The reference is cleared only when the destroyed activity is still the recorded top one,
        // so a later resumed activity is kept.
        if (currentTopActivity == activity) {
            currentTopActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentTopActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        if (startedActivityCount == 0 && !isChangingConfigurations) {
            AppLifecycleControl.getInstance().onAppForeground();
        }
        isChangingConfigurations = false;
        startedActivityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivityCount--;
        isChangingConfigurations = activity.isChangingConfigurations();
        if (startedActivityCount == 0 && !isChangingConfigurations) {
            AppLifecycleControl.getInstance().onAppBackground();
        }
    }
}
