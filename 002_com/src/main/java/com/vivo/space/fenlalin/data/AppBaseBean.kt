/*
 * Holds one app entry for Gson mapping from JSON and for Parcel transfer between Android
 * components. The entry has a package name, a reason text, an optional HotReasonBean list, a type,
 * and optional button and toast texts. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order, since a Parcel carries no field names.
 */
package com.vivo.space.fenlalin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppBaseBean(
    @SerializedName("appPackName")var appPackName: String = "",
    @SerializedName("hotReason")var hotReason: String= "",
    @SerializedName("hotReasonBeanList")var hotReasonListBeanList: ArrayList<HotReasonBean>?,
    @SerializedName("type")var type:Int = 1,
    @SerializedName("buttonName")var buttonName:String? = "",
    @SerializedName("toast")var toast:String? = "",
) :
    Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(appPackName)
        parcel.writeString(hotReason)
        // The list goes out as a presence flag, then a count, then each element written by
        // HotReasonBean itself with no per-element null flag. A null list gives 0, an empty list
        // gives 1,0, and two items give 1,2 followed by both bodies.
        if (hotReasonListBeanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotReasonListBeanList!!.size)
            for (hotAppBean in hotReasonListBeanList!!) {
                hotAppBean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(type)
        parcel.writeString(buttonName)
        parcel.writeString(toast)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppBaseBean> =
            object : Parcelable.Creator<AppBaseBean> {
                override fun createFromParcel(parcel: Parcel): AppBaseBean {
                    var i: Int
                    // Both leading strings are written from non-null properties, so the !! holds
                    // for parcels produced by writeToParcel.
                    val appPackName = parcel.readString()!!
                    val hotReason = parcel.readString()!!
                    val hotReasonListBeanList: java.util.ArrayList<HotReasonBean>?
                    if (parcel.readInt() == 0) {
                        hotReasonListBeanList = null
                    } else {
                        val readInt = parcel.readInt()
                        // A negative count from a malformed parcel makes the ArrayList constructor
                        // throw before the loop starts.
                        hotReasonListBeanList =
                            java.util.ArrayList<HotReasonBean>(readInt)
                        i = 0
                        while (i != readInt) {
                            hotReasonListBeanList.add(
                                HotReasonBean.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                            i++
                        }
                    }
                    val type = parcel.readInt()
                    val buttonName = parcel.readString()
                    val toast = parcel.readString()
                    return AppBaseBean(
                        appPackName,
                        hotReason,
                        hotReasonListBeanList,
                        type,
                        buttonName,
                        toast
                    )
                }

                override fun newArray(size: Int): Array<AppBaseBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
