/*
 * Describes one content item parsed from JSON, with each property bound to a JSON key by
 * @SerializedName and the whole object usable with Java serialization. Counts, timestamps,
 * corner-label styling, image and video lists and nested author, link, thread and trace objects
 * all arrive together in one instance.
 */
package com.vivo.space.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since traceDto has no default, Kotlin creates no no-arg constructor, so Gson leaves any key
 * absent from the JSON at null, 0 or false instead of the defaults written here. Only likes and
 * myLike are var and can change after parsing; serializing an instance succeeds only if its nested
 * objects and list elements are Serializable too.
 */
data class Content(
    @SerializedName("author")
    val author: Author? = null,
    @SerializedName("duplicateFilter")
    val duplicateFilter: Boolean = true,
    @SerializedName("images")
    val images: List<ForumImagesBean>? = null,
    @SerializedName("imageNum")
    val imageNum: Int = 0,
    @SerializedName("imagesOne")
    val imagesOne: List<ForumImagesBean>? = null,
    @SerializedName("imagesTwo")
    val imagesTwo: List<ForumImagesBean>? = null,
    @SerializedName("publish")
    val publish: Long = 0,
    @SerializedName("source")
    val source: Int = 0,
    @SerializedName("sourceId")
    val sourceId: String? = "",
    @SerializedName("summary")
    val summary: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("uniteContentId")
    val uniteContentId: String? = "",
    @SerializedName("videos")
    val videos: List<VideoDto>? = null,
    @SerializedName("views")
    val views: Int = 0,
    @SerializedName("comments")
    val comments: Int = 0,
    @SerializedName("likes")
    var likes: Int = 0,
    @SerializedName("subType")
    val subType: Int = 0,
    @SerializedName("myLike")
    var myLike: Boolean = false,
    @SerializedName("linkTypeDto")
    val linkTypeDto: LinkTypeDto? = null,
    @SerializedName("threadAdditionDto")
    val threadAdditionDto: ThreadAdditionDto? = null,
    @SerializedName("top")
    val top: Int = 0,
    @SerializedName("contentFrom")
    val contentFrom: Int = 0,
    @SerializedName("traceDto")
    val traceDto: TraceDto?,
    @SerializedName("cornerText")
    val cornerText: String? = "",
    @SerializedName("cornerBackground")
    val cornerBackground: String? = "",
    @SerializedName("cornerColor")
    val cornerColor: String? = "",
    @SerializedName("digest")
    val digest: Int = 0,
    @SerializedName("editTime")
    val editTime: Int = 0,
    @SerializedName("model")
    val model: String? = "",
    @SerializedName("favorites")
    val favorites: Int = 0,
    @SerializedName("myFavorite")
    val myFavorite: Boolean = false
) : Serializable {
}
