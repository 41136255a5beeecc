/*
 * Maps one server-sent card to Kotlin fields through Gson's SerializedName keys and carries it
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * same fields in the same order. Nullable Ints go through the private writeInt and readInt
 * helpers, which put a presence flag before each value. isClicked passes through the same helpers
 * as 1 or 0, so a null, false or true value all survive the round trip.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One card of a widget's content list as the server sends it and the widget caches it: what it
 * shows (content, subtitle, image, button), where a tap goes, its slot and its report fields.
 * isClicked and exposeTimes are the widget's own bookkeeping, kept in the cache.
 */
class CardBean(
    @SerializedName("contentId") var contentId: Int? = null,
    @SerializedName("moduleId") var moduleId: Int? = null,
    @SerializedName("contentType") var contentType: Int? = null,
    @SerializedName("realId") var realId: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("jumpUrl") var jumpUrl: String? = null,
    @SerializedName("buttonText") var buttonText: String? = null,
    @SerializedName("positionNum") var positionNum: Int? = null,
    @SerializedName("fixedPositionNo") var fixedPositionNo: Int = -1,
    @SerializedName("statPos") var statPos: Int? = null,
    @SerializedName("dmpId") var dmpId: String? = null,
    @SerializedName("showUser") var showUser: Int? = null,
    @SerializedName("isClicked") var isClicked: Boolean? = null,
    @SerializedName("exposeTimes") var exposeTimes: Int? = null
) : Parcelable {

    /**
     * The slot the card is sorted by.
     */
    fun l(): Int? = positionNum

    /**
     * Only sets the flag to true, and nothing in this class sets it back to false.
     */
    fun markClicked() {
        isClicked = true
    }

    /**
     * Leaves out subtitle, imageUrl, jumpUrl, buttonText, dmpId and showUser.
     */
    override fun toString(): String =
        "CardBean(contentId=$contentId, moduleId=$moduleId, contentType=$contentType, realId=$realId, " +
            "content=$content, positionNum=$positionNum, fixedPositionNo=$fixedPositionNo, statPos=$statPos, " +
            "isClicked=$isClicked, exposeTimes=$exposeTimes)"

    override fun describeContents(): Int = 0

    /**
     * Each write here pairs with the read in the same position in createFromParcel. Adding,
     * removing or reordering one field shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeInt(out, contentId)
        writeInt(out, moduleId)
        writeInt(out, contentType)
        out.writeString(realId)
        out.writeString(content)
        out.writeString(subtitle)
        out.writeString(imageUrl)
        out.writeString(jumpUrl)
        out.writeString(buttonText)
        writeInt(out, positionNum)
        // fixedPositionNo is a non-null Int with a default of -1, so it is written as a bare int
        // with no flag.
        out.writeInt(fixedPositionNo)
        writeInt(out, statPos)
        out.writeString(dmpId)
        writeInt(out, showUser)
        // Becomes 1 for true and 0 for false. For example, false writes the flag 1 and then 0,
        // while null writes only the flag 0.
        writeInt(out, isClicked?.let { if (it) 1 else 0 })
        writeInt(out, exposeTimes)
    }

    /**
     * The companion is named CREATOR so that Kotlin exposes a static CREATOR field, which is where
     * Parcelable readers look for the creator.
     */
    companion object CREATOR : Parcelable.Creator<CardBean> {

        /**
         * A flag, then the value when the flag is 1, so null survives the parcel.
         */
        private fun writeInt(out: Parcel, value: Int?) {
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(value)
            }
        }

        /**
         * Reads the flag first. A flag of 0 consumes one int and gives null. Any other flag also
         * reads the next int, so the pair 1, 7 gives 7.
         */
        private fun readInt(parcel: Parcel): Int? = if (parcel.readInt() == 0) null else parcel.readInt()

        override fun createFromParcel(parcel: Parcel): CardBean = CardBean(
            contentId = readInt(parcel),
            moduleId = readInt(parcel),
            contentType = readInt(parcel),
            realId = parcel.readString(),
            content = parcel.readString(),
            subtitle = parcel.readString(),
            imageUrl = parcel.readString(),
            jumpUrl = parcel.readString(),
            buttonText = parcel.readString(),
            positionNum = readInt(parcel),
            fixedPositionNo = parcel.readInt(),
            statPos = readInt(parcel),
            dmpId = parcel.readString(),
            showUser = readInt(parcel),
            isClicked = readInt(parcel)?.let { it == 1 },
            exposeTimes = readInt(parcel)
        )

        /**
         * The array starts with every slot null, which is why its element type is nullable.
         */
        override fun newArray(size: Int): Array<CardBean?> = arrayOfNulls(size)
    }
}
