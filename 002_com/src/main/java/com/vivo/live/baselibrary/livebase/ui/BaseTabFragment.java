/*
 * Tab-page fragment that makes the status bar transparent by setting the decor view's system UI
 * visibility to 11520 whenever that value is not already set. This happens when its view is
 * created, and again when the tab is resumed and holds the hint while a refresh is pending.
 * onPause marks a refresh as pending, so returning to the tab applies it again. The flags
 * viewCreated, resumed and pendingStatusBar coordinate these paths across onResume, onPause and
 * setUserVisibleHint.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.livebase.utils.StatusBarUtils;

/**
 * 只有tab页面的fragment，这就页面基于设计等原因，存在沉浸式背景色，
 * 只有跳转当前页面才需要修改状态栏颜色
 */

public abstract class BaseTabFragment extends BaseFragment {
    /**
     * Set in onViewCreated; until then onResume skips the status-bar work.
     */
    private boolean viewCreated = false;
    /**
     * True from onResume, once the view exists, until the next onPause that happens while the hint
     * is set.
     */
    private boolean resumed;
    /**
     * True while the status bar must be applied again the next time this tab is both resumed and
     * hinted. It starts true, is set again on every pause and is cleared when applied.
     */
    private boolean pendingStatusBar = true;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        int defaultValue = StatusBarUtils.defaultValue;
        if (activity != null) {
            View rootView = activity.getWindow().getDecorView();
            // Runs before the base class inflates the layout; the colour is reset only when the
            // visibility value actually changes.
            if (rootView.getSystemUiVisibility() != 11520) {
                rootView.setSystemUiVisibility(11520);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Delegates to BaseFragment, so the readIntentData, initContentView and initData hooks
        // still run.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.pendingStatusBar = true;
        // resumed is cleared only if the tab held the hint. A tab paused while its hint was off
        // keeps resumed true, so a later hint can still apply the status bar.
        if (getUserVisibleHint() && resumed) {
            resumed = false;
        }
    }

    @CallSuper
    @Override
    public final void onResume() {
        super.onResume();

        if (!viewCreated) {
            return;
        }
        resumed = true;
        // resumed is set just before this check, so it reduces to hint and pending; for example,
        // after a pause, resuming the hinted tab applies the status bar once.
        if (getUserVisibleHint() && pendingStatusBar && resumed) {
            pendingStatusBar = false;
            Activity activity = getActivity();
            int defaultValue = StatusBarUtils.defaultValue;
            if (activity != null) {
                View rootView = activity.getWindow().getDecorView();
                if (rootView.getSystemUiVisibility() != 11520) {
                    rootView.setSystemUiVisibility(11520);
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
    }

    @CallSuper
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers switching to this tab while it is already resumed, for example through
        // setPrimaryItem; super has already run BaseFragment's visibility dispatch.
        if (getUserVisibleHint() && pendingStatusBar && resumed) {
            pendingStatusBar = false;
            Activity activity = getActivity();
            int defaultValue = StatusBarUtils.defaultValue;
            if (activity != null) {
                View rootView = activity.getWindow().getDecorView();
                if (rootView.getSystemUiVisibility() != 11520) {
                    rootView.setSystemUiVisibility(11520);
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }
    }
}
