/*
 * Carries a post's comment count row data, with an optional draft and related-post count; the sort
 * button is on by default.
 */
package forum.delegate

import com.vivo.space.forum.activity.fragment.CommentContent

data class ForumPostDetailCommentNumDto(
    val tid: String,
    var num: Int,
    var img: String,
    var commentDraft: CommentContent? = null,
    var isShowRelevancePost: Boolean,
    var relevancePostNum: Int?,
    var posType: Int? = 1,
    var isQuestionsOrSuggest: Boolean,
    val needShowSortBtn: Boolean = true,
    var darkConfigWords: String?
)
