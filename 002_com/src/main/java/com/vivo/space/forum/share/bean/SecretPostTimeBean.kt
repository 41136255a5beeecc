/*
 * Wraps one scheduled-post time as a Long, which Gson reads under the key secretPostTime and which
 * is parceled as a single long. PreviewDynamicLongTextBean writes and reads this bean inline, so
 * this parcel layout is part of that bean's layout.
 */
package com.vivo.space.forum.share.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Defaults to 0 when no time is given.
 */
class SecretPostTimeBean(
    @SerializedName("secretPostTime")
    val secretPostTime: Long = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretPostTimeBean) return false
        if (secretPostTime != other.secretPostTime) return false
        return true
    }

    override fun hashCode(): Int {
        return secretPostTime.hashCode()
    }

    override fun toString(): String {
        return "SecretPostTimeBean(secretPostTime=$secretPostTime)"
    }

    /**
     * Writes exactly one long. Changing this changes the layout of every parcel that embeds this
     * bean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(secretPostTime)
    }

    companion object CREATOR : Parcelable.Creator<SecretPostTimeBean> {
        override fun createFromParcel(parcel: Parcel): SecretPostTimeBean {
            return SecretPostTimeBean(parcel.readLong())
        }

        override fun newArray(size: Int): Array<SecretPostTimeBean?> {
            return arrayOfNulls(size)
        }
    }
}
