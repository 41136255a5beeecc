/*
 * Holds one widget payload that Gson parses from JSON under the SerializedName keys, and carries
 * it through Android Parcel as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because Parcel stores values by position with no names.
 * Nullable numbers, booleans and the card list each get a leading int marker, 0 for null and 1 for
 * present. Strings rely on Parcel's own null handling. The CREATOR companion is what Android calls
 * to rebuild instances.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppWidgetBean(
    @SerializedName("componentType")
    var componentType: String? = null,
    @SerializedName("contentList")
    var contentList: List<CardBean>? = null,
    @SerializedName("groupName")
    var groupName: String ? = null,
    @SerializedName("memberLevel")
    var memberLevel: Int ? = null,
    @SerializedName("memberIconWithTextUrl")
    var memberIconWithTextUrl: String ? = null,
    @SerializedName("userGroupId")
    var userGroupId: Int ? = null,
    @SerializedName("canClear")
    var canClear: Boolean ? = null,
    @SerializedName("requestCode")
    var requestCode: String? = null,
) : Parcelable {
    /**
     * Reads back in writeToParcel's order, and each readInt() == 0 check consumes the presence
     * marker before the value it guards.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.createTypedArrayList(CardBean.CREATOR),
        parcel.readString(),
        if(parcel.readInt() == 0)null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0)null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(componentType)
        if (contentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the count and then each element through writeTypedObject, which is the layout
            // createTypedArrayList reads on the other side.
            parcel.writeInt(contentList!!.size)
            for (bean in contentList!!) {
                parcel.writeTypedObject(bean, flags)
            }
        }
        parcel.writeString(groupName)
        if (memberLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberLevel!!)
        }
        parcel.writeString(memberIconWithTextUrl)
        if (userGroupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userGroupId!!)
        }
        if (canClear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: canClear = false writes 1 then 0, which the constructor turns back into
            // false, while null writes only 0.
            parcel.writeInt(if (canClear!!) 1 else 0)
        }
        parcel.writeString(requestCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetBean {
            return AppWidgetBean(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetBean?> {
            return arrayOfNulls(size)
        }
    }


}
