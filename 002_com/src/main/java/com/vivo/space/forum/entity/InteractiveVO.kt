/*
 * Holds a like count and a popular value, is parcelled by hand, and compares equal only when both
 * values match.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractiveVO(
    @SerializedName("likeNum")
    private val likeNum: Long = 0,
    @SerializedName("popularValue")
    val popularValue: Long = 0,
) : Parcelable {

    /**
     * Equal only when likeNum and popularValue both match, which are the same fields hashCode
     * uses.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is InteractiveVO -> false
        likeNum != other.likeNum -> false
        popularValue != other.popularValue -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = likeNum.hashCode()
        result = 31 * result + popularValue.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes likeNum and then popularValue, and createFromParcel reads them back in that order, so
     * changing one order without the other swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(likeNum)
        parcel.writeLong(popularValue)
    }

    class Creator : Parcelable.Creator<InteractiveVO> {
        override fun createFromParcel(parcel: Parcel): InteractiveVO {
            return InteractiveVO(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<InteractiveVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractiveVO> = Creator()
    }

}
