/*
 * Calls closePanel and hides the emotion panel. Only on Android 15 or above does it first wait 300
 * ms and then shift the input layout by the IME bottom inset, so 800 px gives translationY -800.
 */
package com.vivo.space.forum.activity.fragment

import androidx.core.view.WindowInsetsCompat
import com.vivo.space.component.widget.input.KeyBoardController
import app.device.NavigationUtils
import kotlinx.coroutines.delay

// 键盘弹出后关闭面板，并按键盘高度上移输入区域
suspend fun handleOnApplyWindowInsetsShowDelayed(
    controller: KeyBoardController,
    windowInsets: WindowInsetsCompat,
    thisHost: BottomSheetKeyboardInsetsHost
) {
    if (NavigationUtils.isAndroid15OrAbove()) {
        delay(300)
    }
    controller.closePanel()
    if (NavigationUtils.isAndroid15OrAbove()) {
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        thisHost.getInputLayout()?.translationY = -imeInsets.bottom.toFloat()
    }
    thisHost.setEmotionVisible(isEmotionVisible = false)
}
