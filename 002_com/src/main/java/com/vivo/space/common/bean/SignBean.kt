/*
 * A sign with a type code and text. Gson reads it, and ProgressBean writes its list of these into
 * a Parcel.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SignBean(
    @SerializedName("type")
    private var type: Int,
    @SerializedName("typeText")
    private var typeText: String?
) : Parcelable {

    /**
     * Empty instance with type -1 and empty text.
     */
    constructor() : this(-1, "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly two values, with no length or marker. ProgressBean reads signs back to back
     * from the same Parcel, so any field added here must also be read in createFromParcel, or
     * every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(typeText)
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (typeText?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SignBean) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (typeText != other.typeText) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "SignBean(type=$type, typeText=$typeText)"
    }

    companion object CREATOR : Parcelable.Creator<SignBean> {
        override fun createFromParcel(parcel: Parcel): SignBean {
            return SignBean(
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SignBean?> {
            return arrayOfNulls(size)
        }
    }
}
