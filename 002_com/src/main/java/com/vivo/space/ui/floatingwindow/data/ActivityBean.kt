/*
 * Holds one floating-window activity entry decoded from the JSON keys named in the SerializedName
 * annotations, along with unannotated state flags, a String-to-Boolean map and a display page, and
 * lets the entry travel in a Parcel. The secondary constructor rebuilds an instance by reading
 * values in exactly the order writeToParcel writes them. Any field that is added, removed or moved
 * must therefore be changed in both places together. CREATOR is the entry point Android uses to
 * unparcel it.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "type" is mapped to floatingType, so a field named type will not be found. Nullable
 * JSON fields stay null when their key is absent.
 */
data class ActivityBean(
    @SerializedName("endTime")
    val endTime: Long?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("imgUrl")
    var imgUrl: String?,
    @SerializedName("jumpType")
    var jumpType: Int?,
    @SerializedName("jumpUrl")
    var jumpUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("floatingWindowName")
    val floatingWindowName: String?,
    @SerializedName("popWindowName")
    val popWindowName: String?,
    @SerializedName("pop")
    val pop: Int?,
    @SerializedName("popUrl")
    var popUrl: String?,
    @SerializedName("recommendIds")
    val recommendIds: String?,
    @SerializedName("showPlace")
    var showPlace: String?,
    @SerializedName("showUser")
    val showUser: Int?,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("type")
    val floatingType: String?,
    @SerializedName("pagImgUrl")
    var pagImgUrl: String?,
    @SerializedName("pagJumpType")
    var pagJumpType: Int?,
    @SerializedName("pagJumpUrl")
    var pagJumpUrl: String?,
    var imgLoadOver: Boolean, // 图片加载完毕
    var isNeedPop: Boolean, // 是否需要展示弹窗
    var popLoading: Boolean, // 弹窗正在加载
    var isPopLoadOver: Boolean, // 弹窗是否加载完毕
    var showMap: HashMap<String, Boolean>,
    var showPage: String? // 展示页面
) : Parcelable {
    /**
     * Each nullable number is read as a flag Int first, and its value is read only when the flag
     * is non-zero. For example, flag 0 yields endTime = null and reads nothing more, while flag 1
     * followed by a Long yields that Long. Booleans come back as Int != 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            HashMap<String, Boolean>(size).apply {
                // The map was written as its size followed by key/value pairs, so exactly that
                // many pairs are read, and the same size serves as the initial capacity.
                for (i in 0 until size) {
                    // Keys are written from non-null Strings, so the !! holds for data produced by
                    // writeToParcel.
                    this[parcel.readString()!!] = parcel.readInt() != 0
                }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null is written as a presence flag of 0 alone; a value is written as 1 followed by the
        // value. This matches the takeIf read in the constructor.
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(imgUrl)
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType!!)
        }
        parcel.writeString(jumpUrl)
        parcel.writeString(name)
        parcel.writeString(floatingWindowName)
        parcel.writeString(popWindowName)
        if (pop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pop)
        }
        parcel.writeString(popUrl)
        parcel.writeString(recommendIds)
        parcel.writeString(showPlace)
        if (showUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showUser)
        }
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        parcel.writeString(floatingType)
        parcel.writeString(pagImgUrl)
        if (pagJumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pagJumpType!!)
        }
        parcel.writeString(pagJumpUrl)
        // Booleans are stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (imgLoadOver) 1 else 0)
        parcel.writeInt(if (isNeedPop) 1 else 0)
        parcel.writeInt(if (popLoading) 1 else 0)
        parcel.writeInt(if (isPopLoadOver) 1 else 0)
        // The size goes first so the reader knows how many pairs follow. Pair order follows
        // HashMap iteration, which does not matter on read because entries go back into a map.
        parcel.writeInt(showMap.size)
        showMap.entries.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeInt(if (entry.value) 1 else 0)
        }
        parcel.writeString(showPage)
    }

    override fun describeContents(): Int = 0

    /**
     * Only ever sets the flag to true.
     */
    fun markImgLoadOver() {
        imgLoadOver = true
    }

    /**
     * Puts the literal "index" into showPage, replacing any earlier value.
     */
    fun setShowPageIndex() {
        showPage = "index"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityBean> {
            override fun createFromParcel(parcel: Parcel): ActivityBean {
                return ActivityBean(parcel)
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ActivityBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
