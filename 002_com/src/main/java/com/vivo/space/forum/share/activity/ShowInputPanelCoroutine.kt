/*
 * Switches the share page to the keyboard panel. When a panel is allowed, it waits 500 ms and
 * closes it first. It then hides the emoji and tool panels, shows the input container and pads the
 * root layout's bottom by the IME inset. After another 500 ms it focuses the input field.
 */
package com.vivo.space.forum.share.activity

import android.view.View
import androidx.core.graphics.Insets
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import kotlinx.coroutines.delay

/**
 * 显示输入面板或键盘
 *
 * @param inputController 输入面板控制器
 * @param activity 分享界面
 * @param imeInsets 输入法数据
 */
suspend fun showInputPanelCoroutine(
    inputController: NoAnimKeyBoardController,
    activity: ForumShareSuggestActivity,
    imeInsets: Insets,
) {
    if (inputController.isPanelAllowed) {
        delay(500)
        inputController.closePanel()
    }
    activity.switchPanel(activity.keyboardPanel())
    activity.emojiPanelView()?.visibility = View.GONE
    activity.toolPanelView()?.visibility = View.GONE
    activity.viewBinding.inputView.getInputHelper().getContainerView().visibility = View.VISIBLE
    // Only the bottom padding changes; the other sides keep their current values, so the content
    // sits above the keyboard.
    activity.viewBinding.rootLayout.setPadding(
        activity.viewBinding.rootLayout.paddingLeft,
        activity.viewBinding.rootLayout.paddingTop,
        activity.viewBinding.rootLayout.paddingRight,
        imeInsets.bottom
    )
    delay(500)
    activity.viewBinding.inputContent.requestFocus()
}
