/*
 * Holds a repair section that Gson fills from the JSON keys shown, and lets it travel through an
 * Android Parcel. writeToParcel writes the seven fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. The Parcel stores no field names,
 * so the two methods must be changed together. Nested Item and Order values are written by their
 * own writeToParcel and rebuilt by their own CREATOR inline in this stream.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Repair(
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("orders")
    val orders: List<Order>?,
    @SerializedName("serviceCommodities")
    val serviceCommodities: List<Item>?,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("repairIcons")
    val repairIcons :List<Item>?
) : Parcelable {

    // Nullable values are written behind a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: items = [a, b] writes 1, then 2, then a's fields, then b's fields. Null writes
        // only 0, and an empty list writes 1 then 0.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                // Elements get no flag of their own, because the list type does not allow null
                // Items.
                item.writeToParcel(parcel, flags)
            }
        }
        if (orders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orders.size)
            for (order in orders) {
                order.writeToParcel(parcel, flags)
            }
        }
        if (serviceCommodities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceCommodities.size)
            for (item in serviceCommodities) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        // No flag is needed here, since Parcel.writeString records null itself and readString
        // returns it as null.
        parcel.writeString(title)
        parcel.writeString(type)
        if (repairIcons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repairIcons.size)
            for (item in repairIcons) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Repair> {
            override fun createFromParcel(parcel: Parcel): Repair {
                // Each read mirrors its write: the first Int is the presence flag, and any value
                // other than 0 counts as present. List(n) then calls its builder for indices 0 to
                // n-1 in order, and each call consumes one Item.
                val items = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) }
                val orders = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Order.CREATOR.createFromParcel(parcel) }
                val serviceCommodities = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) }
                val sort = if (parcel.readInt() == 0) null else parcel.readInt()
                val title = parcel.readString()
                val type = parcel.readString()
                val repairIcons = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) }
                return Repair(items, orders, serviceCommodities, sort, title, type, repairIcons)
            }

            override fun newArray(size: Int): Array<Repair?> {
                return arrayOfNulls(size)
            }
        }
    }
}
