/*
 * Wraps a response made of a code string, a message string and an optional AppWidgetBean payload,
 * keyed for JSON through SerializedName, and carries it across a Parcel. When data is present,
 * writeToParcel writes flag 1 and lets AppWidgetBean write its own fields inline. createFromParcel
 * reads that flag and, if it is nonzero, hands the same parcel to AppWidgetBean's reader before
 * reading msg.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppWidgetResponseBean(
    @SerializedName("code") private val code: String?,
    @SerializedName("data") val data: AppWidgetBean?,
    @SerializedName("msg") private val msg: String?
) : Parcelable {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("AppWidgetResponseBean(")
        builder.append("code=").append(code)
        builder.append(", data=").append(data)
        builder.append(", msg=").append(msg)
        builder.append(")")
        return builder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Comparing data calls AppWidgetBean's equals, so two responses match only when every field of
     * their payloads matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppWidgetResponseBean) return false

        if (code != other.code) return false
        if (data != other.data) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from code, or from 0 when code is null, and then folds in data through
        // AppWidgetBean's own hashCode.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // Null data writes only 0, and msg follows immediately, so the reader must skip
        // AppWidgetBean parsing whenever the flag is 0.
        data?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetResponseBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetResponseBean {
            return AppWidgetResponseBean(
                parcel.readString(),
                parcel.readInt().let {
                    if (it==0) null else AppWidgetBean.createFromParcel(parcel)
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppWidgetResponseBean?> {
            return arrayOfNulls(size)
        }
    }
}
