package mention

import android.view.KeyEvent
import android.view.View
import com.vivo.space.forum.widget.AtEditText

/**
 * Deletes an @ mention as a whole: the first delete at a mention's end selects it, the next one
 * removes the selection (AtEditText.handleDelete).
 */
class AtSpanKeyListener(private val editText: AtEditText) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            return editText.handleDelete()
        }
        return false
    }
}
