/*
 * Describes one configured background option deserialized by Gson. It has value equality over all
 * four fields, and getBgUrl chooses the single address to show.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class PersonalConfiguredBg {
    @SerializedName("fileId")
    var fileId: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("imageUrl")
    var imageUrl: String? = ""

    @SerializedName("webpUrl")
    var webpUrl: String? = ""

    /**
     * Returns webpUrl when non-empty, else imageUrl when non-empty, else an empty string. For
     * example, an empty webpUrl with imageUrl "a.jpg" gives "a.jpg". Each !! sits behind its own
     * null check.
     */
    fun getBgUrl(): String {
        return if (webpUrl.isNullOrEmpty()) (if (imageUrl.isNullOrEmpty()) "" else imageUrl!!) else webpUrl!!
    }

    override fun toString(): String {
        return "PersonalConfiguredBg(fileId=$fileId, name=$name, imageUrl=$imageUrl, webpUrl=$webpUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using is means a subclass instance never equals a plain
        // PersonalConfiguredBg.
        if (javaClass != other?.javaClass) return false

        other as PersonalConfiguredBg

        if (fileId != other.fileId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (webpUrl != other.webpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (webpUrl?.hashCode() ?: 0)
        return result
    }

}
