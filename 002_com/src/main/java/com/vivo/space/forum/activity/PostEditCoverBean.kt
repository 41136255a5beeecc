/*
 * Carries one post cover image between Android components as a Parcelable: an optional local uri,
 * a cover id, a server url, a pixel size and a status code. writeToParcel and the creator must
 * keep the same field order.
 */
package com.vivo.space.forum.activity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PostEditCoverBean(
    val uri: Uri? = null,
    val coverId: String = "",
    val serverUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val status: Int = 1
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The uri goes through writeParcelable, so reading it back needs a class loader, as
        // createFromParcel supplies.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(coverId)
        parcel.writeString(serverUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PostEditCoverBeanCreator() : Parcelable.Creator<PostEditCoverBean> {
        override fun createFromParcel(parcel: Parcel): PostEditCoverBean {
            val uri = parcel.readParcelable<Uri>(PostEditCoverBean::class.java.classLoader)
            // Null strings come back as empty strings, matching the constructor defaults.
            val coverId = parcel.readString() ?: ""
            val serverUrl = parcel.readString() ?: ""
            val width = parcel.readInt()
            val height = parcel.readInt()
            val status = parcel.readInt()

            return PostEditCoverBean(
                uri = uri,
                coverId = coverId,
                serverUrl = serverUrl,
                width = width,
                height = height,
                status = status
            )
        }

        override fun newArray(size: Int): Array<PostEditCoverBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostEditCoverBean> = PostEditCoverBeanCreator()
    }
}
