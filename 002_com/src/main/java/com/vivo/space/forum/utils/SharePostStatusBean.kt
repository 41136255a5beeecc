/*
 * Carries one share option, with its preview request, texts and optional post, between Android
 * components as a Parcelable. writeToParcel writes the nine fields in constructor order, and
 * createFromParcel reads them back in that same order. Adding or moving a field therefore means
 * changing both methods together.
 */
package com.vivo.space.forum.utils

import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.share.bean.IPreviewRequestBean

class SharePostStatusBean(
    val kind: Int,
    val preview: IPreviewRequestBean?,
    val source: Int = 1,
    val title : String = "",
    val order : Int,
    val remark : String = "",
    var extra : String = "",
    var post: ForumPostListBean? = null,
    var selected: Boolean = false
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<SharePostStatusBean> {
        override fun createFromParcel(parcel: Parcel): SharePostStatusBean {
            // Null strings come back as empty strings, and both nested parcelables are loaded with
            // this class's class loader.
            return SharePostStatusBean(
                parcel.readInt(),
                parcel.readParcelable(SharePostStatusBean::class.java.classLoader),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readParcelable(SharePostStatusBean::class.java.classLoader),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SharePostStatusBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(this.kind)
        parcel.writeParcelable(preview, p1)
        parcel.writeInt(source)
        parcel.writeString(title)
        parcel.writeInt(this.order)
        parcel.writeString(remark)
        parcel.writeString(extra)
        parcel.writeParcelable(post, p1)
        // selected travels as an int, written as 1 or 0 and read back as true for any non-zero
        // value.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
