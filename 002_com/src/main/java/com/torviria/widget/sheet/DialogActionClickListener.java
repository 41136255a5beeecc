package com.torviria.widget.sheet;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    DialogActionClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Runs the button action if set; the dialog stays open.
        if (dialog.sheetParams.buttonAction != null) {
            dialog.sheetParams.buttonAction.onButtonClick();
        }
    }
}
