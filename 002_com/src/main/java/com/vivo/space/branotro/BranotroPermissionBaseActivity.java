package com.vivo.space.branotro;

import android.Manifest;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import permission3.PermissionManager;

public class BranotroPermissionBaseActivity extends BranotroBaseActivity implements PermissionManager.PermissionResultListener {
    /**
     * Told the request code once the phone-state permission asked for by handleResponseCode is
     * granted, so the screen can repeat its request.
     */
    public interface PermissionListener {
        void onPermissionResult(int requestCode);
    }

    private PermissionManager permissionHelper;
    private PermissionListener permissionListener;

    public final void setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
    }

    /**
     * The warranty server answers "30000" when it needs the phone's IMEI. Then, unless the
     * phone-state permission is already held, it is requested under requestCode (4097 for a page
     * load, 4098 for an order) and true is returned; any other code returns false.
     */
    public final boolean handleResponseCode(int requestCode, String code) {
        if (!"30000".equals(code) || PermissionManager.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        permissionHelper.requestPermissions(requestCode, new String[]{Manifest.permission.READ_PHONE_STATE});
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is created before any permission result can arrive, and this activity is its
        // callback.
        PermissionManager helper = new PermissionManager(this);
        this.permissionHelper = helper;
        helper.setListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only the request codes used by the permission helper are handled here
        if (i == 4097 || i == 4098) {
            ArrayList<String> deniedPermissions = this.permissionHelper.getNotGrantedPermissions(strArr);
            // When nothing was denied, the settings dialog is closed before the result is passed
            // on.
            if (deniedPermissions.isEmpty()) {
                this.permissionHelper.dismissSettingDialog();
            }
            this.permissionHelper.onRequestPermissionsResult(i, deniedPermissions, iArr);
        }
    }

    @Override
    public void onPermissionGranted(int i) {
        if (permissionListener != null) {
            permissionListener.onPermissionResult(i);
        }
    }

    @Override
    public void onAllPermissionsGranted(int i) {
        if (permissionListener != null) {
            permissionListener.onPermissionResult(i);
        }
    }

    @Override
    public void onRequestHandled(int i) {
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> arrayList, int i) {
        // Only the first denied permission is checked, so the list must not be empty. A new
        // request is made only if it is still not granted and no rationale is due.
        if (ContextCompat.checkSelfPermission(this, arrayList.get(0)) != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, arrayList.get(0))) {
            this.permissionHelper.requestPermissions(i, arrayList.toArray(new String[0]));
        }
    }
}
