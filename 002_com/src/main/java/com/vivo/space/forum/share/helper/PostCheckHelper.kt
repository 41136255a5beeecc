/*
 * Decides whether a post may be sent by picking one validator chain for the bean and running its
 * validators in order. The chains are created once with the object and shared by every call.
 */
package com.vivo.space.forum.share.helper

import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean
import com.vivo.space.forum.utils.PostThreadType

object PostCheckHelper {

    private val checkRulesByType: HashMap<CheckPostType, ShareChainHolder> = hashMapOf(
        CheckPostType.FEEDBACK to ShareCheckerList(),
        CheckPostType.VIDEO to VideoShareValidatorChain(),
        CheckPostType.IMAGE to ImageShareValidatorChain(),
        CheckPostType.TEXT to PublishPostValidatorChain(),
        CheckPostType.SUGGEST to FeedBackValidatorChain()
    )

    /**
     * 是否允许发帖的校验
     */
    @JvmStatic
    fun isPostAllowed(bean: ShareUIBean): Boolean {
        // Order matters: a question or suggestion post type wins over media, so a feedback post
        // with a video still uses the FEEDBACK chain, and a video wins over images.
        val checkType = when {
            bean.postType == PostThreadType.SHAREMOMENT_QUESTIONS -> CheckPostType.FEEDBACK
            bean.postType == PostThreadType.SHAREMOMENT_SUGGEST -> CheckPostType.SUGGEST
            bean.videoPath.isNotEmpty() -> CheckPostType.VIDEO
            bean.images.any { it.isPreviewOrChecking() } -> CheckPostType.IMAGE

            else -> CheckPostType.TEXT
        }
        val postHandler =  checkRulesByType[checkType] ?: PublishPostValidatorChain()

        // Stops at the first validator that returns false; an empty chain allows the post.
        postHandler.chain.forEach {
            if (!it.validate(bean)) {
                return false
            }
        }
        return true
    }

    /**
     * @desc  检查类型
     */
    enum class CheckPostType {
        FEEDBACK,
        SUGGEST,
        VIDEO,
        IMAGE,
        TEXT
    }
}
