/*
 * Holds the fields of a search request, including the page number and the search text, with
 * pageSize kept private.
 */
package com.vivo.space.forum.entity

data class ForumSearchReqBean(val pageNum: Int, private val pageSize: Int, val resourceId:String, val resourceType: String, val searchText: String) {

    /**
     * Leaves out pageSize and fixes it at 20.
     */
    constructor(pageNum: Int, resourceId: String, resourceType: String, searchText: String) : this(pageNum, 20, resourceId, resourceType, searchText)

    companion object {
        const val TYPE_GENERAL_SEC = "2"

        const val TYPE_ZONE = "3"
    }

}
