/*
 * Holds one VPick feed entry and turns its ContentItem into a ForumPostListBean so the forum post
 * list code can render it. The outer bean carries an item type, intervention fields and an
 * optional ContentItem. ContentItem nests Image and Video records, and toPostListBean copies their
 * fields across, replacing most nulls with empty strings or zero. The source value decides how the
 * thread type and the jump fields are filled.
 */
package com.vivo.space.ui.vpick.dataparser

import com.vivo.space.common.bean.Author
import com.vivo.space.common.bean.ForumImagesBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.ForumVideoDtosBean
import com.vivo.space.forum.utils.PostThreadType

class VPickContentUIBean {
    var itemType: Int = 0
    var interventionId: String? = null
    var interventionType: Int = 0
    /**
     * Null when the entry has no content, in which case there is nothing to convert with
     * toPostListBean.
     */
    var contentItem: ContentItem? = null

    companion object {
        /**
         * The two source values toPostListBean branches on; any other source leaves threadType and
         * the jump fields at the bean's defaults.
         */
        const val SOURCE_THREAD = 1
        const val SOURCE_SHOW_POST = 2
    }

    /**
     * Private fields are read only inside this class, mainly by toPostListBean. likes and myLike
     * are var, so like state can change in place after parsing.
     */
    data class ContentItem(
        // 内容唯一ID
        val uniteContentId: String?,
        // 内容来源
        val source: Int?,
        // 帖子类型
        val subType: Int?,
        // 具体类型id
        val sourceId: String?,
        // 内容标题
        val title: String?,
        // 图片数量
        private val imageNum: Int?,
        val images: List<Image>?, //帖子图片
        val videos: List<Video>?, //帖子视频
        val authorAvatar: String?,
        val authorName: String?,
        // 称号名称
        private val designationName: String?,
        val designationTypeIcon: Int?,
        // 阅读量
        private val views: Int?,
        // 跳转方式
        val jumpType: Int?,
        // 跳转地址
        private val jumpLink: String?,
        // 点赞数
        var likes: Int,
        // 是否点过赞
        var myLike: Boolean,
        // 是否为投票帖子
        val hasVote: Boolean?,
        //内容摘要
        val summary: String?,
        //用户标识
        val openId: String?,
        // 是否隐藏用户中心
        val hideUserCenter: Int?
    ) {

        data class Image(
            // 帖子图片id
            val id: Long,
            val url: String?, //帖子图片URL
            val webp: String?,
            val width: Int,
            val height: Int,
            private val size: Long,
            val isLivePhoto: Int
        ) {
            /**
             * Zero-filled defaults, with empty strings for url and webp.
             */
            constructor() : this(0L, "", "", 0, 0, 0L, 0)
        }

        data class Video(
            val id: Int,
            private val videoUrl: String?, //帖子视频URL
            val m3u8Url: String?,
            val coverUrl: String?, //封面URL
            val width: Int,
            val height: Int,
            private val size: Int
        ) {
            /**
             * Zero-filled defaults, with empty strings for the three URLs.
             */
            constructor() : this(0, "", "", "", 0, 0, 0)
        }

        /**
         * Defaults are empty strings, zeros, empty image and video lists and false for myLike and
         * hasVote, while openId and hideUserCenter stay null.
         */
        constructor() : this(
            "",
            0, 0, "",
            "", 0, emptyList(), emptyList(),
            "", "", "", 0,
            0, 0, "",
            0, false, false,
            "", null, null
        )

        fun toPostListBean(): ForumPostListBean {
            return ForumPostListBean().apply {
                tid = sourceId ?: ""
                title = this@ContentItem.title
                source = this@ContentItem.source ?: 0
                views = this@ContentItem.views ?: 0
                likes = this@ContentItem.likes
                isMyLike = this@ContentItem.myLike
                uniteContentId = this@ContentItem.uniteContentId ?: ""
                imageNum = this@ContentItem.imageNum ?: 0
                // A fresh relation bean is attached, so no follow state is carried over from this
                // item.
                this.authorRelate = ForumFollowAndFansUserDtoBean.RelateDtoBean()
                this.author = Author().apply {
                    this.avatar = authorAvatar ?: ""
                    this.bbsName = authorName ?: ""
                    this.designationTypeIcon = this@ContentItem.designationTypeIcon
                    this.designationName = this@ContentItem.designationName
                }
                // 图片信息
                images = this@ContentItem.images?.map {
                    // A null image list stays null in the bean rather than becoming an empty list,
                    // and each Long id becomes a string.
                    ForumImagesBean().apply {
                        id = it.id.toString()
                        url = it.url
                        webp = it.webp
                        width = it.width
                        height = it.height
                        isLivePhoto = it.isLivePhoto
                    }
                }?.toMutableList()
                // 视频信息
                this@ContentItem.videos?.takeIf { it.isNotEmpty() }?.let { videosList ->
                    videoDtos = videosList.map {
                        // Runs only for a non-empty list, so null or empty videos leave videoDtos
                        // and isContainsVideo at their defaults. An id of zero or below becomes an
                        // empty string, e.g. id 0 gives "", while id 42 gives "42".
                        ForumVideoDtosBean().apply {
                            coverUrl = it.coverUrl
                            id = if (it.id > 0) it.id.toString() else ""
                            width = it.width
                            height = it.height
                            m3u8Url = it.m3u8Url
                            antispamStatusX = 1
                        }
                    }
                    isContainsVideo = true
                }
                when (this@ContentItem.source) {
                    SOURCE_THREAD -> {
                        threadType = subType ?: 0
                        // 仅当跳转类型和跳转地址都存在时设置跳转
                        if (jumpType != null && !jumpLink.isNullOrEmpty()) {
                            // Reached only when both jump values are present, e.g. jumpType 2 with
                            // jumpLink "" leaves openMode and linkUrl untouched.
                            openMode = jumpType ?: 0
                            linkUrl = jumpLink
                        }
                    }

                    SOURCE_SHOW_POST -> {
                        // Show posts ignore subType and the jump fields and always use this fixed
                        // thread type.
                        threadType = PostThreadType.VPICK_SHOW_CONTENT.typeValue
                    }

                    else -> {}
                }
                // Set for every source, including unknown ones, with null mapped to 0.
                contentSource = this@ContentItem.source ?: 0
            }
        }
    }
}
