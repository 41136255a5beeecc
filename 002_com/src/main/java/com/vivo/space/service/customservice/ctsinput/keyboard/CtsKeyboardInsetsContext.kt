/*
 * Keeps the keyboard and panel state for the customer-service input bar, and turns keyboard show
 * and hide events into bottom padding on the bar and scrolling of the message list.
 * onKeyboardShown and onKeyboardHidden branch on panelTransition. They decide whether to show or
 * hide the face panel, whether to pad by lastKeyboardHeight or by zero, and whether to scroll the
 * list to its end. applyBottomPadding adds a one-shot pre-draw scroll that follows the padding
 * change. Callers set lastKeyboardHeight and panelTransition before the show or hide call, and
 * resetKeyboardInsetsState clears every field and the panel host.
 */
package com.vivo.space.service.customservice.ctsinput.keyboard

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.input.face.FaceViewPanel
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.customservice.ctsinput.input.CtsServiceInputBar
import inputpanel.KeyBoardController
import predraw.ScrollOnPreDraw

class CtsKeyboardInsetsContext(
    val inputBar: CtsServiceInputBar,
    val panelHost: KeyBoardController,
    private val recyclerView: RecyclerView?,
    private val anchorView: View?
) {
    enum class PanelTransition {
        NONE,
        FACE,
        FUNCTION
    }

    /**
     * A show clears FACE, and FUNCTION survives a show. Every hide resets the value to NONE.
     */
    var panelTransition: PanelTransition = PanelTransition.NONE
    var isImeVisible: Boolean = false
    var pendingInset: Int = 0
    /**
     * This is the padding applied on a show when panelTransition is FACE or NONE. While it is
     * still 0, a show adds no padding.
     */
    var lastKeyboardHeight: Int = 0

    fun applyBottomPadding(
        paddingBottom: Int,
        forceLayout: Boolean
    ) {
        val currentPadding = inputBar.paddingBottom
        // The early return skips both setPadding and the pre-draw scroll, so repeating the same
        // padding never scrolls the list twice.
        if (currentPadding == paddingBottom) return
        inputBar.setPadding(0, 0, 0, paddingBottom)
        if (forceLayout) {
            // Without a list the padding still changes, but no scroll is scheduled.
            val scrollView = recyclerView ?: return
            // Scroll the list by the padding change once the new layout is drawn
            val delta = paddingBottom - currentPadding
            OneShotPreDrawListener.add(scrollView, ScrollOnPreDraw(delta, this, scrollView))
        }
    }

    fun resetKeyboardInsetsState() {
        LogUtils.e(
            "CtsKeyboardInsetsHost",
            "resetKeyboardInsetsState"
        )
        inputBar.setPadding(0, 0, 0, 0)
        panelTransition = PanelTransition.NONE
        isImeVisible = false
        pendingInset = 0
        lastKeyboardHeight = 0
        panelHost.resetState()
    }

    fun onKeyboardHidden() {
        LogUtils.e(
            "CtsKeyboardInsetsHost",
            "onKeyboardHidden panelTransition=$panelTransition"
        )
        panelHost.setKeyboardVisible(false)
        // FACE hides the face panel without a forced scroll. FUNCTION and NONE both schedule the
        // delta scroll, and only NONE also jumps to the end.
        when (panelTransition) {
            PanelTransition.FACE -> {
                applyBottomPadding(0, false)
                panelHost.hideFacePanel()
            }

            PanelTransition.FUNCTION -> {
                applyBottomPadding(0, true)
            }

            PanelTransition.NONE -> {
                applyBottomPadding(0, true)
                scrollToBottom()
            }
        }
        panelTransition = PanelTransition.NONE
    }

    fun onKeyboardShown() {
        LogUtils.e(
            "CtsKeyboardInsetsHost",
            "onKeyboardShown panelTransition=$panelTransition lastKeyboardHeight=$lastKeyboardHeight"
        )
        panelHost.setKeyboardVisible(true)
        when (panelTransition) {
            PanelTransition.FACE -> {
                panelHost.showFacePanel()
                applyBottomPadding(lastKeyboardHeight, true)
                panelTransition = PanelTransition.NONE
            }

            // The FUNCTION branch leaves the padding alone and keeps panelTransition as FUNCTION
            // until the next hide.
            PanelTransition.FUNCTION -> Unit

            PanelTransition.NONE -> {
                applyBottomPadding(lastKeyboardHeight, true)
                scrollToBottom()
            }
        }
    }

    fun isFacePanelVisible(): Boolean {
        val facePanel = panelHost.getFacePanel()
        // A missing face panel counts as not visible.
        return facePanel != null && (facePanel as FaceViewPanel).visibility == View.VISIBLE
    }

    fun adjustForBottomPadding(inset: Int): Int {
        // It subtracts the anchor's own bottom padding from the inset and clamps the result at
        // zero. For example, 900 - 100 gives 800, and 50 - 100 gives 0.
        return (inset - (anchorView?.paddingBottom ?: 0)).coerceAtLeast(0)
    }

    fun scrollToBottom() {
        val rv = recyclerView ?: return
        val adapter = rv.adapter ?: return
        val lastPosition = adapter.itemCount - 1
        // An empty adapter gives -1, so nothing is scrolled.
        if (lastPosition < 0) return
        val extent = rv.computeVerticalScrollRange()
        val range = rv.height
        val offset = rv.computeVerticalScrollOffset()
        // The result is the distance still below the viewport. For example, range 3000, height
        // 1000 and offset 1500 give 500, which is then scrolled. A value of zero or less is
        // ignored.
        val diff = extent - range - offset
        if (diff > 0) {
            rv.scrollBy(0, diff)
        }
    }
}
