/*
 * Holds a response made of a code, an optional MemberWidgetBean payload and a message, which Gson
 * fills from JSON and which can be passed on as a Parcelable. writeToParcel and
 * MemberWidgetResponseBeanCreator must keep the same field order: code, a presence flag, the
 * payload, then msg.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemberWidgetResponseBean(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val data: MemberWidgetBean?,
    @SerializedName("msg")
    val msg: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // A 0 or 1 flag goes before the payload, so the reader knows whether to call
        // MemberWidgetBean.CREATOR or to restore null.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        dest.writeString(msg)
    }

    class MemberWidgetResponseBeanCreator : Parcelable.Creator<MemberWidgetResponseBean> {
        override fun createFromParcel(source: Parcel): MemberWidgetResponseBean {
            return MemberWidgetResponseBean(
                source.readString(),
                if (source.readInt() == 0) null else MemberWidgetBean.CREATOR.createFromParcel(source),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberWidgetResponseBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberWidgetResponseBean> = MemberWidgetResponseBeanCreator()
    }
}
