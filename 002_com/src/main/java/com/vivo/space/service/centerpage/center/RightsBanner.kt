/*
 * Holds a banner section that Gson reads from the keys shown, and makes it Parcelable.
 * writeToParcel writes bannerList, items, sort, title and type in that order, and createFromParcel
 * reads them in the same order. Any added or reordered field must therefore change both methods.
 * Unlike the other lists, bannerList allows null elements.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RightsBanner(
    @SerializedName("banners")
    val bannerList: List<Banner?>?,
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {

    // Nullable values are written behind a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bannerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerList.size)
            for (banner in bannerList) {
                // Because banner entries may be null, each one carries its own flag: [b, null]
                // writes 1, 2, 1, b's fields, 0.
                if (banner == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    banner.writeToParcel(parcel, flags)
                }
            }
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RightsBanner> {
            override fun createFromParcel(parcel: Parcel): RightsBanner {
                val bannerList = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // The per-element flag is read inside the builder, so null entries stay at
                    // their original positions.
                    if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel)
                }
                val items = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) }
                // For sort = 5 the stream holds 1 then 5, and this yields 5. A leading 0 yields
                // null without reading a second Int.
                val sort = if (parcel.readInt() == 0) null else parcel.readInt()
                val title = parcel.readString()
                val type = parcel.readString()
                return RightsBanner(bannerList, items, sort, title, type)
            }

            override fun newArray(size: Int): Array<RightsBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
