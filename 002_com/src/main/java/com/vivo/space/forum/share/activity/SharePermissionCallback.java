/*
 * Permission result listener for a share post screen. It calls initData on every outcome, granted
 * or denied, so data setup runs whatever the user chose.
 */
package com.vivo.space.forum.share.activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import permission3.PermissionManager;

public final class SharePermissionCallback implements PermissionManager.PermissionResultListener {
    final AbsSharePostActivity activity;
    /**
     * Used only to open the settings dialog after a denial.
     */
    final PermissionManager permissionHelper;

    SharePermissionCallback(AbsSharePostActivity absSharePostActivity, PermissionManager permissionManager) {
        this.activity = absSharePostActivity;
        this.permissionHelper = permissionManager;
    }

    @Override
    public final void onRequestHandled(int requestCode) {
        this.activity.initData();
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
        AbsSharePostActivity absSharePostActivity2 = this.activity;
        absSharePostActivity2.initData();
        // Only request code 2 leads further. If the first denied permission is still not granted
        // and the system would show no rationale for it, the settings dialog is opened with the
        // full denied list.
        if (requestCode == 2 && deniedPermissions != null && !deniedPermissions.isEmpty()
                && ContextCompat.checkSelfPermission(absSharePostActivity2, deniedPermissions.get(0)) != 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(absSharePostActivity2, deniedPermissions
                    .get(0))) {
            this.permissionHelper.showSettingDialogMiddle(deniedPermissions, requestCode, true);
        }
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        this.activity.initData();
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        this.activity.initData();
    }
}
