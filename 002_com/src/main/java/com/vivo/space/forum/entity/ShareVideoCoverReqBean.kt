/*
 * Wraps the video id list for a cover-list request. Gson reads the private field through its
 * SerializedName key, and parceling stores the list as a single string list.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 获取视频封面列表请求
 */
data class ShareVideoCoverReqBean(
    @SerializedName("videoIds")
    private var videoIds: List<String>
) : Parcelable {
    /**
     * 无参构造函数
     * @constructor Create empty Share video cover req bean
     */
    constructor() : this(emptyList())

    /**
     * createStringArrayList returns null only if null was written, which cannot happen since
     * videoIds is non-null, so !! holds.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(videoIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareVideoCoverReqBean> {
        override fun createFromParcel(parcel: Parcel): ShareVideoCoverReqBean {
            return ShareVideoCoverReqBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareVideoCoverReqBean?> {
            return arrayOfNulls(size)
        }
    }
}
