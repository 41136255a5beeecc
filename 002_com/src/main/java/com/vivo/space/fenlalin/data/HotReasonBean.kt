/*
 * Holds one hot-reason record that Gson fills from JSON keys and that can move through an Android
 * Parcel or through Java serialization. writeToParcel writes the six fields in a fixed order, and
 * HotReasonBeanCreator reads them back in that same order, so the two must change together.
 */
package com.vivo.space.fenlalin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotReasonBean(
    @SerializedName("title")
    var title: String?,
    @SerializedName("content")
    var content: String? = "",
    @SerializedName("reasonV1")
    var reasonV1: String?,
    @SerializedName("reasonV2")
    var reasonV2: String?,
    @SerializedName("dealContent")
    var dealContent: String? = "",
    @SerializedName("appNameList")
    var nameList: List<String>? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(reasonV1)
        dest.writeString(reasonV2)
        dest.writeString(dealContent)
        // This is written last, so createStringArrayList reads it last, and a null list comes back
        // as null.
        dest.writeStringList(nameList)
    }

    class HotReasonBeanCreator : Parcelable.Creator<HotReasonBean> {
        override fun createFromParcel(parcel: Parcel?): HotReasonBean {
            // The arguments are positional, so each read matches the field written at the same
            // position.
            return HotReasonBean(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<HotReasonBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = HotReasonBeanCreator()
    }
}
