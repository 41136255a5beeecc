/*
 * Carries one activity entry (URL, time window, icon, labels, channel and donateNode) that Gson
 * parses from JSON and that passes between Android components as a Parcelable. The Parcel
 * constructor reads the fields back in the exact order writeToParcel writes them. Adding, removing
 * or reordering a field on only one side shifts every later read. Nullable numbers are wrapped
 * with an Int presence flag, while Strings rely on writeString and readString carrying null
 * themselves.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivityDto(
    @SerializedName("actionUrl")
    var actionUrl: String?,
    @SerializedName("beginTime")
    var beginTime: Long,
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
    var name: String?,
    @SerializedName("channel")
    var channel: String?,
    @SerializedName("donateNode")
    var donateNode: Int?
) : Parcelable {
    /**
     * beginTime is non-null, so it is read as a bare Long with no flag, unlike endTime two reads
     * later.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        // There is no presence flag here, which matches the plain readLong in the constructor.
        parcel.writeLong(beginTime)
        parcel.writeString(comment)
        enabled?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        // endTime = 1000 writes Int 1 then Long 1000. For null, only Int 0 is written.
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
        parcel.writeString(label)
        parcel.writeString(name)
        parcel.writeString(channel)
        donateNode?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityDto> {
            override fun createFromParcel(parcel: Parcel): ActivityDto {
                return ActivityDto(parcel)
            }

            override fun newArray(size: Int): Array<ActivityDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
