/*
 * Carries the id lists for a text draft (mentioned users, images, votes and videos) as a Gson
 * request body and as a Parcelable. Each list defaults to empty but can be set to null.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareTextDraftInfoReqBean(
    @SerializedName("atUserIds")
    var atUserIds: List<String>? = emptyList(),//@的好友id
    //图片id
    @SerializedName("imageId")
    var imageId: List<String>? = emptyList(),
    @SerializedName("voteIds")
    var voteIds: List<String>? = emptyList(),//添加的调查id
    @SerializedName("videoIds")
    var videoIds: List<String>? = emptyList(),// 视频id
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeStringList records a null list differently from an empty one, so a null list comes back
     * as null and not as empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(atUserIds)
        parcel.writeStringList(imageId)
        parcel.writeStringList(voteIds)
        parcel.writeStringList(videoIds)
    }

    companion object CREATOR : Parcelable.Creator<ShareTextDraftInfoReqBean> {
        /**
         * The lists are read back in the same order they were written. createStringArrayList
         * builds a new ArrayList for each field.
         */
        override fun createFromParcel(parcel: Parcel): ShareTextDraftInfoReqBean {
            return ShareTextDraftInfoReqBean(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<ShareTextDraftInfoReqBean?> {
            return arrayOfNulls(size)
        }
    }
}
