/*
 * Holds one live theme: an id, a name, a member level and a nullable list of nullable expression
 * entries, filled from JSON under the Gson names shown, such as name for themeName. writeToParcel
 * writes themeId, themeName and memberLevel, then the list with a presence flag and a count. Each
 * entry gets its own flag and is then written by LiveThemeExpressionsListDto.writeToParcel. The
 * CREATOR reads back exactly that sequence. The parcel puts memberLevel before the list, unlike
 * the constructor, so the reader and the writer must keep the same field order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveThemeLikeDto(
    @SerializedName("themeId")
    val themeId: Int = 0,
    @SerializedName("name")
    val themeName: String? = "",
    @SerializedName("expressions")
    val expressions: List<LiveThemeExpressionsListDto?>? = listOf(),
    @SerializedName("memberLevel")
    val memberLevel: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveThemeLikeDto> =
            object : Parcelable.Creator<LiveThemeLikeDto> {
                override fun createFromParcel(parcel: Parcel): LiveThemeLikeDto {
                    val themeId = parcel.readInt()
                    val themeName = parcel.readString()
                    val memberLevel = parcel.readInt()
                    // This stays null when the first flag is 0, so a null list comes back as null
                    // and not as an empty list.
                    var themeExpressions: ArrayList<LiveThemeExpressionsListDto?>? = null
                    // A leading 0 marks a null list, otherwise the size and each element follow
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        themeExpressions = ArrayList(size)
                        // For example, the list [a, null] is read as 1, 2, then 1 followed by a's
                        // code and url, then 0, which rebuilds a two-element list with a null
                        // second slot.
                        for (i in 0 until size) {
                            themeExpressions.add(
                                if (parcel.readInt() == 0) null
                                else LiveThemeExpressionsListDto.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                    return LiveThemeLikeDto(
                        themeId,
                        themeName,
                        themeExpressions,
                        memberLevel
                    )
                }

                override fun newArray(size: Int): Array<LiveThemeLikeDto?> {
                    return arrayOfNulls(size)
                }
            };
    }

    override fun toString(): String {
        return "LiveThemeLikeDto(themeId=$themeId, themeName=$themeName, memberLevel=$memberLevel, expressions=$expressions)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(themeId)
        parcel.writeString(themeName)
        parcel.writeInt(memberLevel)
        // 0 marks a null list or element, 1 a present one
        if (expressions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expressions.size)
            // Each element's flag goes right before its data, so the reader can decide per slot
            // whether to call the nested CREATOR.
            for (expression in expressions) {
                if (expression == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    expression.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveThemeLikeDto) return false

        if (themeId != other.themeId) return false
        if (themeName != other.themeName) return false
        if (memberLevel != other.memberLevel) return false
        // The lists are compared element by element, so this relies on
        // LiveThemeExpressionsListDto's equals.
        if (expressions != other.expressions) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field folds in with the factor 31, and null fields add 0.
        var result = themeId.hashCode()
        result = 31 * result + (themeName?.hashCode() ?: 0)
        result = 31 * result + memberLevel.hashCode()
        result = 31 * result + (expressions?.hashCode() ?: 0)
        return result
    }
}
