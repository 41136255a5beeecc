/*
 * Records per-file live-photo state: the id, whether it is a live photo, the muteLive value, and
 * its height and width. It is passed between components as a Parcelable, using a hand-written
 * CREATOR field.
 */
package com.vivo.space.component.commondata

import android.os.Parcel
import android.os.Parcelable

data class LivePhotoStatusBean(
    val fileId: String,
    var isLivePhoto: Boolean,
    var muteLive: Int,
    val height: Int,
    val width: Int
) : Parcelable { // 实现 Parcelable 接口
    override fun describeContents(): Int = 0

    // 手动实现 writeToParcel 方法
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isLivePhoto) 1 else 0)
        dest.writeInt(muteLive)
        dest.writeInt(height)
        dest.writeInt(width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivePhotoStatusBean> = object : Parcelable.Creator<LivePhotoStatusBean> {
            override fun createFromParcel(parcel: Parcel): LivePhotoStatusBean {
                // The fileId property is non-null, so a null string read from the parcel becomes
                // an empty string.
                val fileId = parcel.readString() ?: ""
                val isLivePhoto = parcel.readInt() != 0
                val muteLive = parcel.readInt()
                val height = parcel.readInt()
                val width = parcel.readInt()
                return LivePhotoStatusBean(fileId, isLivePhoto, muteLive, height, width)
            }

            override fun newArray(size: Int): Array<LivePhotoStatusBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
