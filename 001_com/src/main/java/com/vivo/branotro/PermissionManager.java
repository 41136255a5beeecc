/*
 * Checks and requests runtime permissions. The set is chosen at construction: phone state and
 * coarse location, plus SEND_SMS unless withoutSms is set. checkMissingPermissions fills the
 * pending list, requestPermissions asks the system for that list with request code 122, and
 * onRequestPermissionsResult either calls the registered callback or shows a dialog naming the
 * still-missing permissions. The context must be an Activity because several methods cast it to
 * one.
 */
package com.vivo.branotro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private ResultCallback permissionCallback;
    Context context;
    private AlertDialog permissionDialog = null;
    /**
     * Holds the permissions that the last checkMissingPermissions call found missing;
     * requestPermissions sends exactly this list.
     */
    private List pendingPermissions = new ArrayList();
    private String[] permissions;
    /**
     * Runs parallel to permissions: entry i is the string resource naming permission i, so both
     * arrays must keep the same order and length.
     */
    private int[] permissionLabels;
    private boolean withoutSms;

    public PermissionManager(Context context, boolean withoutSms) {
        Log.d("BranoTro.PermissionManager", "PermissionsManager " + context);
        this.context = context;
        this.withoutSms = withoutSms;

        if (this.withoutSms) {
            this.permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"};
            this.permissionLabels = new int[]{R.string.permission_phone, R.string.permission_location};
        } else {
            this.permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.ACCESS_COARSE_LOCATION"};
            this.permissionLabels = new int[]{R.string.permission_phone, R.string.permission_sms, R.string.permission_location};
        }
    }

    /**
     * Opens the app details settings page for the given package in a new task (268435456 is
     * FLAG_ACTIVITY_NEW_TASK) and then finishes the activity.
     */
    final void openAppSettings(String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
        intent.setFlags(268435456);
        ((Activity) this.context).startActivity(intent);
        ((Activity) this.context).finish();
    }

    public String getMissingPermissionNames() {
        List permList = new ArrayList();
        for (int i = 0; i < this.permissions.length; i++) {
            // Collects the label of every permission whose checkSelfPermission result is non-zero.
            if (ContextCompat.checkSelfPermission((Activity) this.context, this.permissions[i]) != 0) {
                permList.add(this.context.getResources().getString(this.permissionLabels[i]));
            }
        }
        // Strips the brackets from the list's toString, so [A, B] becomes "A, B"; with nothing
        // missing, [] becomes an empty string.
        String permStr = permList.toString();
        return permStr.substring(1, permStr.length() - 1);
    }

    public boolean checkMissingPermissions() {
        Log.d("BranoTro.PermissionManager", "PermissionsManager  isNeedRequestPermissions");
        // The pending list is rebuilt on each call, so permissions granted since the last check
        // drop out.
        if (this.pendingPermissions.size() > 0) {
            this.pendingPermissions.clear();
        }
        String[] strArr = this.permissions;
        for (String permStr : strArr) {
            // A result of 0 is PERMISSION_GRANTED; every other result counts as missing.
            if (ContextCompat.checkSelfPermission(this.context, permStr) != 0) {
                this.pendingPermissions.add(permStr);
            }
        }
        if (this.pendingPermissions.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Finishes and removes only the first task that ActivityManager lists for the app; with no
     * tasks, nothing happens.
     */
    public void finishAppTask(Context mContext) {
        Log.d("BranoTro.PermissionManager", "killAllActivity " + mContext);
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService("activity");
        if (activityManager.getAppTasks() != null && activityManager.getAppTasks().size() > 0) {
            ((ActivityManager.AppTask) activityManager.getAppTasks().get(0)).finishAndRemoveTask();
        }
    }

    public void requestPermissions() {
        Log.d("BranoTro.PermissionManager", "PermissionsManager  requestPermissions mPermissionsList = " + this.pendingPermissions.toString());
        // No request is made while the settings dialog is showing. An empty pending list sends
        // nothing, so checkMissingPermissions must run first.
        if (this.permissionDialog == null || !this.permissionDialog.isShowing()) {
            String[] permissions = new String[this.pendingPermissions.size()];
            this.pendingPermissions.toArray(permissions);
            Log.d("BranoTro.PermissionManager", "permissions.length  " + permissions.length);
            if (permissions.length > 0) {
                Log.d("BranoTro.PermissionManager", "requestPermissionsByName  122");
                // Request code 122 must match the case checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) this.context, permissions, 122);
            }
        }
    }

    public void setPermissionCallback(ResultCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Builds the dialog on each call, but creates and shows it only while permissionDialog is
     * still null; later calls reuse nothing and show nothing new.
     */
    public void showPermissionDialog(String missingPermission) {
        Log.d("BranoTro.PermissionManager", "showMessageOKCancel ");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(this.context.getString(R.string.permission_request));
        String msg = this.context.getString(R.string.permission_request_message, this.context.getString(R.string.app_name), missingPermission);
        builder.setMessage(msg);
        // The dialog is not cancelable, so it closes only through cancel (FinishOnClickListener)
        // or settings (OpenAppOnClickListener).
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancel, new FinishOnClickListener(this));
        builder.setPositiveButton(R.string.button_text_setting, new OpenAppOnClickListener(this));
        if (this.permissionDialog == null) {
            Log.d("BranoTro.PermissionManager", "showMessageOKCancel mSetPermissonDialog == null");
            this.permissionDialog = builder.create();
            this.permissionDialog.show();
        }
    }

    /**
     * Any nonzero result clears allGranted. Example: results {0, -1} show the dialog with the
     * label of the denied permission, while {0, 0} calls the callback. An empty results array,
     * which the system sends when the request is interrupted, does nothing, and any other request
     * code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] results) {
        boolean allGranted = true;
        Log.d("BranoTro.PermissionManager", "onRequestPermissionsResult  requestCode = " + requestCode);
        Log.d("BranoTro.PermissionManager", "onRequestPermissionsResult  permission.lenth =  " + permission.length);
        switch (requestCode) {
            case 122:
                if (results.length > 0) {
                    for (int i = 0; i < results.length; i++) {
                        if (results[i] != 0) {
                            allGranted = false;
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, permission[i])) {
                        }
                    }
                    if (allGranted) {
                        // permissionCallback must be set through setPermissionCallback before a
                        // fully granted result arrives.
                        this.permissionCallback.onResult();
                        return;
                    } else {
                        showPermissionDialog(getMissingPermissionNames());
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
