/*
 * Device parameter block for the home screen: model picture, days in use, spec and CPU text, a
 * list of ParamSpec rows, optional share data and a screen type. Parcel has no direct form for a
 * nullable Int or a list, so writeToParcel and the creator agree on presence flags and a fixed
 * field order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.component.share.deviceshare.EwDeviceShareData

data class BranotroHomeParamBean(
    var modelPic: String?,
    var usedDays: Int?,
    var deviceSpec: String?,
    var deviceCPU: String?,
    var params: ArrayList<ParamSpec>?,
    var shareData: EwDeviceShareData?,
    var screenType: Int,
) : Parcelable {
    /**
     * Gives an all-null bean with screenType 0.
     */
    constructor() :
            this(null, null, null, null, null, null, 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(modelPic)
            if (usedDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(usedDays!!)
            }
            writeString(deviceSpec)
            writeString(deviceCPU)
            if (params == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // List rows are written inline through ParamSpec.writeToParcel, with no class
                // name, after the flag and a count; two rows give 1, 2, then spec, specVal, spec,
                // specVal.
                writeInt(params!!.size)
                for (i in params!!) {
                    i.writeToParcel(this, flags)
                }
            }
            writeParcelable(shareData, flags)
            writeInt(screenType)
        }
    }

    class BranotroHomeParamBeanCreator : Parcelable.Creator<BranotroHomeParamBean> {
        override fun createFromParcel(source: Parcel?): BranotroHomeParamBean {
            val modelPic = source!!.readString()
            val usedDays = if (source.readInt() == 0) null else source.readInt()
            val deviceSpec = source.readString()
            val deviceCPU = source.readString()
            var params: ArrayList<ParamSpec>? = null
            if (source.readInt() != 0) {
                // An empty list writes flag 1 and size 0, so it comes back as an empty list, not
                // null.
                val size = source.readInt()
                params = ArrayList()
                repeat(size) {
                    params.add(ParamSpec.CREATOR.createFromParcel(source))
                }
            }
            return BranotroHomeParamBean(
                modelPic,
                usedDays,
                deviceSpec,
                deviceCPU,
                params,
                source.readParcelable(BranotroHomeParamBean::class.java.classLoader),
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BranotroHomeParamBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranotroHomeParamBean> = BranotroHomeParamBeanCreator()
    }
}
