/*
 * Pairs an optional list of SerInsurActivityInfo entries with an optional ServInsurInfo, filled by
 * Gson from the SerializedName keys and flattened into a Parcel. The writer emits a presence flag
 * for each field, plus a count for the list. The CREATOR reads the same ints in the same order and
 * hands each nested item to that type's own creator.
 */
package com.vivo.space.branotro.data.uibean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SerInsurWrapper(
    @SerializedName("serInsurActivityInfoList")
    val serInsurActivityInfoList: List<SerInsurActivityInfo>?,
    @SerializedName("servInsurInfo")
    val servInsurInfo: ServInsurInfo?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and the items without per-item markers
        val infoList = serInsurActivityInfoList
        if (infoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infoList.size)
            for (info in infoList) {
                info.writeToParcel(parcel, flags)
            }
        }
        val info = servInsurInfo
        // The single object gets its own flag, so a null info costs one int and the reader skips
        // the creator call.
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerInsurWrapper> = object : Parcelable.Creator<SerInsurWrapper> {
            override fun createFromParcel(parcel: Parcel): SerInsurWrapper {
                val serInsurActivityInfoList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SerInsurActivityInfo>(size)
                    var i = 0
                    while (i != size) {
                        list.add(SerInsurActivityInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
                // parcelableCreator looks up the CREATOR of ServInsurInfo; a nonzero flag means
                // writeToParcel above wrote the object right after it.
                val servInsurInfo = if (parcel.readInt() != 0) parcelableCreator<ServInsurInfo>().createFromParcel(parcel) else null
                return SerInsurWrapper(serInsurActivityInfoList, servInsurInfo)
            }

            // Creates an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<SerInsurWrapper?> = arrayOfNulls(size)
        }
    }
}
