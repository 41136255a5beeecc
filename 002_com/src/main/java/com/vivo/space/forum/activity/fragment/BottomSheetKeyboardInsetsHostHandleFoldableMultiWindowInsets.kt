/*
 * Waits 300 ms and calls closePanel, then moves the host's input layout by its computed keyboard
 * offset and hides the emotion panel; as a suspend function it must run in a coroutine.
 */
package com.vivo.space.forum.activity.fragment

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.vivo.space.component.widget.input.KeyBoardController
import kotlinx.coroutines.delay

// 折叠屏分屏模式耗时延迟
suspend fun handleFoldableMultiWindowInsetsDelayed(
    controller: KeyBoardController,
    thisHost: BottomSheetKeyboardInsetsHost,
    v: View,
    windowInsets: WindowInsetsCompat
) {
    delay(300)
    controller.closePanel()

    val offset = thisHost.computeKeyboardOffset(v, windowInsets)
    thisHost.getInputLayout()?.translationY = offset.toFloat()
    thisHost.setEmotionVisible(isEmotionVisible = false)
}
