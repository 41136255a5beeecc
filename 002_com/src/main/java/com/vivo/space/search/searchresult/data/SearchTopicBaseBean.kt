/*
 * Holds the shared fields for topic search results: author, title, link, view count, and lists of
 * images and videos. convert overwrites this object's fields from another topic bean. Because it
 * takes the base type, it works across the image, text and video subclasses. Image and video
 * entries are copied into new objects, while every other field is assigned directly.
 */
package com.vivo.space.search.searchresult.data

open class SearchTopicBaseBean : SearchResultItemBaseBean() {
    // Id of the first video, or -1 when there is none
    val videoId: Long
        get() = videos?.firstOrNull()?.id ?: -1
    var jumpType: Int? = null
    var authorName: String? = null
    var imageNum: Int? = null
    var images: ArrayList<ImageBean>? = null
    var uniteContentId: String? = null
    var source: Int? = null
    var sourceId: Int? = null
    var subType: Int? = null
    var title: String? = null
    var videos: ArrayList<VideoBean>? = null
    var jumpLink: String? = null
    var authorAvatar: String? = null
    var views: Int? = null

    /**
     * The highlight fields are assigned by reference, so this object and item share the same
     * highlight builder and word list; a change through one shows in the other.
     */
    fun convert(item: SearchTopicBaseBean) {
        currentTabName = item.currentTabName
        currentOrderName = item.currentOrderName
        pageNumber = item.pageNumber
        itemIndex = item.itemIndex
        searchKey = item.searchKey
        cardType = item.cardType
        highLightResult = item.highLightResult
        isNightMode = item.isNightMode
        highLightWords = item.highLightWords
        jumpType = item.jumpType
        authorName = item.authorName
        imageNum = item.imageNum
        uniteContentId = item.uniteContentId
        source = item.source
        sourceId = item.sourceId
        subType = item.subType
        title = item.title
        jumpLink = item.jumpLink
        authorAvatar = item.authorAvatar
        views = item.views
        // The lists are replaced, not appended to, and end up empty rather than null when item has
        // none; for example, an item with two images yields two new ImageBean copies.
        images = arrayListOf()
        item.images?.forEach {
            images?.add(
                ImageBean().apply {
                    url = it.url
                    width = it.width
                    height = it.height
                    size = it.size
                    id = it.id
                    webp = it.webp
                })
        }
        // After this step, videoId returns the first copied video's id, or -1 when item had no
        // videos or that id is null.
        videos = arrayListOf()
        item.videos?.forEach {
            videos?.add(
                VideoBean().apply {
                    coverUrl = it.coverUrl
                    videoUrl = it.videoUrl
                    size = it.size
                    width = it.width
                    id = it.id
                    m3u8Url = it.m3u8Url
                    height = it.height
                })
        }
    }

    override fun toString(): String {
        return "SearchTopicBaseBean(jumpType=$jumpType, images=$images, authorName=$authorName, imageNum=$imageNum, videos=$videos, uniteContentId=$uniteContentId, source=$source, subType=$subType, title=$title, jumpLink=$jumpLink, authorAvatar=$authorAvatar, views=$views)"
    }
}
