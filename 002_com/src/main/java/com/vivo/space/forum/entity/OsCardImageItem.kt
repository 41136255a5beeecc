/*
 * Gson-mapped image entry for one OS version, carrying background URLs for standard, pad and fold
 * screens plus a version image URL, with value equality over those five fields.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class OsCardImageItem {

    @SerializedName("bgImageUrl")
    val bgImageUrl: String? = null

    @SerializedName("padBgImageUrl")
    val padBgImageUrl: String? = null

    @SerializedName("foldBgImageUrl")
    val foldBgImageUrl: String? = null

    @SerializedName("versionImageUrl")
    val versionImageUrl: String? = null

    @SerializedName("osVersion")
    val osVersion: String = ""

    /**
     * Local flag not read from JSON; left out of equals, hashCode and toString, so two items
     * differing only here compare equal.
     */
    var hasSystemUpgrade = false

    override fun toString(): String {
        return "OsCardImageItem(osVersion=$osVersion, versionImageUrl=$versionImageUrl, bgImageUrl=$bgImageUrl, padBgImageUrl=$padBgImageUrl, foldBgImageUrl=$foldBgImageUrl)"
    }

    override fun hashCode(): Int {
        // Null URLs hash as 0, so only osVersion and the non-null URLs move the result.
        return (((osVersion.hashCode() * 31 + versionImageUrl.hashCode()) * 31 + bgImageUrl.hashCode()) * 31 + padBgImageUrl.hashCode()) * 31 + foldBgImageUrl.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OsCardImageItem -> false
            this.osVersion != other.osVersion -> false
            this.versionImageUrl != other.versionImageUrl -> false
            this.bgImageUrl != other.bgImageUrl -> false
            this.padBgImageUrl != other.padBgImageUrl -> false
            else -> this.foldBgImageUrl == other.foldBgImageUrl
        }
    }
}
