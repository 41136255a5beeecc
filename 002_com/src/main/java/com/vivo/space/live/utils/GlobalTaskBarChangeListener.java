/*
 * Re-lays out the live page's coverage view when the global task bar changes, then hands the
 * change on to the SDK listener. The view is whatever LiveManager returns for getListener(0), and
 * it is used only when it is a LivePageCoverageCustomView. The re-layout runs only when the task
 * bar is both enabled and shown, and it recomputes the video position before resetting the live
 * location and the view position. SdkListener.updateTaskBar runs on every call, with the activity
 * and listener stored at construction.
 */
package com.vivo.space.live.utils;

import android.app.Activity;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import app.device.GlobalTaskBarChangeManager;
import app.device.NavigationUtils;
import liveroom.LiveManager;

public final class GlobalTaskBarChangeListener implements GlobalTaskBarChangeManager.OnChangeListener {

    final Activity activity;
    final SdkListener sdkListener;

    GlobalTaskBarChangeListener(Activity activity, SdkListener sdkListener) {
        this.activity = activity;
        this.sdkListener = sdkListener;
    }

    @Override
    public final void onTaskBarChanged() {
        Activity activity2 = activity;
        boolean taskBarOn = NavigationUtils.isGlobalTaskBarOn(activity2);
        boolean taskBarShown = NavigationUtils.isTaskBarShown(activity2);
        LogUtils.verbose("LiveModuleHelper", "GlobalTaskBarChangeManager " + taskBarOn + ' ' + taskBarShown);
        // The re-layout needs both flags. If the task bar is on but hidden, or shown while the
        // global option is off, the view is left alone. Each of the three steps looks up the view
        // again and skips itself when the view is absent or of another type.
        if (taskBarOn && taskBarShown) {
            View listener = LiveManager.getInstance().getListener(0);
            LivePageCoverageCustomView coverageCustomView = listener instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) listener : null;
            if (coverageCustomView != null) {
                coverageCustomView.calculateVideoPosition();
            }
            View listener2 = LiveManager.getInstance().getListener(0);
            LivePageCoverageCustomView coverageCustomView2 = listener2 instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) listener2 : null;
            if (coverageCustomView2 != null) {
                coverageCustomView2.resetLiveLocation(false);
            }
            View listener5 = LiveManager.getInstance().getListener(0);
            LivePageCoverageCustomView coverageCustomView5 = listener5 instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) listener5 : null;
            if (coverageCustomView5 != null) {
                coverageCustomView5.resetViewPositionByPlayView();
            }
        }
        // This runs outside the if, so the SDK is told about hide and off changes as well as show
        // changes.
        SdkListener.updateTaskBar(activity2, sdkListener);
    }
}
