/*
 * Holds one banner entry as mapped by Gson from its JSON keys. It is Parcelable so it can be
 * passed through Android Bundles and Intents. writeToParcel and the Parcel constructor must keep
 * the same field order, with the nullable jumpType framed by a presence int.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName(value = "desc")
    var desc: String?,
    @SerializedName(value = "img")
    var imageUrl: String?,
    @SerializedName(value = "darkImg")
    var darkImageUrl: String?,
    @SerializedName(value = "bigImg")
    var bigImageUrl: String?,
    @SerializedName(value = "jumpType")
    var jumpType: Int?,
    @SerializedName(value = "jumpUrl")
    var jumpUrl: String?,
    @SerializedName(value = "title")
    var title: String?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The jumpType int is a flag: 0
     * means null, and any other value means the next int holds the value. Example: jumpType 3 is
     * written as 1 then 3, while null is written as 0 alone.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(imageUrl)
        parcel.writeString(darkImageUrl)
        parcel.writeString(bigImageUrl)
        // A bare nullable Int cannot be written directly, so a presence flag comes first for the
        // constructor to check.
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType!!)
        }
        parcel.writeString(jumpUrl)
        parcel.writeString(title)
    }

    /**
     * The companion is named CREATOR because Android looks up a static field with that name to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
