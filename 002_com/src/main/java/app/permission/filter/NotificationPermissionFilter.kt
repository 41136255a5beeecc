/*
 * Predicate that matches only the notification posting permission, for use as a (String) ->
 * Boolean filter.
 */
package app.permission.filter

import android.Manifest.permission.POST_NOTIFICATIONS

class NotificationPermissionFilter : (String) -> Boolean {
    override fun invoke(permission: String): Boolean {
        return permission == POST_NOTIFICATIONS
    }
}
