/*
 * Models one vote option that Gson maps from the JSON keys named in @SerializedName, and that can
 * be passed between components as a Parcelable. writeToParcel and the CREATOR companion share one
 * fixed field order. equals, hashCode and toString all cover the same five properties, so a new
 * field must be added to each of them.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class Option(
    @SerializedName("myVote")
    var myVote: Boolean = false,
    @SerializedName("num")
    var num: Long = 0,
    @SerializedName("optionName")
    var optionName: String? = "",
    @SerializedName("percent")
    var percent: Int = 0,
    @SerializedName("position")
    var position: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as a byte, 1 or 0, and createFromParcel turns any nonzero byte
        // back into true.
        parcel.writeByte(if (myVote) 1 else 0)
        parcel.writeLong(num)
        parcel.writeString(optionName)
        parcel.writeInt(percent)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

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
        var result = if (myVote) 1 else 0
        result = 31 * result + num.hashCode()
        // The nullable Strings use Kotlin's Any?.hashCode(), which returns 0 for null, so a null
        // name or position hashes without throwing.
        result = 31 * result + optionName.hashCode()
        result = 31 * result + percent
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "Option(" +
                "myVote=$myVote, " +
                "num=$num, " +
                "optionName=$optionName, " +
                "percent=$percent, " +
                "position=$position" +
                ")"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels an Option.
     */
    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(
                parcel.readByte() != 0.toByte(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
