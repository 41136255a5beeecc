/*
 * Models a response holding a numeric code, a nullable list of OrderRepairData entries and a
 * message. Gson fills it from JSON by the serialized names, and it is passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same order:
 * code, then the data list, then msg. An int marker (0 for null, 1 for present) comes before the
 * code, before the list and before each list entry.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtherRepairOrderBean(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val `data`: List<OrderRepairData?>?,
    @SerializedName("msg")
    val msg: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, code 5 with a two-entry list whose second entry is null writes 1, 5, 1, 2, 1,
     * the first entry's fields, 0, and then msg.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        if (`data` == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val _list = `data`
            out.writeInt(_list.size)
            for (_item in _list) {
                if (_item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // Each entry writes itself, so its layout must match what
                    // OrderRepairData.CREATOR reads back in createFromParcel below.
                    _item.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(msg)
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added on only one side
     * shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<OtherRepairOrderBean> {
        override fun createFromParcel(parcel: Parcel): OtherRepairOrderBean {
            val _code: Int?
            if (parcel.readInt() == 0) {
                _code = null
            } else {
                _code = parcel.readInt()
            }
            val _data: List<OrderRepairData?>?
            val _dataexist: Int = parcel.readInt()
            if (_dataexist == 0) {
                _data = null
            } else {
                val _datalen = parcel.readInt()
                // The capacity is the length written before the entries. repeat then reads exactly
                // that many marker-and-entry pairs, so null slots keep their positions.
                val _datavalue = ArrayList<OrderRepairData?>(_datalen)
                repeat(_datalen) {
                    val _datavalue_item: OrderRepairData?
                    if (parcel.readInt() == 0) {
                        _datavalue_item = null
                    } else {
                        _datavalue_item = OrderRepairData.CREATOR.createFromParcel(parcel)
                    }
                    _datavalue += _datavalue_item
                }
                _data = _datavalue
            }
            // No marker is needed here, because writeString and readString carry a null string
            // themselves.
            val _msg: String? = parcel.readString()
            return OtherRepairOrderBean(_code, _data, _msg)
        }

        override fun newArray(size: Int): Array<OtherRepairOrderBean?> {
            return arrayOfNulls(size)
        }
    }

}
