/*
 * Handles touches on a reply image holder: pauses its video while the shared fold flag is set,
 * then passes the event and the entity's tag to TouchHelper.
 */
package forum.delegate

import android.view.MotionEvent
import android.view.View
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.TouchHelper
import kotlin.jvm.internal.Ref

class ReplyTouchListener(
    val foldState: Ref.BooleanRef,
    val replyHolder: SubBannerImageLayout,
    val touchHandler: TouchHelper,
    val replyEntity: ForumPostShowImageEntity
) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Playback is paused only while the shared fold flag is set.
        if (foldState.element) {
            replyHolder.videoPlayer.pause3()
        }
        touchHandler.handleTouch(event, replyEntity.tag)
        // Returning true consumes the event.
        return true
    }

}
