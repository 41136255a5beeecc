/*
 * Sets a TextView's selected state only when the animation ends, so state-dependent styling
 * switches after the transition.
 */
package com.torviria.widget.tabs.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

final class SelectedStateAnimatorListener extends AnimatorListenerAdapter {
    final TextView textView;
    final boolean selected;

    SelectedStateAnimatorListener(TextView textView, boolean selected) {
        this.textView = textView;
        this.selected = selected;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        // A cancelled Animator also reaches onAnimationEnd, so the target state is still applied.
        this.textView.setSelected(this.selected);
    }
}
