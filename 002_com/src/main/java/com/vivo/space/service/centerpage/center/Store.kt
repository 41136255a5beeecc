/*
 * Models a store section with more-links, a sort value, a title and a type, plus two nullable
 * lists of Site and ExperienceStore entries, filled by Gson and carried through a Parcel. Each
 * list is written as a presence flag, then its size, then a flag per element followed by that
 * element's own parcel data. This way null lists, empty lists and null elements all survive the
 * round trip. The private constructor mirrors writeToParcel field by field and relies on each
 * element's CREATOR reading exactly what its writeToParcel wrote.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Store(
        @SerializedName("moreUrl")
        val moreUrl: String?,
        @SerializedName("experienceMoreUrl")
        val experienceMoreUrl: String?,
        @SerializedName("sites")
        val sites: ArrayList<Site?>?,
        @SerializedName("sort")
        val sort: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        private val type: String?,
        @SerializedName("experienceStores")
        val experienceStores: ArrayList<ExperienceStore?>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // After a present flag, the size is read and the list is preallocated to it. Sites
                // [A, null] arrive as 1, 2, 1, A's fields, 0.
                val size = parcel.readInt()
                ArrayList<Site?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else Site.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<ExperienceStore?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else ExperienceStore.CREATOR.createFromParcel(parcel))
                    }
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values and list elements are preceded by a presence flag (0 = null, 1 = present).
        parcel.writeString(moreUrl)
        parcel.writeString(experienceMoreUrl)
        // An empty list writes 1 then 0, so it reads back as an empty list rather than null.
        if (sites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sites.size)
            for (site in sites) {
                if (site == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    site.writeToParcel(parcel, flags)
                }
            }
        }
        // sort sits between the two lists, so its flag is read only after every site entry has
        // been consumed.
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        if (experienceStores == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(experienceStores.size)
            // Elements are written one by one rather than through a typed-list helper, which lets
            // null entries keep their position in the list.
            for (store in experienceStores) {
                if (store == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    store.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Store> {
            override fun createFromParcel(parcel: Parcel): Store {
                return Store(parcel)
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }
    }
}
