/*
 * Click listener whose onClick body is empty; once set on a view, it takes clicks without acting
 * on them.
 */
package com.torviria.widget.sheet;

import android.view.View;

class DialogEmptyClickListener implements View.OnClickListener {

    final BottomSheetDialog2 dialog;

    DialogEmptyClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
