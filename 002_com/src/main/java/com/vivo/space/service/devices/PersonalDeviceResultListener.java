/*
 * A permission callback for PersonalDeviceActivity that logs every result. Only when all requested
 * permissions are granted does it ask the activity to query connected Bluetooth devices; any
 * denial ends after the log.
 */
package com.vivo.space.service.devices;

import com.vivo.space.lib.utils.LogUtils;
import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;

public final class PersonalDeviceResultListener implements PermissionCallback {
    final PersonalDeviceActivity activity;
    PersonalDeviceResultListener(PersonalDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(PermissionResult permissionResult) {
        LogUtils.debug("PersonalDeviceActivity", "onResult result:" + permissionResult);
        if (permissionResult.isAllGranted()) {
            PersonalDeviceActivity.queryConnectedBluetoothDevices(activity);
        }
    }
}
