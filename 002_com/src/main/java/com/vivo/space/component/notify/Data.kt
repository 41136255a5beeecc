/*
 * Parcelable A/B test result with a result code and two integer ids. It is parceled as resultCode,
 * testId, testPlanId in both directions.
 */
package com.vivo.space.component.notify

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("resultCode") private val resultCode: String,
    @SerializedName("testId") private val testId: Int,
    @SerializedName("testPlanId") private val testPlanId: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Argument order must match writeToParcel. A null resultCode makes !! throw.
            return Data(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultCode)
        dest.writeInt(testId)
        dest.writeInt(testPlanId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only resultCode has a getter; testId and testPlanId are private, with no accessor in this
     * class.
     */
    fun getResultCode(): String {
        return resultCode
    }
}
