/*
 * Carries a live room's start details: ids, state, content mode and pull-stream URLs in standard,
 * HD, SD and UHD variants, each with an H265 twin. The plain HD, SD and UHD URLs are private.
 * Callers reach them through getters that choose the H265 URL in a 64-bit process and the plain
 * URL otherwise. Parceling writes the twelve fields in declaration order, and createFromParcel
 * reads them back by position, so the two lists must match.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import com.google.gson.annotations.SerializedName

/**
 * state defaults to LiveRoomState.REQUEST_STATE_REST.state. The other strings default to empty and
 * contentMode defaults to zero.
 */
data class BeginLiveVO(
    @SerializedName("contentMode")
    val contentMode: Int = 0,
    @SerializedName("hdPullStreamUrl")
    private val hdPullStreamUrl: String?="",
    @SerializedName("hdPullStreamUrlH265")
    val hdPullStreamUrlH265: String? = "",
    @SerializedName("imRoomId")
    val imRoomId: String? = "",
    @SerializedName("pullStreamUrl")
    val pullStreamUrl: String? = "",
    @SerializedName("pullStreamUrlH265")
    val pullStreamUrlH265: String? = "",
    @SerializedName("roomId")
    val roomId: String? = "",
    @SerializedName("sdPullStreamUrl")
    private val sdPullStreamUrl: String? = "",
    @SerializedName("sdPullStreamUrlH265")
    val sdPullStreamUrlH265: String? = "",
    @SerializedName("state")
    val state: Int = LiveRoomState.REQUEST_STATE_REST.state,
    @SerializedName("uhdPullStreamUrl")
    private val uhdPullStreamUrl: String? = "",
    @SerializedName("uhdPullStreamUrlH265")
    val uhdPullStreamUrlH265: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BeginLiveVO> {
        /**
         * The ints are in slots 1 and 10; the other ten slots are strings in field order.
         */
        override fun createFromParcel(parcel: Parcel): BeginLiveVO {
            return BeginLiveVO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BeginLiveVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes the private plain URLs directly, so a parceled copy keeps both variants whatever the
     * getters later pick.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentMode)
        parcel.writeString(hdPullStreamUrl)
        parcel.writeString(hdPullStreamUrlH265)
        parcel.writeString(imRoomId)
        parcel.writeString(pullStreamUrl)
        parcel.writeString(pullStreamUrlH265)
        parcel.writeString(roomId)
        parcel.writeString(sdPullStreamUrl)
        parcel.writeString(sdPullStreamUrlH265)
        parcel.writeInt(state)
        parcel.writeString(uhdPullStreamUrl)
        parcel.writeString(uhdPullStreamUrlH265)
    }

    override fun describeContents(): Int {
        return 0
    }

    // 64-bit processes play the H265 stream, others the default one
    fun getHdPullStreamUrl(): String? {
        // There is no fallback. In a 64-bit process an empty or null H265 URL is returned as is,
        // even when the plain URL is set.
        return if (Process.is64Bit()) hdPullStreamUrlH265 else hdPullStreamUrl
    }

    /**
     * Uses the same process check as getHdPullStreamUrl, applied to the SD pair.
     */
    fun getSdPullStreamUrl(): String? {
        return if (Process.is64Bit()) sdPullStreamUrlH265 else sdPullStreamUrl
    }

    /**
     * Uses the same process check, applied to the UHD pair.
     */
    fun getUhdPullStreamUrl(): String? {
        return if (Process.is64Bit()) uhdPullStreamUrlH265 else uhdPullStreamUrl
    }
}
