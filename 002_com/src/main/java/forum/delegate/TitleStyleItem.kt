/*
 * Holds a styled title text with its style, index and tid, and gives tid as its NamedItem name.
 */
package forum.delegate

import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.forum.utils.NamedItem

data class TitleStyleItem(
  val style: String?,
  val text: ForumPostStyledTextEntity,
  val index: String?,
  val tid: String?
) : NamedItem {
  override fun getName(): String? = tid
}
