/*
 * Holds an origin URL and the URL that replaces it, filled by Gson and passed on as a Parcelable.
 * Equality and hashCode compare both strings, so two instances holding the same pair are equal and
 * hash alike.
 */
package com.vivo.space.component

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WebURLData(
    @SerializedName("originUrl")
    val originUrl: String,
    @SerializedName("replaceUrl")
    val replaceUrl: String
) : Parcelable {
    /**
     * This no-arg constructor sets both URLs to empty strings.
     */
    constructor() : this("", "")

    override fun toString(): String {
        return "WebURLData(mOriginUrl=$originUrl, mReplaceUrl=$replaceUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebURLData) return false
        if (originUrl != other.originUrl) return false
        if (replaceUrl != other.replaceUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 times the origin hash plus the replacement hash, which
        // matches what equals compares.
        var result = originUrl.hashCode()
        result = 31 * result + replaceUrl.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originUrl)
        dest.writeString(replaceUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebURLData> {
            override fun createFromParcel(parcel: Parcel): WebURLData {
                // The strings are read in the same order that writeToParcel wrote them, and a null
                // read back becomes an empty string, so both properties stay non-null.
                return WebURLData(parcel.readString() ?: "", parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<WebURLData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
