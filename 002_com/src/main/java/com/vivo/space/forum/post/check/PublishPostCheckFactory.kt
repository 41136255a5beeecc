/*
 * Keeps one checker object per PublishPostCheckFactory.PostType in a single map built when the
 * object is first used. getCheckers returns that same mutable map, so any change a caller makes is
 * seen by every later caller.
 */
package com.vivo.space.forum.post.check

import java.util.HashMap

import checker.FeedbackPostChecker
import checker.ImagePostChecker
import checker.PostChecker
import checker.SuggestPostChecker
import checker.TextPostChecker
import checker.VideoPostChecker

object PublishPostCheckFactory {

    private val checkers: HashMap<PostType, PostChecker> = hashMapOf(
        PostType.FEEDBACK to FeedbackPostChecker(),
        PostType.VIDEO to VideoPostChecker(),
        PostType.IMAGE to ImagePostChecker(),
        PostType.TEXT to TextPostChecker(),
        PostType.SUGGEST to SuggestPostChecker()
    )

    @JvmStatic
    fun getCheckers(): HashMap<PostType, PostChecker> = checkers

    enum class PostType {
        FEEDBACK,
        SUGGEST,
        VIDEO,
        IMAGE,
        TEXT
    }
}
