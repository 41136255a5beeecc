/*
 * Gson-mapped option with four nullable strings that can also be passed through a Parcel.
 * writeToParcel and OptionsCreator.createFromParcel must handle the fields in the same order, so
 * adding or moving a field means changing both.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("optionCode")
    val optionCode: String?,
    @SerializedName("optionDesc")
    val optionDesc: String?,
    @SerializedName("optionUrl")
    val optionUrl: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is code, desc, url, type; writeString accepts null, so no presence flag is
        // written.
        parcel.writeString(optionCode)
        parcel.writeString(optionDesc)
        parcel.writeString(optionUrl)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Options> = OptionsCreator()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class OptionsCreator : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options = Options(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
    }
}
