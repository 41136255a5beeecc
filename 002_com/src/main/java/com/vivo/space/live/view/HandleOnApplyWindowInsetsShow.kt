/*
 * Runs after the keyboard appears. It waits, closes the panel when needed, refreshes the cover
 * layout while the view is shown, then reports the keyboard's bottom inset.
 */
package com.vivo.space.live.view

import androidx.core.graphics.Insets
import com.vivo.space.live.utils.LiveKeyboardController
import kotlinx.coroutines.delay

internal suspend fun LivePageCoverageCustomView.handleOnApplyWindowInsetsShow(
    controller: LiveKeyboardController,
    view: LivePageCoverageCustomView,
    ime: Insets,
) {

    // The shorter 200 ms wait applies only when the panel is neither allowed nor visible;
    // otherwise it waits 500 ms, then closes and hides it.
    if (!controller.isPanelAllowed && !controller.isPanelVisible2) {
        delay(200)
    } else {
        delay(500)
        controller.closePanel()
        controller.hidePanelView()
    }
    if (!view.isStopped && !view.isHiddenState) {
        view.refreshCoverLayout(false)
    }
    view.onInputViewBottomChanged(ime.bottom, false, 1.0f, true)
}
