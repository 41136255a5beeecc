/*
 * Holds one topic's id, background image, name, and interaction and thread counts as strings, plus
 * a local isSelect flag, and carries them across Android Parcels.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TopicBean(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("bkgImg")
    var bkgImg: String = "",

    @SerializedName("topicName")
    var topicName: String = "",

    @SerializedName("interactions")
    var interactions: String = "",

    @SerializedName("threads")
    var threads: String = "",

    var isSelect: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read back
     * becomes an empty string, and isSelect is restored from the 1/0 int.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        bkgImg = parcel.readString() ?: ""
        topicName = parcel.readString() ?: ""
        interactions = parcel.readString() ?: ""
        threads = parcel.readString() ?: ""
        isSelect = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bkgImg)
        parcel.writeString(topicName)
        parcel.writeString(interactions)
        parcel.writeString(threads)
        // The Boolean travels as an int: 1 when selected, 0 otherwise.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unpacking looks up.
     */
    companion object CREATOR : Parcelable.Creator<TopicBean> {
        override fun createFromParcel(parcel: Parcel): TopicBean {
            return TopicBean(parcel)
        }

        override fun newArray(size: Int): Array<TopicBean?> {
            return arrayOfNulls(size)
        }
    }
}
