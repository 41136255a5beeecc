/*
 * Holds one status record from JSON: a cancel flag, express number, extra text, status, status
 * code, status name, time and type. It is parcelled for passing between Android components.
 * writeToParcel and CREATOR.createFromParcel keep one fixed field order. The Boolean and Double
 * fields each get a leading int marker (0 null, 1 present), while strings are written directly
 * since Parcel handles null strings.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("canceled")
    val canceled: Boolean?,
    @SerializedName("expressNo")
    val expressNo: String?,
    @SerializedName("ext")
    val ext: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("statusName")
    val statusName: String?,
    @SerializedName("time")
    val time: Double?,
    @SerializedName("type")
    val type: String?
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, canceled=false with time=null writes 1, 0, then the five strings, then 0, then
     * type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (canceled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int, and createFromParcel turns any nonzero value back
            // into true.
            out.writeInt(if (canceled) 1 else 0)
        }
        out.writeString(expressNo)
        out.writeString(ext)
        out.writeString(status)
        out.writeString(statusCode)
        out.writeString(statusName)
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(time)
        }
        out.writeString(type)
    }

    /**
     * Must mirror writeToParcel step for step. Adding a field on one side only makes every later
     * read pick up the wrong data.
     */
    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            val _canceled: Boolean?
            if (parcel.readInt() == 0) {
                _canceled = null
            } else {
                _canceled = parcel.readInt() != 0
            }
            val _expressNo: String? = parcel.readString()
            val _ext: String? = parcel.readString()
            val _status: String? = parcel.readString()
            val _statusCode: String? = parcel.readString()
            val _statusName: String? = parcel.readString()
            val _time: Double?
            if (parcel.readInt() == 0) {
                _time = null
            } else {
                _time = parcel.readDouble()
            }
            val _type: String? = parcel.readString()
            return Status(_canceled, _expressNo, _ext, _status, _statusCode, _statusName, _time, _type)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
