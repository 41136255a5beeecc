package com.vivo.space.branotro;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import tn.PermissionHelper;

public class BranotroPermissionBaseActivity extends BranotroBaseActivity implements PermissionHelper.Callback {
    private PermissionHelper permissionHelper;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is created before any permission result can arrive, and this activity is its
        // callback.
        PermissionHelper helper = new PermissionHelper(this);
        this.permissionHelper = helper;
        helper.setCallback(this);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only the request codes used by the permission helper are handled here
        if (i == 4097 || i == 4098) {
            ArrayList<String> deniedPermissions = this.permissionHelper.filterDenied(strArr);
            // When nothing was denied, the all-granted signal fires before the result is passed
            // on.
            if (deniedPermissions.isEmpty()) {
                this.permissionHelper.onAllPermissionsGranted();
            }
            this.permissionHelper.handleResult(i, deniedPermissions, iArr);
        }
    }

    @Override
    public final void onPermissionGranted(int i) {
    }

    @Override
    public final void onPermissionDeniedPermanently(int i) {
    }

    @Override
    public final void onPermissionRequestCancelled(int i) {
    }

    @Override
    public final void onPermissionDenied(ArrayList<String> arrayList, int i) {
        // Only the first denied permission is checked, so the list must not be empty. A new
        // request is made only if it is still not granted and no rationale is due.
        if (ContextCompat.checkSelfPermission(this, arrayList.get(0)) != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, arrayList.get(0))) {
            this.permissionHelper.requestPermissions(arrayList, i);
        }
    }
}
