/*
 * One poll-style option with a name, a count num, a percent, a position and a myVote flag. Gson
 * reads it, and it can be moved through a Parcel or through Java serialization.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Option(
    @SerializedName("myVote") var myVote: Boolean = false,
    @SerializedName("num") var num: Long = 0,
    @SerializedName("optionName") var optionName: String? = "",
    @SerializedName("percent") var percent: Int = 0,
    @SerializedName("position") var position: String? = ""
) : Parcelable, Serializable {

    /**
     * Reads the fields in the order writeToParcel writes them. myVote comes back true for any
     * nonzero byte, so the 1 written for true round-trips.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // myVote is stored as one byte, 1 for true and 0 for false, to match the byte the Parcel
        // constructor reads.
        parcel.writeByte(if (myVote) 1 else 0)
        parcel.writeLong(num)
        parcel.writeString(optionName)
        parcel.writeInt(percent)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * equals and hashCode cover the same five fields, so equal options always have equal hash
     * codes; a null string hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (myVote != other.myVote) return false
        if (num != other.num) return false
        if (optionName != other.optionName) return false
        if (percent != other.percent) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = myVote.hashCode()
        result = 31 * result + num.hashCode()
        result = 31 * result + (optionName?.hashCode() ?: 0)
        result = 31 * result + percent.hashCode()
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Option(myVote=$myVote, num=$num, optionName=$optionName, percent=$percent, position=$position)"
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
