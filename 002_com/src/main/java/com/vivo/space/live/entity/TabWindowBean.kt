/*
 * A Gson-mapped record for a tab window item that also serves as an AppointmentItem and can be
 * passed between Android components as a Parcelable. writeToParcel writes all thirteen fields in
 * declaration order, and ParcelCreator.createFromParcel reads them back in that same order into
 * the primary constructor. CREATOR exposes that creator to the Parcelable framework. The
 * no-argument constructor fills every string with "" and status with 0.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import live.dto.AppointmentItem

data class TabWindowBean(
    @SerializedName("name")
    private var name: String?,
    @SerializedName("btnColor")
    val btnColor: String?,
    @SerializedName("btnTextColor")
    val btnTextColor: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("landScapeImg")
    val landScapeImg: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleColor")
    val titleColor: String?,
    @SerializedName("hotTextColor")
    val hotTextColor: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("btnTxt")
    val btnTxt: String?,
    @SerializedName("btnDoneText")
    private val btnDoneText: String?,
    @SerializedName("verticalImg")
    val verticalImg: String?
) : AppointmentItem, Parcelable {

    /**
     * Gives an instance whose strings are all empty rather than null and whose status is 0.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly; status is the sixth value and the only
     * Int, so adding or moving a field means changing both methods at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(btnColor)
        parcel.writeString(btnTextColor)
        parcel.writeString(id)
        parcel.writeString(landScapeImg)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeString(titleColor)
        parcel.writeString(hotTextColor)
        parcel.writeString(url)
        parcel.writeString(btnTxt)
        parcel.writeString(btnDoneText)
        parcel.writeString(verticalImg)
    }

    class ParcelCreator : Parcelable.Creator<TabWindowBean> {
        override fun createFromParcel(parcel: Parcel): TabWindowBean {
            // Reads in write order; a mismatch would shift each later value into the wrong field,
            // for example url landing in hotTextColor.
            return TabWindowBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TabWindowBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabWindowBean> = ParcelCreator()
    }

}
