/*
 * Finishes an interrupted show of the face panel. When the show animation is cancelled, it sets
 * the height to the target, for example 800, and applies the params, so the panel never keeps a
 * partial height. A normal end does nothing here.
 */
package com.vivo.space.component.widget.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ShowPanelListener extends AnimatorListenerAdapter {
    final ViewGroup.LayoutParams layoutParams;
    final int height;
    final View view;

    ShowPanelListener(int height, View view, ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.height = height;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }
}
