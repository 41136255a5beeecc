/*
 * Gson-mapped card data: image items and a lifecycle phase, plus a locally set matched image, all
 * three compared by value in equals and hashCode.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class OsCardDto {
    @SerializedName("images")
    val images: List<OsCardImageItem>? = null

    @SerializedName("phaseCard")
    val phaseCard: OsLifecyclePhaseBean? = null

    /**
     * Set after parsing; because it feeds hashCode, changing it alters the hash of an instance
     * already used as a HashSet element or HashMap key.
     */
    var matchedImagedItem: OsCardImageItem? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OsCardDto -> false
            this.images != other.images -> false
            this.phaseCard != other.phaseCard -> false
            else -> this.matchedImagedItem == other.matchedImagedItem
        }
    }

    override fun hashCode(): Int {
        return (images.hashCode() * 31 + phaseCard.hashCode()) * 31 + matchedImagedItem.hashCode()
    }

    override fun toString(): String {
        return "OsCardDto(images=$images, phaseCard=$phaseCard, matchedImagedItem=$matchedImagedItem)"
    }
}
