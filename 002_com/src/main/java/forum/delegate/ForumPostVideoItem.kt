package forum.delegate

import com.vivo.space.forum.entity.ForumVideoDtosBean
import com.vivo.space.forum.utils.NamedItem

data class ForumPostVideoItem(
    val videoDto: ForumVideoDtosBean,
    val tid: String,
    var isFirstItem: Boolean = false,
    var isFeedBackOrSuggestVideo: Boolean
) : OnActionListener, NamedItem {

    /**
     * This only ever sets isFirstItem to true. Nothing here resets it.
     */
    override fun onTrigger() {
        isFirstItem = true
    }

    /**
     * Items sharing a tid report the same name.
     */
    override fun getName(): String = tid

    /** Whether the video shows as live; set by the post detail's moderator state. */
    var liveState: Boolean = false
        private set

    fun updateLiveState(live: Boolean) {
        liveState = live
    }
}
