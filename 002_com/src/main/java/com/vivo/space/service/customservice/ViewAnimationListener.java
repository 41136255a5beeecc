/*
 * Applies KeyBoardPanelController.hidePanel with the owner, view, visibility and flag captured at
 * construction whenever an animation ends or is cancelled. The panel therefore reaches its final
 * state even when the animation is interrupted.
 */
package com.vivo.space.service.customservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewAnimationListener extends AnimatorListenerAdapter {
    final KeyBoardPanelController owner;
    final View view;
    final int visibility;
    final boolean showFlag;

    ViewAnimationListener(KeyBoardPanelController owner, View view, int visibility, boolean showFlag) {
        this.owner = owner;
        this.view = view;
        this.visibility = visibility;
        this.showFlag = showFlag;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android also calls onAnimationEnd after onAnimationCancel, so hidePanel runs twice when
        // an animation is cancelled.
        KeyBoardPanelController.hidePanel(owner, view, visibility, showFlag);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        KeyBoardPanelController.hidePanel(owner, view, visibility, showFlag);
    }
}
