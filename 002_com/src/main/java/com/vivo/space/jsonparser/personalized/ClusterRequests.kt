package com.vivo.space.jsonparser.personalized

/**
 * The clicked and exposed cluster cards as the recommendation request sends them.
 */
class ClusterRequests {

    class ClickInfoRequest {
        var userGroupId: Int = -1
        var contentType: Int = -1
        var skuIds: List<Int> = emptyList()
        var secondaryId: String? = null

        override fun toString(): String =
            "ClickInfoRequest(userGroupId=$userGroupId, contentType=$contentType, skuIds=$skuIds, secondaryId=$secondaryId)"
    }

    class ExposedInfoRequest {
        var userGroupId: Int = -1
        var contentType: Int = -1
        var skuIds: List<Int> = emptyList()
        var secondaryId: String? = null

        override fun toString(): String =
            "ExposedInfoRequest(userGroupId=$userGroupId, contentType=$contentType, skuIds=$skuIds, secondaryId=$secondaryId)"
    }
}
