/*
 * Holds one related-content entry read by Gson, with hand-written equality over its three fields,
 * so entries with the same type, content and title compare equal and hash alike.
 */
package com.vivo.space.common.bean

import com.google.gson.annotations.SerializedName

class MoreRelateContentDto {
    @SerializedName("contentType")
    val contentType:Int = RelateContentType.SECONDARY_DETAIL.value
    @SerializedName("content")
    val content:String = ""
    @SerializedName("relateTitle")
    val relateTitle:String = ""

    /**
     * Mixes the fields in the same order that equals compares them, multiplying by 31 before each
     * addition.
     */
    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + relateTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoreRelateContentDto(contentType=$contentType, content=$content, relateTitle=$relateTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreRelateContentDto) return false
        if (contentType != other.contentType) return false
        if (content != other.content) return false
        if (relateTitle != other.relateTitle) return false
        return true
    }
}
