/*
 * Holds one result tab's type, index, title, search key and source, and carries them across a
 * Parcel. The fields are read back in the same order they are written. The isSelected flag is
 * outside the constructor, so it is neither parcelled nor part of equals, hashCode or copy.
 */
package com.vivo.space.search.searchresult

import android.os.Parcel
import android.os.Parcelable

data class SearchResultTabUIBean constructor(
    val type: Int,
    val position: Int,
    val title: String,
    var searchKey: String?,
    var source: String?
) : Parcelable {

    /**
     * A tab rebuilt from a parcel always starts with this flag false.
     */
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(position)
        parcel.writeString(title)
        parcel.writeString(searchKey)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultTabUIBean> {
        override fun createFromParcel(parcel: Parcel): SearchResultTabUIBean {
            return SearchResultTabUIBean(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultTabUIBean?> {
            return arrayOfNulls(size)
        }
    }
}
