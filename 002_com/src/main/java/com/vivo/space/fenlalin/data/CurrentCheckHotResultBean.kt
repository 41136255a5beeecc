/*
 * Carries the result of one named check, for Gson mapping and Parcel transfer. It holds a
 * pass/fail flag and an optional HotReasonBean list whose entries may themselves be null. The
 * writer and the CREATOR reader mirror each other field by field. Each nested HotReasonBean is
 * written and read by that class's own methods.
 */
package com.vivo.space.fenlalin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentCheckHotResultBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("result")
    var checkResult: Boolean = false,
    @SerializedName("hotReasonBeanList")
    var hotReasonListBeanList:List<HotReasonBean?>?
) :
    Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        // The boolean goes out as 1 or 0 and comes back as true for any non-zero int.
        parcel.writeInt(if (checkResult) 1 else 0)
        if (hotReasonListBeanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotReasonListBeanList!!.size)
            // Each element gets its own 0/1 flag before its body, so [a, null] writes 1, 2, 1, a's
            // fields, 0.
            for (hotAppBean in hotReasonListBeanList!!) {
                if(hotAppBean==null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    hotAppBean.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentCheckHotResultBean> =
            object : Parcelable.Creator<CurrentCheckHotResultBean> {
                override fun createFromParcel(parcel: Parcel): CurrentCheckHotResultBean {
                    // readString()!! matches the non-null name that writeToParcel puts first.
                    val name = parcel.readString()!!
                    val checkResult = parcel.readInt() != 0
                    val hotReasonListBeanList: java.util.ArrayList<HotReasonBean?>?
                    if (parcel.readInt() == 0) {
                        hotReasonListBeanList = null
                    } else {
                        val readInt = parcel.readInt()
                        // The rebuilt list is always a java.util.ArrayList, whatever List type was
                        // written.
                        hotReasonListBeanList =
                            java.util.ArrayList(readInt)
                        for (i in 0 until readInt) {
                            // A 0 flag restores a null slot, so the original positions and count
                            // are kept.
                            if(parcel.readInt()==0){
                                hotReasonListBeanList.add(null);
                            } else {
                                hotReasonListBeanList.add(
                                    HotReasonBean.CREATOR.createFromParcel(
                                        parcel
                                    )
                                );
                            }
                        }
                    }
                    return CurrentCheckHotResultBean(
                        name,
                        checkResult,hotReasonListBeanList)
                }

                override fun newArray(size: Int): Array<CurrentCheckHotResultBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
