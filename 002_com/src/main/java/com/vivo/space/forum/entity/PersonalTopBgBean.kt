/*
 * Models the user's top background image with its review status, mapped by Gson from the
 * serialized names and passed between components as a Parcelable. The parcel constructor reads the
 * seven fields in exactly the order writeToParcel writes them, so reordering either side assigns
 * values to the wrong fields. Two top-level functions expose the chosen address: webp when
 * non-empty, else url.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class PersonalTopBgBean(
    @SerializedName("antispamStatus")
    var antispamStatus: Int, // 背景图审核的状态，2：背景审核被拒绝 其他都按照默认正常处理
    @SerializedName("fileId")
    private val fileId: String?,
    @SerializedName("id")
    private val id: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("webp")
    var webp: String?,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int
) : android.os.Parcelable {
    /**
     * The four strings are all read with readString, so swapping two of them on either side would
     * still compile yet silently exchange fileId, id, url and webp.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Compares all seven fields, including the private fileId, id, width and height, and rejects
     * subclasses by checking javaClass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersonalTopBgBean

        if (antispamStatus != other.antispamStatus) return false
        if (fileId != other.fileId) return false
        if (id != other.id) return false
        if (url != other.url) return false
        if (webp != other.webp) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Starts from antispamStatus itself and folds in the other fields with multiplier 31 in the
     * order equals uses, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = antispamStatus
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (webp?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(antispamStatus)
        parcel.writeString(fileId)
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(webp)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : android.os.Parcelable.Creator<PersonalTopBgBean> {
        override fun createFromParcel(parcel: android.os.Parcel): PersonalTopBgBean {
            return PersonalTopBgBean(parcel)
        }

        override fun newArray(size: Int): Array<PersonalTopBgBean?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * The background's address: webp when present, else url, else "" (the rule loadBgToView uses).
 */
fun PersonalTopBgBean.getBgUrl(): String = if (webp.isNullOrEmpty()) url.orEmpty() else webp.orEmpty()

/**
 * Delegates to the extension above. For example, a null webp with url "bg.png" gives "bg.png", and
 * both null give "".
 */
fun getImageUrl(background: PersonalTopBgBean): String = background.getBgUrl()
