/*
 * Swaps the image grid and the input bar's content view as the soft input opens and closes. When
 * input is shown, the grid is hidden and the content view is shown. When input is hidden, the
 * reverse happens unless the input view still reports an active input.
 */
package com.vivo.space.forum.share.fragment

import android.view.View
import com.vivo.space.component.widget.input.KeyBoardController
import com.vivo.space.forum.utils.ForumExtend

class ShareMomentFacePanelListener internal constructor(private val fragment: ShareMomentFragment) : KeyBoardController.SoftInputListener {
    override fun onSoftInputChanged(shown: Boolean) {
        ForumExtend.printLog("onFacePanelStateListener isShown = $shown", "AbsShareFragment")
        if (shown) {
            fragment.interceptAction()
            fragment.onBeforeAction()
            fragment.binding.addPicRecycler.setVisibility(View.GONE)
            fragment.binding.inputView.getInputBar().getContentView().setVisibility(View.VISIBLE)
        } else {
            // Leaves the layout unchanged while the input view reports an active input.
            if (fragment.binding.inputView.isInputActive()) {
                return
            }
            fragment.binding.addPicRecycler.setVisibility(View.VISIBLE)
            fragment.binding.inputView.getInputBar().getContentView().setVisibility(View.GONE)
        }
    }
}
