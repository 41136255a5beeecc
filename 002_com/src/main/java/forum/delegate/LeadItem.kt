package forum.delegate

import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.forum.utils.NamedItem

/**
 * List entry whose id is the post tid, which may be null.
 */
data class LeadItem(
    val text: ForumPostStyledTextEntity,
    val tid: String?
) : NamedItem {
    override fun getId(): String? {
        return tid
    }
}
