/*
 * Carries an activity entry that Gson parses from JSON and that is passed around as a Parcelable.
 * Its fields match the first nine of ActivityDto, but here beginTime is nullable, so it is written
 * and read with a presence flag. It also has no channel or donateNode. The Parcel constructor must
 * read in the same order that writeToParcel writes.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivityDtoX(
    @SerializedName("actionUrl")
    var actionUrl: String?,
    @SerializedName("beginTime")
    var beginTime: Long?,
    @SerializedName("comment")
    var comment: String?,
    @SerializedName("enabled")
    var enabled: Int?,
    @SerializedName("endTime")
    var endTime: Long?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("name")
    var name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        // beginTime = null writes a single Int 0 and no Long, so the next read in the constructor
        // picks up comment.
        beginTime?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(comment)
        enabled?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        endTime?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(icon)
        id?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        // label and name close the layout, and the constructor reads them last in this same order.
        parcel.writeString(label)
        parcel.writeString(name)
    }

    /**
     * 0 means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityDtoX> {
            override fun createFromParcel(parcel: Parcel): ActivityDtoX {
                return ActivityDtoX(parcel)
            }

            override fun newArray(size: Int): Array<ActivityDtoX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
