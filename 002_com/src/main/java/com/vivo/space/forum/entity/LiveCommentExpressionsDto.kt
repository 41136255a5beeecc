/*
 * Carries one expression theme: its id, name, member level and a nullable list of nullable
 * entries. Gson fills it through the SerializedName keys, and it travels between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one positional format, and each
 * element delegates to LiveThemeExpressionsListDto's own parcel code.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveCommentExpressionsDto(
    @SerializedName("themeId")
    var themeId: Int,
    @SerializedName("name")
    var themeName: String?,
    @SerializedName("expressions")
    var expressions: List<LiveThemeExpressionsListDto?>?,
    @SerializedName("memberLevel")
    var memberLevel: Int,
) : Parcelable {

    /**
     * Combines the same four fields that equals checks, so equal objects hash alike; a null name
     * or list adds 0.
     */
    override fun hashCode(): Int {
        var result = themeId.hashCode()
        result = 31 * result + (themeName?.hashCode() ?: 0)
        result = 31 * result + memberLevel
        result = 31 * result + (expressions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveCommentExpressionsDto(themeId=$themeId, themeName=$themeName, memberLevel=$memberLevel, expressions=$expressions)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveCommentExpressionsDto) return false
        if (this.themeId != other.themeId) return false
        if (this.themeName != other.themeName) return false
        if (this.memberLevel != other.memberLevel) return false
        if (this.expressions != other.expressions) return false
        return true
    }

    /**
     * Writes memberLevel before the list, unlike the constructor's order, so createFromParcel must
     * read it third; for a list [a, null] the tail is 1, 2, 1, a's fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(themeId)
        parcel.writeString(themeName)
        parcel.writeInt(memberLevel)
        val expressions = this.expressions
        if (expressions == null) {
            parcel.writeInt(0)
        } else {
            // presence flag followed by the list size
            parcel.writeInt(1)
            parcel.writeInt(expressions.size)
            for (i in expressions) {
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    i.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Builds an instance with a non-null empty name and an empty list, whereas the Parcel path can
     * yield nulls for both.
     */
    constructor() : this(0, "", emptyList(), 0)

    companion object CREATOR : Parcelable.Creator<LiveCommentExpressionsDto> {
        override fun createFromParcel(parcel: Parcel): LiveCommentExpressionsDto {
            val themeId = parcel.readInt()
            val themeName = parcel.readString()
            val memberLevel = parcel.readInt()
            // A leading 0 yields a null list; otherwise the size read next presizes the ArrayList,
            // and each element is null or rebuilt according to its own flag.
            val expressions = if (parcel.readInt() == 0) null else {
                val initialCapacity = parcel.readInt()
                val list = ArrayList<LiveThemeExpressionsListDto?>(initialCapacity)
                for (i in 0 until initialCapacity) {
                    list.add(
                        if (parcel.readInt() == 0) null
                        else LiveThemeExpressionsListDto.CREATOR.createFromParcel(parcel)
                    )
                }
                list
            }
            return LiveCommentExpressionsDto(themeId, themeName, expressions, memberLevel)
        }

        override fun newArray(size: Int): Array<LiveCommentExpressionsDto?> {
            return arrayOfNulls(size)
        }
    }
}
