/*
 * Answers location questions from Android system services and resolves a class's tag name from its
 * TypeTag annotation. Each method is a stateless static call that shares no data with the others.
 * The annotation lookup hands off to a private helper that calls itself.
 */
package location3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.vivo.space.lib.base.BaseApplication
import app.tags.TypeTag

object LocationUtils {
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean {
        // Returns true when either the fine or the coarse permission is granted; a null context
        // returns false before any permission check.
        return (null != context
                && (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED))
    }

    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean {
        if (null == context) return false
        // On API 29 and later, location counts as on when the GPS or network provider is enabled;
        // older versions read LOCATION_MODE instead, where 0 means off.
        if (Build.VERSION.SDK_INT >= 29) {
            val locationManager: LocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        } else {
            // A failed settings lookup counts as location being off
            val mode = try{
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            }catch (err:Throwable){
                0
            }
            return mode != 0
        }
    }

    @JvmStatic
    fun hasNetworkProvider(baseApplication: BaseApplication): Boolean {
        val bannedCharacters: MutableList<Any> = ArrayList()
        // allProviders lists disabled providers too, so this reports whether a network provider
        // exists, not whether it is on.
        for (provider in (baseApplication
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .allProviders) {
            if (provider == LocationManager.NETWORK_PROVIDER) bannedCharacters.add(provider)
        }
        return bannedCharacters.isNotEmpty()
    }

    @JvmStatic
    fun getAnnotatedName(clz: Class<*>): String {
        return resolveAnnotatedName(clz)
    }

    // Falls back to the enclosing class's tag, then to the simple name
    private fun resolveAnnotatedName(clz: Class<*>): String {
        val ann: TypeTag? = clz.getAnnotation(TypeTag::class.java) as? TypeTag
        return when {
            ann != null -> ann.value
            // For example, an untagged Outer.Inner inside a tagged Outer returns Outer's tag
            // value.
            clz.declaringClass != null -> resolveAnnotatedName(clz.declaringClass)
            else -> clz.simpleName
        }
    }
}
