/*
 * Keyboard visibility callback for the comment screen. Opening is only logged, while closing tells
 * the fragment whether the input view's face panel is showing at that moment.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.lib.utils.LogUtils;

public final class KeyboardStateListener implements KeyboardStatePopupWindow.KeyboardVisibilityListener {
    final SmartInputView inputView;
    final CommentBaseFragment fragment;

    KeyboardStateListener(SmartInputView inputView, CommentBaseFragment fragment) {
        this.inputView = inputView;
        this.fragment = fragment;
    }

    @Override
    public final void onKeyboardOpened(int keyBoardLength) {
        LogUtils.d("CommentBaseFragment", "onOpened");
    }

    @Override
    public final void onClosed() {
        // Read when the close is reported, so the fragment gets the panel state as of the close.
        boolean isShown = this.inputView.isFacePanelShowing();
        androidx.fragment.app.x_2.c("onClosed isShown = ", "CommentBaseFragment", isShown);
        CommentBaseFragment.onKeyboardClosed(this.fragment, isShown);
    }
}
