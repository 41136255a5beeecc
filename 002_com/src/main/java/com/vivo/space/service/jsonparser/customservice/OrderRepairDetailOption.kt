/*
 * Holds one option entry of a repair order detail, with the code, description, URL and type that
 * Gson reads from JSON, and makes the entry Parcelable. The four strings are written and read in
 * the same order, and writeString carries null by itself.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRepairDetailOption(
    @SerializedName("optionCode")
    private val optionCode: String?,
    @SerializedName("optionDesc")
    val optionDesc: String?,
    @SerializedName("optionUrl")
    val optionUrl: String?,
    @SerializedName("type")
    private val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the reading order in createFromParcel, or the fields end up
     * swapped.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(optionCode)
        p0.writeString(optionDesc)
        p0.writeString(optionUrl)
        p0.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = OrderRepairDetailOptionCreator()
    }

    class OrderRepairDetailOptionCreator : Parcelable.Creator<OrderRepairDetailOption> {
        override fun createFromParcel(p0: Parcel): OrderRepairDetailOption {
            return OrderRepairDetailOption(
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
            )
        }

        /**
         * Creates a null-filled array of the requested size.
         */
        override fun newArray(p0: Int): Array<OrderRepairDetailOption?> {
            return arrayOfNulls(p0)
        }
    }
}
