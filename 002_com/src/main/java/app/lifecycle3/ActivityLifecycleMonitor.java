/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped. It also keeps a weak reference to the most recently resumed activity, and registers
 * activities with ActivityRegistry on create and unregisters them on destroy. A single eager
 * instance is shared through getInstance.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.result.c_2;

import java.lang.ref.WeakReference;

import app.util6.ActivityRegistry;
import app.util6.LiveSdkLog;

public final class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so that a finished activity can still be collected; the field is null until the first
     * resume, and get() may return null afterwards.
     */
    private WeakReference<Activity> currentActivity;
    private boolean isForeground;
    /**
     * Foreground flips only when this count moves between 0 and 1.
     */
    private int activityCount = 0;
    private static ActivityLifecycleMonitor instance = new ActivityLifecycleMonitor();

    public static ActivityLifecycleMonitor getInstance() {
        return instance;
    }

    public final WeakReference<Activity> getCurrentActivity() {
        return this.currentActivity;
    }

    public final boolean isApplicationForeground() {
        return this.isForeground;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityRegistry.register(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityRegistry.unregister(activity);
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityDestroyed, className = ");
        sb.append(activity.getLocalClassName());
        LiveSdkLog.info("ActivityLifeCycle", sb.toString());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: A starts (count 1, foreground), B starts (2), A stops (1, still foreground), B
        // stops (0, background). Switching activities keeps the app in the foreground as long as
        // the next activity starts before the previous one stops.
        int count = this.activityCount + 1;
        this.activityCount = count;
        if (count == 1 && !this.isForeground) {
            this.isForeground = true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityStarted mIsApplicationForeground ==>");
        sb.append(this.isForeground);
        LiveSdkLog.info("ActivityLifeCycle", sb.toString());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        String localClassName = activity.getLocalClassName();
        int count = this.activityCount - 1;
        this.activityCount = count;
        if (count == 0 && this.isForeground) {
            this.isForeground = false;
        }
        StringBuilder sb = c_2.a("onActivityStopped, className = ", localClassName, " ");
        sb.append(this.isForeground);
        LiveSdkLog.info("ActivityLifeCycle", sb.toString());
    }
}
