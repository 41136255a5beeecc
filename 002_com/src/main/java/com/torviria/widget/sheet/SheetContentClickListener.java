/*
 * Click listener whose onClick is empty; clicks on the view it is set on lead to no action.
 */
package com.torviria.widget.sheet;

import android.view.View;

class SheetContentClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    SheetContentClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
