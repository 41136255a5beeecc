/*
 * Gson-mapped settings for a floating element: its text, colours and picture, plus a FloatingUrl
 * target chosen alongside an Int type value.
 */
package live.dto

import com.google.gson.annotations.SerializedName

/**
 * The three Int fields have no defaults, so Gson's reflective construction leaves them at 0 when
 * their keys are missing.
 */
data class LiveEndInfoDto(
    @SerializedName("floatingButtonBgColor")
    val floatingButtonBgColor: String?,
    @SerializedName("floatingButtonFontColor")
    val floatingButtonFontColor: String?,
    @SerializedName("floatingButtonText")
    val floatingButtonText: String?,
    @SerializedName("floatingPicUrl")
    val floatingPicUrl: String?,
    @SerializedName("floatingTitle")
    val floatingTitle: String?,
    @SerializedName("floatingTitleColor")
    val floatingTitleColor: String?,
    @SerializedName("floatingUrl")
    val floatingUrl: FloatingUrl?,
    @SerializedName("floatingUrlType")
    val floatingUrlType: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("liveRoomId")
    val liveRoomId: String?,
    @SerializedName("liveRoomTimesId")
    val liveRoomTimesId: Int
) {
}
