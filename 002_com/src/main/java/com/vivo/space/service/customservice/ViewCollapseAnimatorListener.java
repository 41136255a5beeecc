/*
 * Listens to a view's height animation on behalf of a CtsKeyBoardController. The panel listener is
 * fetched through KeyBoardPanelController each time a callback fires, so a listener set or cleared
 * mid-animation is honoured.
 */
package com.vivo.space.service.customservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * AnimatorListener that notifies the panel listener when the animation stops
 * and restores the given height on cancel.
 */
final class ViewCollapseAnimatorListener extends AnimatorListenerAdapter {
    private final CtsKeyBoardController owner;
    private final View view;
    private final int height;

    ViewCollapseAnimatorListener(CtsKeyBoardController owner, View view, int height) {
        this.owner = owner;
        this.view = view;
        this.height = height;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android's cancel() calls onAnimationEnd right after onAnimationCancel, so a cancelled
        // animation notifies the panel listener twice, the first time before the height is reset.
        if (KeyBoardPanelController.getPanelListener(owner) != null) {
            KeyBoardPanelController.getPanelListener(owner).onPanelChanged(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (KeyBoardPanelController.getPanelListener(owner) != null) {
            KeyBoardPanelController.getPanelListener(owner).onPanelChanged(view);
        }
    }
}
