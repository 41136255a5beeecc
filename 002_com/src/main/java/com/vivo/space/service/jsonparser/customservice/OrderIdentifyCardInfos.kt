/*
 * Gson-mapped pair of a description text and an optional Options, parcelled as the text, then a
 * 0/1 flag, then the Options fields only when the flag is 1.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderIdentifyCardInfos(
    @SerializedName("desText")
    val desText: String?,
    @SerializedName("options")
    val options: Options?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desText)
        // also returns its non-null receiver, so the run branch fires only when options is null.
        options?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderIdentifyCardInfos> = OrderIdentifyCardInfosCreator()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class OrderIdentifyCardInfosCreator : Parcelable.Creator<OrderIdentifyCardInfos> {
        /**
         * Kotlin evaluates arguments left to right, so the string is read before the flag,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): OrderIdentifyCardInfos =
            OrderIdentifyCardInfos(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Options.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<OrderIdentifyCardInfos?> = arrayOfNulls(size)
    }
}
