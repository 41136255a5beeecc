/*
 * Gson model of live-end data pairing floating settings with next live room times; either may be
 * null.
 */
package live.dto

import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.entity.NextLiveRoomTimesVO

data class NewLiveEndInfo(
    @SerializedName("floatingSettingsVO")
    val floatingSettingsVO: LiveEndInfoDto?,
    @SerializedName("nextLiveRoomTimesVO")
    val nextLiveRoomTimesVO: NextLiveRoomTimesVO?,
)
