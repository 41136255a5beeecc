/*
 * Rewrites a storage permission list in place so it names the permissions that the running Android
 * version uses. On API 33 and later, legacy read/write entries are replaced by the image and video
 * media permissions. Below that, media read entries are replaced by legacy read and write. Each
 * branch first checks for the old entries, then removes them through a filter predicate. It then
 * appends only the replacements the list does not already hold.
 */
package app.permission.filter

import android.Manifest
import android.os.Build
import com.vivo.space.lib.vpermission.constant.VPermissionGroup
import app.permission.group.BasePermissionGroup

class StoragePermissionGroup : BasePermissionGroup() {

    override fun getPermissionGroup(): VPermissionGroup {
        return VPermissionGroup.STORAGE
    }

    /**
     * Mutates the caller's list: untouched entries keep their order, and replacements go at the
     * end. Example on API 33: [READ_EXTERNAL_STORAGE, CAMERA] becomes [CAMERA, READ_MEDIA_IMAGES,
     * READ_MEDIA_VIDEO].
     */
    override fun filterPermissions(list: MutableList<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This check runs before removeAll, because the removal erases the evidence that
            // legacy entries were requested.
            val hasLegacyPermission =
                list.firstOrNull { item -> item == Manifest.permission.READ_EXTERNAL_STORAGE || item == Manifest.permission.WRITE_EXTERNAL_STORAGE } != null
            list.removeAll(LegacyStoragePermissionFilter())
            if (hasLegacyPermission) {
                // Inside this branch both conditions are true, so the array holds images and
                // video. Audio is not added.
                val permissions = arrayOf(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE,
                );
                permissions.forEach { permission ->
                    if (!list.contains(permission)) {
                        list.add(permission)
                    }
                }
            }
        } else {
            // Below API 33 each of the three conditions resolves to READ_EXTERNAL_STORAGE, so this
            // tests only for that entry.
            val hasMediaPermission = list.firstOrNull { item ->
                item == (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
                        || item == (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE)
                        || item == (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE)
            } != null
            // Below API 33 this removes only READ_EXTERNAL_STORAGE, and WRITE_EXTERNAL_STORAGE
            // stays. The contains check below stops WRITE_EXTERNAL_STORAGE from being added twice.
            list.removeAll(MediaReadPermissionFilter())
            if (hasMediaPermission) {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
                permissions.forEach { permission ->
                    if (!list.contains(permission)) {
                        list.add(permission)
                    }
                }
            }
        }
    }
}
