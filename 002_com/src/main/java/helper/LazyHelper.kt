package helper

import android.view.View
import com.vivo.space.message.MessageSessionListActivity
import com.vivo.space.message.MessageSessionModel

/**
 * Keeps the last touch point on the session list, so a long press opens the row menu where the
 * finger is. Created once per screen (MessageSessionListActivity.getItemHelper).
 */
class LazyHelper(private val activity: MessageSessionListActivity) {

    /** Raw screen x of the last touch. */
    var touchX: Int = 0

    /** y of the last touch within the list. */
    var touchY: Int = 0

    fun onTouch(rawX: Float, y: Float) {
        touchX = rawX.toInt()
        touchY = y.toInt()
    }

    fun showMenu(model: MessageSessionModel, position: Int, anchorView: View) {
        MessageSessionListActivity.showMenuWindow(activity, model, position, anchorView, touchX, touchY)
    }
}
