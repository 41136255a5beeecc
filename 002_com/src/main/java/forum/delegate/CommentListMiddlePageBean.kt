/*
 * Holds a hint string, which defaults to the click-for-more-comments string resource.
 */
package forum.delegate

import app.dimen.ResourceUtils
import com.vivo.space.forum.R

data class CommentListMiddlePageBean(
    val hint: String = ResourceUtils.getString2(R.string.space_forum_click_for_more_comments)
)
