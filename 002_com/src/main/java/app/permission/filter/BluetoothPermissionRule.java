/*
 * Bluetooth permission group rule: below API 31 it removes, in place, every entry of the caller's
 * list that BluetoothPermissionFilter matches; from API 31 on, the list is left unchanged.
 */
package app.permission.filter;

import android.os.Build;

import com.vivo.space.lib.vpermission.constant.VPermissionGroup;

import app.permission.group.BasePermissionGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BluetoothPermissionRule extends BasePermissionGroup {
    @Override
    public final VPermissionGroup getPermissionGroup() {
        return VPermissionGroup.BLUETOOTH;
    }

    @Override
    public final void filterPermissions(List list) {
        if (Build.VERSION.SDK_INT < 31) {
            CollectionsKt.removeAll(list, new BluetoothPermissionFilter());
        }
    }
}
