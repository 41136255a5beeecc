/*
 * Carries the diagnosis section of the page: an optional device, a list of items that may itself
 * contain nulls, a sort value and two strings. writeToParcel writes a presence flag before the
 * device, the list, each list entry and sort. The Parcel constructor reads these in the same order
 * to rebuild an equal object. Device and Item supply their own CREATOR for the nested parts.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Diagnosis(
    @SerializedName("ndevice")
    val ndevice: Device?,

    @SerializedName("items")
    val items: List<Item?>?,

    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("type")
    val type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else Device.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else {
                // The element count follows the list's presence flag, and it also sets the
                // ArrayList's initial capacity.
                val size = parcel.readInt()
                ArrayList<Item?>(size).apply {
                    for (i in 0 until size) {
                        // Each entry has its own flag, so null entries keep their positions; an
                        // entry flagged 0 consumes no further bytes.
                        add(
                            if (parcel.readInt() == 0) null
                            else Item.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }
        },
        parcel.readInt().let {
            // sort uses the same pattern as the other boxed ints: flag 0 means null, otherwise the
            // next int is the value.
            if (it == 0) null
            else parcel.readInt()
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the layout that the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ndevice == null) {
            parcel.writeInt(0) // null 作为参数，写0表示为null
        } else {
            parcel.writeInt(1) // 非null 作为参数，写1表示非null
            ndevice.writeToParcel(parcel, flags)
        }

        // For example, items [A, null] is written as 1, 2, 1, A's fields, 0, while a null list is
        // written as a lone 0.
        if (items == null) {
            parcel.writeInt(0) // null 作为参数，写0表示为null
        } else {
            parcel.writeInt(1) // 非null 作为参数，写1表示非null
            parcel.writeInt(items.size)
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }

        // The strings go last, without flags, because writeString records null itself.
        parcel.writeString(title)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Diagnosis> {
            override fun createFromParcel(source: Parcel): Diagnosis = Diagnosis(source)

            override fun newArray(size: Int): Array<Diagnosis?> = arrayOfNulls(size)
        }
    }
}
