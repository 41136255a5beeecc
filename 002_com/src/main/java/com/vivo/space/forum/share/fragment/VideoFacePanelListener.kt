/*
 * Hides the video group and shows the input bar's content view when the soft keyboard appears, and
 * logs each change through handleVideoRoute.
 */
package com.vivo.space.forum.share.fragment

import android.view.View
import com.vivo.space.component.widget.input.KeyBoardController
import com.vivo.space.forum.utils.ForumExtend

class VideoFacePanelListener(
    private val fragment: ShareVideoFragment
) : KeyBoardController.SoftInputListener {

    override fun onSoftInputChanged(isShown: Boolean) {
        ForumExtend.handleVideoRoute("onFacePanelStateListener isShown = $isShown", "AbsShareFragment")
        if (isShown) {
            fragment.binding.videoGroup.visibility = View.GONE
            fragment.binding.inputView.getInputBar().getContentView().visibility = View.VISIBLE
        } else {
            // While the input view is still active, the current layout is kept; otherwise the
            // video group is shown again and the input bar's content view ends up hidden.
            if (fragment.binding.inputView.isInputActive()) {
                return
            }
            fragment.binding.videoGroup.visibility = View.VISIBLE
            fragment.binding.inputView.getInputBar().getContentView().visibility = View.VISIBLE
            fragment.binding.inputView.getInputBar().getContentView().visibility = View.GONE
        }
    }
}
