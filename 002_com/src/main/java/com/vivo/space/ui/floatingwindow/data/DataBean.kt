/*
 * Holds one payload record that Gson fills from JSON and that is copied through an Android Parcel;
 * the JSON key floatingWindow fills activity. writeToParcel and DataBeanCreator.createFromParcel
 * must walk the fields in the same order: the Int, the Long, a presence flag with the nested
 * activity, then the refreshValue string. If the two orders differ, each later read lands on the
 * wrong bytes.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataBean(
    @SerializedName("newUserPackage")
    val newUserPackage: Int,

    @SerializedName("timeStamp")
    val timeStamp: Long,

    @SerializedName("floatingWindow")
    val activity: ActivityBean?,

    @SerializedName("refreshValue")
    val refreshValue: String?
): Parcelable{
    override fun toString(): String {
        return "DataBean(newUserPackage=$newUserPackage, timeStamp=$timeStamp, value=$activity, refreshValue=$refreshValue)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(newUserPackage)
        out.writeLong(timeStamp)
        // A lone 0 marks a null activity; a 1 is followed by the activity's own parcel data, which
        // the creator reads only when the flag is nonzero.
        if (activity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activity.writeToParcel(out, flags)
        }
        out.writeString(refreshValue)
    }

    class DataBeanCreator : Parcelable.Creator<DataBean> {
        override fun newArray(size: Int): Array<out DataBean?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel): DataBean {
            return DataBean(
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else ActivityBean.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DataBean> = DataBeanCreator()
    }
}
