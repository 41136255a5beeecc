/*
 * Notification permission group rule: below API 33 it removes, in place, every entry of the
 * requested list that NotificationPermissionFilter matches; from 33 on, the list passes through
 * unchanged.
 */
package app.permission.filter;

import android.os.Build;

import com.vivo.space.lib.vpermission.constant.VPermissionGroup;

import app.permission.group.BasePermissionGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NotificationPermissionRule extends BasePermissionGroup {
    @Override
    public final VPermissionGroup getPermissionGroup() {
        return VPermissionGroup.NOTIFICATIONS;
    }

    @Override
    public final void filterPermissions(List list) {
        if (Build.VERSION.SDK_INT < 33) {
            CollectionsKt.removeAll(list, new NotificationPermissionFilter());
        }
    }
}
