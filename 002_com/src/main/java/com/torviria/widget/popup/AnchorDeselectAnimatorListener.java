/*
 * Clears the selected state of the popup window's anchor view the moment an animation using this
 * listener starts.
 */
package com.torviria.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnchorDeselectAnimatorListener extends AnimatorListenerAdapter {

    final VListPopupWindow popupWindow;

    AnchorDeselectAnimatorListener(VListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        popupWindow.getAnchorView().setSelected(false);
    }
}
