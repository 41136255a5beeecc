/*
 * Holds one timed check record with a shell temperature and a nested list of AppBaseBean entries,
 * filled by Gson and passed through an Android Parcel or Java serialization. The numeric fields
 * default to -1 when the constructor gets no value for them. writeToParcel and
 * TimeAppBaseBeanCreator must keep the same field order. The list is framed by a presence flag and
 * a count, so the reader knows whether it exists and how many nested records follow.
 */
package com.vivo.space.fenlalin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeAppBaseBean(
    @SerializedName("index")
    var timeIndex: Int = -1,
    @SerializedName("time")
    var time: Float = -1f,
    @SerializedName("checkEndTime")
    var checkEndTime: String? = "",
    @SerializedName("shellTemp")
    var shellTemp: Float = -1f,
    @SerializedName("appBeanList")
    var appBeanList: ArrayList<AppBaseBean>? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timeIndex)
        dest.writeFloat(time)
        dest.writeString(checkEndTime)
        dest.writeFloat(shellTemp)
        // A flag of 0 marks a null list and 1 marks a present list, so a present but empty list
        // writes 1 then 0 and reads back as empty rather than null.
        if (appBeanList==null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(appBeanList!!.size)
            for (item in appBeanList!!) {
                // Each item writes itself inline, and the reader calls AppBaseBean.CREATOR once
                // per counted item, so AppBaseBean's own write and read orders must also agree.
                item.writeToParcel(dest,flags)
            }
        }
    }

    class TimeAppBaseBeanCreator : Parcelable.Creator<TimeAppBaseBean> {
        override fun createFromParcel(parcel: Parcel?): TimeAppBaseBean {
            val timeIndex = parcel!!.readInt()
            val time = parcel.readFloat()
            val endTime = parcel.readString()
            val shellTemp = parcel.readFloat()
            // This reads the presence flag, and the count and items are read only when the flag is
            // not 0; for example, flag 1 and size 2 read two AppBaseBean records.
            val bool = parcel.readInt()
            return TimeAppBaseBean(timeIndex, time, endTime, shellTemp, if (bool==0)null else (ArrayList<AppBaseBean>().also {
                val size = parcel.readInt()
                for (index in 0 until size) {
                    it.add(AppBaseBean.CREATOR.createFromParcel(parcel))
                }
            }))
        }

        override fun newArray(size: Int): Array<TimeAppBaseBean?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = TimeAppBaseBeanCreator()
    }
}
