/*
 * Maps Android permission names to the groups that the permission dialogs explain, and gives each
 * group a deny-tip string resource. The lookups scan the constants in declaration order. No
 * permission name appears in two groups, so a name resolves to at most one group. fromPermissions
 * builds on fromPermission, and the Companion and PermissionGroupUtils forms only forward to these
 * two static lookups.
 */
package com.vivo.space.lib.vpermission.constant;

import com.vivo.space.lib.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The permission groups the permission dialogs explain. Each group holds its permission names and
 * its special note (the deny tip shown for it), or -1 when the group has no note.
 */
public enum VPermissionGroup {
    PHONE(R.string.space_lib_permission_deny_tip_phone,
            "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"),
    PHOTO(R.string.space_lib_permission_deny_tip_photo, "android.permission.READ_MEDIA_IMAGES"),
    CAMERA(R.string.space_lib_permission_deny_tip_camera, "android.permission.CAMERA"),
    NETWORK(R.string.space_lib_permission_deny_tip_net,
            "android.permission.INTERNET", "android.permission.ACCESS_WIFI_STATE"),
    CALENDAR(R.string.space_lib_permission_deny_tip_calendar,
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
    LOCATION(R.string.space_lib_permission_deny_tip_location, "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"),
    MICROPHONE(R.string.space_lib_permission_deny_tip_record, "android.permission.RECORD_AUDIO"),
    BLUETOOTH(R.string.space_lib_permission_deny_tip_bluetooth, "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"),
    CONTACTS(R.string.space_lib_permission_deny_tip_account,
            "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"),
    STORAGE(R.string.space_lib_permission_deny_tip_storage,
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
    /**
     * -1 is not a resource id, so any caller that loads specialNote as a string has to test for -1
     * first.
     */
    NOTIFICATIONS(-1, "android.permission.POST_NOTIFICATIONS");

    public static final Companion Companion = new Companion();

    private final int specialNote;
    private final String[] permissions;

    /**
     * permissions is the varargs array itself, kept as passed; it is never handed out directly.
     */
    VPermissionGroup(int specialNote, String... permissions) {
        this.specialNote = specialNote;
        this.permissions = permissions;
    }

    public final int getSpecialNote() {
        return specialNote;
    }

    public final String[] getPermissions() {
        // A copy is returned, so a caller that changes the array cannot change the permissions
        // that fromPermission reads.
        return permissions.clone();
    }

    /**
     * Returns null for a name that is in no group, and also for null, since equals on a listed
     * name with null is false.
     */
    public static VPermissionGroup fromPermission(String permission) {
        for (VPermissionGroup group : values()) {
            for (String name : group.permissions) {
                if (name.equals(permission)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * The groups of the given permissions, each once, in the order their first permission comes;
     * permissions of no group are skipped.
     */
    public static List<VPermissionGroup> fromPermissions(Collection<String> permissions) {
        List<VPermissionGroup> groups = new ArrayList<>();
        if (permissions == null) {
            return groups;
        }
        // Example: [CAMERA, READ_PHONE_STATE, CALL_PHONE, an unlisted name] gives [CAMERA, PHONE].
        // CALL_PHONE maps to PHONE again and is skipped, and the unlisted name maps to no group.
        for (String permission : permissions) {
            VPermissionGroup group = fromPermission(permission);
            if (group != null && !groups.contains(group)) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * These are instance forms of the two lookups, reached through the single Companion field, and
     * they add nothing to the static methods.
     */
    public static final class Companion {
        private Companion() {
        }

        public VPermissionGroup fromPermission(String permission) {
            return VPermissionGroup.fromPermission(permission);
        }

        public List<VPermissionGroup> fromPermissions(Collection<String> permissions) {
            return VPermissionGroup.fromPermissions(permissions);
        }
    }

    public static final class PermissionGroupUtils {
        private PermissionGroupUtils() {
        }

        public static List<VPermissionGroup> toGroups(List<String> permissions) {
            return VPermissionGroup.fromPermissions(permissions);
        }
    }
}
