/*
 * Wraps the popup window's updatePopup call so it can be handed wherever a Runnable is expected.
 */
package com.torviria.widget.popup;

final class PopupUpdateRunnable implements Runnable {

    final VListPopupWindow popupWindow;

    PopupUpdateRunnable(VListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        popupWindow.updatePopup();
    }
}
