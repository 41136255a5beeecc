/*
 * Carries one expression entry, a code and a url that Gson fills from JSON, and makes it
 * Parcelable. writeToParcel writes code and then url. The CREATOR reads two strings back in that
 * same order, so the writer and the reader must change together.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveThemeExpressionsListDto(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("url")
    val url: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveThemeExpressionsListDto> =
            object : Parcelable.Creator<LiveThemeExpressionsListDto> {
                override fun createFromParcel(parcel: Parcel): LiveThemeExpressionsListDto {
                    return LiveThemeExpressionsListDto(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LiveThemeExpressionsListDto?> {
                    return arrayOfNulls(size)
                }
            };
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(url)
    }

    /**
     * Two entries are equal when both code and url match, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveThemeExpressionsListDto) return false

        if (code != other.code) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an entry with both fields null hashes to 31*0+0 = 0.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

}
