/*
 * Click listener that cancels the dialog on click, and skips the cancel when the dialog is no
 * longer showing.
 */
package com.torviria.widget.sheet;

import android.view.View;

/**
 * 销毁弹窗的监听器
 */
class DialogCancelClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    DialogCancelClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
