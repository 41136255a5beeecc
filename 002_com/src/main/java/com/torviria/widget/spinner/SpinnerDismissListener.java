/*
 * Restores the spinner's closed look when its popup is dismissed, but only while the spinner is
 * attached: the arrow rotates back down unless it is hidden, and alpha is restored if opening
 * animates.
 */
package com.torviria.widget.spinner;

import android.widget.PopupWindow;

final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    final VSpinner spinner;

    SpinnerDismissListener(VSpinner vSpinner) {
        this.spinner = vSpinner;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        VSpinner vSpinner = this.spinner;
        if (vSpinner.attached) {
            if (!vSpinner.hideArrow) {
                VSpinner.rotateArrowDown(vSpinner);
            }
            if (vSpinner.animateOnOpen) {
                VSpinner.restoreAlpha(vSpinner);
            }
        }
    }
}
