/*
 * Wraps a single backup video URL, which Gson reads from backupVideoUrl, and parcels it as one
 * string that is written and read in the same order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackupVideoVO(
    @SerializedName("backupVideoUrl")
    val backupVideoUrl: String? = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BackupVideoVO> {
        /**
         * If a null URL was written, it comes back as null, not as the empty default.
         */
        override fun createFromParcel(parcel: Parcel): BackupVideoVO {
            return BackupVideoVO(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackupVideoVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backupVideoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
