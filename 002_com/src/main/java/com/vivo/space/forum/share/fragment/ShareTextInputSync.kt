/*
 * Rearranges the text share screen after the keyboard appears and, when interceptAction returns
 * true, moves focus inside the web editor through JavaScript calls. The steps run in order with
 * delays between them, so the caller must run this in a coroutine. An allowed panel is closed
 * first; then the content bar is shown, the root is padded by the IME bottom inset and the bottom
 * layout is hidden.
 */
package com.vivo.space.forum.share.fragment

import android.view.View
import androidx.core.graphics.Insets
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import kotlinx.coroutines.delay

/**
 * 键盘弹出后调整输入区布局；interceptAction 返回 true 时再让网页编辑器获取焦点
 */
internal suspend fun syncShareTextInput(
    fragment: ShareTextFragment,
    controller: NoAnimKeyBoardController,
    imeInsets: Insets
) {
    // The panel is closed only when it is allowed, after a 500 ms wait.
    if (controller.isPanelAllowed) {
        delay(500)
        controller.closePanel()
    }
    val isTitle = fragment.interceptAction()
    fragment.binding.inputView.getInputBar().getContentView()
        .setVisibility(View.VISIBLE)
    delay(20)
    fragment.binding.rootLayout.setPadding(0, 0, 0, imeInsets.bottom)
    fragment.bottomLayoutVisibility = View.GONE
    // The focus step waits 500 ms, lets the JS service finish, then waits 50 ms before choosing.
    // For example, if only the contact button is clickable the editor gets focus; the title gets
    // focus only when none of the three buttons is clickable.
    if (isTitle) {
        delay(500)
        fragment.callJsService?.onFinish()
        delay(50)
        // 任一编辑工具可点击时聚焦编辑器，否则聚焦标题
        if (!fragment.binding.inputView.getInputBar().getSelectImageIv().isClickable) {
            if (!fragment.binding.inputView.getInputBar().getFaceButton().isClickable) {
                if (fragment.binding.inputView.getInputBar().getSelectContactIv().isClickable) {
                    fragment.callJs(
                        "editorFocus",
                        ""
                    )
                } else {
                    fragment.callJs(
                        "titleFocus",
                        ""
                    )
                }
            } else {
                fragment.callJs(
                    "editorFocus",
                    ""
                )
            }
        } else {
            fragment.callJs(
                "editorFocus",
                ""
            )
        }
    }
}
