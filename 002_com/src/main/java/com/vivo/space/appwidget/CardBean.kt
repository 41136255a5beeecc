/*
 * Holds one content card's colors, texts, image, jump target and slot position, mapped from JSON
 * by the Gson names, plus the locally tracked showTimes and hasClicked, which carry no Gson name.
 * The card is passed as a Parcelable: writeToParcel flattens the fields in declaration order and
 * CardBeanCreator rebuilds them by reading the same sequence, so the two must change together.
 * Nullable Ints and the Boolean carry a presence marker so that null survives the round trip.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Because showTimes and hasClicked are constructor vars, they are part of the generated equals and
 * hashCode, so two cards that are equal before setHasClicked stop being equal after it.
 */
data class CardBean(
    @SerializedName("buttonBackgroundColor")
    val buttonBackgroundColor: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("buttonTextColor")
    val buttonTextColor: String?,
    @SerializedName("cardBackgroundColor")
    val cardBackgroundColor: String?,
    @SerializedName("contentId")
    val contentId: Int?,

    @SerializedName("contentImg")
    val contentImg: String?,

    @SerializedName("contentTitle")
    val contentTitle: String?,

    @SerializedName("contentTitleColor")
    val contentTitleColor: String?,
    @SerializedName("contentType")
    val contentType: Int?,

    @SerializedName("jumpType")
    val jumpType: Int?,
    @SerializedName("jumpUrl")
    val jumpUrl: String?,
    @SerializedName("positionNum")
    val positionNum: Int?,
    @SerializedName("subTitle")
    val subTitle: String?,

    var showTimes: Int?,

    var hasClicked: Boolean?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardBean> = CardBeanCreator()
    }
    fun setHasClicked() {
        hasClicked = true
    }

    override fun describeContents(): Int {
        // 描述序列化时可能包含的特殊特性，通常返回 0
        return 0
    }

    /**
     * Each nullable Int writes 0 alone for null, or 1 followed by the value; for example,
     * contentId 42 writes 1 then 42, while null writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 将对象实例写入 Parcel
        parcel.writeString(buttonBackgroundColor)
        parcel.writeString(buttonText)
        parcel.writeString(buttonTextColor)
        parcel.writeString(cardBackgroundColor)
        if (contentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentId)
        }
        parcel.writeString(contentImg)
        parcel.writeString(contentTitle)
        parcel.writeString(contentTitleColor)
        if (contentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentType)
        }
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType)
        }

        parcel.writeString(jumpUrl)
        if (positionNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positionNum)
        }
        parcel.writeString(subTitle)
        if (showTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // showTimes is a mutable property, so the null check does not smart-cast it, and the
            // value is forced with !!.
            parcel.writeInt(showTimes!!)
        }
        if (hasClicked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the marker, true is written as 1 and false as 0: true gives 1,1, false gives
            // 1,0, and null gives a lone 0.
            parcel.writeInt(if (hasClicked == true ) 1 else 0 )
        }
    }

    class CardBeanCreator : Parcelable.Creator<CardBean> {
        // 从 Parcel 中读取出对象
        override fun createFromParcel(`in`: Parcel): CardBean {
            // Arguments are evaluated left to right, so each marker read is followed by its value
            // read; any marker other than 0 counts as present.
            return CardBean(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        // 创建指定长度的原始对象数组
        override fun newArray(size: Int): Array<CardBean?> {
            return arrayOfNulls(size)
        }
    }

}
