/*
 * When the popup's animation ends, hides the NewProductPopupView with GONE and then calls its
 * static clearAnimRunning on the same popup.
 */
package com.vivo.space.widget.newproduct;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PopupAnimatorListener extends AnimatorListenerAdapter {
    final NewProductPopupView popupView;

    PopupAnimatorListener(NewProductPopupView newProductPopupView) {
        this.popupView = newProductPopupView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.popupView.setVisibility(View.GONE );
        NewProductPopupView.clearAnimRunning(this.popupView);
    }
}
