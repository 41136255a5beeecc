/*
 * Tracks whether any of the app's activities is visible by counting started activities, and closes
 * the foreground session when that count drops back to zero. onActivityStarted and
 * onActivityStopped share activityCount, changingConfigurations and startTimeMillis. A stop caused
 * by a configuration change is paired with the start that follows it, so a recreated activity
 * leaves the count unchanged. Started activities also become the app's currentActivity.
 */
package com.vivo.space.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;

import com.vivo.space.lib.utils.PrivacyUtils;

import app.device.SystemInfoUtils;

import java.util.HashMap;

final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of started activities not yet stopped. A rotation leaves it unchanged because the
     * stop skips the decrement and the matching start skips the increment.
     */
    private int activityCount = 0;
    /**
     * Set by a stop during a configuration change and cleared by the start that follows.
     */
    private boolean changingConfigurations = false;
    /**
     * elapsedRealtime value taken when the count left zero, and reset to 0 after the session ends.
     */
    private long startTimeMillis = 0L;

    final CoreApplication app;

    AppForegroundTracker(CoreApplication app) {
        this.app = app;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference only if it still points at this instance, so destroying an older
        // activity after a newer one has started keeps the newer one.
        if (this.app.currentActivity == activity) {
            this.app.currentActivity = null;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.app.currentActivity = activity;

        // This is checked before the increment, so only the first activity of a session stamps the
        // start time.
        if (this.activityCount == 0) {
            this.startTimeMillis = SystemClock.elapsedRealtime();
        }

        if (this.changingConfigurations) {
            this.changingConfigurations = false;
        } else {
            this.activityCount++;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            this.changingConfigurations = true;
        } else {
            this.activityCount--;
            // The last visible activity has stopped, so the session ends here.
            if (this.activityCount == 0) {
                CoreApplication.sFirstRun = true;

                boolean isMainUser = PrivacyUtils.isMainUser();
                // The session report is sent only when isMainUser returns false.
                if (!isMainUser) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    long endTimeMillis = SystemClock.elapsedRealtime();
                    // Session length in milliseconds. For example, a start at 10000 and a stop at
                    // 70000 give "60000".
                    paramsMap.put("duration", String.valueOf(endTimeMillis - this.startTimeMillis));
                    paramsMap.put("rom", String.valueOf(SystemInfoUtils.getSystemOsVersion2()));

                    boolean appSwitch = BaseNotificationHelper.isNotificationEnabled(0);
                    boolean activitySwitch = BaseNotificationHelper.isNotificationEnabled(1);
                    boolean interactiveSwitch = BaseNotificationHelper.isNotificationEnabled(2);
                    boolean chatSwitch = BaseNotificationHelper.isNotificationEnabled(3);
                    // Each of the four notification switches is reported as "1" when enabled and
                    // "0" otherwise.
                    paramsMap.put("app_sys_switch", appSwitch ? "1" : "0");
                    paramsMap.put("activity_switch", activitySwitch ? "1" : "0");
                    paramsMap.put("interactive_switch", interactiveSwitch ? "1" : "0");
                    paramsMap.put("chat_switch", chatSwitch ? "1" : "0");
                    VivoDataReportUtils.reportImmediateEvent("00005|077", paramsMap);
                }
                // Marks that no session is running.
                this.startTimeMillis = 0L;
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
