/*
 * Gates a storage-dependent action behind the write-external-storage permission.
 * requestStoragePermission runs the callback at once when the device is not in legacy-only storage
 * mode or the permission is already held. Otherwise it asks PermissionManager, which answers
 * through the listener methods here. A later grant runs the callback, and a denial with no
 * rationale to show opens a settings dialog. cancelRequest and onRequestHandled both dismiss that
 * dialog.
 */
package com.vivo.space.component.share.component.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import permission3.PermissionManager;
import permission3.PermissionUtils;

public final class SharePermissionHelper implements PermissionManager.PermissionResultListener {
    private final Activity activity;
    private PermissionManager permissionRequest;
    private final PermissionCallback callback;

    public SharePermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.permissionRequest = new PermissionManager(activity);
        permissionRequest.setListener(this);
    }

    public void requestStoragePermission() {
        LogUtils.debug("SharePermissionHelper", "requestStoragePermission");
        // Outside legacy-only storage this permission is not checked at all, and the callback runs
        // directly.
        if (!PermissionUtils.MediaPermissions.isLegacyStorageOnly()) {
            callback.onPermissionGranted();
            return;
        }
        int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        } else {
            if (permissionRequest != null) {
                // The outcome arrives later through the listener methods below, not as a return
                // value.
                permissionRequest.requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 126, null);
            }
        }
    }

    @Override
    public void onRequestHandled(int i) {
        LogUtils.debug("SharePermissionHelper", "onCancel");
        if (permissionRequest != null) {
            permissionRequest.dismissSettingDialog();
        }
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> deniedPermissions, int i) {
        // Only the first denied permission is examined; an empty list would throw
        // IndexOutOfBoundsException.
        String permission = deniedPermissions.get(0);
        int permissionState = ContextCompat.checkSelfPermission(activity, permission);
        // Nothing more is done if the permission turned out to be granted or if the system would
        // still show a rationale; only otherwise is the settings dialog shown.
        if (permissionState == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermissions.get(0)) ) {
            return;
        } else {
            if (permissionRequest != null) {
                permissionRequest.showSettingDialogMiddle(deniedPermissions, i, false);
            }
        }
    }

    @Override
    public void onAllPermissionsGranted(int i) {
        // Only logs; the callback is run from onPermissionGranted, not from here.
        LogUtils.debug("SharePermissionHelper", "grantAllPermissions");
    }

    @Override
    public void onPermissionGranted(int i) {
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    /**
     * Dismisses the settings dialog; the callback is not run.
     */
    public void cancelRequest() {
        if (permissionRequest != null) {
            permissionRequest.dismissSettingDialog();
        }
    }


}
