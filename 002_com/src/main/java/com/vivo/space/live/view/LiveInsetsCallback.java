/*
 * Adapts a live page coverage view to the inset host used by the live window inset callback. It
 * exposes the view and its input view, and it turns IME inset changes and restore and hide
 * requests into calls on that view. applyInsets decides whether the view reacts to the keyboard.
 * It then either applies the IME insets or runs the hidden-keyboard handling, and requests a
 * layout.
 */
package com.vivo.space.live.view;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.live.utils.LiveKeyboardController;
import com.vivo.space.live.utils.LiveWindowInsetCallBack;

public final class LiveInsetsCallback implements LiveWindowInsetCallBack.LiveInsetHost {

    final LivePageCoverageCustomView owner;

    LiveInsetsCallback(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.owner = livePageCoverageCustomView;
    }

    @Override
    public final LiveInputView getInputView() {
        return this.owner.getInputView();
    }

    @Override
    public final LivePageCoverageCustomView getCoverageView() {
        return this.owner;
    }

    @Override
    public final void updateImeInset(int bottom, float fraction, boolean animated) {
        // The third argument is always true. The bottom, fraction and animated flag come from the
        // caller.
        LivePageCoverageCustomView.onInputViewBottomChanged(this.owner, bottom, true,
                fraction, animated);
    }

    @Override
    public final void restoreLayout() {
        this.owner.refreshCoverLayout(false);
    }

    @Override
    public final void hideLayout() {
        this.owner.resetLiveLocation(false);
    }

    @Override
    public final WindowInsetsCompat applyInsets(WindowInsetsCompat windowInsetsCompat) {
        LivePageCoverageCustomView livePageCoverageCustomView = this.owner;
        // Padding is kept only when all three hold: the input view is VISIBLE (0), the coverage
        // view is stopped, and the fold screen check passes for its activity.
        boolean shouldKeepPadding = livePageCoverageCustomView.getInputView().getVisibility()
                == 0 && livePageCoverageCustomView.isStopped()
                && FoldScreenStatusUtils.isFoldShowAttachPage(
                LivePageCoverageCustomView.getActivity(livePageCoverageCustomView));
        // When the view is not ready and padding need not be kept, the insets are returned
        // untouched and nothing is laid out again.
        if (!LivePageCoverageCustomView.isReady(livePageCoverageCustomView)
                && !shouldKeepPadding) {
            return windowInsetsCompat;
        }
        LiveKeyboardController keyboard = livePageCoverageCustomView.getInputView()
                .getInputController();
        if (keyboard == null) {
            // With no keyboard controller the insets are consumed, so none pass further down the
            // view hierarchy.
            return WindowInsetsCompat.CONSUMED;
        }
        Insets imeInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
        windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
            LivePageCoverageCustomView.applyInsets(livePageCoverageCustomView, imeInsets, keyboard);
        } else {
            LivePageCoverageCustomView.onLiveMessage(livePageCoverageCustomView, keyboard);
        }
        livePageCoverageCustomView.requestLayout();
        return windowInsetsCompat;
    }
}
