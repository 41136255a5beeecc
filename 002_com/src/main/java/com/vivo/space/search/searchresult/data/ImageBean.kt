/*
 * Mutable serializable image record whose fields all start as null and are set after construction.
 */
package com.vivo.space.search.searchresult.data

import java.io.Serializable

class ImageBean : Serializable {
    var size: Long? = null
    var width: Int? = null
    var height: Int? = null
    var id: Long? = null
    var webp: String? = null
    var url: String? = null

    /**
     * Prints every field, showing null for any that was never set.
     */
    override fun toString(): String {
        return "ImageBean(size=$size, width=$width, height=$height, id=$id, webp=$webp, url=$url)"
    }

}
