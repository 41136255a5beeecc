/*
 * Models a location request's outcome: a Success holding its location, or one of several Failure
 * cases. BizError carries a message, and GeocodeError keeps the location already obtained.
 */
package location.result

import com.vivo.space.component.vlocation.model.VLocation

sealed class LocationResult {
    data class Success(val location: VLocation) : LocationResult()

    sealed class Failure : LocationResult() {

        // 权限类
        data object PermissionDenied : Failure()

        // 定位被取消
        data object Cancelled : Failure()

        // 系统 / 服务类
        data object LocationDisable : Failure()
        data object Timeout : Failure()

        data class BizError(val message: String) : Failure()

        // 逆地理
        data class GeocodeError(val location: VLocation) : Failure()

    }
}
