/*
 * Holds one entry of the center page, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must walk the thirteen properties in the same order, because a Parcel carries no field names.
 * Nullable numbers travel as a presence flag followed by the value. Strings go straight through
 * writeString, and isNeedLogin travels as an int. clearDescription changes desc in place on an
 * existing instance.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(

    @SerializedName("desc")
    var desc: String?,

    //占位图标
    @SerializedName("img")
    var img: String?,

    //占位图标-黑夜模式
    @SerializedName("darkImg")
    var darkImg: String?,

    @SerializedName("jumpType")
    var jumpType: Int?,

    @SerializedName("jumpUrl")
    var jumpUrl: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("startStandard")
    var startStandard: Float?,

    @SerializedName("endStandard")
    var endStandard: Float?,

    @SerializedName("newVersion")
    var newVersion: Int?,

    @SerializedName("tagId")
    var tagId: String?,

    @SerializedName("serviceType")
    var serviceType: Int?,

    var isNeedLogin: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(img)
        parcel.writeString(darkImg)
        // Each nullable number gets a leading int: 0 means null and nothing follows, and 1 means
        // the value follows. For example, jumpType 3 writes 1 then 3, while a null jumpType writes
        // only 0.
        if (jumpType == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            jumpType?.let { parcel.writeInt(it) }
        }

        parcel.writeString(jumpUrl)
        parcel.writeString(title)
        parcel.writeString(type)
        if (startStandard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startStandard?.let { parcel.writeFloat(it) }
        }
        if (endStandard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            endStandard?.let { parcel.writeFloat(it) }
        }
        if (newVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newVersion?.let { parcel.writeInt(it) }
        }
        parcel.writeString(tagId)

        if (serviceType == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            serviceType?.let { parcel.writeInt(it) }
        }
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isNeedLogin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back in exactly the write order, checking each presence flag before reading its value.
     * Changing the order or the set of fields on only one side shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() ,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    //直接清空描述
    fun clearDescription() {
        // Assigns an empty string rather than null, so desc stays non-null and parcels back as an
        // empty string.
        desc = ""
    }
}
