/*
 * Decides permanent-denial handling for the multi-device permission from one stored preference
 * flag, which reads as true when absent. On a fresh install the first call therefore returns
 * false.
 */
package com.vivo.space.service.devices;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment;
import app.permission2.PermanentDenialHandler;
import app.permission2.VPermissionContext;

public final class PermissionDenyFlagHandler implements PermanentDenialHandler {

    @Override
    public final boolean handle(VPermissionProxyFragment fragment, VPermissionContext context) {
        // The first call clears the stored flag and reports false; later calls report true
        if (SettingPreferences.getInstance().getBoolean("mulit_device_deny_permission", true)) {
            // Storing false before returning makes the false result a one-time event, until the
            // stored preference is removed and the default of true applies again.
            SettingPreferences.getInstance().putBoolean("mulit_device_deny_permission", false);
            return false;
        }
        return true;
    }
}
