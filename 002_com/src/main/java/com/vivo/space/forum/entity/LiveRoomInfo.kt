/*
 * Holds the room ids, state, content mode and pull-stream URLs parsed from JSON; every property
 * has a default, so a missing key leaves "" or 0, while an explicit null is kept.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class LiveRoomInfo(
    @SerializedName("roomId")
    var roomId: String? = "",
    @SerializedName("imRoomId")
    var imRoomId: String? = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("contentMode")
    var contentMode: Int = 0,
    @SerializedName("pullStreamUrlH265")
    var pullStreamUrlH265: String? = "",
    @SerializedName("pullStreamUrl")
    var pullStreamUrl: String? = "",
    @SerializedName("iosPullStreamUrl")
    var iosPullStreamUrl: String? = "",
)
