/*
 * Holds one contact for the selection dialog and lets it be passed through a Parcel. writeToParcel
 * and SelContactBeanCreator.createFromParcel must use the same field order: userId, img, name,
 * userType, designationName, a presence flag followed by designationTypeIcon, then vivoNum.
 */
package com.vivo.space.forum.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * The default designationTypeIcon of 0 matches neither badge value, so the delegates show no badge
 * for it, just as they do for null.
 */
data class SelContactBean(val userId: String = "",
                          val img : String = "",
                          val name : String = "",
                          val userType : Int = 0,
                          val designationName: String? = "",
                          val designationTypeIcon: Int? = 0,
                          val vivoNum: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelContactBean> = SelContactBeanCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeInt(userType)
        parcel.writeString(designationName)
        // a leading flag tells whether designationTypeIcon is present
        if (designationTypeIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(designationTypeIcon)
        }
        parcel.writeString(vivoNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SelContactBeanCreator : Parcelable.Creator<SelContactBean> {
        override fun createFromParcel(parcel: Parcel): SelContactBean {
            // Null strings read back as empty for the non-null fields; designationName alone keeps
            // a null.
            return SelContactBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString() ?: "",
            )
        }

        /**
         * Returns an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<SelContactBean?> {
            return arrayOfNulls(size)
        }
    }

}
