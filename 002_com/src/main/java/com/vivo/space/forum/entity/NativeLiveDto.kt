/*
 * Gson-filled holder for a live entry: an id, a nested LiveRoomInfo, a room url and a cover. It is
 * a plain class, not a data class, so toString, equals and hashCode are written by hand. Equality
 * compares all four fields, and the liveRoomDto check depends on LiveRoomInfo's own equals.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class NativeLiveDto {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("liveRoomDto")
    var liveRoomDto: LiveRoomInfo? = null

    @SerializedName("roomUrl")
    var roomUrl: String? = ""

    @SerializedName("cover")
    var cover: String? = ""

    override fun toString(): String {
        return "NativeLiveDto(id=$id, liveRoomDto=$liveRoomDto, roomUrl=$roomUrl, cover=$cover)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeLiveDto) return false

        if (id != other.id) return false
        if (liveRoomDto != other.liveRoomDto) return false
        if (roomUrl != other.roomUrl) return false
        if (cover != other.cover) return false

        return true
    }

    override fun hashCode(): Int {
        // id is non-null, so it hashes directly, while each nullable field counts as 0 when it is
        // null.
        var result = id.hashCode()
        result = 31 * result + (liveRoomDto?.hashCode() ?: 0)
        result = 31 * result + (roomUrl?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        return result
    }


}
