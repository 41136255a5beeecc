/*
 * Carries a post's date, view text, optional IP location and display flags.
 */
package forum.delegate

data class ForumPostDetailDateAndViewsDto(
    val tid: String,
    val date: String,
    val views: String,
    val ipLocation: String?,
    var hide: Boolean,
    var hasAIContent: Boolean
)
