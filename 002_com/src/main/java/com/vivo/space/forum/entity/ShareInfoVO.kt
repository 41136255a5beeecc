/*
 * Holds the seven share fields (picture URLs, share text, description, H5 link and mini-program
 * links) that Gson fills from JSON by their serialized names, and lets them pass between Android
 * components as a Parcelable. The parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. A new field has to be added
 * at the same position on both sides.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareInfoVO(
    //小程序分享图片Url
    @SerializedName("miniProgramPicUrl")
    val miniProgramPicUrl: String?,
    @SerializedName("sharePicUrl")
    val sharePicUrl: String?,
    @SerializedName("shareText")
    val shareText: String?,
    @SerializedName("shareDesc")
    val shareDesc: String?,
    @SerializedName("shareH5Url")
    val shareH5Url: String?,
    @SerializedName("miniProgramShareUrl")
    val miniProgramShareUrl: String?,
    //小程序布局图片
    @SerializedName("miniProgramSharePicUrl")
    val miniProgramSharePicUrl: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable string is written as is, and readString returns a null as null on the way
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(miniProgramPicUrl)
        parcel.writeString(sharePicUrl)
        parcel.writeString(shareText)
        parcel.writeString(shareDesc)
        parcel.writeString(shareH5Url)
        parcel.writeString(miniProgramShareUrl)
        parcel.writeString(miniProgramSharePicUrl)
    }

    companion object CREATOR : Parcelable.Creator<ShareInfoVO> {
        override fun createFromParcel(parcel: Parcel): ShareInfoVO {
            // Values are read by position, one readString per field in the exact write order
            // above.
            return ShareInfoVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}
