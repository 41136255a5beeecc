/*
 * Carries comment-input and live-room display settings that Gson fills from the annotated keys,
 * and moves between Android components as a Parcelable. The Parcel constructor reads fields in the
 * order writeToParcel writes them: four strings, a long, a 0/1 presence flag before each nullable
 * nested object, and a flag, count and items for the expression list. Changing the order or adding
 * a field means editing both methods together. CREATOR.createFromParcel only delegates to that
 * constructor.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("KotlinConstantConditions")
class  SettingsVO(
        @SerializedName("commentPrompt")
        val commentPrompt: String?,

        // "0":评论入口开关关闭，"1":评论入口开关开启
        @SerializedName("commentEntranceSwitch")
        private val commentEntranceSwitch: String?,
        @SerializedName("shoppingIcon")
        val shoppingIcon: String?,

        @SerializedName("myPrizeUrl")
        val myPrizeUrl: String?,
        // 直播间评论间隔
        @SerializedName("commentInternal")
        val commentInternal: Long,
        // 直播间效果-横屏
        @SerializedName("horizontalLiveEffectDTO")
        val horizontalLiveEffectDto: LiveEffectDto?,
        // 直播间效果-竖屏
        @SerializedName("verticalLiveEffectDTO")
        val verticalLiveEffectDto: LiveEffectDto?,
        // 直播间效果-PAD
        @SerializedName("padLiveEffectDTO")
        val padLiveEffectDTO: LiveEffectDto?,
        // 点赞主题效果
        @SerializedName("themeLike")
        val themeLike: LiveThemeLikeDto?,
        // 表情列表
        @SerializedName("expressions")
        val expressions: List<LiveCommentExpressionsDto>?) : Parcelable {
    /**
     * Nested objects are rebuilt through their own CREATORs, so the bytes each one consumes must
     * match what its writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else LiveEffectDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LiveEffectDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LiveEffectDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LiveThemeLikeDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<LiveCommentExpressionsDto>(size).apply {
                    // With flag 1 and count 3, three expressions are read into a list presized to
                    // 3. With flag 0, no count is read and the field stays null.
                    repeat(size) {
                        add(LiveCommentExpressionsDto.CREATOR.createFromParcel(parcel))
                    }
                }
            }) {
    }

    override fun toString(): String {
        return "SettingsVO(commentPrompt=$commentPrompt, commentEntranceSwitch=$commentEntranceSwitch, " +
                "shoppingIcon=$shoppingIcon, myPrizeUrl=$myPrizeUrl, commentInternal=$commentInternal, " +
                "horizontalLiveEffectDto=$horizontalLiveEffectDto, " +
                "verticalLiveEffectDto=$verticalLiveEffectDto, " +
                "padLiveEffectDTO=$padLiveEffectDTO, " +
                "themeLike=$themeLike, " +
                "expressions=$expressions" + ")"
    }

    /**
     * Returns true only for the exact string "1"; "0", null or any other value counts as off.
     */
    fun isCommentEntranceSwitchOn() = commentEntranceSwitch == VALUE_TRUE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentPrompt)
        parcel.writeString(commentEntranceSwitch)
        parcel.writeString(shoppingIcon)
        parcel.writeString(myPrizeUrl)
        parcel.writeLong(commentInternal)
        // A null object writes only the 0 flag. A present one writes 1 and then its own fields,
        // which matches the conditional reads in the Parcel constructor.
        if (horizontalLiveEffectDto == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            horizontalLiveEffectDto.writeToParcel(parcel, flags)
        }
        if (verticalLiveEffectDto == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            verticalLiveEffectDto.writeToParcel(parcel, flags)
        }
        if (padLiveEffectDTO == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            padLiveEffectDTO.writeToParcel(parcel, flags)
        }
        if (themeLike == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            themeLike.writeToParcel(parcel, flags)
        }
        // An empty list writes flag 1 and size 0, so it reads back as an empty list rather than
        // null.
        if (expressions == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(expressions.size)
            for (expression in expressions) {
                expression.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = commentPrompt?.hashCode() ?: 0
        result = 31 * result + (commentEntranceSwitch?.hashCode() ?: 0)
        result = 31 * result + (shoppingIcon?.hashCode() ?: 0)
        result = 31 * result + (myPrizeUrl?.hashCode() ?: 0)
        // commentInternal is a non-null Long and is hashed directly; each nullable field
        // contributes 0 when null.
        result = 31 * result + commentInternal.hashCode()
        result = 31 * result + (horizontalLiveEffectDto?.hashCode() ?: 0)
        result = 31 * result + (verticalLiveEffectDto?.hashCode() ?: 0)
        result = 31 * result + (padLiveEffectDTO?.hashCode() ?: 0)
        result = 31 * result + (themeLike?.hashCode() ?: 0)
        result = 31 * result + (expressions?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsVO) return false

        // Checks the same ten fields that hashCode combines, so equal settings always hash alike.
        // The lists compare element by element through their items' equals.
        if (commentPrompt != other.commentPrompt) return false
        if (commentEntranceSwitch != other.commentEntranceSwitch) return false
        if (shoppingIcon != other.shoppingIcon) return false
        if (myPrizeUrl != other.myPrizeUrl) return false
        if (commentInternal != other.commentInternal) return false
        if (horizontalLiveEffectDto != other.horizontalLiveEffectDto) return false
        if (verticalLiveEffectDto != other.verticalLiveEffectDto) return false
        if (padLiveEffectDTO != other.padLiveEffectDTO) return false
        if (themeLike != other.themeLike) return false
        if (expressions != other.expressions) return false
        return true
    }

    companion object CREATOR : Parcelable.Creator<SettingsVO> {
        /**
         * The only switch value that isCommentEntranceSwitchOn treats as on.
         */
        private const val VALUE_TRUE = "1"

        override fun createFromParcel(parcel: Parcel): SettingsVO {
            return SettingsVO(parcel)
        }

        override fun newArray(size: Int): Array<SettingsVO?> {
            return arrayOfNulls(size)
        }
    }
}
