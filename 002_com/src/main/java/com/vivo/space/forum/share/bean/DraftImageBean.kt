/*
 * Holds one image entry of a draft (a file id, a sort position, a type and a muteLive value), with
 * JSON keys set by Gson annotations. It is Parcelable, so writeToParcel and createFromParcel must
 * keep the same order: one string, then three ints. equals and hashCode use all four fields, so
 * entries with equal values match in sets and maps.
 */
package com.vivo.space.forum.share.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DraftImageBean() : Parcelable {
    /**
     * The JSON key is resId, not fileId, so renaming the field leaves the JSON format unchanged.
     */
    @SerializedName("resId")
    var fileId = ""

    @SerializedName("sort")
    var sort = 0

    @SerializedName("type")
    var type = 1

    @SerializedName("muteLive")
    var muteLive = 0

    constructor(fileId: String, sort: Int, type: Int, muteLive: Int) : this() {
        this.fileId = fileId
        this.sort = sort
        this.type = type
        this.muteLive = muteLive
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeInt(sort)
        parcel.writeInt(type)
        parcel.writeInt(muteLive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DraftImageBean> {
        override fun createFromParcel(parcel: Parcel): DraftImageBean {
            // Reads in the order writeToParcel wrote, and a null string read back becomes empty.
            return DraftImageBean(parcel.readString() ?: "", parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DraftImageBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DraftImageBean(fileId=$fileId, sort=$sort, type=$type, muteLive=$muteLive)"
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so entries that differ only in
        // field order get different hashes.
        var result = fileId.hashCode()
        result = 31 * result + sort
        result = 31 * result + type
        result = 31 * result + muteLive
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftImageBean) return false

        if (fileId != other.fileId) return false
        if (sort != other.sort) return false
        if (type != other.type) return false
        if (muteLive != other.muteLive) return false

        return true
    }
}
