/*
 * Cancels the dialog on click only when three things hold: it is hideable, it is showing, and
 * shouldCancelOnTouchOutside returns true. Otherwise the click does nothing.
 */
package com.torviria.widget.sheet;

import android.view.View;

/**
 * 点击外面是否销毁弹窗的监听器
 */
class DialogCancelableClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    DialogCancelableClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.hideable) {
            if (dialog.isShowing() && dialog.shouldCancelOnTouchOutside()) {
                dialog.cancel();
            }
        }
    }
}
