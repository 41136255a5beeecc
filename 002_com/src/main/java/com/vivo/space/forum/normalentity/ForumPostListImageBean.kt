/*
 * Mutable, non-persisted holder for one list image's size, URLs, score and display flags. Its
 * equals and hashCode compare by value over all seven fields.
 */
package com.vivo.space.forum.normalentity

/**
 * 首页列表图片数据模型
 */
class ForumPostListImageBean {
    var width = 0
    var height = 0
    var coverImageUrl = ""
    var aiScore: String? = ""
    var animatedWebpUrl: String? = ""
    var showVideoStartImg = true
    var livePhoto = 0

    override fun hashCode(): Int {
        // Seeds the hash from width and height: for example, width 2 and height 3 give 31*2+3 = 65
        // before the URL and flag fields are folded in.
        var result = 31 * width + height
        result = result * 31 + coverImageUrl.hashCode()
        // A null aiScore or animatedWebpUrl contributes 0 to the hash, the same as an empty
        // string, yet equals still treats null and empty as different.
        result = result * 31 + (aiScore?.hashCode() ?: 0)
        result = result * 31 + (animatedWebpUrl?.hashCode() ?: 0)
        result = result * 31 + showVideoStartImg.hashCode()
        result = result * 31 + livePhoto.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForumPostListImageBean(width=$width, height=$height, coverImageUrl=$coverImageUrl, " +
                "aiScore=$aiScore, animatedWebpUrl=$animatedWebpUrl, " +
                "isShowVideoStartImg=$showVideoStartImg, isLivePhoto=$livePhoto)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForumPostListImageBean) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        if (coverImageUrl != other.coverImageUrl) {
            return false
        }
        if (aiScore != other.aiScore) {
            return false
        }
        if (animatedWebpUrl != other.animatedWebpUrl) {
            return false
        }
        if (showVideoStartImg != other.showVideoStartImg) {
            return false
        }
        return livePhoto == other.livePhoto
    }
}
