/*
 * Models a titled group of Item entries from JSON and parcels it as a presence flag, an item
 * count, each Item's own fields in list order, and then the title. GridIconBeanCreator reads the
 * same sequence back, using Item.CREATOR for every element, so the write and read orders must stay
 * matched.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GridIconBean(
    /**
     * 小Item列表
     */
    @SerializedName("items")
    var items: List<Item>?,
    /**
     * 标题
     */
    @SerializedName("title")
    var title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridIconBean> = GridIconBeanCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // items is copied into a local because it is a var, and the smart cast to non-null needs a
        // stable value.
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
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class GridIconBeanCreator : Parcelable.Creator<GridIconBean> {
        override fun createFromParcel(parcel: Parcel): GridIconBean {
            // A leading 0 yields null items; otherwise the next int is the count, so 1, 0 gives an
            // empty list.
            val tempItems = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val rtn = ArrayList<Item>(count)
                var index = 0
                while (index != count) {
                    rtn.add(Item.CREATOR.createFromParcel(parcel))
                    index++
                }
                rtn
            }
            val tempTitle = parcel.readString()
            return GridIconBean(tempItems, tempTitle)
        }

        override fun newArray(size: Int): Array<GridIconBean?> {
            return arrayOfNulls(size)
        }
    }
}
