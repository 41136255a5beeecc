/*
 * Bundles a list of TimeAppBaseBean entries and a list of CurrentCheckHotResultBean results, for
 * Gson mapping and Parcel transfer. Either list may be null. Serialization nests: each
 * CurrentCheckHotResultBean writes its own HotReasonBean list, so one parcel holds up to three
 * levels of data. All of it must be read back in exactly the written order, or every later read is
 * misaligned.
 */
package com.vivo.space.fenlalin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotCheckResultBean(
    @SerializedName("timeBeanList")
    var timeBeanList:List<TimeAppBaseBean>? = null,
    @SerializedName("currentCheckHotResultBean")
    var currentCheckHotResultBeanList:List<CurrentCheckHotResultBean?>? = null
) :
    Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // timeBeanList elements carry no null flag, only the presence flag and count. For example,
        // two entries write 1, 2, then both bodies from TimeAppBaseBean.writeToParcel.
        if (timeBeanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeBeanList!!.size)
            for (timeppBean in timeBeanList!!) {
                timeppBean.writeToParcel(parcel, flags)
            }
        }
        if (currentCheckHotResultBeanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentCheckHotResultBeanList!!.size)
            // Unlike timeBeanList, each result gets a 0/1 flag, so [null, r] writes 1, 2, 0, 1,
            // then r's fields.
            for (currentCheckHotResultBean in currentCheckHotResultBeanList!!) {
                if(currentCheckHotResultBean==null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    currentCheckHotResultBean.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotCheckResultBean> =
            object : Parcelable.Creator<HotCheckResultBean> {
                override fun createFromParcel(parcel: Parcel): HotCheckResultBean {
                    var i: Int
                    val timeBeanList: java.util.ArrayList<TimeAppBaseBean>?
                    if(parcel.readInt() == 0) {
                        timeBeanList = null
                    } else {
                        // size is the element count written after the presence flag, and the while
                        // loop reads exactly that many TimeAppBaseBean bodies.
                        val size = parcel.readInt()
                        timeBeanList =
                            java.util.ArrayList<TimeAppBaseBean>(size)
                        i = 0
                        while (i != size) {
                            timeBeanList!!.add(
                                TimeAppBaseBean.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                            i++
                        }
                    }
                    val currentCheckHotResultBeanList: java.util.ArrayList<CurrentCheckHotResultBean?>?
                    if(parcel.readInt() == 0) {
                        currentCheckHotResultBeanList = null
                    } else {
                        val size = parcel.readInt()
                        currentCheckHotResultBeanList =
                            java.util.ArrayList(size)
                        for (ii in 0 until size) {
                            // A 0 flag puts null back at that position. Otherwise the nested
                            // CREATOR consumes the whole result, including its own reason list.
                            if(parcel.readInt() == 0) {
                                currentCheckHotResultBeanList.add(null);
                            } else {
                                currentCheckHotResultBeanList.add(
                                    CurrentCheckHotResultBean.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    }

                    // Each list comes back as a java.util.ArrayList, or as null when its presence
                    // flag was 0, which matches the constructor defaults.
                    return HotCheckResultBean(timeBeanList, currentCheckHotResultBeanList)
                }

                override fun newArray(size: Int): Array<HotCheckResultBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
