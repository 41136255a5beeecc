/*
 * Adjusts the video share layout once the keyboard is up: after closing an allowed panel, it shows
 * the input bar, hides the video group, pads the root by the IME bottom inset and moves focus.
 */
package com.vivo.space.forum.share.fragment

import android.view.View
import androidx.core.graphics.Insets
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import kotlinx.coroutines.delay

internal suspend fun syncShareVideoInput(
    fragment: ShareVideoFragment,
    controller: NoAnimKeyBoardController,
    imeInsets: Insets
) {
    if (controller.isPanelAllowed) {
        delay(500)
        controller.closePanel()
    }
    fragment.binding.apply {
        inputView.getInputBar().getContentView().setVisibility(View.VISIBLE)
        videoGroup.setVisibility(View.GONE)
        videoGroup.requestLayout()
        // A second layout pass is posted on the video group to run 100 ms later.
        videoGroup.postDelayed({
            fragment.binding.videoGroup.requestLayout()
        }, 100)

        rootLayout.setPadding(0, 0, 0, imeInsets.bottom)
        // Focus goes to the content field when the face button is clickable, otherwise to the
        // title.
        if (inputView.getInputBar().getFaceButton().isClickable) {
            inputContent.requestFocus()
        } else {
            inputTitle.requestFocus()
        }
    }
}
