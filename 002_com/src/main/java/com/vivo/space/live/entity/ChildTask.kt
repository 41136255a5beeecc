/*
 * Holds a child task's type and key from JSON, plus a desc that Gson skips because it is
 * @Transient. All three values are still carried through a Parcel in constructor order.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildTask(
    @SerializedName("type")
    var type: Int,
    @SerializedName("key")
    var key: String?,
    @Transient
    var desc: String?,
) : Parcelable {
    /**
     * The no-argument constructor uses type -1 with empty key and desc.
     */
    constructor() : this(-1, "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(key)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildTask> {
        override fun createFromParcel(parcel: Parcel): ChildTask {
            return ChildTask(
                parcel.readInt(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChildTask?> {
            return arrayOfNulls(size)
        }
    }
}
