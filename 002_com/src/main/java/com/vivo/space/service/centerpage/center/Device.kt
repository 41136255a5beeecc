/*
 * Describes one device record, parsed from JSON by Gson, with a Parcel round trip that is
 * hand-written to match field for field. The four strings go straight through writeString and
 * readString. The nested warranty object and the boxed deviceImgOrigin are each preceded by an int
 * presence flag. The constructor must read in exactly the order writeToParcel writes.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("deviceCode")
    val deviceCode: String?,

    @SerializedName("deviceModelImg")
    val deviceModelImg: String?,

    @SerializedName("modelCode")
    val modelCode: String?,

    @SerializedName("modelName")
    val modelName: String?,

    @SerializedName("warrantyCardAndCareVo")
    val warrantyCardAndCareVo: WarrantyCardAndCareVo?,

    @SerializedName("deviceImgOrigin")
    val deviceImgOrigin: Int?
) : Parcelable {

    /**
     * The four strings come first, in declaration order, then the two flagged values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else WarrantyCardAndCareVo.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            // For example, deviceImgOrigin 3 is stored as 1 then 3, while null is stored as a
            // single 0 with no value after it.
            if (it == 0) null
            else parcel.readInt()
        }
    )

    /**
     * writeString accepts null itself, so these strings need no separate presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceCode)
        parcel.writeString(deviceModelImg)
        parcel.writeString(modelCode)
        parcel.writeString(modelName)

        // The flag lets the reader skip the nested object's fields entirely when it is absent.
        if (warrantyCardAndCareVo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warrantyCardAndCareVo.writeToParcel(parcel, flags)
        }

        if (deviceImgOrigin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceImgOrigin)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel): Device = Device(source)
            override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
        }
    }
}
