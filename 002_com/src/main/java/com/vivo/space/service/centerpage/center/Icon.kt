/*
 * Wraps a sorted, typed group of GridIconBean sections and parcels it as nested data. The section
 * list goes first, with each GridIconBean writing its own items and title inline, followed by
 * sort, title and type. IconCreator mirrors that order and hands each section to
 * GridIconBean.CREATOR, so any layout change in either class must be made on both the write and
 * read sides.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("items")
    var items: List<GridIconBean>?,
    @SerializedName("sort")
    var sort: Int?,
    @SerializedName("title")
    private var title: String?,
    @SerializedName("type")
    private var type: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = IconCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val itemList = items
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemList.size)
            val writeIterator = itemList.iterator()
            while (writeIterator.hasNext()) {
                writeIterator.next().writeToParcel(parcel, flags)
            }
        }
        // sort uses the same flag scheme as the other nullable ints: 3 is written as 1, 3 and null
        // as 0.
        val sortValue = sort
        if (sortValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortValue)
        }
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class IconCreator : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            val tempItems = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val rtn = ArrayList<GridIconBean>(count)
                var index = 0
                while (index != count) {
                    rtn.add(GridIconBean.CREATOR.createFromParcel(parcel))
                    index++
                }
                rtn
            }
            // The flag must be read even when sort is null, or title and type would be read from
            // the wrong position.
            val tempSort = if (parcel.readInt() == 0) null else parcel.readInt()
            val tempTitle = parcel.readString()
            val tempType = parcel.readString()
            return Icon(tempItems, tempSort, tempTitle, tempType)
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
