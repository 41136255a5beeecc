/*
 * Pairs a forum post image entity with tid and exposes tid, which may be null, as its NamedItem
 * name.
 */
package forum.delegate

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.NamedItem

data class HeadImageItem(
    val entity: ForumPostShowImageEntity,
    val tid: String?
) : NamedItem {
    override fun getName(): String? {
        return tid
    }
}
