/*
 * Turns one callback-based location fix into a suspending call. It creates a system-type
 * LocationClient, resumes the coroutine from the geocode listener, and stops and destroys the
 * client after a result or on cancellation. A failure never throws: any non-success result resumes
 * with an empty VLocation.
 */
package app.location2

import android.content.Context
import com.vivo.space.component.vlocation.model.VLocation
import com.vivo.space.component.vlocation.model.VLocationType
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import location.LocationClient
import location.result.GeocodeListener
import location.result.LocationResult
import location2.LocationOption

object LocationRequester {

    suspend fun requestSingleLocation(
        context: Context
    ): VLocation = suspendCancellableCoroutine { continuation ->

        val locationType = VLocationType.TYPE_SYSTEM
        val option =
            LocationOption(500L, 5_000L, 0)

        // Built from the application instance; the context argument is not used here.
        val locationClient = LocationClient.create(BaseApplication.getInstance(), locationType, option)

        // Errors from stop or destroy are swallowed, so running cleanup from both the listener and
        // the cancellation handler does no harm.
        fun cleanup() {
            runCatching {
                locationClient.stopLocation()
                locationClient.destroy()
            }
        }

        locationClient.setGeocodeListener(object : GeocodeListener {
            override fun onResult(locationResult: LocationResult) {
                LogUtils.d("VLocationClient", "wrappedAsyncMethod result = $locationResult")
                when (locationResult) {
                    is LocationResult.Success -> {
                        // 成功回调
                        if (continuation.isActive) {
                            // The isActive checks skip resuming a continuation that is already
                            // cancelled or completed.
                            continuation.resume(locationResult.location)
                        }
                    }
                    else -> {
                        // 错误回调
                        if (continuation.isActive) {
                            continuation.resume(
                                VLocation()
                            )
                        }
                    }
                }
                cleanup()
            }
        })

        LogUtils.d("VLocationClient", "requestSingleLocation 1")
        locationClient.requestSingleLocation()

        // Cancellation releases the client even when no result has arrived yet.
        continuation.invokeOnCancellation {
            cleanup()
        }
    }
}
