/*
 * Holds server-side draft details (uploaded image DTOs, mentioned authors and video beans) and
 * makes them Parcelable with a hand-written layout. For each list in turn, writeToParcel writes a
 * presence flag, then the size, then the elements. createFromParcel reads them in exactly that
 * sequence, so reordering either side corrupts every later field. Images are written through
 * UpLoadMediaServerDto's own writeToParcel and read back through its CREATOR with no class header.
 * Authors and videos go through writeParcelable and readParcelable.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Author

data class ShareTextDraftInfoServerBean(
    @SerializedName("imageDtos")
    var imageDtos: List<UpLoadMediaServerDto>? = emptyList(),
    @SerializedName("atUsers")
    var atUsers: List<Author>? = emptyList(),//@用户列表
    @SerializedName("videoVos")
    var videoVos: List<ForumVideoDtosBean>? = emptyList(),// 视频信息
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // 每个列表先写是否为空的标记(0/1)，非空时再写长度和各元素
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the field to a local lets the null check smart-cast, because imageDtos is a
        // mutable var.
        val images = imageDtos
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two images write 1, then 2, then each image's fields inline. A null list
            // writes only 0, and an empty list writes 1 and then 0.
            parcel.writeInt(images.size)
            for (item in images) {
                item.writeToParcel(parcel, flags)
            }
        }
        val users = atUsers
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (item in users) {
                // Unlike the images, each author goes through writeParcelable, which the matching
                // readParcelable below depends on.
                parcel.writeParcelable(item, flags)
            }
        }
        val videos = videoVos
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (item in videos) {
                parcel.writeParcelable(item, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareTextDraftInfoServerBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShareTextDraftInfoServerBean {
            return ShareTextDraftInfoServerBean(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<UpLoadMediaServerDto>(size).apply {
                        for (i in 0 until size) {
                            // There is no class header for images, so their CREATOR must consume
                            // exactly the bytes that their writeToParcel produced.
                            add(UpLoadMediaServerDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Author?>(size).apply {
                        for (i in 0 until size) {
                            // readParcelable resolves the element class with this class's loader.
                            // Elements are collected as nullable, and the list is then cast to a
                            // non-null element type.
                            add(parcel.readParcelable(ShareTextDraftInfoServerBean::class.java.classLoader))
                        }
                    } as List<Author>
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ForumVideoDtosBean?>(size).apply {
                        for (i in 0 until size) {
                            // Videos are read the same way as authors, and this is the last value
                            // that the write side produced.
                            add(parcel.readParcelable(ShareTextDraftInfoServerBean::class.java.classLoader))
                        }
                    } as List<ForumVideoDtosBean>
                }
            )
        }

        override fun newArray(size: Int): Array<ShareTextDraftInfoServerBean?> {
            return arrayOfNulls(size)
        }
    }
}
