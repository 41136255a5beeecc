package forum.delegate

import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.forum.utils.NamedItem

/**
 * List entry whose name is the post tid, which may be null.
 */
data class LeadItem(
    val text: ForumPostStyledTextEntity,
    val tid: String?
) : NamedItem {
    override fun getName(): String? {
        return tid
    }
}
