/*
 * Holds the texts of one order row: button text and link, description, icon and title. Gson parses
 * it from JSON, and it is made Parcelable.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Order(

    //最右侧标题，按钮
    @SerializedName("btnText")
    var btnText: String?,

    @SerializedName("btnUrl")
    var btnUrl: String?,

    //最左侧描述
    @SerializedName("desc")
    var desc: String?,

    //最左侧图标
    @SerializedName("img")
    var img: String?,

    //中间标题
    @SerializedName("title")
    var title: String?
) : Parcelable {

    /**
     * All five fields are nullable strings, which writeString handles directly, so no presence
     * flags are needed. Order still matters, because createFromParcel reads by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnText)
        parcel.writeString(btnUrl)
        parcel.writeString(desc)
        parcel.writeString(img)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reads the five strings in write order: btnText, btnUrl, desc, img, title.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
