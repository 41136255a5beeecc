/*
 * Holds five optional strings for a robot entry, which Gson parses from the keys shown. It copies
 * them through a Parcel without presence flags, because writeString stores null directly.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RobotX (
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("jumpType")
    val jumpType: String?,
    @SerializedName("jumpUrl")
    val jumpUrl: String?,
    @SerializedName("title")
    val title: String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(img)
        parcel.writeString(jumpType)
        parcel.writeString(jumpUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RobotX> {
            override fun createFromParcel(parcel: Parcel): RobotX {
                // Kotlin evaluates these arguments left to right, so the five readString calls
                // match desc, img, jumpType, jumpUrl and title in the order they were written.
                return RobotX(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls; a size of 0 gives an empty
            // array.
            override fun newArray(size: Int): Array<RobotX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
