package com.vivo.space.jsonparser

/**
 * The cluster card last clicked, kept in prefs as JSON: its position (-1 for none), the product
 * keys joined by "_", the user group content id, the content type and, for membership benefit
 * pages, the secondary page id.
 */
class ClickFilterInfo {
    var position: Int = -1
    var skuIds: String = "-1"
    var userGroupContentId: String = "-1"
    var contentType: Int = -1
    var secondaryId: String? = null

    override fun toString(): String =
        "ClickFilterInfo(position=$position, skuIds=$skuIds, userGroupContentId=$userGroupContentId, " +
            "contentType=$contentType, secondaryId=$secondaryId)"
}

/**
 * One exposed cluster card, kept in prefs as JSON under its user group id.
 */
class ExposedItemInfo {
    var userGroupId: String = ""
    var skuIds: String = ""
    var contentType: Int = -1
    var secondaryId: String? = null

    override fun toString(): String =
        "ExposedItemInfo(userGroupId=$userGroupId, skuIds=$skuIds, contentType=$contentType, secondaryId=$secondaryId)"
}
