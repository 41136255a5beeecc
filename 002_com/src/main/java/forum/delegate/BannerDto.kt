/*
 * Holds a banner's image list and list position; onTrigger marks the item as the first one.
 */
package forum.delegate

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity

data class BannerDto(
    val imageList: ArrayList<ForumPostShowImageEntity>,
    var isFirstItem: Boolean = false,
    var pos: Int = 0
) : OnActionListener {
    override fun onTrigger() {
        isFirstItem = true
    }
}
