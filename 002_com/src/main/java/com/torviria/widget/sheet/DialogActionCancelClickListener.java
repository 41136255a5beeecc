/*
 * Click listener that first passes the click to the wrapped listener and then cancels the dialog.
 * The cancel happens only if the dialog is still showing, so a wrapped listener that already
 * closed it does not lead to a second cancel.
 */
package com.torviria.widget.sheet;

import android.view.View;

import com.vivo.space.forum.share.activity.SwitchClickListener;

/**
 * 销毁弹窗的监听器
 */
class DialogActionCancelClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    final SwitchClickListener clickListener;

    DialogActionCancelClickListener(BottomSheetDialog2 dialog, SwitchClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
