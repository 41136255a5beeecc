/*
 * Popup list menu for the session list that can report whether its inner PopupWindow opened above
 * the anchor.
 */
package com.vivo.space.message

import android.content.Context
import android.widget.PopupWindow
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow

class MessageSessionListMenuWindow(activity: Context) : SpaceVListPopupWindow(activity) {
    // 是否向上展示pop
    fun isMenuAboveAnchor(): Boolean {
        return try {
            // Reads ListPopupWindow's private mPopup field by reflection. Any failure is logged
            // and gives false, as a null mPopup does.
            val field = android.widget.ListPopupWindow::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val mPopup = field.get(this) as PopupWindow?
            mPopup?.isAboveAnchor ?: false
        } catch (e: Exception) {
            android.util.Log.e(
                "MessageSessionListActivity",
                "showMenuWindow isAboveAnchor err = " + e.message
            )
            false
        }
    }
}
