/*
 * Receives the blur-support answer for a popup window and records it on the window. The list's own
 * background is always cleared, and when blur is not supported the stored drawable is put on the
 * window's background view instead.
 */
package com.torviria.widget.popup;

import android.graphics.drawable.Drawable;

import app.blur.BooleanCallback;

final class PopupBackgroundListener implements BooleanCallback {

    final VListPopupWindow popupWindow;
    final Drawable background;

    PopupBackgroundListener(VListPopupWindow popupWindow, Drawable background) {
        this.popupWindow = popupWindow;
        this.background = background;
    }

    @Override
    public final void onResult(boolean supportBlur) {
        popupWindow.supportBlur = supportBlur;
        // The list view may not exist yet when the callback fires, so it is checked before its
        // background is cleared.
        if (popupWindow.getListView() != null) {
            popupWindow.getListView().setBackground(null);
        }
        if (!popupWindow.supportBlur) {
            popupWindow.backgroundView.setBackground(this.background);
        }
    }
}
