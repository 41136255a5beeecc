/*
 * Wraps an optional care plan item and its optional activity section so they can pass through a
 * Parcel. writeToParcel writes a presence flag for each and then, if present, that object's
 * fields. ParcelCreator reads them back in the same order using each nested type's own CREATOR.
 * The companion CREATOR is what the platform uses to rebuild the wrapper.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SerInsurCareActy(

    @SerializedName("serInsurCareDto")
    val serInsurCareDto: SerInsurCareDto?,

    @SerializedName("servInsurCareActivityDto")
    val servInsurCareActivityDto: ServInsurCareActivityDto?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // serInsurCareDto goes first. The reader must take in its flag and all of its fields
        // before it reads the second flag.
        if (serInsurCareDto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serInsurCareDto.writeToParcel(dest, flags)
        }

        if (servInsurCareActivityDto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            servInsurCareActivityDto.writeToParcel(dest, flags)
        }

    }

    /**
     * Returning 0 reports that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<SerInsurCareActy> {
        override fun createFromParcel(source: Parcel): SerInsurCareActy {

            val serInsurCareDto =
                if (source.readInt() == 0) {
                    null
                } else {
                    SerInsurCareDto.CREATOR.createFromParcel(source)
                }

            // A nonzero flag hands the stream to the activity type's creator. That creator reads
            // from right after the first section ends.
            val servInsurCareActivityDto =
                if (source.readInt() == 0) {
                    null
                } else {
                    ServInsurCareActivityDto.CREATOR.createFromParcel(source)
                }

            return SerInsurCareActy(serInsurCareDto, servInsurCareActivityDto)
        }

        /**
         * Slots start as null. Callers fill them with objects made by createFromParcel.
         */
        override fun newArray(size: Int): Array<SerInsurCareActy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerInsurCareActy> = ParcelCreator()
    }
}
