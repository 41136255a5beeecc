/*
 * Resumes the checking fragment after a permission request: it logs the result, then starts
 * observing the fragment's view model.
 */
package com.vivo.space.fenlalin.autochecking;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;

import com.vivo.space.lib.utils.LogUtils;

public final class AutoCheckingResultListener implements PermissionCallback {

    final NewAutoCheckingFragment fragment;

    AutoCheckingResultListener(NewAutoCheckingFragment newAutoCheckingFragment) {
        this.fragment = newAutoCheckingFragment;
    }

    @Override
    public final void onResult(PermissionResult permissionResult) {
        // The result is logged but never inspected, so a denial leads to the same next step as a
        // grant.
        LogUtils.d("NewAutoCheckingFragment", "onResult result:" + permissionResult);
        NewAutoCheckingFragment.observeViewModel(this.fragment);
    }
}
