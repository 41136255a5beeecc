/*
 * Shows or hides one view based on the device form and the global task bar state. The constructor
 * creates a GlobalTaskBarChangeManager only on a supported foldable or tablet device, passing it a
 * PlayContextCallback that wraps this helper. release() unregisters that manager's observers.
 * updateVisibility() works the visibility out again on each call.
 */
package com.vivo.space.service.utils;

import android.view.View;

import com.vivo.playengine.model.PlayContextCallback;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;

import app.device.GlobalTaskBarChangeManager;
import app.device.NavigationUtils;
import app.device.SystemInfoUtils;

public final class CustomServiceViewHelper {
    private final CustomServiceActivity activity;
    private final View view;
    /**
     * Null unless the constructor's device check passes, so release() tests for null first.
     */
    private GlobalTaskBarChangeManager engineHelper = null;

    public CustomServiceViewHelper(CustomServiceActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        if (app.dimen.ForumLinkUtils.isSupportedDevice() && (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice())) {
            engineHelper = new GlobalTaskBarChangeManager(activity, new PlayContextCallback(this));
        }
    }

    public final void updateVisibility() {
        if (view == null) {
            return;
        }
        if (!SystemInfoUtils.isFoldableDevice() &&
                !SystemInfoUtils.isTabletDevice()) {
            view.setVisibility(View.GONE);
            return;
        }
        if (SystemInfoUtils.isFoldableDevice() &&
                !SystemInfoUtils.isFoldableMainScreen(activity)) {
            view.setVisibility(View.GONE);
            return;
        }
        boolean isTaskBarOn = NavigationUtils.isGlobalTaskBarOn(activity);
        boolean globleIsShow = false;
        globleIsShow = isTaskBarOn ? NavigationUtils.isTaskBarShown(activity) : globleIsShow;
        // The view is visible only when the task bar is on, navigation is not in button mode, and
        // the task bar is hidden. For example, a task bar that is on and shown gives GONE, and a
        // task bar that is off gives GONE.
        if (!NavigationUtils.isNavigationButtonMode(activity) && isTaskBarOn) {
            view.setVisibility(globleIsShow ? View.GONE : View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public final void release() {
        if (engineHelper != null) {
            engineHelper.unregisterObservers();
        }
    }
}
