/*
 * Predicate that matches the legacy external storage read and write permissions.
 * StoragePermissionGroup passes it to removeAll on API 33 and later.
 */
package app.permission.filter

import android.Manifest

class LegacyStoragePermissionFilter : (String) -> Boolean {

    override fun invoke(permission: String): Boolean {
        return permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                || permission == Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
