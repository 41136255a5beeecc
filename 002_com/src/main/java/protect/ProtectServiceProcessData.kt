/*
 * Immutable result bundling a code, nearby stores, location state and buy and remedy flags.
 */
package protect

import com.vivo.space.branotro.customview.LocationState
import app.data.NearestStoreBean

data class ProtectServiceProcessData(
    val code: Int,
    val nearByList: List<NearestStoreBean>?,
    val locationState: LocationState?,
    val isBuy: Boolean,
    val isRemedy: Boolean
) {

}
