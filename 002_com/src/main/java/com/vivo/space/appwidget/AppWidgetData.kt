/*
 * Wraps a response envelope of a code, a message and an optional AppWidgetBean, parcelled in field
 * order so that the constructor and writeToParcel stay in step.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppWidgetData(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("data")
    var data: AppWidgetBean ? = null,
    @SerializedName("msg")
    var msg: String ? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0)null else AppWidgetBean.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the bean's fields inline rather than through writeParcelable, so the reader
            // must call CREATOR.createFromParcel directly instead of readParcelable.
            data!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetData> {
        override fun createFromParcel(parcel: Parcel): AppWidgetData {
            return AppWidgetData(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetData?> {
            return arrayOfNulls(size)
        }
    }

}
