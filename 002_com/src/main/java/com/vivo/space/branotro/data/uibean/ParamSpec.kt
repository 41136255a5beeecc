/*
 * One label-and-value pair of a device parameter, parcelled as two strings in order;
 * BranotroHomeParamBean writes and reads these inline inside its list.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

data class ParamSpec(
    val spec: String?,
    val specVal: String?,
) : Parcelable {
    /**
     * The no-arg form yields empty strings, not nulls.
     */
    constructor() : this("", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(spec)
            writeString(specVal)
        }
    }

    class ParamSpecCreator : Parcelable.Creator<ParamSpec> {
        override fun createFromParcel(source: Parcel?): ParamSpec {
            // spec is read before specVal, matching writeToParcel.
            return ParamSpec(source!!.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<ParamSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParamSpec> = ParamSpecCreator()
    }
}
