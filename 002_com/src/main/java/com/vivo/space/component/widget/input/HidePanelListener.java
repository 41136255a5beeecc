/*
 * Finishes the animated hide started by KeyBoardController2.closePanel, taking the face panel out
 * of layout at the end unless the panel has been allowed again.
 */
package com.vivo.space.component.widget.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.Window;

import com.vivo.space.lib.utils.LogUtils;

public final class HidePanelListener extends AnimatorListenerAdapter {
    final View view;
    final KeyBoardController2 controller;

    HidePanelListener(View view, KeyBoardController2 controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.debug("KeyBoardController", "hidePanelView onAnimationEnd");
        // The panel was opened again before the hide ended, so it stays.
        if (controller.isPanelAllowed()) {
            return;
        }
        // GONE and resize mode undo what openKeyboard set up.
        view.setVisibility(8);
        Window window = controller.getWindow();
        window.setSoftInputMode(16);
    }

    /**
     * Left empty because a cancel is still followed by onAnimationEnd, so the check there covers
     * it.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
