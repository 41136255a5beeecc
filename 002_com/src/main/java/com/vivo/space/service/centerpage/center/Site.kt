/*
 * Describes one service site with its address, hours, distance, coordinates, jump target and tags,
 * filled by Gson from the keys in @SerializedName and copied through a Parcel. All eighteen fields
 * are written in declaration order, and the private constructor reads them back in that same
 * order, so adding, removing or reordering a field means changing both in step. Most fields are
 * strings, which writeString stores along with their own null marker. Only jumpType needs an
 * explicit flag, and tags goes through the string-list helpers.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key disUnit maps to distanceUnit, so the wire name and the Kotlin name differ: renaming
 * the property keeps parsing working, but changing the annotation string does not.
 */
data class Site(
        @SerializedName("address")
        val address: String?,
        @SerializedName("businessTime")
        private val businessTime: String?,
        @SerializedName("contact")
        val contact: String?,
        @SerializedName("delayWorkDay")
        private val delayWorkDay: String?,
        @SerializedName("delayWorkTime")
        private val delayWorkTime: String?,
        @SerializedName("distance")
        val distance: String?,
        @SerializedName("disUnit")
        val distanceUnit: String?,
        @SerializedName("latitude")
        val latitude: String?,
        @SerializedName("longitude")
        val longitude: String?,
        @SerializedName("restDescription")
        val restDescription: String?,
        @SerializedName("restTime")
        private val restTime: String?,
        @SerializedName("workTimeStr")
        val workTimeStr: String?,
        @SerializedName("delayTimeStr")
        val delayTimeStr: String?,
        @SerializedName("siteName")
        val siteName: String?,
        @SerializedName("jumpUrl")
        val jumpUrl: String?,
        @SerializedName("jumpType")
        val jumpType: Int?,
        @SerializedName("tags")
        val tags: ArrayList<String>?,
        @SerializedName("distanceType")
        val distanceType: String?
) : Parcelable {
    /**
     * The fifteen readString calls map onto address through jumpUrl. The next two reads are
     * jumpType's flag and value, so 1 then 2 gives jumpType 2, while a lone 0 gives null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(businessTime)
        parcel.writeString(contact)
        parcel.writeString(delayWorkDay)
        parcel.writeString(delayWorkTime)
        parcel.writeString(distance)
        parcel.writeString(distanceUnit)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(restDescription)
        parcel.writeString(restTime)
        parcel.writeString(workTimeStr)
        parcel.writeString(delayTimeStr)
        parcel.writeString(siteName)
        parcel.writeString(jumpUrl)
        // Nullable value preceded by a presence flag (0 = null, 1 = present).
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType)
        }
        // writeStringList stores a null list differently from an empty one, and
        // createStringArrayList in the constructor restores either case.
        parcel.writeStringList(tags)
        parcel.writeString(distanceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Site> {
            override fun createFromParcel(parcel: Parcel): Site {
                return Site(parcel)
            }

            override fun newArray(size: Int): Array<Site?> {
                return arrayOfNulls(size)
            }
        }
    }
}
