/*
 * Chooses the publish-condition checker for a post type from a fixed table of prebuilt checkers.
 */
package com.vivo.space.forum.share.check

import checker.FeedbackPostChecker
import checker.ImagePostChecker
import checker.PostChecker
import checker.PostCheckerBase
import checker.SuggestPostChecker
import checker.TextPostChecker
import checker.VideoPostChecker

/**
 *  帖子发布条件检查工厂
 */
object PublishPostCheckFactory {

    /**
     * Each entry holds a single checker instance, so repeated create calls for the same type
     * return that same shared object.
     */
    private val checkers = hashMapOf<PostType, PostCheckerBase>(
        PostType.FEEDBACK to FeedbackPostChecker(),
        PostType.VIDEO to VideoPostChecker(),
        PostType.IMAGE to ImagePostChecker(),
        PostType.TEXT to TextPostChecker(),
        PostType.SUGGEST to SuggestPostChecker()
    )


    @JvmStatic
    fun create(type: PostType): PostChecker {

        // All five PostType values are mapped. A fresh TextPostChecker is built only for a type
        // that is missing from the map.
        return checkers[type] ?: TextPostChecker()

    }

    enum class PostType {
        FEEDBACK, SUGGEST, VIDEO, IMAGE, TEXT
    }
}
