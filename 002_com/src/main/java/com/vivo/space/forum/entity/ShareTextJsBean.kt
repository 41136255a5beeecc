/*
 * Holds the text, media, user mentions, commodities, votes and flags for a share, mapped from JSON
 * keys by Gson's SerializedName and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in the same order, so a change to one
 * must be mirrored in the other. Nullable lists are written as a presence flag, then a size, then
 * the items. Non-null string lists go through writeStringList, and imageList is written as a bare
 * size followed by its items. The no-argument constructor yields an empty instance.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.share.fragment.ShareTextFragment

/**
 * Only commodities, voteBeans and videoCoverList are nullable, and that alone decides which lists
 * get a presence flag in the parcel; voteBeans is stored under the JSON key voteSaves.
 */
class ShareTextJsBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("detailText")//post/video等打开类型detailDto对应的text
    var detailText: String,
    @SerializedName("summary")//clip/so等打开类型的截取摘要
    var summary: String,
    @SerializedName("detail")//clip/so等打开类型的内容信息
    var detail: String,
    @SerializedName("toast")
    var toast: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("imageIds")
    var imageIds: List<String>,
    @SerializedName("atUserIds")
    var atUserIds: List<String>,
    @SerializedName("commodities")
    var commodities: List<CommodityBean>?,
    @SerializedName("voteSaves")
    var voteBeans:List<ForumVoteSaveBean>?,
    @SerializedName("videoDtos")
    var videoDtos:List<String>,
    @SerializedName("videoCoverList")
    var videoCoverList: List<ShareTextFragment.VideoCoverBean>?,
    @SerializedName("headImageIds")
    var headImageIds:List<String>,
    @SerializedName("imageList")
    var imageList: List<ShareTextFragment.ImageCoverBean>,
    @SerializedName("hasInfo")
    var hasInfo: Boolean = false,//用于标识帖子的详情Dto是否有信息
    @SerializedName("imageLoading")
    var imageLoading: Boolean = false//用于标识帖子的详情四向面板的图片数据是否可用
) : Parcelable {
    /**
     * Every string is empty and every list, even the nullable ones, is an empty non-null list, so
     * parceling it writes flag 1 with size 0; hasInfo and imageLoading keep their false defaults.
     */
    constructor() : this(
        code = 0,
        detailText = "",
        summary = "",
        detail = "",
        toast = "",
        title = "",
        imageIds = emptyList(),
        atUserIds = emptyList(),
        commodities= emptyList(),
        voteBeans = emptyList(),
        videoDtos =  emptyList(),
        videoCoverList = emptyList(),
        headImageIds = emptyList(),
        imageList= emptyList()
    )

    /**
     * Each !! on readString and createStringArrayList relies on the writer never storing null,
     * which holds because those fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        // a 0 flag marks a null list
        if (parcel.readInt() == 0) null else mutableListOf<CommodityBean>().apply {
            // A size of 0 rebuilds an empty list, which stays distinct from the null that a 0 flag
            // gives.
            val num = parcel.readInt()//size
            for(i in 0 until num) {
                add(CommodityBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ForumVoteSaveBean>().apply {
            val num = parcel.readInt()//size
            for(i in 0 until num) {
                // readParcelable first reads the class name that writeParcelable stored, then
                // resolves it through this class's loader; each item must come back non-null.
                val votebean = parcel.readParcelable<ForumVoteSaveBean>(ShareTextJsBean::class.java.classLoader)!!
                add(votebean)
            }
        },
        videoDtos = parcel.createStringArrayList()!!,
        videoCoverList = if (parcel.readInt() == 0) null else mutableListOf<ShareTextFragment.VideoCoverBean>().apply {
            val num = parcel.readInt()//size
            for(i in 0 until num) {
                add(ShareTextFragment.VideoCoverBean.CREATOR.createFromParcel(parcel))
            }
        },
        headImageIds = parcel.createStringArrayList()!!,
        imageList = mutableListOf<ShareTextFragment.ImageCoverBean>().apply {
            val num = parcel.readInt()//size
            for(i in 0 until num) {
                val imageBean = ShareTextFragment.ImageCoverBean.CREATOR.createFromParcel(parcel)
                add(imageBean)
            }
        },
        hasInfo = parcel.readInt() != 0,
        imageLoading = parcel.readInt() != 0,
    )

    /**
     * The raw string keeps its line breaks and leading spaces in the output.
     */
    override fun toString(): String {
        return """ShareTextJsBean(
            code=$code, 
            detailText=$detailText, 
            summary=$summary, 
            detail=$detail, 
            toast=$toast, 
            title=$title, 
            imageIds=$imageIds, 
            atUserIds=$atUserIds, 
            commodities=$commodities, 
            voteBeans=$voteBeans, 
            videoDtos=$videoDtos, 
            videoCoverList=$videoCoverList, 
            headImageIds=$headImageIds, 
            imageList=$imageList, 
            hasInfo=$hasInfo, 
            imageLoading=$imageLoading
            )"""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, null commodities write just 0, while two commodities write 1, then 2, then both
     * items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(detailText)
        parcel.writeString(summary)
        parcel.writeString(detail)
        parcel.writeString(toast)
        parcel.writeString(title)
        parcel.writeStringList(imageIds)
        parcel.writeStringList(atUserIds)
        // a 0 flag marks a null list, a 1 flag is followed by the size and the items
        val commodities = this.commodities
        if(commodities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commodities.size)//size
            // Items go out without a class header, so the reader must call CommodityBean.CREATOR
            // directly.
            for(i in commodities) {
                i.writeToParcel(parcel, flags)
            }
        }
        val voteBeans = this.voteBeans
        if(voteBeans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voteBeans.size)//size
            for(i in voteBeans) {
                parcel.writeParcelable(i, flags)
            }
        }
        parcel.writeStringList(videoDtos)
        val videoCoverList = this.videoCoverList
        if(videoCoverList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoCoverList.size)//size
            for(i in videoCoverList) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(headImageIds)
        parcel.writeInt(imageList.size)
        imageList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(hasInfo) 1 else 0)
        parcel.writeInt(if(imageLoading) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<ShareTextJsBean> {
        override fun createFromParcel(parcel: Parcel): ShareTextJsBean {
            return ShareTextJsBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareTextJsBean?> {
            return arrayOfNulls(size)
        }
    }
}
