/*
 * Predicate that matches only the background location permission, for use as a (String) -> Boolean
 * filter.
 */
package app.permission.filter

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION

class BackgroundLocationFilter : (String) -> Boolean {
    override fun invoke(permission: String): Boolean {
        return permission == ACCESS_BACKGROUND_LOCATION
    }
}
