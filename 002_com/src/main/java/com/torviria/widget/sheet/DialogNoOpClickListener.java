/*
 * Click listener with an empty body: a click on the view it is set on triggers no action at all.
 */
package com.torviria.widget.sheet;

import android.view.View;

class DialogNoOpClickListener implements View.OnClickListener {
    final BottomSheetDialog2 dialog;

    DialogNoOpClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
