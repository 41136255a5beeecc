/*
 * Logs each permission result and then starts the check. The check starts whatever the result
 * says, so it runs whether permission was granted or not.
 */
package com.vivo.space.fenlalin.mobilecheck;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;
import com.vivo.space.lib.utils.LogUtils;

public final class MobileCheckResultListener implements PermissionCallback {
    final MobileCheckActivity activity;

    MobileCheckResultListener(MobileCheckActivity mobileCheckActivity) {
        this.activity = mobileCheckActivity;
    }

    @Override
    public final void onResult(PermissionResult permissionResult) {
        LogUtils.debug("MobileCheckActivity", "onResult result:" + permissionResult);
        MobileCheckActivity.startCheck(this.activity);
    }
}
