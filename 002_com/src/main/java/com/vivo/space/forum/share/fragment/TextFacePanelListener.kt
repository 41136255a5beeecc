/*
 * Switches the share text fragment's layout as the soft keyboard appears or goes away. When it is
 * shown, interceptAction runs, the bottom layout is hidden and the input bar's content view is
 * shown; when it hides, the reverse happens.
 */
package com.vivo.space.forum.share.fragment

import android.view.View
import com.vivo.space.component.widget.input.KeyBoardController
import com.vivo.space.component.widget.input.SmartInputView

class TextFacePanelListener(
    private val smartInputView: SmartInputView,
    private val fragment: ShareTextFragment
) : KeyBoardController.SoftInputListener {

    override fun onSoftInputChanged(isShown: Boolean) {
        if (isShown) {
            fragment.apply {
                interceptAction()
                bottomLayoutVisibility = View.GONE
                binding.inputView.getInputBar().getContentView().visibility = View.VISIBLE
            }
        } else {
            // While the input view still reports itself active, the layout is left unchanged.
            if (smartInputView.isInputActive()) {
                return
            }

            fragment.apply {
                bottomLayoutVisibility = View.VISIBLE
                binding.inputView.getInputBar().getContentView().visibility = View.GONE
            }
        }
    }
}
