/*
 * Location permission group rule that edits the caller's list in place by API level. Below 29 it
 * drops the entries that BackgroundLocationFilter matches. On 29 and 30 it leaves the list as it
 * is. From 31 it adds whichever of the two location entries are absent.
 */
package app.permission.filter;

import android.os.Build;

import com.vivo.space.lib.vpermission.constant.VPermissionGroup;

import app.permission.group.BasePermissionGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LocationPermissionRule extends BasePermissionGroup {
    @Override
    public final VPermissionGroup getPermissionGroup() {
        return VPermissionGroup.LOCATION;
    }

    @Override
    public final void filterPermissions(List list) {
        int i = Build.VERSION.SDK_INT;
        if (i < 29) {
            CollectionsKt.removeAll(list, new BackgroundLocationFilter());
        } else if (i >= 31) {
            // From Android 12 on, fine and coarse location are always requested together
            for (String str : new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}) {
                // The contains check keeps an entry that is already listed from being added twice.
                if (!list.contains(str)) {
                    list.add(str);
                }
            }
        }
    }
}
