/*
 * Home-screen floor item that wraps a BranotroHomeParamBean with a title, subtitle, footer, layout
 * span, visibility and expansion state, plus optional IQooHonorOfKingsBean data, and it can be
 * parcelled. Both nested beans are written inline after a 1 or 0 presence flag rather than through
 * writeParcelable, so the creator rebuilds them directly through their own CREATOR objects in the
 * same order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import app.recycle.FloorItem
import com.vivo.space.branotro.model.IQooHonorOfKingsBean

class BranotroHomeParamUIBean(
    var title: String?,
    var paramBean: BranotroHomeParamBean?,
    private val floorId: Int,
    var spanSize: Int,
    var subTitle: String?,
    var isVisible: Boolean,
    var isExpanded: Boolean,
    var footer: String?,
    var honorOfKingsBean: IQooHonorOfKingsBean?

) : FloorItem, Parcelable {

    /**
     * Defaults to floor id 1, span size 1, hidden and expanded, with every text and nested bean
     * null.
     */
    constructor() : this(null, null, 1, 1, null, false, true, null, null)

    /**
     * floorId is private and fixed at construction, and the FloorItem contract reads it through
     * this getter.
     */
    override fun getFloorId(): Int = floorId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            if (paramBean == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paramBean!!.writeToParcel(this, flags)
            }
            writeInt(floorId)
            writeInt(spanSize)
            writeString(subTitle)
            writeInt(if (isVisible) 1 else 0)
            writeInt(if (isExpanded) 1 else 0)
            writeString(footer)
            if (honorOfKingsBean == null) {
                writeInt(0)
            } else {
                writeInt(1)
                honorOfKingsBean!!.writeToParcel(this, flags)
            }
        }
    }

    class BranotroHomeParamUIBeanCreator :
        Parcelable.Creator<BranotroHomeParamUIBean> {
        override fun createFromParcel(source: Parcel?): BranotroHomeParamUIBean {
            return BranotroHomeParamUIBean(
                source!!.readString(),
                if (source.readInt() == 0) null else BranotroHomeParamBean.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else IQooHonorOfKingsBean.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<BranotroHomeParamUIBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranotroHomeParamUIBean> = BranotroHomeParamUIBeanCreator()
    }
}
