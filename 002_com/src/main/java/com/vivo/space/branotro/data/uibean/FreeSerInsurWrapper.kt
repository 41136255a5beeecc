/*
 * Moves two optional insurance sections between processes through an Android Parcel. writeToParcel
 * stores each section behind an int presence flag. ParcelCreator reads the flags and sections back
 * in the same order, so the two methods must be changed together. The companion CREATOR is the
 * entry point the platform uses to rebuild instances.
 */
package com.vivo.space.branotro.data.uibean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeSerInsurWrapper(

    @SerializedName("freeSerInsurActivityInfo")
    val freeSerInsurActivityInfo: FreeSerInsurActivityInfo?,

    @SerializedName("servInsurInfo")
    val servInsurInfo: ServInsurInfo?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag alone means null. A 1 is followed directly by the nested object's own fields,
        // with no length or boundary marker.
        if (freeSerInsurActivityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freeSerInsurActivityInfo.writeToParcel(dest, flags)
        }

        if (servInsurInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            servInsurInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<FreeSerInsurWrapper> {
        override fun createFromParcel(source: Parcel): FreeSerInsurWrapper {
            // Any nonzero flag counts as present. This read must come first because the activity
            // section was written first.
            val activityInfo =
                if (source.readInt() == 0) {
                    null
                } else {
                    FreeSerInsurActivityInfo.CREATOR.createFromParcel(source)
                }

            val servInsurInfo =
                if (source.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator looks up the CREATOR of ServInsurInfo at run time instead
                    // of naming it. Reading still starts right after the second flag.
                    parcelableCreator<ServInsurInfo>().createFromParcel(source)
                }

            return FreeSerInsurWrapper(activityInfo, servInsurInfo)
        }

        override fun newArray(size: Int): Array<FreeSerInsurWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeSerInsurWrapper> = ParcelCreator()
    }
}
