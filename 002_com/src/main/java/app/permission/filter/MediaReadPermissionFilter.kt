/*
 * Predicate that matches the media read permissions of the running platform. From API 33
 * (TIRAMISU) on, these are the image, video and audio permissions; below that, only
 * READ_EXTERNAL_STORAGE.
 */
package app.permission.filter

import android.Manifest
import android.os.Build

class MediaReadPermissionFilter : (String) -> Boolean {
    override fun invoke(permission: String): Boolean {
        // Each value is chosen from SDK_INT on every call. Below API 33 all three hold the same
        // string.
        val mediaPermission = Build.VERSION.SDK_INT.let {
            return@let if (it >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }
        val videoPermission = Build.VERSION.SDK_INT.let {
            return@let if (it >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }
        val audioPermission = Build.VERSION.SDK_INT.let {
            return@let if (it >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }
        // Example: on API 32 only READ_EXTERNAL_STORAGE returns true. On API 33 each of
        // READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and READ_MEDIA_AUDIO returns true, and
        // READ_EXTERNAL_STORAGE returns false.
        return permission == mediaPermission || permission == videoPermission || permission == audioPermission
    }
}
