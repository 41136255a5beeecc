/*
 * Permission callback that ignores what the permission result holds beyond logging it under the
 * activity's log tag, then calls the static setupObservers with the held activity. The activity's
 * observers are therefore set up once the permission request reports back, whether it was granted
 * or not.
 */
package com.vivo.space.fenlalin.callcheck;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;

import com.vivo.space.lib.utils.LogUtils;

public final class OnCheckResultListener implements PermissionCallback {

    final NetAndCallCheckMainActivity activity;

    OnCheckResultListener(NetAndCallCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(PermissionResult permissionResult) {
        LogUtils.d("NetAndCallCheckMainActivity", "onResult result:" + permissionResult);
        NetAndCallCheckMainActivity.setupObservers(activity);
    }
}
